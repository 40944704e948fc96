/*
 * Plain flags with no logic of their own; each stays false until a parser sets it.
 */
package unnamed;

/** A printer's status byte, as PackageParser reads it. */
public class PrinterStatus {
    public boolean busy;
    public boolean coverOpen;
    public boolean paperEnd;
    public boolean knifeError;
    public boolean overheat;
    public boolean printError;
}
