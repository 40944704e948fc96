/*
 * Drives a printer over a Bluetooth LE GATT link. connect() opens the link, and GattCallback then
 * discovers services, picks a write and a notify characteristic, enables notifications and asks
 * for a larger MTU. After that it either reports the configured command language or probes for one
 * on a worker thread. Outgoing bytes go through writeData or sendBuffered, which cut the payload
 * into packetSize chunks and retry each rejected characteristic write. Incoming notifications are
 * appended to receiveBuffer under bufferLock and wake the threads blocked in readStatus, readModel
 * and readCommandStatus. Events reach the PrinterCallback through MainThread.post, and the
 * printing methods scale or split bitmaps into pages, framing each page with text setup lines.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import java.util.UUID;
import java.util.Vector;

/**
 * Represents a BLE printer port.
 */
public class BluetoothPrinter extends BasePrinter {

  /**
   * Characteristic where data should be written to.
   */
  public BluetoothGattCharacteristic writeCharacteristic;
  /**
   * Characteristic where data should be read from.
   */
  public BluetoothGattCharacteristic notifyCharacteristic;
  /**
   * Created by connect(). Every characteristic write, descriptor write and MTU request goes
   * through this client.
   */
  public BluetoothGatt bluetoothGatt;
  public GattCallback gattCallback;
  public String tag = BluetoothPrinter.class.getSimpleName();
  public Context context;
  public BluetoothAdapter bluetoothAdapter = null;
  public int printerWidth;
  public String deviceAddress;
  /**
   * These UUIDs are compared with characteristic UUIDs as strings. UUID.toString() yields
   * lowercase hex, so a match needs the lowercase form.
   */
  public String serviceUuid = "";
  public String writeUuid = "";
  public String notifyUuid = "";
  /**
   * Used only in onServicesDiscovered, to choose between the two notification-enabling paths.
   */
  public String preferredNotifyUuid = "";
  public BluetoothDevice bluetoothDevice = null;
  /**
   * Default payload per write. 20 is the default ATT MTU of 23 minus the 3-byte ATT header. The
   * constructor overwrites it from the device, and onMtuChanged can raise it.
   */
  public int packetSize = 20;
  public Command command;
  /**
   * Accumulates notification payloads. Each query method resets it before sending, so only bytes
   * arriving after the query count as the reply.
   */
  public ByteArrayOutputStream receiveBuffer = new ByteArrayOutputStream();
  /**
   * Guards receiveBuffer. onCharacteristicChanged calls notifyAll on it to wake readers waiting in
   * the query methods.
   */
  public final Object bufferLock = new Object();
  public PrinterCallback callback;
  /**
   * Set to null by close(). connect() dereferences it, so connect must run before any close.
   */
  public PrinterDevice printerDevices = null;

  /**
   * Copies the connection settings out of the device. With a null argument, context stays null and
   * packetSize stays 20, so connect() cannot be used.
   */
  public BluetoothPrinter(PrinterDevice printerDevices) {
    if (printerDevices != null) {
      this.printerDevices = printerDevices;
      this.context = printerDevices.getContext();
      this.printerWidth = printerDevices.getPrinterWidth();
      this.deviceAddress = printerDevices.getAddress();
      this.command = printerDevices.getCommand();
      this.callback = printerDevices.getCallback();
      this.packetSize = printerDevices.getPacketSize();
    }
  }

