/*
 * TimerTask that, when run, logs a message, sets error code 1284 and turns off the receiving flag
 * of the printer it was built with.
 */
package unnamed;

import java.util.TimerTask;

public class HeartbeatTask extends TimerTask {
    public final PrinterCmdBase printer;
    
    public HeartbeatTask(PrinterCmdBase printer) {
        this.printer = printer;
    }
    
    @Override
    public void run() {
        Log2.log("receivePackageInfo", "---------------1s循环结束(0)");
        ErrorCodes.setLastError(1284);
        PrinterCmdBase.setReceiving(printer, false);
    }
}
