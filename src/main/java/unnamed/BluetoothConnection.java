/*
 * Implements a PrinterConnection over a Bluetooth RFCOMM socket opened with the serial port
 * profile UUID. connect must run first: it tears down any prior link through disconnect, then
 * stores the new socket in a static field, so every instance reads and writes the same socket.
 * write, readWithTimeout, readIfAvailable and readOptional each check that socket, open a data
 * stream on it as needed, and report failures both by return value and through
 * ErrorCodes.setError. disconnect flushes, closes and clears this state.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 蓝牙串口（SPP）连接。
 */

public class BluetoothConnection extends PrinterConnection {
    // well known SPP UUID 串口服务
    public static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    /**
     * Static, so the constructor overwrites it for every instance; connect resolves the remote
     * device from whichever address was set last.
     */
    public static String deviceAddress = "";
    /**
     * The open socket shared by all instances; null means not connected, and every I/O method
     * checks it first.
     */
    public static BluetoothSocket socket;
    public static BluetoothSocket lastSocket;

    /**
     * Input stream reused by readIfAvailable and readOptional and reopened from socket when null;
     * readIfAvailable clears it after each read.
     */
    public DataInputStream inputStream;
    /**
     * Created on first write and cleared by disconnect or a failed write; its size() counts every
     * byte written through it.
     */
    public DataOutputStream outputStream;
    /**
     * Read wait in milliseconds: readWithTimeout polls every 100 ms, so 6000 gives up to 61 polls.
     */
    public int timeout = 6000;
    public int sentCount = 0;
    public byte[] buffer = new byte[1024];
    public int position = 0;

