/*
 * Drives a printer over a TCP socket: connect opens the socket, settles the command language, then
 * starts an IoReader thread that copies each incoming chunk into receiveBuffer and a PingReader
 * thread that closes the port when the host stops answering ping. The read methods share one
 * pattern: empty receiveBuffer under lock, write a request, then wait up to 2000 ms. They poll
 * inputStream themselves when no IoReader runs, or wait on lock until IoReader calls notifyAll.
 * Print methods scale or slice images and write a SIZE, GAP and cutter header before each strip's
 * bitmap data. close stops both threads and releases the streams and socket, and listener
 * callbacks are posted through MainThread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.gprinter.utils.Command;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class EthernetPort extends BasePrinter {

    public static final String TAG = "";

    /**
     * So the thread locks
     */
    public final Object lock = new Object();
    /**
     * Printer info
     */
    public PrinterDevice device;

    /**
     * Created anew on each connect and set to null by close, so a null socket makes write,
     * sendBuffered and read refuse to work.
     */
    public Socket socket;
    public InetAddress address;
    public SocketAddress socketAddress;

    /**
     * Null means no language is known yet. connect then probes for one when a listener is set, and
     * close clears it so the next connect probes again.
     */
    public Command command;
    public PrinterCallback listener;
    /**
     * Both threads are started only after a successful connect. The read methods test ioReader for
     * null to choose between polling the stream and waiting on lock.
     */
    public PingReader pingReader;
    public IoReader ioReader;

    /**
     * Printer ip address
     */
    public String ip;
    /**
     * Printer connect port
     */
    public int port;
    /**
     * Printer connection status
     */
    public boolean connected;

    /**
     * Filled by IoReader's blocking read and by read(). readCount holds the byte count of the
     * latest fill from either of them.
     */
    public final byte[] readBuffer = new byte[128];
    public int readCount = 0;
    /**
     * Collects every chunk IoReader receives until a read method resets it. Reads of its contents
     * happen under lock.
     */
    public ByteArrayOutputStream receiveBuffer; //Accept data stream

    /**
     * With a null argument the device, ip, port, listener and command fields keep their defaults,
     * so connect then has no address to use.
     */
    public EthernetPort(PrinterDevice devices) {
        this.command = null;
        this.listener = null;
        this.pingReader = null;
        this.ioReader = null;
        this.readCount = 0;
        this.receiveBuffer = new ByteArrayOutputStream();
        if (devices != null) {
            device = devices;
            ip = devices.getIp();
            port = devices.getPort();
            listener = devices.getCallback();
            command = devices.getCommand();
        }
    }

  
    /**
     * Tries ESC, CPCL, TSC and ZPL in that order and keeps the first whose status reply parses to
     * something other than -1. Each probe can wait up to 2 s, so a silent printer costs about 8 s
     * here. It runs from connect before IoReader starts, so every probe takes the direct polling
     * branch of readCommandStatus.
     */
    private void detectCommand() throws IOException {

        if (readCommandStatus(Command.ESC) != -1) {
            applyCommand(Command.ESC);
        } else if (readCommandStatus(Command.CPCL) != -1) {
            applyCommand(Command.CPCL);
        } else if (readCommandStatus(Command.TSC) != -1) {
            applyCommand(Command.TSC);
        } else if (readCommandStatus(Command.ZPL) != -1) {
            applyCommand(Command.ZPL);
        } else {
            // command stays null on this path, which makes connect close the port and return
            // false.
            notifyConnectFailed();

        }
    }

    /**
     * Posts onFailure only when a listener is set; otherwise the failure is silent.
     */
    private void notifyConnectFailed() {
        if (listener != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure();
                }
            });
        }
    }

    /**
     * Records the language both here and on the device, so later reads and getDevice agree, then
     * reports the device through onSuccess.
     */
    private void applyCommand(final Command cmd) {
        command = cmd;
        device.setCommand(command);
        if (listener != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(device);
                }
            });
        }
    }


    /**
     * Cut the image into strips of the given height
     *
     * @param bmp    image to cut
     * @param header height of each strip
     * @return the strips from top to bottom
     */
    public static List<Bitmap> splitBitmap(Bitmap bmp, int header) {
        List<Bitmap> list = new ArrayList<Bitmap>();
        // Example: height 250 and header 100 give n = 50, full strips at y = 0 and y = 100, and a
        // last 50-row strip at y = 200. A header of 0 makes the modulo throw ArithmeticException.
        int n = bmp.getHeight() % header;
        //Strips of full height
        for (int i = 0; i < bmp.getHeight() - bmp.getHeight() % header; ) {
            list.add(cropBitmap(bmp, i, header));
            i = i + header;
        }
        //The remaining lower part, if the height is not a multiple of header
        if (n > 0) {
            list.add(cropBitmap(bmp, bmp.getHeight() - bmp.getHeight() % header, bmp.getHeight() % header));
        }
        return list;
    }

    /**
     * The strip keeps the full width and covers rows y to y + height; y + height must not pass the
     * bitmap's height or createBitmap throws.
     */
    public static Bitmap cropBitmap(Bitmap bmp, int y, int height) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        Logger.i(TAG, "" + w + h);
        return Bitmap.createBitmap(bmp, 0, y, w, height, null, false);
    }


    /**
     * When closing the stream, the resource used for reading data should be released
     *
     * @return true if all resources were closed
     */
    @Override
    public synchronized boolean close() {
        try {

            // Cleared first so isConnected reports false while the rest of the teardown runs.
            // PingReader also calls this method, from its own thread.
            connected = false;
            command = null;

            if (pingReader != null) {
                // Setting the flag and interrupting ends the loop even while the thread sleeps.
                // The interrupt lands in PingReader's catch, and its while test then sees running
                // false.
                pingReader.stopPinging();
                if (!pingReader.isInterrupted()) {
                    pingReader.interrupt();
                }
                pingReader = null;
            }

            if (ioReader != null) {
                // IoReader is usually blocked in read, so it mostly ends when the socket below is
                // closed and the read throws. Its finally then posts onDisconnect.
                ioReader.stopReading();
                if (!ioReader.isInterrupted()) {
                    ioReader.interrupt();
                }
                ioReader = null;
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (receiveBuffer != null) {
                receiveBuffer.close();
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            return true;
        } catch (IOException e) {
            Logger.i(TAG, "Close port error!" + e.getMessage());
            return false;
        }
    }


    @Override
    public Command getCommand() {
        return command;
    }


    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public byte[] readInfo() throws IOException {
        // Only the stream is checked, so after close the stream object can still be present and
        // this guard passes.
        if (inputStream == null) {
            throw new IOException("Please connect Printer first...");
        }

        // Stale bytes from an earlier reply are dropped so the wait below only ends on data that
        // arrives after the request.
        synchronized (lock) {
            // If there is data in the buffer, clear it first
            if (receiveBuffer.size() > 0) {
                receiveBuffer.reset();
            }
        }
        String info = "READ_INFO ID\r\n";
        write(info.getBytes(""));

        byte[] modelb = null;
        int modelLength = 0;
        long timeout = 2000;
        // The deadline is absolute on the elapsedRealtime clock, so time spent sleeping or waiting
        // counts toward the 2000 ms.
        timeout += SystemClock.elapsedRealtime();

        // Read data directly; bytes read this way are not returned
        if (ioReader == null) {
            while (true) {
                if (inputStream.available() > 0) {
                    if (modelb == null) {
                        // Sized from available() once on the first pass; a later read reuses this
                        // array even if more bytes have arrived.
                        modelb = new byte[inputStream.available()];
                    }
                    modelLength = inputStream.read(modelb);
                }
                // The loop ends as soon as any bytes were read or the deadline passes, checked
                // about every 100 ms.
                if (modelLength > 0) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // So the thread is sleeping, ignore exceptions
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
            return null;
        } else {
            // Read data via ioReaderThread
            synchronized (lock) {
                // lock.wait(500) returns early on IoReader's notifyAll, so this loop wakes on the
                // first chunk. Example: a chunk arriving 300 ms after the request ends the wait at
                // about 300 ms.
                while (receiveBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                        // So the thread is sleeping, ignore exceptions
                    }
                }

                // Only what has arrived by this point is returned, so a reply split across chunks
                // that come later is cut short.
                if (receiveBuffer != null && receiveBuffer.size() > 0) {
                    modelLength = receiveBuffer.size();
                    modelb = receiveBuffer.toByteArray();
                }
            }
        }

        if (modelb != null) {
            Logger.i(TAG, "model length" + modelLength + "\thex:\t" + ByteUtils3.toHexString(modelb));
            return modelb;
        }

        return null;
    }

    @Override
    public int readStatus() throws IOException {
        if (inputStream == null) {
            throw new IOException("Please connect Printer first...");
        }

        synchronized (lock) {
            // If there is data in the buffer, clear it first
            if (receiveBuffer.size() > 0) {
                receiveBuffer.reset();
            }
        }
        // The request goes out after the buffer reset and before the wait, so a reply cannot land
        // in the buffer before it is cleared.
        write(new byte[]{});

        byte[] modelb = null;
        int modelLength = 0;
        long timeout = 2000;
        timeout += SystemClock.elapsedRealtime();

        // Read data directly
        if (ioReader == null) {
            // Unlike readInfo, bytes read here are kept in modelb and decoded by the switch below.
            while (true) {
                if (inputStream.available() > 0) {
                    if (modelb == null) {
                        modelb = new byte[inputStream.available()];
                    }
                    modelLength = inputStream.read(modelb);
                }
                if (modelLength > 0) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // So the thread is sleeping, ignore exceptions
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            // Read data via ioReaderThread
            synchronized (lock) {
                while (receiveBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                        // So the thread is sleeping, ignore exceptions
                    }
                }

                if (receiveBuffer != null && receiveBuffer.size() > 0) {
                    modelLength = receiveBuffer.size();
                    modelb = receiveBuffer.toByteArray();
                }
            }

            if (modelb != null) {
                Logger.i(TAG, "model length" + modelLength + "\thex:\t" + ByteUtils3.toHexString(modelb));
            }
        }

        // Only the first byte counts: 49 to 53 are the ASCII digits '1' to '5' and map to 1 to 5.
        // For example, a reply starting with '3' returns 3, and anything else, or no reply,
        // returns -1.
        if (modelLength > 0) {
            switch (modelb[0]) {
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
                    break;
            }
        }
        return -1;
    }


    @Override
    public PrinterDevice getDevice() {
        return device;
    }


    @Override
    public String readModel(Command cmd) throws IOException {
        // A null language returns the empty string without touching the buffer or the socket,
        // while a missing reply returns null.
        if (cmd==null){
            return "";
        }
        synchronized (lock) {
            // If there is data in the buffer, clear it first
            if (receiveBuffer.size() > 0) {
                receiveBuffer.reset();
            }
        }
        // ZPL and any other language send no request here, so the method only waits for whatever
        // the printer sends on its own.
        switch (cmd) {
            case ESC:
                write(new byte[]{});
                break;
            case TSC:
                write(new byte[]{});
                break;
            case CPCL:
                write(new byte[]{});
                break;
            default:
                break;
        }

        long timeout = 2000;
        timeout += SystemClock.elapsedRealtime();
        // Read data directly
        if (ioReader == null) {
            byte[] modelb = null;
            // This loop has no early exit and always runs until the 2 s deadline. Bytes it reads
            // go into a local array and are not part of the result.
            while (true) {
                if (inputStream.available() > 0) {
                    if (modelb == null) {
                        modelb = new byte[inputStream.available()];
                    }
                    inputStream.read(modelb);
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // So the thread is sleeping, ignore exceptions
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            // Read data via ioReaderThread
            synchronized (lock) {
                // Waits the whole 2 s even after data arrives, so every chunk IoReader receives in
                // that window ends up in receiveBuffer.
                while (timeout > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                        // So the thread is sleeping, ignore exceptions
                    }
                }
            }
        }

        if (receiveBuffer != null && receiveBuffer.size() > 0) {
            Logger.i(TAG, "model length" + receiveBuffer.size());
            // Decodes the collected bytes with the platform default charset.
            return receiveBuffer.toString();
        }

        return null;
    }


    @Override
    public int readCommandStatus(Command cmd) throws IOException {
        // A null language is treated like a failed probe and returns -1, which detectCommand reads
        // as not this language.
        if (cmd==null){
            return -1;
        }
        if (inputStream == null) {
            throw new IOException("Please connect Printer first...");
        }

        synchronized (lock) {
            // If there is data in the buffer, clear it first
            if (receiveBuffer.size() > 0) {
                receiveBuffer.reset();
            }
        }

        switch (cmd) {
            case ESC:
                write(new byte[]{});
                break;
            case TSC:
                write(new byte[]{});
                break;
            case CPCL:
                write(new byte[]{});
                break;
            case ZPL:
                write("".getBytes());
                break;
            default:
                break;
        }

        byte[] statusb = null;
        int statusLength = 0;
        long timeout = 2000;
        timeout += SystemClock.elapsedRealtime();
        // Read data directly
        if (ioReader == null) {
            while (true) {
                if (inputStream.available() > 0) {
                    if (statusb == null) {
                        statusb = new byte[inputStream.available()];
                    }
                    statusLength = inputStream.read(statusb);
                }
                if (statusLength > 0) {
                    break;
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // So the thread is sleeping, ignore exceptions
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }

        } else {
            // Read data via ioReaderThread
            synchronized (lock) {
                // For ZPL the wait always runs to the deadline and collects every chunk in the
                // window; other languages stop at the first chunk.
                if (cmd == Command.ZPL) {
                    while (timeout > SystemClock.elapsedRealtime()) {
                        try {
                            lock.wait(1000);
                        } catch (InterruptedException e) {
                            // So the thread is sleeping, ignore exceptions
                        }
                    }
                } else {
                    while (receiveBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                        try {
                            lock.wait(500);
                        } catch (InterruptedException e) {
                            // So the thread is sleeping, ignore exceptions
                        }
                    }
                }
                if (receiveBuffer != null && receiveBuffer.size() > 0) {
                    statusLength = receiveBuffer.size();
                    statusb = receiveBuffer.toByteArray();
                }
            }
        }

        if (statusLength > 0) {
            // Parsing depends on the language, so the same bytes can give a different status under
            // another Command.
            return CommandParser.parseStatus(statusb, cmd);
        } else {
            return -1;
        }
    }

    @Override
    public  byte[] readData() throws IOException {
        synchronized (lock) {
            // If there is data in the buffer, clear it first
            if (receiveBuffer.size() > 0) {
                receiveBuffer.reset();
            }
        }
        write(new byte[]{});
        long timeout = 2000;
        timeout += SystemClock.elapsedRealtime();
        // Read data directly
        if (ioReader == null) {
            int statusLength = 0;
            while (true) {
                if (inputStream.available() > 0) {
                    // Each pass reads into a new local array, so the direct branch only detects
                    // that a reply came and then returns null.
                    byte[] val = new byte[inputStream.available()];
                    statusLength = inputStream.read(val);
                }
                if (statusLength > 0) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // So the thread is sleeping, ignore exceptions
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            // Read data via ioReaderThread
            synchronized (lock) {
                while (receiveBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                        // So the thread is sleeping, ignore exceptions
                    }
                }
                if (receiveBuffer != null && receiveBuffer.size() > 0) {
                    // Returns a copy, so later appends by IoReader do not change the caller's
                    // array.
                    return receiveBuffer.toByteArray();
                }
            }
        }
        return null;
    }


    /**
     * Connect to the printer
     *
     * @return true if the connection succeeded, false if it failed
     */
    @Override
    public boolean connect() {
        try {
            // onConnecting is posted before any network work, so the listener hears it even when
            // the host lookup fails.
            if (listener != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnecting();
                    }
                });
            }

            socket = new Socket();
            // Resolves names through DNS as well as literal addresses and throws
            // UnknownHostException when neither works.
            address = InetAddress.getByName(ip);
            socketAddress = new InetSocketAddress(address, port);
            // Set a 10 second connection timeout
            socket.connect(socketAddress, 10000);
            Logger.i(TAG, "Socket conn success...");
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            if (listener != null) {
                // The language is detected or confirmed only when a listener is set; with no
                // listener the port connects with whatever command it already had, null included.
                if (command == null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCheckCommand();
                        }
                    });
                    detectCommand();
                    if (command == null) {
                        // Closes the open socket so a failed detection leaves no connection
                        // behind, and returns false without starting the threads.
                        close();
                        return false;
                    }
                } else {
                    applyCommand(command);
                }
            }
            // Set only after detection, so the probes run while isConnected still reports false.
            connected = true;
            // Thread to read return value
            ioReader = new IoReader();
            ioReader.start();

            pingReader = new PingReader();
            pingReader.start();

            return true;
        } catch (UnknownHostException e) {
            Logger.i(TAG, "Socket conn fail:" + e.getMessage());
            notifyConnectFailed();
        } catch (IOException e) {
            Logger.i(TAG, "Socket conn fail:" + e.getMessage());
            e.printStackTrace();
            notifyConnectFailed();
        }
        return false;
    }

    /**
     * Read data from the printer
     *
     * @param readBuffer buffer to fill with the returned data
     * @return number of bytes read
     */
    @Override
    public int read(byte[] readBuffer) throws IOException {
        // A missing socket or stream throws an IOException with no message.
        if (socket == null || inputStream == null) {
            throw new IOException();
        }
        try {
            // Reads only bytes that are already there. When none are, the method returns readCount
            // unchanged, which can be the count left by IoReader's last read.
            if (inputStream.available() > 0)
                readCount = inputStream.read(readBuffer);
            Logger.i(TAG, "printer data return : \t" + ByteUtils3.toHexString(readBuffer));
        } catch (IOException e) {
            Logger.i(TAG, "Device connection device is lost");
            // A failing read counts as a lost link: the port is marked disconnected and the
            // listener is told before the exception goes on to the caller.
            connected = false;
            if (listener != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisconnect();
                    }
                });
            }
            throw e;
        }

        return readCount;
    }


    /**
     * Set the printer command language
     */
    @Override
    public void setCommand(Command command) {
        // Unlike applyCommand, this updates only this port and posts no callback; the device keeps
        // its old command.
        this.command = command;
    }

    /**
     * Print bitmap
     */
    @Override
    public boolean printBitmap(Bitmap bmp, int labelWidth, boolean cutter, boolean is200, boolean compress, int cutterHeight) throws Exception {


        if (bmp == null) {
            throw new Exception("Bitmap cannot be empty");
        }

        if (TextUtils.isEmpty(String.valueOf(labelWidth))) {
            throw new Exception("printWidth cannot be empty");
        }

        if (TextUtils.isEmpty(String.valueOf(cutterHeight))) {
            throw new Exception("cutHeight cannot be empty");
        }

        // Rounds the width up to a whole number of bytes per row, eight pixels each. Example: 300
        // gives 304.
        int printWidth = ((labelWidth + 7) / 8) * 8;

        //Keep the aspect ratio

        int printHeight = printWidth * bmp.getHeight() / bmp.getWidth();

        Logger.log("BMP", "bmp.getWidth() " + bmp.getWidth());
        Bitmap needPrint = BitmapScaler.scale(bmp, printWidth, printHeight);
        // A cutterHeight of 0 sends the whole image as one strip; otherwise it goes as strips of
        // cutterHeight rows with a shorter last strip.
        List<Bitmap> bitmapList = splitBitmap(needPrint, cutterHeight == 0 ? printHeight : cutterHeight);


        for (int i = 0; i < bitmapList.size(); i++) {

            // The strip size in pixels is divided by 8 when is200 is set, otherwise by 12, to give
            // the two SIZE values.
            write((("\r\nSIZE " + bitmapList.get(i).getWidth() / (is200 ? 8 : 12) + "") + (bitmapList.get(i).getHeight() / (is200 ? 8 : 12) + "")).getBytes(""));
            write("GAP 0 mm,0 mm\r\n".getBytes(""));
            // The cutter is switched on only for the last strip, so the whole image comes out
            // before a single cut.
            if (cutter && i == bitmapList.size() - 1) {
                write("SET CUTTER 1\r\n".getBytes(""));
            } else {
                write("SET CUTTER OFF\r\n".getBytes(""));
            }
            write("".getBytes(""));
            if (compress) {
                write(BitmapCodec.toCompressedBitmapData(bitmapList.get(i)));
            } else {
                write(BitmapCodec.toBitmapData(bitmapList.get(i)));
            }
            write("".getBytes(""));
            // Returns true right after the last strip is sent, so false comes back only when the
            // list is empty.
            if (i == bitmapList.size() - 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Writes the given bytes to the printer and clears the vector
     *
     * @param vector data to send
     * @return false if not connected or there is no data
     */
    @Override
    public boolean sendBuffered(Vector<Byte> vector) throws IOException {
        try {
            // Sends vector.size() bytes from the converted array. An empty vector returns false
            // without writing, and the vector is still cleared.
            if (socket == null || outputStream == null || vector.size() <= 0) {

                return false;
            }

            byte[] sendData = ByteUtils3.toByteArray(vector);
            // Both write and flush run before returning, so a lost link shows up here as an
            // IOException rather than on a later call.
            outputStream.write(sendData, 0, vector.size());
            outputStream.flush();
        } catch (IOException e) {
            Logger.i(TAG, "EthernetPort.class writeDataImmediately method error!" + e.getMessage());
            connected = false;
            if (listener != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisconnect();
                    }
                });
            }
            throw e;
        } finally {
            // Runs on every path, including the early false return and a rethrown IOException, so
            // the caller always gets an empty vector back.
            vector.clear();
        }
        return true;
    }

    /**
     * Writes the given bytes to the printer
     *
     * @param data data to send
     * @return false if not connected or there is no data
     */
    @Override
    public boolean sendData(byte[] data) throws IOException {
        return write(data);
    }

    /**
     * Every command and bitmap in this class goes through this method. A null or empty array sends
     * nothing and returns false, and a failed write marks the port disconnected and tells the
     * listener before rethrowing.
     */
    public boolean write(byte[] data) throws IOException {
        try {
            if (socket == null || outputStream == null || data == null || data.length <= 0) {
                return false;
            }
            outputStream.write(data, 0, data.length);
            // Flushing after each call hands every command to the socket in the order it was
            // written.
            outputStream.flush();
        } catch (IOException e) {
            Logger.i(TAG, "EthernetPort.class writeDataImmediately method error!" + e.getMessage());
            connected = false;

            if (listener != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDisconnect();
                    }
                });
            }
            throw e;
        }
        return true;
    }


    /**
     * Print pictures
     *
     * @param file      image file
     * @param headWidth print head width
     * @return true if the last slice was sent
     */
    @Override
    public boolean printFile(File file, int headWidth) throws Exception {
        // Cuts the file into bitmaps sized for headWidth. A null result returns false without
        // writing anything.
        Bitmap[] slice = BitmapCodec.fileToBitmaps(file, headWidth);

        if (slice == null) {
            return false;
        }
        for (int k = 0; k < slice.length; k++) {

            byte[] imageData = BitmapCodec.toImageData(slice[k]);
            write(imageData);
            // Returns as soon as the last slice is written, so the steps after the loop run only
            // when slice is empty.
            if (k == slice.length - 1) {
                return true;
            }
        }
        write(new byte[]{});
        return false;
    }


    /**
     * Calling this on a platform below Lollipop breaks the API level this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean printFileWithGap(File file, int labelWidth, int gapNum, boolean cutter, boolean is200, boolean compress, int cutterHeight) throws Exception {

        if (file == null) {
           throw new Exception("File cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(labelWidth))) {
           throw new Exception("printWidth cannot be empty");
        }

        if (TextUtils.isEmpty(String.valueOf(gapNum))) {
            throw new Exception("gap cannot be empty");
        }

        if (TextUtils.isEmpty(String.valueOf(cutterHeight))) {
            throw new Exception("cutHeight cannot be empty");
        }

        // Slices are sized for labelWidth, and each slice becomes one or more labels below.
        Bitmap[] slice = BitmapCodec.fileToBitmaps(file, labelWidth);
        if (slice == null) {
            return false;
        }

        // The non-short-circuit | evaluates both tests. Any positive gap, or a cutterHeight of 0,
        // prints one label per slice with the given gap; only gapNum <= 0 together with a non-zero
        // cutterHeight takes the strip-splitting branch.
        if (gapNum > 0 | cutterHeight == 0) {

            for (int i = 0; i < slice.length; i++) {
                // Get the size label
                write(("\r\nSIZE " + slice[i].getWidth() / (is200 ? 8 : 12) + "" + slice[i].getHeight() / (is200 ? 8 : 12) + "").getBytes(""));
                // Get GAP label
                String gapLabelRow = "GAP " + gapNum + "" + "";
                // In this branch the cutter is enabled only on the final slice, so all labels come
                // out before one cut.
                if (cutter && i == slice.length - 1) {
                    write("SET CUTTER 1\r\n".getBytes(""));
                } else {
                    write("SET CUTTER OFF\r\n".getBytes(""));
                }

                write((gapLabelRow).getBytes(""));
                write("".getBytes(""));
                if (compress) {
                    write(BitmapCodec.toCompressedBitmapData(slice[i]));
                } else {
                    write(BitmapCodec.toBitmapData(slice[i]));
                }
                write("".getBytes(""));

                if (i == slice.length - 1) {
                    return true;
                }
            }

        } else {
            for (int i = 0; i < slice.length; i++) {
                // Each slice is cut into cutterHeight-row strips, as in splitBitmap; for example a
                // 250-row slice with cutterHeight 100 becomes strips of 100, 100 and 50 rows.
                List<Bitmap> bitmapList = splitBitmap(slice[i], cutterHeight);
                for (int j = 0; j < bitmapList.size(); j++) {
                    // Get the size label
                    write(("\r\nSIZE " + bitmapList.get(j).getWidth() / (is200 ? 8 : 12) + "" + bitmapList.get(j).getHeight() / (is200 ? 8 : 12) + "").getBytes(""));
                    // Both indexes must be last, so only the final strip of the final slice gets
                    // SET CUTTER 1.
                    if (cutter && j == bitmapList.size() - 1 && i == slice.length - 1) {
                        write("SET CUTTER 1\r\n".getBytes(""));
                    } else {
                        write("SET CUTTER OFF\r\n".getBytes(""));
                    }

                    // The strips of one slice are printed with no gap so they join up on the
                    // paper.
                    write("GAP 0 mm,0 mm\r\n".getBytes(""));
                    write("".getBytes(""));


                    if (compress) {
                        write(BitmapCodec.toCompressedBitmapData(bitmapList.get(j)));
                    } else {
                        write(BitmapCodec.toBitmapData(bitmapList.get(j)));
                    }

                    write("".getBytes(""));
                }

                // Returns after the final slice's strips are all written; false comes back only
                // when slice is empty.
                if (i == slice.length - 1) {
                    bitmapList.clear();
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * Read return data from printer
     */
    public class IoReader extends Thread {

        /**
         * Checked once per loop pass, so stopReading alone does not wake a thread blocked in read;
         * close also closes the socket for that.
         */
        public boolean running = true;

        public void stopReading() {
            running = false;
        }

        @Override
        public void run() {
            try {
                // Each pass blocks until bytes arrive, the stream ends or the socket is closed.
                while (running) {
                    Logger.i(TAG, "IoReader thread run...");
                    readCount = inputStream.read(readBuffer);
                    if (readCount > 0) {
                        Logger.i(TAG, "rend " + readCount + " bytes");
                        // Appending and notifying under the same lock that the read methods wait
                        // on wakes them right after new data is stored. The 10 ms sleep keeps the
                        // lock for that time before the callback is posted.
                        synchronized (lock) {
                            // A copy is taken because readBuffer is overwritten by the next read,
                            // while the posted callback runs later on another thread.
                            final byte[] data = ByteUtils3.copyOfRange(readBuffer, 0, readCount);
                            receiveBuffer.write(data);
                            lock.notifyAll();
                            Thread.sleep(10);
                            if (listener != null) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onReceive(data);
                                    }
                                });
                            }
                        }
                    } else if (readCount == -1) {
                        // 断开连接: the stream has ended, so reading stops; the finally below tells the listener once
                        connected = false;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs however the loop ends: end of stream, an exception such as the one from
                // closing the socket, or stopReading. The listener therefore gets onDisconnect
                // once per IoReader thread.
                if (listener != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.i(TAG, "onDisconnect...");
                            listener.onDisconnect();
                        }
                    });
                }
            }
        }
    }

    /**
     * Used to detect printer connection status
     */
    public class PingReader extends Thread {
        public boolean running = true;
        /**
         * Holds the current ping child process so the finally block can destroy it even when
         * reading its output fails.
         */
        public Process p;

        public void stopPinging() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // One ping round runs about every second plus the time the ping itself takes;
                    // the sleep is also where close's interrupt usually lands.
                    Thread.sleep(1000);
                    Logger.i(TAG, "PingReader thread run...");
                    String line;
                    // Sends two echo requests and waits at most 2 seconds, so each check ends in
                    // bounded time.
                    p = Runtime.getRuntime().exec("ping -c 2 -w 2 " + ip);
                    InputStream input = p.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(input));
                    StringBuffer stringBuffer = new StringBuffer();
                    while ((line = in.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    input.close();
                    in.close();
                    String content = stringBuffer.toString();

                    // Disconnection, fail
                    if (content.contains("100%") || "".equals(content)) {
                        // close sets running to false through stopPinging, so this thread leaves
                        // its loop after the current pass.
                        close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (p != null) {
                        // Destroying the child process each pass keeps finished or stuck ping
                        // processes from piling up.
                        p.destroy();
                    }
                }

            }
        }
    }
}
