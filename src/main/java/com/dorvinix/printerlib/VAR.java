/*
 * Only declares two nested enums; it keeps no state and has no behavior of its own.
 */
package com.dorvinix.printerlib;

/** Transports and printer kinds of the printer library; PrinterType is indexed by the type code a printer reports (0..2, and 4/5 for the fourth). */
public class VAR {
    public enum TransType {
        TRANS_BT, TRANS_WIFI, TRANS_USB
    }

    public enum PrinterType {
        PT_DOT24, PT_DOT9, PT_THERMAL, PT_OTHER
    }
}
