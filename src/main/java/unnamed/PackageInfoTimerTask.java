/*
 * Timer task that, when run, logs a message, sets error code 20514 and marks the given service as
 * no longer receiving.
 */
package unnamed;

import java.util.TimerTask;

/**
 * 定时器
 */

public class PackageInfoTimerTask extends TimerTask {
    public final PrinterCmdBase service;

    public PackageInfoTimerTask(PrinterCmdBase service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log2.log("receivePackageInfo", "---------------5s循环结束(2)");
        ErrorCodes.setErrorCode(20514);
        PrinterCmdBase.setReceiving(service, false);
    }
}