  /**
   * Returns a full-width horizontal strip of height rows starting at row startY.
   * Bitmap.createBitmap throws IllegalArgumentException if startY + height exceeds the bitmap
   * height.
   */
  public static Bitmap cropBitmap(Bitmap bitmap, int startY, int height) {
    int x = 0;
    int y1 = startY;

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();

    int h1 = height;
    Log.e(w+"", h+"");
    Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y1, w, h1, null, false);
    return newBitmap;
  }

  /**
   * Cuts the bitmap into strips of photoheight rows plus one shorter remainder strip. For example,
   * height 250 with photoheight 100 gives strips at rows 0 and 100 of 100 rows each, then 50 rows
   * at row 200. A photoheight of 0 throws ArithmeticException from the modulo.
   */
  public static List<Bitmap> splitBitmap(Bitmap bitmap, int photoheight) {
    List<Bitmap> bitmapList = new ArrayList<>();
    int surplus = (int) (bitmap.getHeight() % photoheight);
    for (int i = 0; i < (int) (bitmap.getHeight() - bitmap.getHeight() % photoheight); i += photoheight) {

      bitmapList.add(cropBitmap(bitmap, i, photoheight));
    }
    if (surplus > 0) {
      bitmapList.add(cropBitmap(bitmap, (int) (bitmap.getHeight() - bitmap.getHeight() % photoheight), (int) (bitmap.getHeight() % photoheight)));
    }
    return bitmapList;
  }

  /**
   * Probes the languages in the fixed order ESC, CPCL, TSC, ZPL and keeps the first that does not
   * yield -1. Each probe can block for about 2 s, and the ZPL probe always does, so a full miss
   * takes about 8 s. That is why it runs on a worker thread started in onServicesDiscovered.
   */
  public final void detectCommand() throws IOException {
    if (readCommandStatus(Command.ESC) != -1) {
      setActiveCommand(Command.ESC);
    } else if (readCommandStatus(Command.CPCL) != -1) {
      setActiveCommand(Command.CPCL);
    } else if (readCommandStatus(Command.TSC) != -1) {
      setActiveCommand(Command.TSC);
    } else if (readCommandStatus(Command.ZPL) != -1) {
      setActiveCommand(Command.ZPL);
    } else {
      notifyCommandNotDetected();
    }
  }

  /**
   * Enabling takes two steps: setCharacteristicNotification turns on local delivery, then the
   * descriptor write tells the peripheral to send. A failure at either step returns false. A true
   * from writeDescriptor only means the write was queued; completion arrives in onDescriptorWrite,
   * which goes on to request the MTU. UUID.fromString throws IllegalArgumentException for a
   * malformed string.
   */
  public final boolean enableNotifyByUuid(boolean enable, BluetoothGattCharacteristic characteristic) {
    if (bluetoothGatt == null || characteristic == null) {
      return false;
    }
    if (!bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
      return false;
    }
    BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(notifyUuid));
    if (clientConfig == null) return false;
    if (enable) {
      clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    } else {
      clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }
    return bluetoothGatt.writeDescriptor(clientConfig);
  }


  /**
   * Same two-step sequence as enableNotifyByUuid. The only difference is the fixed descriptor UUID
   * passed to getDescriptor instead of notifyUuid.
   */
  public final boolean enableNotifyDefaultUuid(boolean enable, BluetoothGattCharacteristic characteristic) {
    if (bluetoothGatt == null || characteristic == null) {
      return false;
    }
    if (!bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
      return false;
    }
    BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString(""));
    if (clientConfig == null) return false;
    if (enable) {
      clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    } else {
      clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }
    return bluetoothGatt.writeDescriptor(clientConfig);
  }

  /**
   * Discover characteristics for given service. A notify characteristic with the notify UUID is stored.
   * The first write-without-response characteristic is used for data transmission; if there is none,
   * a characteristic with the write property is used.
   *
   * @param service The service.
   */
  public final void discoverCharacteristics(BluetoothGattService service) {
    // Called lazily by writeData and sendBuffered once per service when no write characteristic is
    // known yet. Earlier services can therefore already have set writeCharacteristic.
    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
      int charaProp = characteristic.getProperties();

      if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
        Log.e(tag, "" + characteristic.getUuid().toString());
        if (characteristic.getUuid().toString().equals(notifyUuid)) {
          notifyCharacteristic = characteristic;
        } else {
          Log.e(tag, "getFeasycomCharacteristic: 1");
          Log.e(tag, "getFeasycomCharacteristic: 2");
        }
      }
      if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
        Log.e(tag, "发现Write Without Response特征值" + characteristic.getUuid().toString());
        // Keeps the first write-without-response characteristic found across all calls. Later ones
        // are ignored.
        if (writeCharacteristic == null) {
          Log.e(tag, "setCharacteristic: ");
          writeCharacteristic = characteristic;
        }
      }
    }
    if (writeCharacteristic == null) {
      // Fallback scan. Each match overwrites the previous one, so the last characteristic with
      // PROPERTY_WRITE in the service is kept.
      for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
        Log.e(tag, "" + characteristic.getUuid().toString());
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
          Log.e(tag, "setCharacteristic: ");
          writeCharacteristic = characteristic;
        }
      }
    }
  }

  /**
   * 返回蓝牙gatt实例对象拥有服务列表
   *
   * @return List<BluetoothGattService> 蓝牙gatt实例对象拥有服务列表
   */
  public List<BluetoothGattService> getServices2() {
    // Returns null before connect() has created the GATT client. Callers guard against that.
    if (bluetoothGatt == null) {
      return null;
    }
    return bluetoothGatt.getServices();
  }

  /**
   * Reported both when no probe answered and when service discovery found no notify
   * characteristic.
   */
  public final void notifyCommandNotDetected() {
    if (callback != null) {
      MainThread.post(new Runnable() {
        @Override
        public void run() {
          callback.onFailure();
        }
      });
    }
  }


  /**
   * Stores the command both here and in the device, so getCommand() and later connections see it.
   * The runnable reads printerDevices when it runs, so a close() in between delivers null to
   * onSuccess.
   */
  public final void setActiveCommand(final Command command) {
    this.command = command;
    if (printerDevices != null) {
      printerDevices.setCommand(command);
    }
    if (callback != null) {
      MainThread.post(new Runnable() {
        @Override
        public void run() {
          callback.onSuccess(printerDevices);
        }
      });
    }
  }

  /**
   * Clearing writeCharacteristic is what stops writeData and sendBuffered loops running on other
   * threads: they check it between packets. GattCallback calls this on every disconnect or error.
   * Always returns true.
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  public synchronized boolean close() {
    Log.e(tag, "closePort BLE_BLUETooth");
    printerDevices = null;
    writeCharacteristic = null;
    if (bluetoothGatt != null) {
      bluetoothGatt.disconnect();
      bluetoothGatt.close();
    }
    return true;
  }

  @Override
  public Command getCommand() {
    return command;
  }

  @Override
  public int readStatus() throws IOException {
    // Drops stale bytes so an earlier notification is not taken as the reply to this query.
    synchronized (bufferLock) {
      if (receiveBuffer.size() > 0) {
        receiveBuffer.reset();
      }
    }
    writeData(new byte[]{});
    long timeout = SystemClock.elapsedRealtime() + 2000L;
    byte[] data = new byte[]{0};
    int length = 0;

    // Without a write characteristic the query was not sent. The method just sleeps out the 2 s
    // and returns -1.
    if (writeCharacteristic == null) {
      do {
        try {
          Thread.sleep(100L);
        } catch (InterruptedException e) {
        }
      } while (timeout > SystemClock.elapsedRealtime());
    } else {
      synchronized (bufferLock) {
        // Rechecks both conditions after each 500 ms wait, because wait() returns on notifyAll, on
        // its timeout or spuriously. The loop ends as soon as any byte arrives.
        while (receiveBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
          try {
            bufferLock.wait(500L);
          } catch (InterruptedException e) {
          }
        }
        if (null != receiveBuffer && receiveBuffer.size() > 0) {
          length = receiveBuffer.size();
          data = receiveBuffer.toByteArray();
        }
      }
      Logger.log("status" + length);
    }
    // Only the first reply byte is examined. 0x31 to 0x35 map to 1 to 5, so 0x33 gives 3; any
    // other byte, or no reply, gives -1.
    if (length > 0) {
      byte code = data[0];
      if (code == 0x31) {
        return 1;
      } else if (code == 0x32) {
        return 2;
      } else if (code == 0x33) {
        return 3;
      } else if (code == 0x34) {
        return 4;
      } else if (code == 0x35) {
        return 5;
      }
    }
    return -1;
  }


  /**
   * 返回打印机设备信息类
   *
   * @return 打印机设备类
   */
  @Override
  public PrinterDevice getDevice() {
    return printerDevices;
  }

  /**
   * Sends the query for the given command and returns the printer's reply as text.
   */
  @Override
  public String readModel(Command command) throws IOException {
    // A null command returns an empty string without sending anything.
    if (command == null) {
      return "";
    }

    synchronized (bufferLock) {
      if (receiveBuffer.size() > 0) {
        receiveBuffer.reset();
      }
    }

    // ZPL has no case here, so for ZPL nothing is sent and only unsolicited notifications are
    // collected.
    switch (command) {
      case ESC:
        writeData(new byte[]{});
        break;
      case TSC:
        writeData(new byte[]{});
        break;
      case CPCL:
        writeData(new byte[]{});
        break;
    }

    long timeout = SystemClock.elapsedRealtime() + 2000L;
    byte[] data = new byte[32];
    int length = 0;

    if (writeCharacteristic == null) {
      do {
        try {
          Thread.sleep(100L);
        } catch (InterruptedException e) {
        }
      } while (timeout > SystemClock.elapsedRealtime());
    } else {
      synchronized (bufferLock) {
        // Unlike readStatus, this waits out the whole 2 s even after bytes arrive, so a reply
        // spread over several notifications is collected in full.
        while (timeout > SystemClock.elapsedRealtime()) {
          try {
            bufferLock.wait(500L);
          } catch (InterruptedException e) {
          }
        }
        if (null != receiveBuffer && receiveBuffer.size() > 0) {
          length = receiveBuffer.size();
          data = receiveBuffer.toByteArray();
        }
      }

      Logger.log("status" + length);
    }
    if (data.length > 0) {
      // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
      return new String(data);
    }
    return null;
  }

  /**
   * 查询打印机当前指令
   * 通过打印机的状态码判断所支持指令
   */
  @Override
  public int readCommandStatus(Command command) throws IOException {
    // detectCommand treats any result other than -1 as support for the language.
    if (command == null) {
      return -1;
    }

    synchronized (bufferLock) {
      if (this.receiveBuffer.size() > 0) {
        this.receiveBuffer.reset();
      }
    }

    switch (command) {
      case ESC:
        writeData(new byte[]{});
        break;
      case TSC:
        writeData(new byte[]{});
        break;
      case CPCL:
        writeData(new byte[]{});
        break;
      case ZPL:
        writeData("".getBytes());
        break;
    }

    long timeout = SystemClock.elapsedRealtime() + 2000L;
    byte[] data = new byte[]{0};
    int length = 0;

    if (writeCharacteristic == null) {
      do {
        try {
          Thread.sleep(100L);
        } catch (InterruptedException e) {
        }
      } while (timeout > SystemClock.elapsedRealtime());
    } else {
      synchronized (bufferLock) {

        // A ZPL reply is gathered for the full 2 s in 1 s slices. The other languages stop at the
        // first bytes received.
        if (command == Command.ZPL) {
          while (timeout > SystemClock.elapsedRealtime()) {
            try {
              bufferLock.wait(1000L);
            } catch (InterruptedException e) {
            }
          }
        } else {
          while (receiveBuffer.size() == 0 && timeout > SystemClock.elapsedRealtime()) {
            try {
              bufferLock.wait(500L);
            } catch (InterruptedException e) {
            }
          }
        }

        if (null != receiveBuffer && receiveBuffer.size() > 0) {
          length = receiveBuffer.size();
          data = receiveBuffer.toByteArray();
        }
      }

    }
    // Parsing happens only when bytes arrived. An unanswered probe yields -1 without calling
    // CommandParser.
    if (length > 0) {
      return CommandParser.parseStatus(data, command);
    } else {
      return -1;
    }

  }

  /**
   * Asynchronous: every path returns false, including a started connection. The outcome arrives
   * later through GattCallback and the PrinterCallback methods. Requires a non-null context,
   * deviceAddress and printerDevices from the constructor.
   */
  @Override
  public boolean connect() {

    MainThread.post(new Runnable() {
      @Override
      public void run() {
        if (callback != null) {
          callback.onConnecting();
        }
      }
    });

    // 判断是否支持蓝牙连接
    if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      MainThread.post(new Runnable() {
        @Override
        public void run() {
          if (callback != null) {
            callback.onFailure();
          }
        }
      });
      return false;
    }
    // 初始化BlutoothAdapter对象
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
      MainThread.post(new Runnable() {
        @Override
        public void run() {
          if (callback != null) {
            callback.onFailure();
          }
        }
      });
      Log.e(tag, "The device does not support Bluetooth|BlueTooth no open！");
      return false;
    } else {
      // getRemoteDevice throws IllegalArgumentException for a malformed MAC address.
      bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceAddress);
      printerDevices.setName(bluetoothDevice.getName());
      if (bluetoothDevice == null) {
        MainThread.post(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              callback.onFailure();
            }
          }
        });
      }
      gattCallback = new GattCallback();
      // TRANSPORT_LE, available from API 23, forces the LE transport for dual-mode devices.
      // autoConnect false asks for a direct, immediate connection attempt.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
      } else {
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
      }
    }
    return false;
  }


  /**
   * All or nothing: returns the full length only if every packet was accepted, otherwise -1.
   */
  public int writeBytes(byte[] data) throws IOException {
    return writeData(data) ? data.length : -1;
  }

  /**
   * Holding bufferLock here does not affect a send in progress. writeData reads packetSize once,
   * when it splits the payload.
   */
  public void setPacketSizeSync(int size) {
    synchronized (bufferLock) {
      packetSize = size;
    }
  }

  @Override
  public void setCommand(Command command) {
    this.command = command;
  }

  /**
   * Scales the image to a dot width rounded up to a multiple of 8, because each byte carries 8
   * horizontal dots, keeping the aspect ratio. For example, printWidth 380 becomes 384, and a
   * 600x900 source becomes 384x576 via integer division. The result is then split into labels of
   * labelHeight rows, or printed as one label when labelHeight is 0.
   */
  @Override
  public boolean printBitmap(Bitmap mBitmap, int printWidth, boolean isCut, boolean isDpi200, boolean isAutoPage, int labelHeight) throws Exception {
    if (mBitmap == null) {
      throw new Exception("Bitmap cannot be empty");
    } else if (TextUtils.isEmpty(printWidth + "")) {
      throw new Exception("printWidth cannot be empty");
    } else if (TextUtils.isEmpty(labelHeight + "")) {
      throw new Exception("cutHeight cannot be empty");
    }
    int nWidth = ((printWidth + 7) / 8) * 8;
    int nSpecifyHeight = (mBitmap.getHeight() * nWidth) / mBitmap.getWidth();
    Log.d("BMP", "bmp.getWidth() " + mBitmap.getWidth());

    Bitmap bitmap_temp = BitmapScaler.scale(mBitmap, nWidth, nSpecifyHeight);
    List<Bitmap> list = splitBitmap(bitmap_temp, labelHeight == 0 ? nSpecifyHeight : labelHeight);
    for (int i = 0; i < list.size(); i++) {

      // SIZE divides dots by 8 or 12 dots per millimetre, which corresponds to roughly 203 dpi and
      // 300 dpi heads. A 384-dot-wide label at 200 dpi gives 48.
      writeData((
              "\r\nSIZE " + list.get(i).getWidth() / (isDpi200 ? 8 : 12) + "" + list.get(i).getHeight() / (isDpi200 ? 8 : 12) + "").getBytes(""));
      writeData(("GAP 0 mm,0 mm\r\n").getBytes(""));

      // The cutter is enabled only on the last label, so a multi-label image is cut once at its
      // end.
      if (isCut && i == (list.size() - 1)) {
        writeData(("SET CUTTER 1\r\n").getBytes(""));
      } else {
        writeData(("SET CUTTER OFF\r\n").getBytes(""));
      }
      writeData(("").getBytes(""));
      writeData(BitmapCodec.toCompressedBitmapData(list.get(i)));
      writeData(("").getBytes(""));
      // Returns true after the last label is queued. false is reached only when the split produced
      // no strips.
      if (i == (list.size() - 1)) {
        return true;
      }
    }
    return false;

  }


  /**
   * Same packet loop as writeData, but the payload comes from a Vector. The vector is cleared
   * after the attempt whether or not every packet went out.
   */
  @Override
  public boolean sendBuffered(Vector<Byte> vector) throws IOException {
    boolean sendResult = false;
    int total = 0;
    if (writeCharacteristic == null) {
      Log.e(tag, "");
      List<BluetoothGattService> gattService = getServices2();
      for (int i = 0; gattService != null && i < gattService.size(); i++) {
        discoverCharacteristics(gattService.get(i));
      }
    }
    if (writeCharacteristic == null) {
      return false;
    } else {
      byte[] data = ByteUtils3.toByteArray(vector);
      List<byte[]> packets = ByteUtils3.split(data, packetSize);
      int failures = 0; // a packet still failing after about 3 s means the link is gone
      for (int i = 0; i < packets.size(); ) {
        writeCharacteristic.setValue(packets.get(i));
        // The write is not awaited through onCharacteristicWrite. A false return, which typically
        // means the stack is still busy with the previous packet, makes the loop retry the same
        // packet after 30 ms.
        boolean result = bluetoothGatt.writeCharacteristic(writeCharacteristic);
        Log.e(tag, "send result" + result);
        if (result) {
          total += packets.get(i).length;
          i++;
          failures = 0;
        } else {
          Log.e(tag, "send error");
          if (++failures >= 100) {
            break;
          }
          try {
            Thread.sleep(30);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        // close() on another thread clears this field. Checking after each attempt lets a
        // disconnect end the send early, and the result is then false because total falls short.
        if (writeCharacteristic == null) {
          Log.e(tag, "Interrupt transmission");
          break;
        }
      }
      vector.clear();
      packets.clear();
      if (total == data.length) {
        sendResult = true;
        Log.e(tag, "send success");
      }
    }
    return sendResult;
  }

  @Override
  public boolean sendData(byte[] data) throws IOException {
    return writeData(data);
  }

  /**
   * Splits data into packetSize chunks and writes them in order, retrying a rejected chunk every
   * 15 ms for up to 200 attempts. For example, 50 bytes with packetSize 20 go out as 20, 20 and 10
   * bytes. Returns true only when the bytes accepted equal data.length.
   */
  public boolean writeData(byte[] data) throws IOException {

    boolean sendResult = false;
    int total = 0;
    if (writeCharacteristic == null) {
      Log.e(tag, "");
      List<BluetoothGattService> gattService = getServices2();
      for (int i = 0; gattService != null && i < gattService.size(); i++) {
        discoverCharacteristics(gattService.get(i));
      }
    }
    if (writeCharacteristic == null) {
      return false;
    } else {
      List<byte[]> packets = ByteUtils3.split(data, packetSize);
      int failures = 0; // a packet still failing after about 3 s means the link is gone
      for (int i = 0; i < packets.size(); ) {
        // Checked both before and after each write, because close() can clear the field from a
        // GATT callback thread while this loop runs.
        if (writeCharacteristic == null) {
          Log.e(tag, "Interrupt transmission");
          break;
        }
        writeCharacteristic.setValue(packets.get(i));
        boolean result = bluetoothGatt.writeCharacteristic(writeCharacteristic);
        Log.e(tag, "send result" + result);
        if (writeCharacteristic != null) {
          if (result) {
            total += packets.get(i).length;
            i++;
            failures = 0;
          } else {
            Log.e(tag, "send error");
            if (++failures >= 200) {
              break;
            }
            try {
              Thread.sleep(15);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        } else {
          Log.e(tag, "Interrupt transmission");
          break;
        }
      }
      packets.clear();
      // Partial sends return false, but the packets already accepted stay sent.
      if (total == data.length) {
        sendResult = true;
        Log.e(tag, "send success");
      }
    }
    return sendResult;
  }


  /**
   * Converts the file into page bitmaps and sends each as image data. Returns false when
   * conversion yields null, and true once the last page is queued.
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public boolean printFile(File file, int printWidth) throws Exception {

    Bitmap[] bitmaps = BitmapCodec.fileToBitmaps(file, printWidth);
    if (bitmaps == null) {
      return false;
    }
    for (int i = 0; i < bitmaps.length; i++) {
      writeData(BitmapCodec.toImageData(bitmaps[i]));
      if (i == (bitmaps.length - 1)) return true;
    }
    writeData(new byte[]{});
    return false;
  }


  /**
   * Chooses between two layouts. If gap is positive or cutHeight is 0, each page becomes one label
   * with the given gap. Otherwise each page is cut into labels of cutHeight rows with zero gap;
   * for example, cutHeight 400 on a 1000-row page gives labels of 400, 400 and 200 rows.
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public boolean printFileWithGap(File file, int printWidth, int gap, boolean isCut, boolean isDpi200, boolean isAutoPage, int cutHeight) throws Exception {
    if (file == null) {
      throw new Exception("File cannot be empty");
    } else if (TextUtils.isEmpty(printWidth + "")) {
      throw new Exception("printWidth cannot be empty");
    } else if (TextUtils.isEmpty(gap + "")) {
      throw new Exception("gap cannot be empty");
    } else if (TextUtils.isEmpty(cutHeight + "")) {
      throw new Exception("cutHeight cannot be empty");
    }
    Bitmap[] bitmaps = BitmapCodec.fileToBitmaps(file, printWidth);
    if (bitmaps == null) {
      return false;
    }
    // The non-short-circuit | evaluates both comparisons, but for booleans the result equals ||.
    if (gap > 0 | cutHeight==0) {
      for (int i = 0; i < bitmaps.length; i++) {
        writeData(("\r\nSIZE " + bitmaps[i].getWidth() / (isDpi200 ? 8 : 12) + "" + bitmaps[i].getHeight() / (isDpi200 ? 8 : 12) + "").getBytes(""));

        String gap1 = "GAP " + gap + "";
        if (isCut && i == (bitmaps.length - 1)) {
          writeData(("SET CUTTER 1\r\n").getBytes(""));
        } else {
          writeData(("SET CUTTER OFF\r\n").getBytes(""));
        }
        writeData(gap1.getBytes(""));
        writeData(("").getBytes(""));
        // isAutoPage selects the compressed bitmap encoding. Otherwise the uncompressed encoding
        // is sent.
        if (isAutoPage) {

          writeData(BitmapCodec.toCompressedBitmapData(bitmaps[i]));
        } else {


          writeData(BitmapCodec.toBitmapData(bitmaps[i]));
        }
        writeData(("").getBytes(""));
        if (i == (bitmaps.length - 1)) return true;

      }
    } else {
      for (int i = 0; i < bitmaps.length; i++) {
        List<Bitmap> list = splitBitmap(bitmaps[i], cutHeight);
        for (int i1 = 0; i1 < list.size(); i1++) {
          writeData(("\r\nSIZE " + list.get(i1).getWidth() / (isDpi200 ? 8 : 12) + "" + list.get(i1).getHeight() / (isDpi200 ? 8 : 12) + "").getBytes(""));
          // The cutter fires only on the final strip of the final page. Every earlier strip gets
          // SET CUTTER OFF.
          if (isCut && i1 == (list.size() - 1) && i == (bitmaps.length - 1)) {
            writeData(("SET CUTTER 1\r\n").getBytes(""));
          } else {
            writeData(("SET CUTTER OFF\r\n").getBytes(""));
          }
          writeData(("GAP 0 mm,0 mm\r\n").getBytes(""));


          writeData(("").getBytes(""));
          if (isAutoPage) {

            writeData(BitmapCodec.toCompressedBitmapData(list.get(i1)));
          } else {

            writeData(BitmapCodec.toBitmapData(list.get(i1)));
          }
          writeData(("").getBytes(""));
        }
        if (i == (bitmaps.length - 1)) {
          list.clear();
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The GATT callback.
   */
  public class GattCallback extends BluetoothGattCallback {
    public GattCallback() {
    }

    /**
     * Reports connection state changes to the printer callback on the main thread.
     *
     * @param gatt     GATT client used this callback
     * @param status   Status of the connect or disconnect operation.
     * @param newState New state as a BluetoothProfile connection state value.
     */
    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
      // The whole status handling runs inside the posted runnable, so close() and the callback
      // methods run on the thread MainThread.post targets rather than the GATT callback thread.
      MainThread.post(new Runnable() {
        @Override
        public void run() {
          switch (status) {
            case BluetoothGatt.GATT_SUCCESS: {
              switch (newState) {
                case BluetoothProfile.STATE_CONNECTED: {
                  // Starting service discovery leads to onServicesDiscovered, which finishes the
                  // setup.
                  bluetoothGatt.discoverServices();
                }
                break;
                case BluetoothProfile.STATE_CONNECTING: {
                  if (callback != null) {
                    callback.onConnecting();
                  }
                }
                break;
                case BluetoothProfile.STATE_DISCONNECTED: {
                  // close() runs before onDisconnect, so writeCharacteristic is already null when
                  // the listener hears of the disconnect.
                  close();
                  if (callback != null) {
                    callback.onDisconnect();
                  }
                }
                break;
              }
            }
            break;
            // Status 8 is reported to the listener as a disconnect. Every other non-success status
            // is reported as onFailure. All of them close the link first.
            case 8: {
              close();
              String errorMsg = "Cannot connect device with error status: " + status;
              Log.e(tag, errorMsg);
              if (callback != null) {
                callback.onDisconnect();
              }
            }
            break;
            default: {
              close();
              String errorMsg = "Cannot connect device with error status: " + status;
              Log.e(tag, errorMsg);
              if (callback != null) {
                callback.onFailure();
              }
            }
          }
        }
      });
    }

    /**
     * Scans every characteristic of every service. Notifications are enabled on each notify
     * characteristic found, and the last one found stays in notifyCharacteristic.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      super.onServicesDiscovered(gatt, status);
      List<BluetoothGattService> gattService = bluetoothGatt.getServices();
      for (int i = 0; i < gattService.size(); i++) {
        int charaProp = 0;
        for (BluetoothGattCharacteristic characteristic : gattService.get(i).getCharacteristics()) {
          charaProp = characteristic.getProperties();
          if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            Log.e(tag, "" + characteristic.getUuid().toString());
            if (characteristic.getUuid().toString().equals(preferredNotifyUuid)) {
              Log.e(tag, "" + characteristic.getUuid().toString());
              notifyCharacteristic = characteristic;
              boolean result = enableNotifyDefaultUuid(true, notifyCharacteristic);
              Log.e(tag, "" + result);
              // Asks for an MTU of 103. If granted, onMtuChanged sets packetSize to 100.
              bluetoothGatt.requestMtu(103);
            } else {
              Log.e(tag, "设置其他NOTIFY特征值" + characteristic.getUuid().toString());
              notifyCharacteristic = characteristic;
              boolean result = enableNotifyByUuid(true, notifyCharacteristic);
              Log.e(tag, "" + result);
            }
          }
          if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
            Log.e(tag, "" + characteristic.getUuid().toString());
            // A characteristic matching writeUuid is taken, and afterwards no other characteristic
            // can replace it. Without a match, each later write-without-response characteristic
            // replaces the current one, so the last found wins.
            if (characteristic.getUuid().toString().equals(writeUuid)) {
              Log.e(tag, "" + characteristic.getUuid().toString());
              writeCharacteristic = characteristic;
            } else if (writeCharacteristic == null || !writeCharacteristic.getUuid().toString().equals(writeUuid)) {
              Log.e(tag, "设置其他Write特征值：" + characteristic);
              writeCharacteristic = characteristic;
            }
          }
        }
      }
      // Setup counts as successful only when a notify characteristic exists, because the probes
      // need replies. A missing write characteristic is only looked for again on the first send.
      if (null != notifyCharacteristic) {
        //成功
        Log.e(tag, "获取writeCharacteristic成功");
        // Runs the probes on a separate thread. detectCommand blocks for seconds while its replies
        // arrive through onCharacteristicChanged, so blocking here would hold up the GATT
        // callbacks.
        new Thread(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              // With no command configured, the listener first hears onCheckCommand and then the
              // probe result. A preset command is reported as success straight away, without
              // probing.
              if (command == null) {
                MainThread.post(new Runnable() {
                  @Override
                  public void run() {
                    callback.onCheckCommand();
                  }
                });
                try {
                  detectCommand();
                } catch (IOException e) {
                }
              } else {
                setActiveCommand(command);
              }
            }
          }
        }).start();
      } else {
        //失败
        Log.e(tag, "获取writeCharacteristic失败");
        notifyCommandNotDetected();
      }
    }

    /**
     * Logs only. The send loops do not wait for this confirmation before the next packet.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      super.onCharacteristicWrite(gatt, characteristic, status);
      if (status == BluetoothGatt.GATT_SUCCESS) {
        byte[] data = characteristic.getValue();
        Log.e(tag, "" + ByteUtils3.toHexString(data));
      } else {
        Log.e(tag, "Send data failed!");
      }
    }

    /**
     * The payload is forwarded to the listener and appended to receiveBuffer under the same lock
     * the query methods wait on. notifyAll wakes them. Empty payloads are forwarded but neither
     * buffered nor signalled.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
      super.onCharacteristicChanged(gatt, characteristic);
      synchronized (bufferLock) {
        final byte[] bytes = characteristic.getValue();
        Log.e(tag, "" + new String(bytes));
        MainThread.post(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              callback.onReceive(bytes);
            }
          }
        });
        if (bytes.length > 0) {
          try {
            receiveBuffer.write(bytes);
          } catch (IOException e) {
            e.printStackTrace();
          }
          bufferLock.notifyAll();
        }
      }
    }

    /**
     * Logs only. No characteristic reads are issued elsewhere in this class.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      super.onCharacteristicRead(gatt, characteristic, status);
      byte[] data = characteristic.getValue();
      Log.e(tag, "" + new String(data));
    }

    /**
     * The usable payload is the MTU minus the 3-byte ATT header, so a granted 103 gives 100. The
     * size only ever grows: an MTU not larger than the current packetSize leaves it unchanged.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
      Log.e(tag, mtu + "");
      if (status == BluetoothGatt.GATT_SUCCESS) {
        if (mtu > packetSize) {
          packetSize = mtu - 3;
          Log.e(tag, "设置每包发送大小：" + packetSize);
        }
      }
    }

    /**
     * Chains the MTU request after the descriptor write completes, whatever its status. A GATT
     * client processes one outstanding request at a time.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      super.onDescriptorWrite(gatt, descriptor, status);
      gatt.requestMtu(103);
    }

    /**
     * Logs only.
     */
    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
      super.onDescriptorRead(gatt, descriptor, status);
      Log.e(tag, "onDescriptorRead" + String.format("", descriptor.getValue()));
    }
  }
}
