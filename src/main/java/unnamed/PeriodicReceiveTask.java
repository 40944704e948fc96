/*
 * Timer task that, when it fires, logs the end of the receive wait, records error code 20513 and
 * clears the receiving flag on the given printer command object.
 */
package unnamed;

import java.util.TimerTask;

public class PeriodicReceiveTask extends TimerTask {

    public final PrinterCmdBase cmdBase;

    public PeriodicReceiveTask(PrinterCmdBase cmdBase) {
        this.cmdBase = cmdBase;
    }

    @Override
    public void run() {
        Log2.log("receivePackageInfo", "---------------5s\u5faa\u73af\u7ed3\u675f(1)");
        ErrorCodes.setCode(20513);
        PrinterCmdBase.setReceiving(cmdBase, false);
    }
}
