/*
 * Eight subclasses that add nothing to PackageInfoTimerTask. Each only passes its command object
 * up, so every one ends a wait in exactly the same way and they differ only in their class.
 */
package unnamed;

// The time-outs with which PrinterCmdBase.receivePackages gives up waiting for a printer's frame:
// each ends the wait as PackageInfoTimerTask does (no-response code 20514).

class PartialHeadTask extends PackageInfoTimerTask {
    /**
     * Package-private, like the rest, so only code in this package can create these tasks.
     */
    PartialHeadTask(PrinterCmdBase cmd) { super(cmd); }
}

class NoHeadTask extends PackageInfoTimerTask {
    NoHeadTask(PrinterCmdBase cmd) { super(cmd); }
}

class SecondByteErrorTask extends PackageInfoTimerTask {
    SecondByteErrorTask(PrinterCmdBase cmd) { super(cmd); }
}

class HeaderErrorTask extends PackageInfoTimerTask {
    HeaderErrorTask(PrinterCmdBase cmd) { super(cmd); }
}

class ReceiveSyncTask extends PackageInfoTimerTask {
    ReceiveSyncTask(PrinterCmdBase cmd) { super(cmd); }
}

class EmptyBufferTask extends PackageInfoTimerTask {
    EmptyBufferTask(PrinterCmdBase cmd) { super(cmd); }
}

class PacketSyncTask extends PackageInfoTimerTask {
    PacketSyncTask(PrinterCmdBase cmd) { super(cmd); }
}

class FirstByteErrorTask extends PackageInfoTimerTask {
    FirstByteErrorTask(PrinterCmdBase cmd) { super(cmd); }
}
