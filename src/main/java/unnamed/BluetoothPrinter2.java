/*
 * Drives a label or receipt printer over a Bluetooth RFCOMM socket. connect() opens the socket
 * and, when no command language is set and a callback exists, probes the printer for one. It then
 * starts a ReadThread that appends each incoming chunk to receivedData under lock and wakes any
 * waiters. The query methods reset that buffer, send a request through sendData, and then wait for
 * a reply until a deadline. They poll the input stream directly while no reader thread exists, as
 * during probing, and otherwise wait on lock. The print methods cut bitmaps into strips and send
 * size, gap and cutter settings plus image data for each strip, with connection events posted to
 * the callback on the main thread.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.gprinter.utils.Command;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class BluetoothPrinter2 extends BasePrinter {
    private static final String logTag = "";
    /**
     * Service UUID used by connect() for both the secure and the insecure RFCOMM socket.
     */
    private static final UUID serviceUuid = UUID.fromString("");
    private String address;
    /**
     * Reused by ReadThread for every blocking read, so at most 128 bytes arrive per read and each
     * chunk is copied out before the next read overwrites it.
     */
    private byte[] buffer = new byte[128];
    private BluetoothDevice device;
    private BluetoothAdapter adapter = null;
    /**
     * Shared by read() and ReadThread, and -1 means nothing was read.
     */
    private int readCount = -1;
    private PrinterCallback callback;
    private List<PrinterCallback> listeners = new ArrayList<>();
    private Command command = null;
    private BluetoothSocket socket;
    private boolean connected = false;
    private boolean secure = false;
    private ReadThread readThread = null;
    /**
     * Guards receivedData; ReadThread calls notifyAll on it after each append, which wakes query
     * methods blocked in lock.wait.
     */
    private final Object lock = new Object();
    private PrinterDevice printerDevice = null;
    /**
     * Collects every chunk the reader thread receives until the next query method resets it before
     * sending its request.
     */
    private ByteArrayOutputStream receivedData = new ByteArrayOutputStream();

    /**
     * A null argument leaves address, callback, command and printerDevice unset; connect() later
     * calls printerDevice.setName, so a usable instance needs a non-null device.
     */
    public BluetoothPrinter2(PrinterDevice printerDevices) {
        if (printerDevices != null) {
            this.printerDevice = printerDevices;
            this.address = printerDevices.getAddress();
            this.callback = printerDevices.getCallback();
            this.command = printerDevices.getCommand();
            this.secure = printerDevices.isSecure();
        }
    }

    public void addListener(PrinterCallback listener) {
        this.listeners.add(listener);
    }

    public void removeListener(PrinterCallback listener) {
        this.listeners.remove(listener);
    }

    /**
     * Synchronized so two closes cannot interleave; it clears printerDevice, command and address,
     * so the object holds no target after it returns.
     */
    @Override
    public synchronized boolean close() {
        try {
            this.printerDevice = null;
            this.connected = false;
            this.command = null;
            if (this.adapter != null) {
                this.adapter = null;
            }
            // The reader is told to stop and interrupted before the socket closes; if its pending
            // read then throws, its catch block posts onDisconnect when a callback is set.
            if (this.readThread != null) {
                this.readThread.terminate();
                this.readThread.interrupt();
                this.readThread = null;
            }
            if (this.socket != null) {
                this.socket.close();
            }
            if (this.device != null) {
                this.device = null;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (this.receivedData != null) {
                this.receivedData.close();
            }
            this.address = null;
            Logger.info(logTag, "close success");
            return true;
        } catch (IOException e) {
            Logger.info(logTag, "close error" + e);
            return false;
        }
    }

    @Override
    public Command getCommand() {
        return this.command;
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public byte[] readInfo() throws IOException {
        // Clearing stale bytes first keeps an earlier reply from being taken as the answer to this
        // request.
        synchronized (this.lock) {
            if (this.receivedData.size() > 0) {
                this.receivedData.reset();
            }
        }
        sendData("READ_INFO ID\r\n".getBytes(""));
        // Allows the info reply 3000 ms, longer than the 2000 ms the other queries use.
        long timeout = SystemClock.elapsedRealtime() + 3000;
        byte[] result = null;
        int readCount = 0;
        if (this.readThread == null) {
            // Without the reader thread the reply is drained but not returned
            do {
                if (inputStream != null && inputStream.available() > 0) {
                    byte[] drained = new byte[inputStream.available()];
                    readCount = inputStream.read(drained);
                }
                if (readCount > 0) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            } while (timeout > SystemClock.elapsedRealtime());
        } else {
            synchronized (this.lock) {
                // wait(500) returns on notifyAll or after 500 ms, and the loop then checks again
                // for data and the deadline, so spurious wakeups are harmless.
                while (this.receivedData.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        this.lock.wait(500L);
                    } catch (InterruptedException e2) {
                    }
                }
                if (this.receivedData != null && this.receivedData.size() > 0) {
                    result = this.receivedData.toByteArray();
                }
            }
        }
        // An empty or missing reply yields null, not an empty array.
        if (result != null && result.length > 0) {
            return result;
        }
        return null;
    }

    @Override
    public int readStatus() throws IOException {
        synchronized (this.lock) {
            if (this.receivedData != null && this.receivedData.size() > 0) {
                this.receivedData.reset();
            }
        }
        // The status request goes out only after the buffer reset above, so only the reply to this
        // request is read.
        sendData(new byte[]{});
        long timeout = SystemClock.elapsedRealtime() + 2000;
        byte[] result = null;
        if (this.readThread == null) {
            do {
                if (inputStream != null && inputStream.available() > 0) {
                    // The array is sized once from the first available count; a later read fills
                    // at most that many bytes.
                    if (result == null) {
                        result = new byte[inputStream.available()];
                    }
                    inputStream.read(result);
                }
                if (result != null && result.length > 0) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            } while (timeout > SystemClock.elapsedRealtime());
        } else {
            synchronized (this.lock) {
                while (this.receivedData.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        this.lock.wait(500L);
                    } catch (InterruptedException e2) {
                    }
                }
                if (this.receivedData != null && this.receivedData.size() > 0) {
                    result = this.receivedData.toByteArray();
                }
            }
        }
        if (result != null && result.length > 0) {
            // ASCII digits '0' to '5' (48 to 53) map to 0 to 5, and any other first byte is
            // returned as its unsigned value. For example, a reply starting 0x31 gives 1 and one
            // starting 0x12 gives 18, while no reply gives -1.
            switch (result[0] & 255) {
                case 48:
                    return 0;
                case 49:
                    return 1;
                case 50:
                    return 2;
                case 51:
                    return 3;
                case 52:
                    return 4;
                case 53:
                    return 5;
                default:
                    return result[0] & 255;
            }
        }
        return -1;
    }

    @Override
    public PrinterDevice getDevice() {
        return this.printerDevice;
    }

    @Override
    public String readModel(Command command) throws IOException {
        // Returns an empty string for a null command, while a missing reply gives null.
        if (command == null) {
            return "";
        }
        synchronized (this.lock) {
            if (this.receivedData.size() > 0) {
                this.receivedData.reset();
            }
        }
        // There is no ZPL case, so for ZPL nothing is sent and the method only listens.
        switch (command) {
            case ESC:
                sendData(new byte[]{});
                break;
            case TSC:
                sendData(new byte[]{});
                break;
            case CPCL:
                sendData(new byte[]{});
                break;
        }
        long timeout = SystemClock.elapsedRealtime() + 2000;
        byte[] result = null;
        if (this.readThread == null) {
            do {
                if (inputStream != null && inputStream.available() > 0) {
                    if (result == null) {
                        result = new byte[inputStream.available()];
                    }
                    inputStream.read(result);
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            } while (timeout > SystemClock.elapsedRealtime());
        } else {
            synchronized (this.lock) {
                // Unlike the other queries, this loop ignores arrivals and always waits the full
                // 2000 ms, so a model string split over several reads is gathered whole.
                while (timeout > SystemClock.elapsedRealtime()) {
                    try {
                        this.lock.wait(500L);
                    } catch (InterruptedException e2) {
                    }
                }
            }
        }
        // The result is taken from receivedData, which only the reader thread fills.
        if (this.receivedData != null && this.receivedData.size() > 0) {
            Logger.print("model length" + this.receivedData.size());
            return this.receivedData.toString();
        }
        return null;
    }

    @Override
    public int readCommandStatus(Command command) throws IOException {
        // A null command yields -1, the same value as no reply, which detectCommand treats as no
        // match.
        if (command == null) {
            return -1;
        }
        synchronized (this.lock) {
            if (this.receivedData.size() > 0) {
                this.receivedData.reset();
            }
        }
        switch (command) {
            case ESC:
                sendData(new byte[]{});
                break;
            case TSC:
                sendData(new byte[]{});
                break;
            case CPCL:
                sendData(new byte[]{});
                break;
            case ZPL:
                sendData("".getBytes());
                break;
        }
        long timeout = SystemClock.elapsedRealtime() + 2000;
        byte[] result = null;
        int length = 0;
        // This polling path runs during connect(), because detection happens before the reader
        // thread starts.
        if (this.readThread == null) {
            do {
                if (inputStream != null && inputStream.available() > 0) {
                    if (result == null) {
                        result = new byte[inputStream.available()];
                    }
                    length = inputStream.read(result);
                }
                // Polling stops at the first non-empty read, so a reply split across reads is
                // parsed from its first part only.
                if (length > 0) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            } while (timeout > SystemClock.elapsedRealtime());
        } else {
            synchronized (this.lock) {
                // With the reader thread running, ZPL always waits the full timeout to collect a
                // possibly multi-part reply, and the other languages return as soon as any byte
                // arrives.
                if (command == Command.ZPL) {
                    while (timeout > SystemClock.elapsedRealtime()) {
                        try {
                            this.lock.wait(1000L);
                        } catch (InterruptedException e2) {
                        }
                    }
                } else {
                    while (this.receivedData.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                        try {
                            this.lock.wait(500L);
                        } catch (InterruptedException e3) {
                        }
                    }
                }
                if (this.receivedData != null && this.receivedData.size() > 0) {
                    int length2 = this.receivedData.size();
                    result = this.receivedData.toByteArray();
                    length = length2;
                }
            }
        }
        // Only a non-empty reply is passed to CommandParser; otherwise -1 signals no answer.
        if (length > 0) {
            return CommandParser.parseStatus(result, command);
        }
        return -1;
    }

    @Override
    public byte[] readData() throws IOException {
        synchronized (this.lock) {
            if (this.receivedData.size() > 0) {
                this.receivedData.reset();
            }
        }
        sendData(new byte[]{});
        long timeout = SystemClock.elapsedRealtime() + 2000;
        byte[] result = null;
        int readCount = 0;
        if (this.readThread == null) {
            // Without the reader thread the reply is drained but not returned
            do {
                if (inputStream != null && inputStream.available() > 0) {
                    byte[] drained = new byte[inputStream.available()];
                    readCount = inputStream.read(drained);
                }
                if (readCount > 0) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                }
            } while (timeout > SystemClock.elapsedRealtime());
        } else {
            synchronized (this.lock) {
                while (this.receivedData.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        this.lock.wait(500L);
                    } catch (InterruptedException e2) {
                    }
                }
                if (this.receivedData != null && this.receivedData.size() > 0) {
                    result = this.receivedData.toByteArray();
                }
            }
        }
        if (result != null && result.length > 0) {
            return result;
        }
        return null;
    }

    /**
     * Tries ESC, CPCL, TSC and ZPL in that order and keeps the first that gives a status other
     * than -1. Each probe can take up to about 2 seconds, so a silent printer costs about 8
     * seconds before onFailure is posted.
     */
    private void detectCommand() throws IOException {
        if (readCommandStatus(Command.ESC) != -1) {
            applyCommand(Command.ESC);
        } else if (readCommandStatus(Command.CPCL) != -1) {
            applyCommand(Command.CPCL);
        } else if (readCommandStatus(Command.TSC) != -1) {
            applyCommand(Command.TSC);
        } else {
            if (readCommandStatus(Command.ZPL) != -1) {
                applyCommand(Command.ZPL);
            } else {
                notifyFailure();
            }
        }
    }

    /**
     * Records the language on both this printer and its PrinterDevice, so later connections can
     * skip detection, then posts onSuccess.
     */
    private void applyCommand(final Command command) {
        this.command = command;
        this.printerDevice.setCommand(command);
        if (this.callback != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothPrinter2.this.callback.onSuccess(BluetoothPrinter2.this.printerDevice);
                }
            });
        }
    }

    /**
     * Posts onFailure on the main thread and does nothing when no callback is set.
     */
    private void notifyFailure() {
        if (this.callback != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothPrinter2.this.callback.onFailure();
                }
            });
        }
    }

    @Override
    public boolean connect() {
        Logger.info(logTag, "try to open connect printer");
        // A device with no Bluetooth adapter gets a RuntimeException, not a false return.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        if (this.adapter == null) {
            throw new RuntimeException("The device does not support Bluetooth！");
        } else if (this.adapter.isDiscovering()) {
            // An ongoing discovery scan is cancelled before connecting, as Android advises,
            // because it competes with the RFCOMM connection.
            this.adapter.cancelDiscovery();
        }
        if (!this.adapter.isEnabled()) {
            Logger.info(logTag, "Bluetooth is not turned on...");
            notifyFailure();
            return false;
        }
        try {
            if (this.callback != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothPrinter2.this.callback.onConnecting();
                    }
                });
            }
            // Rejects a malformed MAC address before any socket is created.
            if (BluetoothAdapter.checkBluetoothAddress(this.address)) {
                this.device = this.adapter.getRemoteDevice(this.address);
                this.printerDevice.setName(this.device.getName());
                if (this.secure) {
                    this.socket = this.device.createRfcommSocketToServiceRecord(serviceUuid);
                } else {
                    this.socket = this.device.createInsecureRfcommSocketToServiceRecord(serviceUuid);
                }
                // Blocks until the RFCOMM link is up or throws IOException, which the catch below
                // turns into onFailure and false.
                this.socket.connect();
                inputStream = this.socket.getInputStream();
                outputStream = this.socket.getOutputStream();
                // Set before detection because the probes call sendData and read the stream, and
                // they need the socket and streams assigned.
                this.connected = true;
                if (this.callback != null) {
                    // Detection runs only when a callback exists; without one, a null command
                    // stays null and the connection still succeeds.
                    if (this.command == null) {
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                BluetoothPrinter2.this.callback.onCheckCommand();
                            }
                        });
                        detectCommand();
                        // If no language answered, the connection is torn down; onFailure was
                        // already posted by detectCommand.
                        if (this.command == null) {
                            close();
                            return false;
                        }
                    } else {
                        applyCommand(this.command);
                    }
                }
                // Started last so the detection probes above own the input stream; once it runs,
                // queries must read receivedData, not the stream.
                this.readThread = new ReadThread();
                this.readThread.start();
                return true;
            }
            new RuntimeException("Bluetooth address is invalid");
            notifyFailure();
            return false;
        } catch (IOException e) {
            notifyFailure();
            return false;
        }
    }

    @Override
    public int read(final byte[] bytes) throws IOException {
        // Non-blocking: -1 is returned when no bytes are waiting, and the read count when there
        // are.
        this.readCount = -1;
        if (this.socket != null && inputStream != null) {
            try {
                if (inputStream != null && inputStream.available() > 0) {
                    this.readCount = inputStream.read(bytes);
                    Logger.info(logTag, "printer data return : \t" + ByteUtils3.toHexString(bytes));
                }
                return this.readCount;
            } catch (IOException e) {
                Log.e(logTag, "BlueDevice connection device is lost");
                this.connected = false;
                throw e;
            }
        }
        // Called with no socket or stream, it throws instead of returning -1.
        throw new IOException();
    }

    @Override
    public void setCommand(Command command) {
        this.command = command;
    }

    @Override
    public boolean sendBuffered(Vector<Byte> data) throws IOException {
        // With no socket, no stream or a null vector it returns false, and the vector is left
        // untouched.
        if (this.socket != null && outputStream != null && data != null) {
            try {
                Log.e(logTag, "send\r\n" + data.size() + "\t" + ByteUtils3.toHexString(ByteUtils3.toByteArray(data)));
                outputStream.write(ByteUtils3.toByteArray(data), 0, data.size());
                outputStream.flush();
                return true;
            } catch (IOException e) {
                Log.e(logTag, "Exception occur while sending data to printer: ", e);
                this.connected = false;
                if (this.callback != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothPrinter2.this.callback.onDisconnect();
                        }
                    });
                }
                throw e;
            } finally {
                // The caller's vector is emptied whether the write succeeds or fails.
                data.clear();
            }
        }
        return false;
    }

    @Override
    public boolean sendData(byte[] data) throws IOException {
        if (this.socket != null && outputStream != null && data != null) {
            try {
                outputStream.write(data, 0, data.length);
                outputStream.flush();
                return true;
            } catch (IOException e) {
                Log.e(logTag, "Exception occur while sending data immediately: ", e);
                this.connected = false;
                if (this.callback != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothPrinter2.this.callback.onDisconnect();
                        }
                    });
                }
                throw e;
            }
        }
        return false;
    }

    @Override
    public boolean printBitmap(Bitmap mBitmap, int printWidth, boolean cut, boolean dpi200, boolean compression, int cutHeight) throws Exception {
        if (mBitmap == null) {
            throw new Exception("Bitmap cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(printWidth))) {
            throw new Exception("printWidth cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(cutHeight))) {
            throw new Exception("cutHeight cannot be empty");
        }
        // Rounds the width up to a multiple of 8 pixels, so each row fills whole bytes; for
        // example, 570 becomes 576.
        int width = (printWidth + 7) / 8 * 8;
        // Keeps the aspect ratio with integer division; for example, a 1000 by 500 bitmap at width
        // 576 gets 500*576/1000 = 288 rows.
        int height = mBitmap.getHeight() * width / mBitmap.getWidth();
        Log.d("BMP", "bmp.getWidth() " + mBitmap.getWidth());
        // A cutHeight of 0 means one strip covering the whole scaled height, which avoids
        // splitBitmap's division by zero.
        List<Bitmap> listBitmap = splitBitmap(BitmapScaler.scale(mBitmap, width, height), cutHeight == 0 ? height : cutHeight);
        for (int i = 0; i < listBitmap.size(); i++) {
            // The SIZE values are pixel counts divided by 8 when dpi200 is set and by 12
            // otherwise; for example, 576 wide gives 72 or 48.
            sendData(new StringBuilder().append("\r\nSIZE ").append(listBitmap.get(i).getWidth() / (dpi200 ? 8 : 12)).append("").append(listBitmap.get(i).getHeight() / (dpi200 ? 8 : 12)).append("").toString().getBytes(""));
            sendData("GAP 0 mm,0 mm\r\n".getBytes(""));
            // Only the last strip enables the cutter, so a multi-strip image is cut once at its
            // end.
            if (cut && i == listBitmap.size() - 1) {
                sendData("SET CUTTER 1\r\n".getBytes(""));
            } else {
                sendData("SET CUTTER OFF\r\n".getBytes(""));
            }
            sendData("".getBytes(""));
            if (compression) {
                sendData(BitmapCodec.toCompressedBitmapData(listBitmap.get(i)));
            } else {
                sendData(BitmapCodec.toBitmapData(listBitmap.get(i)));
            }
            sendData("".getBytes(""));
            // Returns true after sending the last strip; false is reached only when the split
            // yields no strips.
            if (i == listBitmap.size() - 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    @RequiresApi(api = 21)
    public boolean printFile(File file, int width) throws Exception {
        // Each page bitmap is sent as image data with no size or gap header.
        Bitmap[] bitmaps = BitmapCodec.fileToBitmaps(file, width);
        if (bitmaps == null) {
            return false;
        }
        for (int i = 0; i < bitmaps.length; i++) {
            sendData(BitmapCodec.toImageData(bitmaps[i]));
            if (i == bitmaps.length - 1) {
                return true;
            }
        }
        // Reached only when the file gave an empty array; it then sends this final request and
        // returns false.
        sendData(new byte[]{});
        return false;
    }

    @Override
    @RequiresApi(api = 21)
    public boolean printFileWithGap(File file, int printWidth, int gap, boolean cut, boolean dpi200, boolean compression, int cutHeight) throws Exception {
        // Throws on a null file; a null bitmap array from the codec gives false instead.
        if (file == null) {
            throw new Exception("File cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(printWidth))) {
            throw new Exception("printWidth cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(gap))) {
            throw new Exception("gap cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(cutHeight))) {
            throw new Exception("cutHeight cannot be empty");
        }
        Bitmap[] bitmaps = BitmapCodec.fileToBitmaps(file, printWidth);
        if (bitmaps == null) {
            return false;
        }
        // Splitting happens only when there is no positive gap and a nonzero cutHeight; otherwise
        // each page goes whole with the given gap.
        if (gap <= 0 && cutHeight != 0) {
            for (int i = 0; i < bitmaps.length; i++) {
                List<Bitmap> listBitmap = splitBitmap(bitmaps[i], cutHeight);
                for (int m = 0; m < listBitmap.size(); m++) {
                    sendData(new StringBuilder().append("\r\nSIZE ").append(listBitmap.get(m).getWidth() / (dpi200 ? 8 : 12)).append("").append(listBitmap.get(m).getHeight() / (dpi200 ? 8 : 12)).append("").toString().getBytes(""));
                    // The cutter stays off except on the last strip of the last page when cut is
                    // set.
                    if (!cut || m != listBitmap.size() - 1 || i != bitmaps.length - 1) {
                        sendData("SET CUTTER OFF\r\n".getBytes(""));
                    } else {
                        sendData("SET CUTTER 1\r\n".getBytes(""));
                    }
                    sendData("GAP 0 mm,0 mm\r\n".getBytes(""));
                    sendData("".getBytes(""));
                    if (compression) {
                        sendData(BitmapCodec.toCompressedBitmapData(listBitmap.get(m)));
                    } else {
                        sendData(BitmapCodec.toBitmapData(listBitmap.get(m)));
                    }
                    sendData("".getBytes(""));
                }
                // Returns after the last page; the strip list is cleared only there.
                if (i == bitmaps.length - 1) {
                    listBitmap.clear();
                    return true;
                }
            }
        } else {
            for (int i2 = 0; i2 < bitmaps.length; i2++) {
                sendData(new StringBuilder().append("\r\nSIZE ").append(bitmaps[i2].getWidth() / (dpi200 ? 8 : 12)).append("").append(bitmaps[i2].getHeight() / (dpi200 ? 8 : 12)).append("").toString().getBytes(""));
                // Built from the caller's gap value and sent after the cutter line, an order that
                // differs from the split branch.
                String text = new StringBuilder().append("GAP ").append(gap).append("").toString();
                if (cut && i2 == bitmaps.length - 1) {
                    sendData("SET CUTTER 1\r\n".getBytes(""));
                } else {
                    sendData("SET CUTTER OFF\r\n".getBytes(""));
                }
                sendData(text.getBytes(""));
                sendData("".getBytes(""));
                if (compression) {
                    sendData(BitmapCodec.toCompressedBitmapData(bitmaps[i2]));
                } else {
                    sendData(BitmapCodec.toBitmapData(bitmaps[i2]));
                }
                sendData("".getBytes(""));
                if (i2 == bitmaps.length - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the full width from row y down for height rows; Bitmap.createBitmap throws
     * IllegalArgumentException when y + height passes the bottom.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int y, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Log.e(String.valueOf(w), String.valueOf(h));
        return Bitmap.createBitmap(bitmap, 0, y, w, height, null, false);
    }

    /**
     * Cuts the bitmap into strips photoheight tall, with one shorter strip for any leftover rows.
     * For example, height 250 with photoheight 100 gives strips at 0 and 100 plus a 50-row strip
     * at 200. A photoheight of 0 throws ArithmeticException.
     */
    public static List<Bitmap> splitBitmap(Bitmap bitmap, int photoheight) {
        List<Bitmap> bmps = new ArrayList<>();
        int remind = bitmap.getHeight() % photoheight;
        int i = 0;
        // Covers only the rows that fill complete strips; the remainder is handled below.
        while (i < bitmap.getHeight() - (bitmap.getHeight() % photoheight)) {
            bmps.add(cropBitmap(bitmap, i, photoheight));
            i += photoheight;
        }
        if (remind > 0) {
            bmps.add(cropBitmap(bitmap, bitmap.getHeight() - (bitmap.getHeight() % photoheight), bitmap.getHeight() % photoheight));
        }
        return bmps;
    }

    /**
     * Runs from the end of connect() until close() or a read error, and it is the only writer of
     * receivedData.
     */
    public class ReadThread extends Thread {
        /**
         * Checked only between reads, so terminate() takes effect once the current blocking read
         * returns or throws.
         */
        private boolean running = true;

        public void terminate() {
            this.running = false;
        }

        @Override
        public void run() {
            try {
                while (this.running) {
                    Logger.info(BluetoothPrinter2.logTag, "");
                    // Blocks until bytes arrive; -1 at end of stream is ignored by the check
                    // below, and the loop simply reads again.
                    BluetoothPrinter2.this.readCount = inputStream.read(BluetoothPrinter2.this.buffer);
                    Logger.info(BluetoothPrinter2.logTag, "len..." + BluetoothPrinter2.this.readCount);
                    if (BluetoothPrinter2.this.readCount > 0) {
                        synchronized (BluetoothPrinter2.this.lock) {
                            // Copies only the bytes read, because buffer is overwritten by the
                            // next read while the posted callback runs later.
                            final byte[] data = ByteUtils3.copyOfRange(BluetoothPrinter2.this.buffer, 0, BluetoothPrinter2.this.readCount);
                            BluetoothPrinter2.this.receivedData.write(data);
                            // Wakes every thread waiting on lock so it can see the new bytes.
                            BluetoothPrinter2.this.lock.notifyAll();
                            // The 10 ms sleep holds the lock, so waiters wake only after it, which
                            // gives short replies a moment to arrive.
                            Thread.sleep(10L);
                            if (BluetoothPrinter2.this.callback != null) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        BluetoothPrinter2.this.callback.onReceive(data);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop for good, marks the link down and posts
                // onDisconnect; the thread is not restarted.
                BluetoothPrinter2.this.connected = false;
                if (BluetoothPrinter2.this.callback != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.info(BluetoothPrinter2.logTag, "");
                            BluetoothPrinter2.this.callback.onDisconnect();
                        }
                    });
                }
            }
        }
    }
}
