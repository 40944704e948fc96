/*
 * Drives a printer over Android USB host mode: it finds the device, asks for permission, claims
 * the printer interface and its bulk endpoints, then sends print jobs and reads replies. connect()
 * is the entry point. Without permission it requests it, and usbReceiver calls connect() again on
 * a worker thread once permission is granted. After the endpoints are found, connect() probes or
 * applies the command language and starts ReadThread, which copies printer replies into the shared
 * buffer under lock. The read and status methods clear that buffer, send a query, then either wait
 * on lock for ReadThread's data or, when no ReadThread runs, poll the IN endpoint directly.
 * Results reach the caller through PrinterCallback methods posted via MainThread.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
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
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

/**
 * One instance serves one USB device; close() clears every connection field, so reconnecting needs
 * a new instance or fresh setup.
 */
public class UsbPrinter extends BasePrinter  {
    public static final String TAG = "";
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Used for the system USB service, receiver registration and the permission PendingIntent;
     * connect() dereferences it, so it must be set before connect() runs.
     */
    public Context context;
    public PrinterCallback callbackListener;
    /**
     * Filled lazily by connect() when a constructor left it null.
     */
    public UsbManager usbManager;
    public PendingIntent permissionIntent;

    /**
     * The device to open; the permission receiver overwrites it with the device carried in the
     * broadcast.
     */
    public UsbDevice device;
    public UsbInterface usbInterface;
    public UsbDeviceConnection connection;

    /**
     * Bulk OUT endpoint used by every send method; connect() only succeeds when both this and
     * inEndpoint are found.
     */
    public UsbEndpoint outEndpoint;
    public UsbEndpoint inEndpoint;

    /**
     * Chunk size for sendData and sendBuffered, and the size given to readBuffer when the object
     * is built; changing it later does not resize readBuffer.
     */
    public int packetSize = 64;
    /**
     * Set true only at the very end of a successful connect() and false in close(); the send loops
     * stop as soon as they see it false.
     */
    public boolean connected = false; // 是否已经打开端口
    public Command command = null;
    public PrinterDevice printerDevice = null;

    /**
     * Monitor for buffer: ReadThread appends under it and calls notifyAll, and the read methods
     * wait on it with timeouts.
     */
    public final Object lock = new Object(); // 读写锁
    /**
     * Accumulates every reply ReadThread receives until a read method resets it before a new
     * query.
     */
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public byte[] readBuffer = new byte[packetSize];
    /**
     * Null until connect() succeeds; the read methods check it to choose between waiting on buffer
     * and polling the endpoint themselves.
     */
    public ReadThread readThread = null;



    /**
     * Probes the languages in a fixed order (ESC, CPCL, TSC, ZPL) and takes the first one whose
     * status query does not return -1. Each probe can wait up to about 2 s, so a printer that
     * answers none of them takes roughly 8 s before notifyFailure runs. connect() calls this
     * before it starts ReadThread, so every probe polls the IN endpoint directly. An IOException
     * from a probe propagates to connect(), which reports failure.
     */
    private void detectCommand() throws IOException {
        // 1. 尝试 ESC
        if (readCommandStatus(Command.ESC) != -1) applyCommand(Command.ESC);
        // 2. 尝试 CPCL
        else if (readCommandStatus(Command.CPCL) != -1) applyCommand(Command.CPCL);
        // 3. 尝试 TSC
        else if (readCommandStatus(Command.TSC) != -1) applyCommand(Command.TSC);
        // 4. 尝试 ZPL
        else if (readCommandStatus(Command.ZPL) != -1) applyCommand(Command.ZPL);
            // 5. 失败
        else notifyFailure();
    }

