/*
 * Mutable holder with public fields only: sequence and type numbers, a result code, the raw
 * payload bytes and status flags, which default to zero, null or false.
 */
package com.dorvinix.printerlib;

/** One frame a printer sent back, as PackageParser reads it. */
public class ReceivePackageInfo {
    public int sequence;
    public int packageType;
    public int result;
    public byte[] contentData;
    public boolean isConnect;
    public boolean isMoneyBoxOpen;
    public boolean isCoverOpen;
    public boolean isPaperDeplenish;
    public boolean isKnifeError;
    public boolean isOtherError;
}