    public BluetoothConnection(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public int write(byte[] bytes) {
        // Returns -1 without a socket, -2 if the stream cannot be opened, -3 or -4 after a failed
        // write, otherwise the byte count.
        if (socket == null) {
            ErrorCodes.setError(8195);
            return -1;
        }
        // establish outputstream

        if (outputStream == null) {
            try {
                outputStream = new DataOutputStream(socket.getOutputStream());
            } catch (IOException e) {
                e.printStackTrace();
                return -2;
            }
        }

        // output
        int sent = 0;
        try {
            outputStream.write(bytes);
            outputStream.flush();
            // Example: a first 10-byte write gives size 10 minus 0 = 10 and sentCount becomes 10;
            // a following 5-byte write gives 15 - 10 = 5.
            sent = outputStream.size() - sentCount;
            sentCount += sent;
        } catch (IOException e) {
            // try to close device
            try {
                outputStream.close();
                socket.close();
                outputStream = null;
            } catch (IOException e1) {
                ErrorCodes.setError(8196);
                e1.printStackTrace();
                return -3;
            }
            ErrorCodes.setError(8196);
            e.printStackTrace();
            return -4;
        }

        if (sent <= 0)
            ErrorCodes.setError(8196);

        return sent;
    }

    @Override
    public int readWithTimeout(byte[] buffer, int expectedLength) {
        if (socket == null) {
            ErrorCodes.setError(8195);
            return 0;
        }
        int readLength = 0;
        DataInputStream inputStream;
        try {
            inputStream = new DataInputStream(socket.getInputStream());
            // First phase: poll available() every 100 ms until any byte arrives, for at most
            // timeout/100 + 1 checks, about 6 s at the default.
            for (int i = 0; i <= timeout / 100; i++) {
                readLength = inputStream.available();

                if (readLength > 0) {
                    break;
                }

                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                }
            }
            // Second phase: while data keeps arriving and is still short of expectedLength, wait
            // 500 ms and recheck, stopping once the count is unchanged. Example: expected 100 and
            // counts 20, 60, 60 give two waits, then a read.
            for (int lastReadLength = 0; readLength > 0 &&
                    (readLength = inputStream.available()) != lastReadLength &&
                    expectedLength > readLength; lastReadLength = readLength) {
                try {
                    Thread.sleep(500);
                } catch (Exception ex) {
                }
            }

            if (readLength > 0) {
                readLength = inputStream.read(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ErrorCodes.setError(8197);
        }

        if (readLength <= 0)
            ErrorCodes.setError(8197);

        return readLength;
    }

    @Override
    public int readIfAvailable(byte[] buffer) {
        // Non-blocking read: returns 0 without a socket, -1 on stream failure or when nothing is
        // available, otherwise the byte count.
        if (socket == null) {
            ErrorCodes.setError(8195);
            return 0;
        }
        if (inputStream == null) {
            try {
                System.currentTimeMillis();
                inputStream = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {
                Log2.d("Exception", ":::::" + e.getMessage());

                return -1;
            }
        }
        int read = -1;
        try {
            System.currentTimeMillis();
            if (inputStream.available() > 0)
                read = inputStream.read(buffer);
            inputStream = null;
        } catch (IOException e) {
            ErrorCodes.setError(4101);
            e.printStackTrace();

            if (socket != null) {
                try {
                    inputStream.close();
                    socket.close();
                    inputStream = null;
                } catch (IOException e1) {
                    ErrorCodes.setError(4101);
                    e1.printStackTrace();
                }
            }

            return -1;
        }

        if (read < 0)
            ErrorCodes.setError(8197);

        return read;
    }

    @Override
    public int readOptional(byte[] buffer, boolean needNotNull) {

        // With needNotNull true it reads only what is already available and returns 0 if none;
        // false blocks in read until data arrives or the stream ends, which gives -1.
        if (socket == null) {
            ErrorCodes.setError(8195);
            return -1;
        }
        if (inputStream == null) {
            try {
                inputStream = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {
                Log2.d("Exception", ":::::" + e.getMessage());

                return -2;
            }
        }
        int read = 0;
        try {
            if (needNotNull) {
                if (inputStream.available() > 0) {
                    System.currentTimeMillis();
                    read = inputStream.read(buffer);
                } else {
                    read = 0;
                }
            } else {
                read = inputStream.read(buffer);
            }
        } catch (IOException e) {
            ErrorCodes.setError(4101);
            e.printStackTrace();

            if (socket != null) {
                try {
                    inputStream.close();
                    socket.close();
                    inputStream = null;
                } catch (IOException e1) {
                    ErrorCodes.setError(4101);
                    e1.printStackTrace();
                }
            }

            return -3;
        }
        if (read < 0)
            ErrorCodes.setError(8197);

        return read;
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
        // Closing any current link first resets the streams and sentCount, so write counts start
        // from zero on the new socket.
        disconnect();
        if (lastSocket != null) {
            try {
                lastSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        UUID SPP_UUID_LOCAL = UUID.fromString(SPP_UUID);
        // Creates an RFCOMM socket for the SPP UUID on the default adapter; a failed connect
        // clears socket and returns false.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID_LOCAL);
            Thread.sleep(500);
            if (socket != null)
                socket.connect();
        } catch (IOException e) {
            ErrorCodes.setError(8193);
            socket = null;
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (socket != null) {
            lastSocket = socket;
            return true;
        }

        ErrorCodes.setError(8193);

        return false;
    }

    @Override
    public synchronized boolean disconnect() {
        try {
            boolean success = false;

            if (socket != null) {

                if (outputStream != null) {
                    // Flushing and waiting 200 ms lets buffered bytes leave before the socket
                    // closes.
                    outputStream.flush();
                    Thread.sleep(200);
                }

                socket.close();
                success = true;
            }
            return success;
        } catch (IOException e) {
            ErrorCodes.setError(8194);
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            sentCount = 0;
            inputStream = null;
            outputStream = null;
            lastSocket = null;
            socket = null;
        }
    }

    @Override
    public boolean isConnected() {
        // True only while the shared socket exists and reports connected; each call also logs the
        // result.
        if (socket != null && socket.isConnected()) {
            Log2.log("isConnected", "----------连接");
            return true;
        } else {
            Log2.log("isConnected", "----------断开连接");
            return false;
        }
    }

    @Override
    public void finalize() throws Throwable {
        releaseBuffer();
        super.finalize();
    }

    public void releaseBuffer() {
        buffer = null;
    }
}
