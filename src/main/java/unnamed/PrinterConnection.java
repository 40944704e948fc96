/*
 * An abstract link: printer commands are written to it and replies are read from it. connect and
 * disconnect wrap its use, and one stored timeout is shared by its reads and writes.
 */
package unnamed;

/** A printer link of the printer library (Bluetooth, Wi-Fi or USB); reads return the byte count, 0 or below when nothing came. */
public abstract class PrinterConnection {
    public abstract int write(byte[] data);

    public abstract int readWithTimeout(byte[] buffer, int expectedLength);

    public abstract int readIfAvailable(byte[] buffer);

    public abstract int readOptional(byte[] buffer, boolean needNotNull);

    public abstract int getTimeout();

    public abstract void setTimeout(int timeout);

    public abstract boolean connect();

    public abstract boolean disconnect();

    public abstract boolean isConnected();
}
