/*
 * Keeps one Socket that connect opens to ip:port and disconnect closes; every read and write goes
 * through it, so connect must come first. Failures don't throw: they record a code with ErrorCodes
 * and return false or a negative count.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/** TCP link of the printer library to a network printer (ip:port). */
public class WifiConnection extends PrinterConnection {
    public final String ip;
    public final int port;
    /**
     * Milliseconds, used both as the connect timeout and as the total polling span of
     * readWithTimeout.
     */
    public int timeout = 6000;
    public Socket socket;

    public WifiConnection(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public int write(byte[] data) {
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
            return data.length;
        } catch (Exception e) {
            ErrorCodes.setError(8196);
            return -1;
        }
    }

    @Override
    public int readWithTimeout(byte[] buffer, int expectedLength) {
        // Checks every 100 ms, timeout/100 + 1 times, so the default 6000 gives 61 checks over
        // about 6 s; the first non-zero result, data or an error, ends the wait.
        for (int i = 0; i <= timeout / 100; i++) {
            int read = readOptional(buffer, true);
            if (read != 0) {
                return read;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early with 0, just as a timeout does.
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int readIfAvailable(byte[] buffer) {
        return readOptional(buffer, true);
    }

    @Override
    public int readOptional(byte[] buffer, boolean needNotNull) {
        if (socket == null) {
            ErrorCodes.setError(8195);
            return -1;
        }
        try {
            InputStream in = socket.getInputStream();
            // With needNotNull set and nothing buffered it returns 0 at once instead of blocking
            // in read.
            return needNotNull && in.available() <= 0 ? 0 : in.read(buffer);
        } catch (IOException e) {
            ErrorCodes.setError(4101);
            return -3;
        }
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public boolean connect() {
        // Any earlier socket is closed first, so reconnecting replaces it.
        disconnect();
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), timeout);
            return true;
        } catch (IOException e) {
            ErrorCodes.setError(8193);
            socket = null;
            return false;
        }
    }

    @Override
    public boolean disconnect() {
        if (socket == null) {
            return false;
        }
        try {
            socket.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Cleared even when close fails, so isConnected is false afterwards either way.
            socket = null;
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }
}
