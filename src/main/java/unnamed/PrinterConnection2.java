/*
 * Drives a printer over a serial port. connect() opens the device file and settles which command
 * language to use: a stored one, or the first of ESC, CPCL, TSC and ZPL that answers a probe. It
 * then starts ReadThread, which copies each incoming chunk into responseBuffer under lock, wakes
 * waiting callers, tracks XON/XOFF in paused and forwards the bytes to the listener on the main
 * thread. The query methods reset responseBuffer, send a request and wait up to 2 s, either on
 * lock while ReadThread runs or by polling the input stream when it doesn't. Printing goes through
 * write(), which sends data in chunkSize pieces, holds while paused is set and stops once close()
 * clears interrupted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.gprinter.utils.Command;
import com.gprinter.utils.SerialPortControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PrinterConnection2 extends BasePrinter {


    public static final String TAG = "";

    /**
     * Device file path and line speed, copied from the config in the constructor and used only by
     * connect().
     */
    public String portPath;
    public int baudRate;



    public SerialPortControl serialPort;

    /**
     * Written by ReadThread on each read; it holds the byte count of the latest read into
     * readBuffer.
     */
    public int bytesRead = 0;
    /**
     * Largest piece handed to ByteUtils3.split by write() and sendBuffered(); each piece is
     * flushed and followed by a 10 ms pause.
     */
    public int chunkSize = 64;
    // true while the port is open; sending stops once it is cleared
    public boolean interrupted = false;
    /**
     * Set and cleared by ReadThread under lock; write() and sendBuffered() check it before each
     * piece and sleep 1 s at a time while it is set.
     */
    public boolean paused = false;

    public Command currentCommand = null;

    /**
     * Reused for every read in ReadThread, so at most 128 bytes arrive per loop pass.
     */
    public byte[] readBuffer = new byte[128];
    public PrinterCallback listener;
    /**
     * Null whenever connect() has not finished or close() has run; the query methods pick the
     * polling branch in that case.
     */
    public ReadThread readThread = null;
    /**
     * Guards responseBuffer and paused, and is the monitor that the query methods wait on and
     * ReadThread notifies.
     */
    public final Object lock = new Object();
    /**
     * Gathers all bytes ReadThread has received since the last reset; each query resets it before
     * sending so that only the reply is left in it.
     */
    public ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();

    public PrinterDevice config = null;

    /**
     * A null config leaves every field at its default, including a null portPath and
     * currentCommand.
     */
    public PrinterConnection2(PrinterDevice config) {
        if (config != null) {
            this.config = config;
            portPath = config.getPortPath();
            baudRate = config.getBaudRate();
            listener = config.getCallback();
            // A command stored in the config lets connect() skip language detection.
            currentCommand = config.getCommand();
        }
    }

    /**
     * Background reader started by connect() after the command language is known; its loop ends
     * when stopReading() clears running or when any exception is thrown.
     */
    public class ReadThread extends Thread {

        public boolean running = true;

        public void stopReading() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    // Blocks until the printer sends data; the count lands in the shared bytesRead
                    // field.
                    bytesRead = inputStream.read(readBuffer);
                    if (bytesRead > 0) {
                        synchronized (lock) {
                            // XOFF (19) pauses sending, XON (17) resumes it; the last of them in a read decides
                            for (int i = bytesRead - 1; i >= 0; i--) {
                                if (readBuffer[i] == 19) {
                                    paused = true;
                                    break;
                                } else if (readBuffer[i] == 17) {
                                    paused = false;
                                    break;
                                }
                            }
                            // The chunk is copied because readBuffer is overwritten by the next
                            // read before the posted callback runs on the main thread.
                            final byte[] chunk = ByteUtils3.copyOfRange(readBuffer, 0, bytesRead);
                            responseBuffer.write(chunk);
                            // Wakes any query method waiting on lock so that it can check
                            // responseBuffer again.
                            lock.notifyAll();
                            // Sleeping while holding lock keeps waiters blocked another 10 ms,
                            // giving a reply split over several reads time to come in.
                            Thread.sleep(10);
                            if (listener != null) {
                                MainThread.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onReceive(chunk);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the reader, including the InterruptedException that close()
                // can raise by interrupting the 10 ms sleep, and each such exit posts
                // onDisconnect.
                if (listener != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDisconnect();
                        }
                    });
                }
            }
        }
    }

    /**
     * Probes ESC, CPCL, TSC and ZPL in that order and takes the first one whose readCommandStatus
     * is not -1. It runs before ReadThread exists, so every probe uses the polling branch and can
     * take up to 2 s, about 8 s in all before onFailure when none answers.
     */
    private void detectLanguage() throws IOException {
        if (readCommandStatus(Command.ESC) != -1) {
            applyCommand(Command.ESC);
        } else if (readCommandStatus(Command.CPCL) != -1) {
            applyCommand(Command.CPCL);
        } else if (readCommandStatus(Command.TSC) != -1) {
            applyCommand(Command.TSC);
        } else if (readCommandStatus(Command.ZPL) != -1) {
            applyCommand(Command.ZPL);
        } else {
            notifyConnectFailed();
        }
    }

    /**
     * Stores the command both here and in the config, so a later connection built from the same
     * config starts with it, then reports onSuccess on the main thread.
     */
    private void applyCommand(Command command) {
        currentCommand = command;
        config.setCommand(command);
        if (listener == null) {
            return;
        }
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(config);
            }
        });
    }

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

    @Override
    public synchronized boolean connect() {
        try {
            if (listener != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnecting();
                    }
                });
            }
            File file = new File(this.portPath);
            if (file.exists()) {
                serialPort = new SerialPortControl(file, baudRate, 0);
                inputStream = serialPort.a();
                outputStream = serialPort.b();
                // Both streams must be non-null; otherwise the method falls through to return
                // false without closing the port.
                if (inputStream != null && outputStream != null) {
                    if (listener != null) {
                        if (currentCommand != null) {
                            applyCommand(currentCommand);
                        } else {
                            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCheckCommand();
                                }
                            });
                            detectLanguage();
                            if (currentCommand == null) {
                                close();
                                return false;
                            }
                        }
                    }
                    interrupted = true;
                    readThread = new ReadThread();
                    readThread.start();
                    return true;
                }
            }
        } catch (IOException e) {
            // An IOException reports onFailure and then reaches the final return false.
            notifyConnectFailed();
        } catch (Exception e) {
            notifyConnectFailed();
            Log.e(TAG, "OS File error" + e.getMessage());
            return false;
        }
        return false;
    }

    @Override
    public synchronized boolean close() {
        try {
            currentCommand = null;
            if (readThread != null) {
                readThread.stopReading();
                readThread.interrupt();
                readThread = null;
            }
            if (responseBuffer != null) {
                responseBuffer.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
        } catch (IOException e) {
            Log.e(TAG, "Close the steam or serial port error!", e);
            return false;
        }
        interrupted = false;
        return true;
    }

    @Override
    public Command getCommand() {
        return currentCommand;
    }

    @Override
    public void setCommand(Command cmd) {
        this.currentCommand = cmd;
    }

    @Override
    public PrinterDevice getDevice() {
        return config;
    }

    @Override
    public synchronized int read(byte[] b) throws IOException {
        if (inputStream == null) throw new IOException();
        try {
            int len = inputStream.read(b);
            Log.e(TAG, "read length" + len);
            return len;
        } catch (IOException e) {
            e.printStackTrace();

            Log.e(TAG, "connection device is lost");

            throw e;
        }
    }


    @Override
    public byte[] readData() throws IOException {
        synchronized (lock) {
            if (responseBuffer.size() > 0) {
                responseBuffer.reset();
            }
        }
        byte[] result = null;
        write(new byte[]{});
        long timeout = SystemClock.elapsedRealtime() + 2000L;
        if (readThread == null) {
            // without the read thread the response is only drained, not returned
            int len = 0;
            while (true) {
                if (inputStream.available() > 0) {
                    byte[] buf = new byte[inputStream.available()];
                    len = inputStream.read(buf);
                }
                if (len > 0) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            synchronized (lock) {
                while (responseBuffer.size() == 0) {
                    if (timeout > SystemClock.elapsedRealtime()) {
                        try {
                            lock.wait(500);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        break;
                    }
                }
                if (responseBuffer != null && responseBuffer.size() > 0) {
                    result = responseBuffer.toByteArray();
                }
            }
        }
        return result;
    }

    @Override
    public int readStatus() throws IOException {
        if (outputStream == null || inputStream == null) {
            throw new IOException("Please connect the printer first");
        }
        synchronized (lock) {
            if (responseBuffer != null && responseBuffer.size() > 0) {
                responseBuffer.reset();
            }
        }

        write(new byte[]{});

        byte[] result = null;
        long timeout = SystemClock.elapsedRealtime() + 2000L;
        // Polling path: the array is sized from the first available() count, and the loop stops
        // after the first read that fills it.
        if (readThread == null) {
            while (true) {
                if (inputStream.available() > 0) {
                    if (result == null) {
                        result = new byte[inputStream.available()];
                    }
                    inputStream.read(result);
                }
                if (result != null && result.length > 0) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            synchronized (lock) {
                // Stops at the first buffered bytes; later chunks of the same reply are not waited
                // for.
                while (responseBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                    }
                }
                if (responseBuffer != null && responseBuffer.size() > 0) {
                    result = responseBuffer.toByteArray();
                }
            }
        }
        if (result != null && result.length > 0) {
            switch (result[0]) {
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
                    return result[0] & 0xFF;
            }
        }
        return -1;
    }


    @Override
    public String readModel(Command command) throws IOException {
        if (command == null) return "";
        synchronized (lock) {
            if (responseBuffer != null && responseBuffer.size() > 0) {
                responseBuffer.reset();
            }
        }
        switch (command) {
            case ESC:
                write(new byte[]{});
                break;
            case CPCL:
                write(new byte[]{});
                break;
            case TSC:
                write(new byte[]{});
                break;
        }
        byte[] result = null;
        long timeout = SystemClock.elapsedRealtime() + 2000L;
        if (readThread == null) {
            while (true) {
                if (inputStream.available() > 0) {
                    if (result == null) {
                        result = new byte[inputStream.available()];
                    }
                    inputStream.read(result);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            synchronized (lock) {
                // Unlike the status queries, this waits out the whole 2 s even after data arrives,
                // so a model string spread over several reads is collected in full.
                while (timeout > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        if (responseBuffer != null && responseBuffer.size() > 0) {
            Logger.d("model length" + responseBuffer.size());
            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            return responseBuffer.toString();
        }
        return null;
    }

    @Override
    public int readCommandStatus(Command command) throws IOException {
        if (command == null) return -1;
        if (outputStream == null || inputStream == null) {
            throw new IOException("Please connect the printer first");
        }
        synchronized (lock) {
            if (responseBuffer != null && responseBuffer.size() > 0) {
                responseBuffer.reset();
            }
        }
        switch (command) {
            case ESC:
                // ESC, CPCL and TSC write straight to the output stream, skipping the chunking and
                // the paused check in write(); ZPL goes through write().
                outputStream.write(new byte[]{});
                break;
            case CPCL:
                outputStream.write(new byte[]{});
                break;
            case TSC:
                outputStream.write(new byte[]{});
                break;
            case ZPL:
                write("".getBytes());
                break;
        }
        byte[] result = null;
        int len = 0;
        long timeout = SystemClock.elapsedRealtime() + 2000L;
        if (readThread == null) {
            while (true) {
                if (inputStream.available() > 0) {
                    if (result == null) {
                        result = new byte[inputStream.available()];
                    }
                    len = inputStream.read(result);
                }
                if (len > 0) {
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                if (timeout <= SystemClock.elapsedRealtime()) {
                    break;
                }
            }
        } else {
            synchronized (lock) {
                // ZPL always waits the full 2 s in 1000 ms steps, while the other commands stop at
                // the first buffered bytes.
                if (command == Command.ZPL) {
                    while (timeout > SystemClock.elapsedRealtime()) {
                        try {
                            lock.wait(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                } else {
                    while (responseBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
                        try {
                            lock.wait(500);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                if (responseBuffer != null && responseBuffer.size() > 0) {
                    len = responseBuffer.size();
                    result = responseBuffer.toByteArray();
                }
            }
        }
        if (len > 0) {
            return CommandParser.parseStatus(result, command);
        }
        return -1;
    }

    @Override
    @RequiresApi(api = 21)
    public boolean printFile(File file, int width) throws Exception {
        Bitmap[] outBitmaps = BitmapCodec.fileToBitmaps(file, width);
        if (outBitmaps == null) {
            return false;
        }
        for (int i = 0; i < outBitmaps.length; i++) {
            write(BitmapCodec.toImageData(outBitmaps[i]));
            if (i == outBitmaps.length - 1) {
                return true;
            }
        }
        write(new byte[]{});
        return false;
    }

    @Override
    @RequiresApi(api = 21)
    public boolean printFileWithGap(File file, int printWidth, int gap, boolean cut, boolean dpi200, boolean compression, int cutHeight) throws Exception {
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
        Bitmap[] outBitmaps = BitmapCodec.fileToBitmaps(file, printWidth);
        if (outBitmaps == null) {
            return false;
        }
        // The non-short-circuit | evaluates both sides, but the result is the same as ||; the else
        // branch is reached only with gap at most 0 and cutHeight not zero, so splitBitmap never
        // divides by zero here.
        if (gap > 0 | cutHeight == 0) {
            for (int i = 0; i < outBitmaps.length; i++) {
                // Pixel sizes are divided by 8 when dpi200 is set and by 12 otherwise, so a
                // 576-pixel width gives 72 or 48.
                String date = "\r\nSIZE " + outBitmaps[i].getWidth() / (dpi200 ? 8 : 12) + "" + outBitmaps[i].getHeight() / (dpi200 ? 8 : 12) + "";
                write(date.getBytes(""));
                String dateCmd = "GAP " + gap + "";
                if (cut && i == outBitmaps.length - 1) {
                    write("SET CUTTER 1\r\n".getBytes(""));
                } else {
                    write("SET CUTTER OFF\r\n".getBytes(""));
                }
                write(dateCmd.getBytes(""));
                write("".getBytes(""));
                if (compression) {
                    write(BitmapCodec.toCompressedBitmapData(outBitmaps[i]));
                } else {
                    write(BitmapCodec.toBitmapData(outBitmaps[i]));
                }
                write("".getBytes(""));

                if (i == outBitmaps.length - 1) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < outBitmaps.length; i++) {
                List<Bitmap> list = splitBitmap(outBitmaps[i], cutHeight);
                for (int j = 0; j < list.size(); j++) {

                    String date = "\r\nSIZE " + list.get(j).getWidth() / (dpi200 ? 8 : 12) + "" + list.get(j).getHeight() / (dpi200 ? 8 : 12) + "";
                    write(date.getBytes(""));
                    if (cut && j == list.size() - 1 && i == outBitmaps.length - 1) {
                        write("SET CUTTER 1\r\n".getBytes(""));
                    } else {
                        write("SET CUTTER OFF\r\n".getBytes(""));
                    }
                    write("GAP 0 mm,0 mm\r\n".getBytes(""));
                    write("".getBytes(""));
                    if (compression) {
                        write(BitmapCodec.toCompressedBitmapData(list.get(j)));
                    } else {
                        write(BitmapCodec.toBitmapData(list.get(j)));
                    }
                    write("".getBytes(""));
                }
                if (i == outBitmaps.length - 1) {
                    list.clear();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes cutHeight full-width rows starting at row offset; Bitmap.createBitmap throws
     * IllegalArgumentException when offset plus cutHeight passes the bitmap height.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int offset, int cutHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Log.e(String.valueOf(width), String.valueOf(height));

        return Bitmap.createBitmap(bitmap, 0, offset, width, cutHeight, null, false);
    }

    /**
     * Cuts the bitmap into full-height strips of cutHeight rows plus one shorter strip for any
     * rest. For a 250-row bitmap and cutHeight 100, the loop covers rows 0 to 199 as two strips
     * and the rest adds rows 200 to 249. A cutHeight of zero throws ArithmeticException from the
     * modulo.
     */
    public static List<Bitmap> splitBitmap(Bitmap srcBit, int cutHeight) {
        List<Bitmap> list = new ArrayList<>();
        int res = srcBit.getHeight() % cutHeight;
        for (int i = 0; i < srcBit.getHeight() - srcBit.getHeight() % cutHeight; i += cutHeight) {
            list.add(cropBitmap(srcBit, i, cutHeight));
        }
        if (res > 0) {
            list.add(cropBitmap(srcBit, srcBit.getHeight() - srcBit.getHeight() % cutHeight, srcBit.getHeight() % cutHeight));
        }
        return list;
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
        // Width rounds up to whole bytes of pixels; 570 gives (577 / 8) * 8 = 576. Height keeps
        // the aspect ratio, so a 1000x1500 bitmap becomes 576x864.
        int width = (printWidth + 7) / 8 * 8;
        int height = mBitmap.getHeight() * width / mBitmap.getWidth();
        Log.d("BMP", "bmp.getWidth() " + mBitmap.getWidth());
        mBitmap = BitmapScaler.scale(mBitmap, width, height);
        // A zero cutHeight is replaced by the scaled height, so the whole image becomes a single
        // strip.
        List<Bitmap> list = splitBitmap(mBitmap, cutHeight == 0 ? height : cutHeight);
        for (int i = 0; i < list.size(); i++) {
            String date = "\r\nSIZE " + list.get(i).getWidth() / (dpi200 ? 8 : 12) + "" + list.get(i).getHeight() / (dpi200 ? 8 : 12) + "";
            write(date.getBytes(""));
            write("GAP 0 mm,0 mm\r\n".getBytes(""));
            if (cut && i == list.size() - 1) {
                write("SET CUTTER 1\r\n".getBytes(""));
            } else {
                write("SET CUTTER OFF\r\n".getBytes(""));
            }
            write("".getBytes(""));
            if (compression) {
                write(BitmapCodec.toCompressedBitmapData(list.get(i)));
            } else {
                write(BitmapCodec.toBitmapData(list.get(i)));
            }
            write("".getBytes(""));
            if (i == list.size() - 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean sendData(byte[] data) throws IOException {
        return write(data);
    }

    /**
     * Sends the pieces in order, retrying the same piece every second while paused is set. The
     * interrupted check after each pass lets close() stop a transfer between pieces. Returns true
     * only when every piece went out; an InterruptedException or a cleared interrupted returns
     * false.
     */
    public synchronized boolean write(final byte[] data) throws IOException {
        final boolean result;
        List<byte[]> list = ByteUtils3.split(data, chunkSize);
        int i = 0;
        try {
            while (i < list.size()) {
                try {
                    if (paused) {
                        Thread.sleep(1000);
                        Log.e(TAG, "Waiting to send..");
                    } else {
                        outputStream.write(list.get(i), 0, list.get(i).length);
                        outputStream.flush();
                        i++;
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                if (!interrupted) {
                    Log.e(TAG, "Interrupt transmission");
                    break;
                }
            }
        } finally {
            if (i != list.size()) {
                result = false;
                list.clear();
            } else {
                result = true;
                list.clear();
                Log.e(TAG, "send success");
            }
        }
        return result;
    }

    @Override
    public boolean sendBuffered(final Vector<Byte> sendData) throws IOException {
        final boolean result;
        List<byte[]> list = ByteUtils3.split(ByteUtils3.toByteArray(sendData), chunkSize);
        int i = 0;
        try {
            while (i < list.size()) {
                try {
                    if (paused) {
                        Thread.sleep(1000);
                        Log.e(TAG, "Waiting to send..");
                    } else {
                        outputStream.write(list.get(i), 0, list.get(i).length);
                        outputStream.flush();
                        i++;
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
                if (!interrupted) {
                    Log.e(TAG, "Interrupt transmission");
                    break;
                }
            }
        } finally {
            if (i != list.size()) {
                result = false;
                list.clear();
            } else {
                result = true;
                list.clear();
                Log.e(TAG, "send success");
            }
        }
        return result;
    }

}