    // 应用指令并回调
    private void applyCommand(Command cmd) {
        // Stores the command both here and in printerDevice so getDevice() callers see the
        // detected language; onSuccess is then posted to the main thread.
        this.command = cmd;
        printerDevice.setCommand(cmd);
        if (callbackListener != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    callbackListener.onSuccess(printerDevice);
                }
            });
        }
    }

    // 失败回调
    private void notifyFailure() {
        // No-op when no callback was supplied; otherwise onFailure runs later on the main thread,
        // not inside this call.
        if (callbackListener != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    callbackListener.onFailure();
                }
            });
        }
    }

    /**
     * Returns the full-width band of photoHeight rows starting at row topHeight;
     * Bitmap.createBitmap throws IllegalArgumentException if topHeight + photoHeight exceeds the
     * bitmap height.
     */
    public static Bitmap cropBitmap(Bitmap bit, int topHeight, int photoHeight) {
        int width = bit.getWidth(); //获取位图的宽
        int height = bit.getHeight(); //获取位图的高
        Log.e(String.valueOf(width), String.valueOf(height));
        return Bitmap.createBitmap(bit, 0, topHeight, width, photoHeight, null, false);
    }

    /**
     * Cuts the bitmap into consecutive bands of photoheight rows, plus one shorter band for any
     * rows left over. Example: height 1000 with photoheight 300 gives bands at 0, 300 and 600 of
     * 300 rows each, then a 100-row band at 900. A photoheight of 0 throws ArithmeticException
     * from the modulo.
     */
    public static List<Bitmap> splitBitmap(Bitmap bit, int photoheight) {
        List<Bitmap> bitList = new ArrayList<>();
        int a = bit.getHeight() % photoheight;
        // The loop bound is the height rounded down to a multiple of photoheight, so each full
        // band fits inside the bitmap.
        for (int i = 0; i < bit.getHeight() - bit.getHeight() % photoheight; i += photoheight) {
            bitList.add(cropBitmap(bit, i, photoheight));
        }
        // The leftover band is added only when the height is not an exact multiple, which avoids a
        // zero-height crop.
        if (a > 0) {
            bitList.add(cropBitmap(bit, bit.getHeight() - bit.getHeight() % photoheight, bit.getHeight() % photoheight));
        }
        return bitList;
    }

    @Override
    public void setCommand(Command command) {
        this.command = command;
    }

    @Override
    public Command getCommand() {
        return command;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public PrinterDevice getDevice() {
        return printerDevice;
    }

    /**
     * Takes context, device, callback and command from a ready PrinterDevice and registers
     * usbReceiver at once. A null argument leaves every field unset, and connect() would then fail
     * on the null context.
     */
    public UsbPrinter(PrinterDevice printerDevice) {
        if (printerDevice != null) {
            this.printerDevice = printerDevice;
            this.context = printerDevice.getContext();
            this.device  = printerDevice.getUsbDevice();
            this.callbackListener = printerDevice.getCallback();
            this.command = printerDevice.getCommand();
            // Registered here so that the permission reply and detach events reach this instance;
            // usbManager stays null until connect() fills it.
            registerReceiver(context);
        }
    }

    /**
     * Looks the device up by vendor and product id among the devices attached now; if none
     * matches, device stays null and connect() reports failure. This constructor does not call
     * registerReceiver, so the caller must register it for permission results and detach events to
     * reach usbReceiver.
     */
    public UsbPrinter(Context context, int productId, int vendorId,
                      PrinterCallback callbackListener, Command command) {
        this.context = context;
        this.callbackListener = callbackListener;
        this.command = command;
        this.printerDevice = new PrinterDevice.Builder().context(context).callback(callbackListener).command(command).build();
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);  // 获取USB设备管理器
        Set<Entry<String, UsbDevice>> usbDeviceSet = usbManager.getDeviceList().entrySet(); // 获取设备列表
        // The first entry matching both ids wins; order follows the map returned by getDeviceList.
        for (Entry<String, UsbDevice> usb : usbDeviceSet) {
            //匹配USB设备
            if (usb.getValue().getVendorId() == vendorId && usb.getValue().getProductId() == productId) {
                device = usb.getValue();
                break;
            }
        }
    }

    /**
     * Issues the USB printer class GET_DEVICE_ID control request (class, interface,
     * device-to-host, request 0) with the interface number in the high byte of wIndex and a 2000
     * ms timeout. It needs both connection and usbInterface from connect(). It returns the reply
     * without its two-byte length prefix, decoded with the platform default charset, or "" when
     * nothing came back.
     */
    public  String queryId() throws IOException {
        if (connection == null) throw new IOException("no connect");

        int devRequestType = 0xA1,devRequest=0x0,devValue=0x0,devlndex=usbInterface.getId()<<8,devLength=256;
        byte[] returnBytes = new byte[devLength];
        int len = connection.controlTransfer(devRequestType,devRequest,devValue,devlndex,returnBytes,devLength,2000);
        if (len>0) {
            Logger.info("hex \t", ByteUtils3.toHexString(returnBytes));
            // Skips the two length bytes at the start of the reply; offset 2 with length len - 2
            // covers exactly the remaining received bytes.
            String id = new String(returnBytes, 2, len - 2);
            Logger.print(id);
            return id;
        }
        return "";
    }


    /**
     * Listens for the permission reply and for device detach; a failure to register is only
     * logged, so the caller is never told.
     */
    public final void registerReceiver(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // From Android 13 on, a runtime receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app and the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(usbReceiver, filter);
            }
        } catch (Exception e) {
            Logger.print(e.getMessage());
        }
    }

    /**
     * Permission replies arrive here after connect() calls requestPermission. Detach events are
     * passed on as onDisconnect only when they concern the current device.
     */
    public BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(getClass().getName(), action);
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks the receiver object itself, not lock, so this only serializes deliveries
                // to this receiver.
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);   // 获取USB设备对象
                    device = usbDevice;
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {  //允许权限申请
                        Logger.info(TAG, "Allow USB Permission");
                        // onReceive runs on the main thread, and connect() does blocking USB
                        // transfers and command probing, so it is started on a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                connect();
                            }
                        }).start();
                    } else {
                        Log.e(TAG, "permission denied for accessory ");
                        notifyFailure();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                Log.e(TAG, "USB Device Detached");
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // When device is null, equals returns false and the detach is ignored.
                if (usbDevice.equals(device) && callbackListener != null) {
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callbackListener.onDisconnect();
                        }
                    });
                }
            }
        }
    };


    /**
     * Unregisters and nulls usbReceiver, stops ReadThread, forgets device, command and manager,
     * and releases the claimed interface. It returns true only when an open connection was
     * actually released; calling it again returns false.
     */
    @Override
    public synchronized boolean close() {
        Log.e(TAG, "close");
        try {
            if (usbReceiver!=null){
                context.unregisterReceiver(usbReceiver);
                usbReceiver =null;
            }
        } catch (Exception e) {
            Log.e(TAG, "close"+e.getMessage());
        }
        // After this, getDevice() returns null and applyCommand must not be reached on this
        // instance.
        printerDevice = null;
        connected = false;
        // The flag makes the read loop exit, and interrupt wakes the thread if it is blocked.
        if (readThread != null) {
            readThread.stopReading();
            readThread.interrupt();
            readThread = null;
        }
        command = null;
        if (usbManager != null) {
            usbManager = null;
        }
        if (device != null) {
            device = null;
        }
        // The interface is released before the connection is closed; the endpoint fields are
        // cleared only on this path.
        if (usbInterface != null && connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
            usbInterface = null;
            inEndpoint = null;
            outEndpoint = null;
            return true;
        }
        return false;
    }

    /**
     * Returns true only when both bulk endpoints were found and command handling did not end in
     * close(). Without permission it requests it and returns false; the receiver then calls
     * connect() again after the user answers. Command detection and applyCommand run only when a
     * callback is set; otherwise the stored command is kept as it is, even if null.
     */
    @Override
    public boolean connect() {
        if (usbManager == null) {
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }
        // onConnecting is posted before the permission check, so it also fires on the attempt that
        // only asks for permission.
        if (device != null) {
            if (callbackListener != null) MainThread.post(new Runnable() {
                @Override
                public void run() {
                    callbackListener.onConnecting();
                }
            });
            if (usbManager.hasPermission(device)) { // 判断是否有权限
                int interfaceCount = device.getInterfaceCount();
                UsbInterface usbInterface = null;
                // / 获取设备接口，一般都是一个接口，你可以打印getInterfaceCount()方法查看接口的个数
                for (int interfaceIndex = 0; interfaceIndex < interfaceCount; interfaceIndex++) {
                    // If no interface has class 7 (the USB printer class), the loop ends holding
                    // the last interface and connect() still tries to use it.
                    usbInterface = device.getInterface(interfaceIndex);
                    if (usbInterface.getInterfaceClass() == 7) { // 一般打印机的interfaceClass是7，如果不放心，你也可以在这做多一层判断
                        break;
                    }
                }
                if (usbInterface != null) {
                    this.usbInterface = usbInterface;
                    this.connection = null;
                    UsbDeviceConnection connection = usbManager.openDevice(device);
                    this.connection = connection;
                    // force=true makes Android detach any kernel driver bound to the interface
                    // before claiming it.
                    if (connection != null && connection.claimInterface(usbInterface, true)) {
                        // Only bulk endpoints are kept; with several in one direction the last one
                        // found wins.
                        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                            UsbEndpoint end = usbInterface.getEndpoint(i);
                            if (end.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                                if (end.getDirection() == UsbConstants.USB_DIR_OUT) {
                                    outEndpoint = end; // 获取输出断点
                                } else {
                                    inEndpoint = end;// 获取输入断点
                                }
                            }
                        }
                    }
                }
                // The endpoint fields are not reset at the start of connect(), so a value left
                // from an earlier call also satisfies this check.
                if (outEndpoint != null && inEndpoint != null) {
                    try {
                        if (callbackListener != null) {
                            // A null command triggers detection; a preset command is only applied
                            // and announced through onSuccess.
                            if (command == null) {
                                MainThread.post(new Runnable() {
                                    public void run() {
                                        callbackListener.onCheckCommand();
                                    }
                                });
                                // 依次探测指令类型
                                detectCommand();
                                // detectCommand leaves command null only after all four probes
                                // failed and onFailure was posted, so the connection is torn down
                                // here.
                                if (command == null) {
                                    close();
                                    return false;
                                }
                            } else {
                                applyCommand(command);
                            }
                        }
                    } catch (IOException e) {
                        notifyFailure();
                    }
                    try {
                        // Its reply is only logged, and a failure does not stop the connection.
                        queryId();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Started only after detection, so the probes above did their own polling;
                    // from here on the read methods wait on buffer instead.
                    readThread = new ReadThread();
                    readThread.start();
                    connected = true;
                    return true;
                } else {
                    if (outEndpoint == null) {
                        Logger.print("输出断点为空");
                    }
                    if (inEndpoint == null) {
                        Logger.print("输入断点为空");
                    }
                    notifyFailure();
                }
            } else {
                Log.e(TAG, "USB is not permission");
                // The intent is limited to this app's package; the system fills in the device and
                // the grant flag that usbReceiver reads.
                permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0); // 获取权限（系统要往里填设备和结果，需可变）
                usbManager.requestPermission(device, permissionIntent);
            }
        } else {
            Log.e(TAG, "USB devices is null");
            notifyFailure();
        }
        return false;
    }


    /**
     * Sends the whole array in one bulk transfer with timeout 0, which Android treats as no
     * timeout. It returns normally only if every byte was accepted and throws IOException
     * otherwise. A null array throws RuntimeException before the connection is checked.
     */
    public final void writeBytes(byte[] data) throws IOException {
        if (data == null) {
            throw new RuntimeException("data is empty");
        }
        else {
            if (connection == null) {
                throw new IOException("no connect");
            }
            int readLength = connection.bulkTransfer(outEndpoint, data, data.length, 0);
            if (!connected) {
                Log.e(TAG, "Interrupt transmission");
            }
            // A partial transfer is a failure: for a 100-byte array, 64 accepted bytes lead to the
            // IOException below.
            if (readLength == data.length) {
                Log.e(TAG, "Interrupt transmission");
                return;
            }
            throw new IOException("send error");
        }
    }

    /**
     * Sends data in packetSize chunks with a 1000 ms timeout each and returns true only if the
     * accepted byte counts add up to data.length. A chunk is retried in place until it succeeds,
     * and the counter resets after each success.
     */
    @Override
    public boolean sendData(byte[] data) throws IOException {
        if (data == null) {
            throw new RuntimeException("data is empty");
        }
        else {
            if (connection == null) {
                throw new IOException("no connect");
            }
            List<byte[]> blockList = ByteUtils3.split(data, packetSize);
            int sendLength = 0;
            int block_index = 0;
            // After the 60th failure in a row the loop breaks before sleeping, so a stuck chunk
            // costs 59 sleeps of 50 ms plus up to 60 timed-out transfers.
            int failures = 0; // 一块连续发送失败60次（3秒以上）即视为打印机已断开
            while (block_index < blockList.size()) {
                // readLength is the number of bytes the OUT transfer accepted, not data read back.
                int readLength = connection.bulkTransfer(outEndpoint, blockList.get(block_index), blockList.get(block_index).length, 1000);
                Log.e(TAG, "send result" + readLength);
                if (readLength>0) {
                    sendLength += readLength;
                    block_index++;
                    failures = 0;
                }
                else {
                    Log.e(TAG, "send error");
                    // A chunk that fails this way is skipped, so sendLength falls short and false
                    // is returned.
                    if (++failures >= 60) {
                        break;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                }
                // Because connected becomes true only at the end of connect(), a call made during
                // command detection leaves this loop after its first transfer attempt.
                if (!connected) {
                    Log.e(TAG, "Interrupt transmission");
                    break;
                }
            }
            blockList.clear();
            // Returns false rather than throwing when the loop ended early, so callers must check
            // the result.
            if (sendLength == data.length) {
                Log.e(TAG, "send success");
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Same chunked send with retry as sendData, but it first copies the Vector into an array and
     * empties the caller's Vector whether or not the send succeeded.
     */
    @Override
    public boolean sendBuffered(Vector<Byte> datas) throws IOException {
        if (datas == null) {
            throw new RuntimeException("data is empty");
        }
        else {
            if (connection == null) {
                throw new IOException("no connect");
            }
            // The length compared at the end is the length of this copy, taken before datas is
            // cleared.
            byte[] data = ByteUtils3.toByteArray(datas);
            List<byte[]> blockList = ByteUtils3.split(data, packetSize);
            int sendLength = 0;
            int block_index = 0;
            int failures = 0; // 一块连续发送失败60次（3秒以上）即视为打印机已断开
            while (block_index < blockList.size()) {
                int readLength = connection.bulkTransfer(outEndpoint, blockList.get(block_index), blockList.get(block_index).length, 1000);
                Log.e(TAG, "send result" + readLength);
                if (readLength>0) {
                    sendLength += readLength;
                    block_index++;
                    failures = 0;
                }
                else {
                    Log.e(TAG, "send error");
                    if (++failures >= 60) {
                        break;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (!connected) {
                    Log.e(TAG, "Interrupt transmission");
                    break;
                }
            }
            // Clearing happens on failure too, so a caller that wants to retry must keep its own
            // copy.
            datas.clear();
            blockList.clear();
            if (sendLength == data.length) {
                Log.e(TAG, "send success");
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Scales the bitmap to a width rounded up to a multiple of 8 dots, keeping the aspect ratio,
     * cuts it into bands of cutHeight rows (the whole image when cutHeight is 0) and sends each
     * band as its own job with size, gap, cutter and image data. It returns true after the last
     * band and false only when there were no bands.
     */
    @Override
    public boolean printBitmap(
            Bitmap mBitmap,
            int printWidth,
            boolean cut,
            boolean dpi200,
            boolean compression,
            int cutHeight) throws Exception {

        if (mBitmap == null) throw new Exception("Bitmap cannot be empty");
        if (TextUtils.isEmpty(String.valueOf(printWidth))) throw new Exception("printWidth cannot be empty");
        if (TextUtils.isEmpty(String.valueOf(cutHeight))) throw new Exception("cutHeight cannot be empty");
        // 宽度按8对齐，高度按比例缩放
        int width = (printWidth + 7) / 8 * 8;
        // Example: printWidth 570 becomes (577 / 8) * 8 = 576, and a 1152 x 2000 source gets
        // height 2000 * 576 / 1152 = 1000.
        int height = mBitmap.getHeight() * width / mBitmap.getWidth();
        Log.d("BMP", "bmp.getWidth() " + mBitmap.getWidth());
        // Continuing the example with cutHeight 300: bands of 300, 300, 300 and 100 rows, each
        // sent as its own job.
        List<Bitmap> slips = splitBitmap(BitmapScaler.scale(mBitmap, width, height), cutHeight == 0 ? height : cutHeight);
        // The SIZE values are the band's pixel dimensions divided by 8 when dpi200 is set and by
        // 12 otherwise; for a 576 x 300 band that gives 72 and 37, or 48 and 25.
        for (int index = 0; index < slips.size(); index++) {
            // 写 SIZE
            writeBytes(("\r\nSIZE "
                    + slips.get(index).getWidth() / (dpi200?8:12) + ""
                    + slips.get(index).getHeight() / (dpi200?8:12) + "").getBytes(""));
            // 写 缝隙
            sendData("GAP 0 mm,0 mm\r\n".getBytes(""));
            // 写 切刀
            if (cut && index == slips.size() - 1) {
                // Only the last band turns the cutter on, so a multi-band image is cut once, at
                // its end.
                writeBytes("SET CUTTER 1\r\n".getBytes(""));
            }
            else {
                writeBytes("SET CUTTER OFF\r\n".getBytes(""));
            }
            writeBytes("".getBytes(""));
            // 写 压缩条件
            if (compression){
                // Both encoders work on the scaled band, so the bytes sent match the SIZE just
                // written.
                writeBytes(BitmapCodec.toCompressedBitmapData(slips.get(index)));
            }
            else {
                writeBytes(BitmapCodec.toBitmapData(slips.get(index)));
            }
            writeBytes("".getBytes(""));
            if (index == slips.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the file to page bitmaps at the given width and sends each page's image data. It
     * returns true right after the last page, so the trailing send below runs only when the file
     * produced no pages. The results of the individual sends are not checked.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean printFile(File file, int width) throws Exception {
        Bitmap[] bitmaps = BitmapCodec.fileToBitmaps(file, width);
        if (bitmaps==null) return false;
        for (int i = 0; i < bitmaps.length; i++) {
            byte[] data = BitmapCodec.toImageData(bitmaps[i]);
            sendData(data);
            if (i == bitmaps.length - 1) {
                return true;
            }
        }
        sendData(new byte[]{});
        return false;
    }

    /**
     * Converts the file to page bitmaps and sends each one as a job, in one of two layouts. When
     * gap is positive or cutHeight is 0, each whole page is one job with the requested gap.
     * Otherwise each page is cut into cutHeight bands sent with zero gap. It returns false when
     * the file produced no pages.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean printFileWithGap(
            File file,
            int printWidth,
            int gap,
            boolean cut,
            boolean dpi200,
            boolean compression,
            int cutHeight) throws Exception {

        if (file == null) throw new Exception("File cannot be empty");
        if (TextUtils.isEmpty(String.valueOf(printWidth))) throw new Exception("printWidth cannot be empty");
        if (TextUtils.isEmpty(String.valueOf(gap))) throw new Exception("gap cannot be empty");
        if (TextUtils.isEmpty(String.valueOf(cutHeight))) throw new Exception("cutHeight cannot be empty");
        Bitmap[] bitmaps = BitmapCodec.fileToBitmaps(file, printWidth);
        if (bitmaps == null) return false;
        // The non-short-circuit | evaluates both comparisons, but for booleans the result equals
        // ||.
        if (gap > 0 | cutHeight == 0) {
            for (int index = 0; index < bitmaps.length; index++) {
                // 写 SIZE
                sendData(("\r\nSIZE "
                        + bitmaps[index].getWidth() / (dpi200?8:12) + ""
                        + bitmaps[index].getHeight() / (dpi200?8:12) + "").getBytes(""));
                // Built per page but sent only after the cutter setting.
                String gapCommand = "GAP " + gap + "";
                // 写 切刀
                if (cut && index == bitmaps.length - 1) {
                    sendData("SET CUTTER 1\r\n".getBytes(""));
                }
                else {
                    sendData("SET CUTTER OFF\r\n".getBytes(""));
                }
                sendData(gapCommand.getBytes(""));
                sendData("".getBytes(""));
                // 写 压缩条件
                if (compression){
                    sendData(BitmapCodec.toCompressedBitmapData(bitmaps[index]));
                }
                else {
                    sendData(BitmapCodec.toBitmapData(bitmaps[index]));
                }
                sendData("".getBytes(""));
                if (index == bitmaps.length - 1) {
                    return true;
                }
            }
        } else {
            // Here gap is 0 or less and cutHeight is non-zero, so splitBitmap is never given a
            // zero band height.
            for (int index = 0; index < bitmaps.length; index++) {
                List<Bitmap> slips = splitBitmap(bitmaps[index], cutHeight);
                for (int index2 = 0; index2 < slips.size(); index2++) {
                    //写size
                    sendData(("\r\nSIZE "
                            + slips.get(index2).getWidth() / (dpi200?8:12) + ""
                            + slips.get(index2).getHeight() / (dpi200?8:12) + "").getBytes(""));
                    // 写 切刀
                    if (cut && index2 == slips.size() - 1 && index == bitmaps.length - 1) {
                        // The cutter turns on only for the last band of the last page; every
                        // earlier band, including page ends, is sent with the cutter off.
                        sendData("SET CUTTER 1\r\n".getBytes(""));
                    }else {
                        sendData("SET CUTTER OFF\r\n".getBytes(""));
                    }
                    // 写 缝隙
                    sendData(("GAP 0 mm,0 mm\r\n").getBytes(""));
                    sendData("".getBytes(""));
                    // 写 压缩条件
                    if (compression){
                        sendData(BitmapCodec.toCompressedBitmapData(slips.get(index2)));
                    }
                    else {
                        sendData(BitmapCodec.toBitmapData(slips.get(index2)));
                    }
                    sendData("".getBytes(""));
                }
                // The return after the last page makes the final false reachable only for an empty
                // page array.
                if (index == bitmaps.length - 1) {
                    slips.clear();
                    return true;
                }
            }
        }
        return false;
    }

    // 后台持续读取打印机返回的数据
    public class ReadThread extends Thread {
        /**
         * Read in the loop without synchronization; close() clears it through stopReading and also
         * interrupts the thread.
         */
        public boolean running = true;

        public void stopReading() {
            running = false;
        }

        /**
         * Polls the IN endpoint with a 200 ms timeout while running, appends each non-empty reply
         * to buffer under lock, wakes waiting readers, and hands the same bytes to onReceive. Any
         * exception ends the thread and is reported as onDisconnect.
         */
        @Override
        public void run() {
            try {
                while (running) {
                    if (connection!=null){
                        // readBuffer is shared and overwritten by each transfer, so the received
                        // part is copied before it is stored or posted.
                        int return_v = connection.bulkTransfer(inEndpoint, readBuffer, readBuffer.length, 200);
                        Logger.print("" + return_v);
                        if (return_v > 0) {
                            // Holding lock while writing keeps a reader from taking buffer's
                            // contents in the middle of an append.
                            synchronized (lock) {
                                final byte[] data = ByteUtils3.copyOfRange(readBuffer, 0, return_v);
                                buffer.write(data);
                                Logger.info(TAG, "byteArrayOutputStream write size:" + buffer.size());
                                // Wakes the read methods blocked in lock.wait so they can return
                                // before their 500 ms slice ends.
                                lock.notifyAll();
                                // The copy made above is posted; reusing readBuffer here would let
                                // the next transfer change what the callback sees.
                                if (callbackListener != null) MainThread.post(new Runnable() {
                                    public void run() {
                                        callbackListener.onReceive(data);
                                    }
                                });
                            }
                        }
                    }

                }
            } catch (final Exception e) {
                // Data already in buffer stays there; only the callback learns of the failure.
                if (callbackListener != null) {
                    MainThread.post(new Runnable() {
                        public void run() {
                            Logger.info(TAG, "");
                            callbackListener.onDisconnect();
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads once, straight from the IN endpoint, with a 1000 ms timeout, and returns the
     * transferred count (negative on failure) or -1 with no connection. While ReadThread runs,
     * both read the same endpoint.
     */
    @Override
    public int read(byte[] returnBytes) throws IOException{
        if (connection!=null) return connection.bulkTransfer(inEndpoint, returnBytes, returnBytes.length , 1000);
        else return -1;
    }

    public UsbDevice getUsbDevice() {
        return device;
    }

    /**
     * Clears old replies, sends the query, then collects a reply for up to 2 s. It returns exactly
     * the received bytes, or null if none arrived.
     */
    @Override
    public byte[] readData() throws IOException {
        // Reset before sending so a stale reply cannot be taken as the answer to this query.
        synchronized (lock) {
            if (buffer.size() > 0) {
                buffer.reset();
                Logger.info(TAG, "byteArrayOutputStream getUuid reset size:" + buffer.size());
            }
        }
        sendData(new byte[]{});
        // 延迟
        int timeout = 2000;
        // One absolute deadline governs both branches, measured on the elapsedRealtime clock,
        // which does not jump when the wall-clock time changes.
        final long timeout_time = SystemClock.elapsedRealtime() + timeout;
        byte[] returnBytes = new byte[32];
        int status = -1;
        // Without ReadThread, this method reads the endpoint itself; each transfer may block up to
        // 2000 ms, so one attempt can use up the whole deadline.
        if (readThread == null) {
            do {
                if (inEndpoint == null) {
                    throw new IOException("Please connect Printer first...");
                }
                int timeout1 = 2000;
                // At most 32 bytes are read per attempt in this branch.
                status = connection.bulkTransfer(inEndpoint, returnBytes, returnBytes.length, timeout1);
                if (status>0) break;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            } while (timeout_time > SystemClock.elapsedRealtime());
        } else {

            // With ReadThread running, the reply arrives through buffer; waiting in 500 ms slices
            // re-checks the deadline even if no notifyAll comes.
            synchronized (lock) {
                // The loop ends as soon as any bytes are present, so a reply split across several
                // transfers may be returned with only its first part.
                while (buffer.size() == 0 && timeout_time > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                    }
                }
                // status becomes the number of buffered bytes, and returnBytes is replaced by a
                // copy of all of them, not limited to 32.
                if (buffer != null && buffer.size() > 0) {
                    status = buffer.size();
                    returnBytes = buffer.toByteArray();
                }
            }
            if (returnBytes != null) {
                Logger.print("model length" + status + "\thex:\t" + ByteUtils3.toHexString(returnBytes));
            }
        }
        // The copy trims the fixed 32-byte array to the bytes actually received in the polling
        // branch.
        if (status>0) {
            Log.e(TAG, ""+ByteUtils3.toHexString(returnBytes));
            return ByteUtils3.copyOfRange(returnBytes, 0, status);
        }
        else {
            return null;
        }
    }

    /**
     * Sends the model query for ESC, TSC or CPCL (other commands send nothing), then collects a
     * reply within 2 s the same way readData does. It returns the reply decoded with the default
     * charset, or "" when the command is null or nothing arrived.
     */
    @Override
    public String readModel( Command command) throws IOException {
        if (command == null) return "";
        synchronized (lock) {
            if (buffer.size() > 0) {
                buffer.reset();
                Logger.info(TAG, "byteArrayOutputStream getPrinterModel reset size:" + buffer.size());
            }
        }
        byte[] getState;
        // ZPL has no case, so for it the method only listens for whatever reply arrives.
        switch (command) {
            case ESC:
                getState = new byte[]{};
                sendData(getState);
                break;
            case TSC:
                getState = new byte[]{};
                sendData(getState);
                break;
            case CPCL:
                getState = new byte[]{};
                sendData(getState);
                break;
        }
        // 延迟
        int timeout = 2000;
        final long timeout_time = SystemClock.elapsedRealtime() + timeout;
        byte[] returnBytes = new byte[32];
        int status = -1;
        // Same two-way collection as readData: direct polling without ReadThread, or waiting on
        // buffer with it.
        if (readThread == null) {
            do {
                if (inEndpoint == null) {
                    throw new IOException("Please connect Printer first...");
                }
                int timeout1 = 2000;
                status = connection.bulkTransfer(inEndpoint, returnBytes, returnBytes.length, timeout1);
                if (status>0) break;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            } while (timeout_time > SystemClock.elapsedRealtime());
        } else {
            synchronized (lock) {
                while (buffer.size() == 0 && timeout_time > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                    }
                }
                if (buffer != null && buffer.size() > 0) {
                    status = buffer.size();
                    returnBytes = buffer.toByteArray();
                }
            }
            if (returnBytes != null) {
                Logger.print("model length" + status + "\thex:\t" + ByteUtils3.toHexString(returnBytes));
            }
        }
        // In the polling branch only the first status bytes are decoded, so unused zeros in the
        // 32-byte array are not included.
        if (status>0) return new String(ByteUtils3.copyOfRange(returnBytes, 0, status));
        else return "";
    }

    /**
     * Sends a status query and reads a one-byte answer within 2 s. A first byte of 0x31 through
     * 0x35 returns 1 through 5; any other byte, or no reply, returns -1.
     */
    @Override
    public int readStatus() throws IOException {
        sendData(new byte[]{});
        synchronized (lock) {
            if (buffer.size() > 0) {
                buffer.reset();
                Logger.info(TAG, "byteArrayOutputStream getPower reset size:" + buffer.size());
            }
        }
        int timeout = 2000;
        final long timeout_time = SystemClock.elapsedRealtime() + timeout;
        // Only one byte is read when polling directly; with ReadThread the whole buffer is taken
        // but only its first byte is examined.
        byte[] returnBytes = new byte[1];
        int status = 0;
        // status starts at 0 here, and the final check treats that the same as a failed read.
        if (readThread == null) {
            do {
                if (inEndpoint == null) {
                    throw new IOException("Please connect Printer first...");
                }
                int timeout1 = 2000;
                status = connection.bulkTransfer(inEndpoint, returnBytes, 1, timeout1);
                if (status>0) break;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            } while (timeout_time > SystemClock.elapsedRealtime());
        } else {
            synchronized (lock) {
                while (buffer.size() == 0 && timeout_time > SystemClock.elapsedRealtime()) {
                    try {
                        Logger.info(TAG, "byteArrayOutputStream getPower wait size:" + buffer.size());
                        lock.wait(500);
                    } catch (InterruptedException e) {
                    }
                }
                if (buffer != null && buffer.size() > 0) {
                    status = buffer.size();
                    returnBytes = buffer.toByteArray();
                }
            }
            if (returnBytes != null) {
                Logger.print("model length" + status + "\thex:\t" + ByteUtils3.toHexString(returnBytes));
            }
        }
        // Example: a reply whose first byte is 0x33 returns 3, and 0x36 falls through to -1.
        if (status>0){
            if (returnBytes[0]==0x31) return 1;
            else if (returnBytes[0]==0x32) return 2;
            else if (returnBytes[0]==0x33) return 3;
            else if (returnBytes[0]==0x34) return 4;
            else if (returnBytes[0]==0x35) return 5;
        }
        return -1;
    }

    /**
     * Sends the status query for the given language, collects the reply for up to 2 s and hands it
     * to CommandParser.parseStatus. It returns -1 when the command is null or no reply arrived,
     * and throws IOException before sending anything if the connection or either endpoint is
     * missing. detectCommand relies on -1 meaning that the printer did not answer in that
     * language.
     */
    @Override
    public int readCommandStatus( Command command) throws IOException {
        // 根据不同指令发送不同的状态查询
        if (outEndpoint == null || inEndpoint == null || connection == null) {
            throw new IOException("Please connect Printer First...");
        } else {
            // Checked after the connection check, so a missing connection throws even for a null
            // command.
            if (command == null) return -1;
            synchronized (lock) {
                if (buffer.size() > 0) {
                    buffer.reset();
                    Logger.info(TAG, "byteArrayOutputStream getPrinterStatus reset size:" + buffer.size());
                }
            }
            // ESC, TSC and CPCL queries go straight to the OUT endpoint with a 1000 ms timeout,
            // while ZPL goes through sendData and its retry loop.
            switch (command) {
                case ESC:
                    byte[] getState = new byte[]{};
                    connection.bulkTransfer(outEndpoint, getState, 3, 1000);
                    break;
                case TSC:
                    Logger.info(TAG," getPrinterStatus TSC bulkTransfer:" + inEndpoint);
                    byte[] getState2 = new byte[]{};
                    connection.bulkTransfer(outEndpoint, getState2, 5, 1000);
                    break;
                case CPCL:
                    byte[] getState3 = new byte[]{};
                    connection.bulkTransfer(outEndpoint, getState3, 2, 1000);
                    break;
                case ZPL:
                    sendData("".getBytes());
                    break;
            }
            int timeout = 2000;
            final long timeout_time = SystemClock.elapsedRealtime() + timeout;
            byte[] returnBytes = new byte[1];
            int status = -1;
            // Before ReadThread starts, as during detectCommand, one byte is read directly, with
            // transfers of up to 2000 ms.
            if (readThread == null) {
                do {
                    if (inEndpoint == null) {
                        throw new IOException("Please connect Printer first...");
                    }
                    Logger.info(TAG," getPrinterStatus bulkTransfer:" + inEndpoint);
                    status = connection.bulkTransfer(inEndpoint, returnBytes, 1, timeout);
                    if (status>0) break;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                } while (timeout_time > SystemClock.elapsedRealtime());
            } else {
                synchronized (lock) {
                    // For ZPL the wait always runs to the full 2 s deadline instead of stopping at
                    // the first bytes, so a reply arriving in several pieces is collected whole.
                    if (command == Command.ZPL) {
                        while (timeout_time > SystemClock.elapsedRealtime()) {
                            try {
                                lock.wait(1000);
                            } catch (InterruptedException e) {
                            }
                        }
                    } else {
                        // The other languages stop waiting as soon as any byte is buffered.
                        while (buffer.size() == 0 && timeout_time > SystemClock.elapsedRealtime()) {
                            try {
                                Logger.info(TAG, "byteArrayOutputStream getPrinterStatus wait:" + buffer.size());
                                lock.wait(500);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    Logger.info(TAG, "byteArrayOutputStream getPrinterStatus size:" + buffer.size());
                    if (buffer != null && buffer.size() > 0) {
                        status = buffer.size();
                        returnBytes = buffer.toByteArray();
                    }
                }
            }
            // With ReadThread, every buffered byte is passed to the parser; when polling directly
            // it gets the single byte read.
            if (status>0) return CommandParser.parseStatus(returnBytes, command);
            else return -1;
        }
    }

    /**
     * Clears old replies, sends the info query and waits up to 5 s, longer than the other reads,
     * for a reply. It returns the received bytes or null.
     */
    @Override
    public byte[] readInfo() throws IOException {
        synchronized (lock) {
            if (buffer.size() > 0) {
                buffer.reset();
                Logger.info(TAG, "byteArrayOutputStream getKey reset size:" + buffer.size());
            }
        }
        byte[] getState = "READ_INFO ID\r\n".getBytes("");
        sendData(getState);
        // 延迟
        int timeout = 5000;
        // When polling directly, a single 2000 ms transfer fits in this 5 s window more than
        // twice.
        final long timeout_time = SystemClock.elapsedRealtime() + timeout;
        byte[] returnBytes = new byte[32];
        int status = -1;
        // Same direct-poll or buffer-wait split as readData, with up to 32 bytes per direct
        // transfer.
        if (readThread == null) {
            do {
                if (inEndpoint == null) {
                    throw new IOException("Please connect Printer first...");
                }
                int timeout1 = 2000;
                status = connection.bulkTransfer(inEndpoint, returnBytes, returnBytes.length, timeout1);
                if (status>0) break;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            } while (timeout_time > SystemClock.elapsedRealtime());
        } else {
            synchronized (lock) {
                while (buffer.size() == 0 && timeout_time > SystemClock.elapsedRealtime()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {
                    }
                }
                if (buffer != null && buffer.size() > 0) {
                    status = buffer.size();
                    returnBytes = buffer.toByteArray();
                }
            }
            if (returnBytes != null) {
                Logger.print("model length" + status + "\thex:\t" + ByteUtils3.toHexString(returnBytes));
            }
        }
        // The copy keeps only the received bytes; an empty reply gives null rather than an empty
        // array.
        if (status>0) {
            Log.e(TAG, ""+ByteUtils3.toHexString(returnBytes));
            return ByteUtils3.copyOfRange(returnBytes, 0, status);
        }
        else return null;
    }
}
