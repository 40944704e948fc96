// Stand-in for the PDA scanner API (android.device.ScanManager, a vendor device SDK, not served). There is no
// scanner here: it keeps its open state and output mode; a scan arrives as the broadcast the app registers for.
package android.device;

public class ScanManager {
    private boolean open;
    private int outputMode;

    public boolean openScanner() {
        open = true;
        return true;
    }

    public boolean closeScanner() {
        open = false;
        return true;
    }

    public boolean getScannerState() {
        return open;
    }

    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public int getOutputMode() {
        return outputMode;
    }
}
