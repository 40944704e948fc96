/*
 * Exercises the low-level printer layer: the framing and checksums of PrinterCmdBase, and
 * connecting, writing and reading through the Ethernet, serial, USB and BLE ports. Robolectric
 * shadows provide the Bluetooth GATT and the USB manager, loopback server sockets act as network
 * printers, and temporary files act as serial devices. FakePrinter answers framed status requests
 * in memory. Listeners are dynamic proxies that either ignore calls or record method names, so
 * tests can assert the exact sequence of callbacks. Each wait on a real thread is bounded by a
 * loop count or a timeout, so a port that hangs fails its test instead of stalling the run.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import androidx.test.core.app.ApplicationProvider;

import com.dorvinix.printerlib.VAR;
import com.gprinter.utils.Command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class PrinterCmdBaseTest {

    /** A printer that answers each request with the frame reply() builds from it. */
    static class FakePrinter extends PrinterConnection {
        /**
         * The written data is copied here before reply() runs, so a reply that alters the request
         * array does not change this record.
         */
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        /**
         * Holds the reply to the latest write. The next read hands it out once and clears it; a
         * read with nothing pending returns 0.
         */
        byte[] pending;
        /**
         * The status byte put into each reply; tests change it between requests.
         */
        byte status = 0x01;

        byte[] reply(byte[] request) {
            CRC32 crc = new CRC32();
            // The last four payload bytes echo a CRC32 of request bytes 5 to 8, little-endian, so
            // the caller can tie the reply to its request.
            crc.update(request, 5, 4);
            long echo = crc.getValue();
            byte[] payload = {32, 17, 0, status, 6, (byte) echo, (byte) (echo >> 8), (byte) (echo >> 16), (byte) (echo >> 24)};
            // The reply is framed with the request's own byte 2.
            return PackageParser.encodePacket(payload, request[2]);
        }

        /**
         * Records the data, prepares the reply at once and always reports the whole length as
         * sent.
         */
        @Override public int write(byte[] data) { written.write(data, 0, data.length); pending = reply(data); return data.length; }
        @Override public int readOptional(byte[] buffer, boolean needNotNull) {
            if (pending == null) return 0;
            // The whole pending reply is copied without checking the buffer length, so callers
            // must pass a buffer at least as long as the reply.
            System.arraycopy(pending, 0, buffer, 0, pending.length);
            int n = pending.length;
            pending = null;
            return n;
        }
        /**
         * Timed and non-blocking reads share readOptional, so whichever read the code under test
         * uses gets the same single reply.
         */
        @Override public int readWithTimeout(byte[] buffer, int expectedLength) { return readOptional(buffer, true); }
        @Override public int readIfAvailable(byte[] buffer) { return readOptional(buffer, true); }
        @Override public int getTimeout() { return 0; }
        @Override public void setTimeout(int timeout) { }
        @Override public boolean connect() { return true; }
        @Override public boolean disconnect() { return true; }
        @Override public boolean isConnected() { return true; }
    }

    @Test
    public void crc16AndItsPacket() {
        // No connection is set; the CRC helpers need none.
        PrinterCmdBase cmd = new PrinterCmdBase(VAR.TransType.TRANS_USB, null);
        byte[] check = "123456789".getBytes();
        // CRC-16/UMTS (poly 0x8005, init 0) check value
        assertEquals(0xFEE8, cmd.crc16(check, check.length, 0x8005) & 0xffff);

        // The first nine bytes are a six-byte header followed by the payload. Bytes 9 and 10 hold
        // the CRC-16 of those nine bytes, low byte first, as checked below.
        byte[] packet = cmd.wrapWithCrc16(new byte[]{1, 2, 3}, 3);
        assertArrayEquals(new byte[]{0x1b, 0x10, (byte) 0xb3, 0x00, 0x00, 0x09, 1, 2, 3}, Arrays.copyOf(packet, 9));
        int crc = cmd.crc16(packet, 9, 0x8005) & 0xffff;
        assertEquals(crc & 0xff, packet[9] & 0xff);
        assertEquals(crc >> 8, packet[10] & 0xff);
    }

    @Test
    public void statusRequestIsFramedAndItsEchoedReplyAccepted() {
        PrinterCmdBase cmd = new PrinterCmdBase(VAR.TransType.TRANS_USB, null);
        FakePrinter printer = new FakePrinter();
        cmd.setConnection(printer);
        // sequenceNumber is static and shared by every PrinterCmdBase, so the test sets a known
        // value first.
        PrinterCmdBase.sequenceNumber = 7;

        // readStatus returns the status byte that FakePrinter put in its reply, here 1.
        assertEquals(1, cmd.readStatus());

        byte[] request = printer.written.toByteArray();
        // A status request is 13 bytes: nine bytes followed by their CRC32, little-endian.
        assertEquals(13, request.length);
        assertArrayEquals(new byte[]{0x1a, 0x16}, Arrays.copyOf(request, 2));
        assertArrayEquals(new byte[]{0x08, 0x00}, Arrays.copyOfRange(request, 3, 5));
        CRC32 crc = new CRC32();
        crc.update(request, 0, 9);
        long c = crc.getValue();
        assertArrayEquals(new byte[]{(byte) c, (byte) (c >> 8), (byte) (c >> 16), (byte) (c >> 24)}, Arrays.copyOfRange(request, 9, 13));
        // the answered request moves the data sequence on by one
        assertEquals(8, PrinterCmdBase.sequenceNumber);

        // a reply whose echo does not match is refused
        printer.status = 0;
        PrinterCmdBase.sequenceNumber = 253;
        // The liar bumps request byte 5 before the CRC is taken, so its echo no longer matches
        // what was sent.
        FakePrinter liar = new FakePrinter() {
            @Override byte[] reply(byte[] request) { request[5]++; return super.reply(request); }
        };
        cmd.setConnection(liar);
        // -1 marks the refused reply, and an error code is left for the caller to read.
        assertEquals(-1, cmd.readStatus());
        assertEquals(1282, ErrorCodes.getErrorCode());
        // its answer still used up the number: 253 wraps to 1
        assertEquals(1, PrinterCmdBase.sequenceNumber);
    }

    @Test
    public void ethernetReaderStopsWhenThePrinterClosesTheLink() throws Exception {
        // Port 0 takes any free port and a backlog of 1 is enough for one connection; binding to
        // loopback keeps the test off the network.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            EthernetPort port = new EthernetPort(null);
            port.ip = "127.0.0.1";
            port.port = printer.getLocalPort();
            assertTrue(port.connect());
            // Accepting and closing at once ends the link from the printer side, so the reader
            // thread's reads reach end of stream.
            printer.accept().close();
            EthernetPort.IoReader reader = port.ioReader;
            reader.join(2000);
            // Liveness is read before port.close, so the reader must have stopped because the link
            // closed, not because the port did.
            boolean reading = reader.isAlive();
            port.close();
            assertFalse(reading);
        }
    }

    /** A listener that notes the name of each call it hears. */
    private static PrinterCallback recorder(List<String> heard) {
        // One handler answers every PrinterCallback method and returns null, which suits methods
        // that return void or an object.
        return (PrinterCallback) Proxy.newProxyInstance(PrinterCmdBaseTest.class.getClassLoader(),
                new Class<?>[]{PrinterCallback.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
    }

    /** Connects on another thread, moving the (paused) clock on so that unanswered status queries time out. */
    private static boolean connectWhileTimePasses(BasePrinter port) throws Exception {
        boolean[] connected = new boolean[1];
        // The one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Thread connecting = new Thread(() -> connected[0] = port.connect());
        connecting.start();
        // Each step moves the paused clock on by one second and waits 20 ms of real time, for at
        // most 500 steps. Code that times out on the system clock therefore sees time pass without
        // the test sleeping for real.
        for (int i = 0; i < 500 && connecting.isAlive(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            connecting.join(20);
        }
        // Callbacks posted to the main looper run here, before the caller looks at what the
        // listener heard.
        ShadowLooper.idleMainLooper();
        // If connect is still running after the last step, the array still holds false.
        return connected[0];
    }

    @Test
    public void ethernetPortDetectingItsCommandReportsOneOutcome() throws Exception {
        List<String> heard = new ArrayList<>();
        PrinterDevice device = new PrinterDevice.Builder().callback(recorder(heard)).build();
        device.ip = "127.0.0.1";
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             ServerSocket answering = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a printer that never answers the status queries: one failure, and the port is not opened
            device.port = silent.getLocalPort();
            EthernetPort port = new EthernetPort(device);
            // port.connected is checked too, so a connect that returned false but left the flag
            // set still fails the test.
            assertFalse(connectWhileTimePasses(port) || port.connected);
            // Exactly these three callbacks in this order, with one onFailure and no onSuccess.
            assertEquals(Arrays.asList("onConnecting", "onCheckCommand", "onFailure"), heard);

            // a printer that answers the first query: one success, in its command
            heard.clear();
            device.port = answering.getLocalPort();
            // The printer side accepts on its own thread, because port.connect runs on this one.
            new Thread(() -> {
                // A single byte answers the first status query; exceptions are ignored because the
                // socket may be closed when the test ends.
                try { answering.accept().getOutputStream().write(0x12); } catch (Exception ignored) { }
            }).start();
            port = new EthernetPort(device);
            boolean connected = port.connect();
            // Runs the callbacks posted during connect before the list is checked.
            ShadowLooper.idleMainLooper();
            port.close();
            assertTrue(connected);
            assertEquals(Arrays.asList("onConnecting", "onCheckCommand", "onSuccess"), heard);
            // The detected command is stored back on the shared PrinterDevice.
            assertEquals(Command.ESC, device.getCommand());
        }
    }

    @Test
    public void serialPortConnectsAgainAfterClose() throws Exception {
        PrinterCallback listener = (PrinterCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PrinterCallback.class}, (proxy, method, args) -> null);
        // Here the command is given to the builder, unlike the detection tests, which leave it
        // unset.
        PrinterDevice device = new PrinterDevice.Builder().command(Command.ESC).callback(listener).build();
        // A plain temporary file serves as the serial device path, so opening it needs no
        // hardware.
        device.portPath = File.createTempFile("ttyS", null).getPath();
        PrinterConnection2 port = new PrinterConnection2(device);
        assertTrue(port.connect());
        port.close();
        port.setCommand(Command.ESC);
        boolean again = port.connect();
        port.close();
        assertTrue(again);
    }

    @Test
    public void serialPortWhoseCommandIsNotDetectedIsNotOpened() throws Exception {
        List<String> heard = new ArrayList<>();
        // No command is set on the builder, so connect has to detect one.
        PrinterDevice device = new PrinterDevice.Builder().callback(recorder(heard)).build();
        // a port that never answers the status queries
        device.portPath = File.createTempFile("ttyS", null).getPath();
        PrinterConnection2 port = new PrinterConnection2(device);
        assertFalse(connectWhileTimePasses(port));
        assertEquals(Arrays.asList("onConnecting", "onCheckCommand", "onFailure"), heard);
    }

    /** Plugs in a USB printer (vendor 0x0483, product 0x5720) that the app may use. */
    private static Context plugInUsbPrinter() {
        // a printer-class interface with a bulk out and a bulk in endpoint
        UsbInterface printerInterface = new UsbInterface(0, 0, null, 7, 1, 2);
        printerInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, 2, 64, 0), new UsbEndpoint(0x81, 2, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new Parcelable[]{printerInterface});
        UsbDevice usb = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5720, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);
        return context;
    }

    @Test
    public void usbPrinterFoundByVendorAndProductConnects() {
        Context context = plugInUsbPrinter();
        PrinterCallback listener = (PrinterCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PrinterCallback.class}, (proxy, method, args) -> null);

        // The ids go in as 0x5720 then 0x0483, product id first, the reverse of the
        // vendor-then-product order used when the device was plugged in.
        UsbPrinter printer = new UsbPrinter(context, 0x5720, 0x0483, listener, Command.ESC);
        boolean connected = printer.connect();
        // The port is closed before the assertion, so a failed assertion does not leave it open.
        printer.close();
        assertTrue(connected);
    }

    @Test
    public void bleWriteBeforeAConnectionFails() throws Exception {
        BluetoothPrinter printer = new BluetoothPrinter(null);
        // Both the direct write and the buffered send report false while there is no GATT.
        assertFalse(printer.writeData(new byte[]{0x1b, 0x40}));
        assertFalse(printer.sendBuffered(new Vector<>(List.of((byte) 0x1b, (byte) 0x40))));
    }

    @Test
    public void bleWritesGiveUpWhenTheLinkIsGone() throws Exception {
        BluetoothPrinter printer = new BluetoothPrinter(null);
        printer.bluetoothGatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        // A write-without-response characteristic is set directly, without service discovery.
        printer.writeCharacteristic = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0);
        // the link dropped: every characteristic write is refused
        shadowOf(printer.bluetoothGatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN);
        // The non-short-circuit | runs both sends even after the first has failed, and both must
        // return false.
        FutureTask<Boolean> send = new FutureTask<>(() -> printer.writeData(new byte[]{0x1b, 0x40})
                | printer.sendBuffered(new Vector<>(List.of((byte) 0x1b, (byte) 0x40))));
        Thread writer = new Thread(send);
        // The writer is a daemon, so a send that never returns cannot keep the JVM alive; the 20 s
        // get turns such a hang into a test error.
        writer.setDaemon(true);
        writer.start();
        assertFalse(send.get(20, TimeUnit.SECONDS));
    }

    @Test
    public void usbPrinterOpenedWithoutAListenerTakesWhatThePrinterSendsWithoutCrashing() throws Exception {
        UsbPrinter printer = new UsbPrinter(plugInUsbPrinter(), 0x5720, 0x0483, null, Command.ESC);
        assertTrue(printer.connect());
        // Robolectric's USB link answers every bulk read in full: data keeps coming from the printer
        for (int i = 0; i < 500 && printer.buffer.size() < 2 * printer.readBuffer.length; i++) Thread.sleep(10);
        try {
            // Idling runs whatever the reads posted to the main looper, work that would reach the
            // null listener; the finally closes the port even if that throws.
            ShadowLooper.idleMainLooper();
        } finally {
            printer.close();
        }
        assertTrue(printer.buffer.size() > 0);
    }

    /** Unplugs an open USB printer: the printer's end of the link takes a last byte and is gone, so every later transfer fails. */
    private static void unplug(UsbPrinter printer) throws InterruptedException {
        Thread printerEnd = new Thread(() -> {
            try { shadowOf(printer.connection).getOutgoingDataStream().read(); } catch (IOException ignored) { }
        });
        printerEnd.start();
        // join makes the unplug complete before the caller's next transfer.
        printerEnd.join();
    }

    @Test
    public void usbSendGivesUpWhenThePrinterIsUnpluggedWhileThePortStillCountsAsOpen() throws Exception {
        PrinterCallback listener = (PrinterCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PrinterCallback.class}, (proxy, method, args) -> null);
        UsbPrinter printer = new UsbPrinter(plugInUsbPrinter(), 0x5720, 0x0483, listener, Command.ESC);
        assertTrue(printer.connect());
        unplug(printer);
        // As with BLE, both paths run and each must give up and return false.
        FutureTask<Boolean> send = new FutureTask<>(() -> printer.sendData(new byte[]{0x1b, 0x40})
                | printer.sendBuffered(new Vector<>(List.of((byte) 0x1b, (byte) 0x40))));
        Thread writer = new Thread(send);
        writer.setDaemon(true);
        writer.start();
        try {
            // The 20 s bound ends the wait, and the port is closed whether the assertion passes,
            // fails or times out.
            assertFalse(send.get(20, TimeUnit.SECONDS));
        } finally {
            printer.close();
        }
    }

    @Test
    public void serialPortSendsAgainWhenThePrinterPausesAndResumesInOneRead() throws Exception {
        File tty = File.createTempFile("ttyS", null);
        PrinterDevice device = new PrinterDevice.Builder().build();
        device.portPath = tty.getPath();
        PrinterConnection2 port = new PrinterConnection2(device);
        assertTrue(port.connect());
        // the printer says XOFF and then XON, and both arrive in one read
        try (FileOutputStream printer = new FileOutputStream(tty, true)) {
            // Appending writes both bytes after any content already in the file, in a single
            // write.
            printer.write(new byte[]{19, 17});
        }
        // Waits up to about 5 s for both bytes to reach the port's response buffer.
        for (int i = 0; i < 500 && port.responseBuffer.size() < 2; i++) Thread.sleep(10);
        try {
            // still paused, the write would wait for ever, holding the port so that even close could not end it
            assertFalse(port.paused);
            // Now that the XON has lifted the pause, the write must return true instead of
            // waiting.
            assertTrue(port.write(new byte[]{0x1b, 0x40}));
        } finally {
            port.close();
        }
    }

    @Test
    public void aUsbWriteThatThePrinterDoesNotTakeFailsInsteadOfPassingAsSent() throws Exception {
        PrinterCallback listener = (PrinterCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{PrinterCallback.class}, (proxy, method, args) -> null);
        UsbPrinter printer = new UsbPrinter(plugInUsbPrinter(), 0x5720, 0x0483, listener, Command.ESC);
        assertTrue(printer.connect());
        unplug(printer);
        try {
            // After the unplug the printer end takes no more data, and writeBytes must report this
            // as an IOException, not a normal return.
            assertThrows(IOException.class, () -> printer.writeBytes(new byte[]{0x1b, 0x40}));
        } finally {
            printer.close();
        }
    }

    /** A BLE printer on a connected GATT that offers one service with a write-without-response characteristic. */
    private static BluetoothPrinter connectedBlePrinter(PrinterCallback callback, BluetoothGattCharacteristic... characteristics) {
        Context context = ApplicationProvider.getApplicationContext();
        // BLE must be reported as a system feature, and the adapter enabled, before connect.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterDevice device = new PrinterDevice.Builder().context(context).address("00:11:22:33:44:55").command(Command.ESC).callback(callback).build();
        BluetoothPrinter printer = new BluetoothPrinter(device);
        // printer.bluetoothGatt is used only after connect, which sets it on this path.
        printer.connect();
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        // The service is made discoverable before the connection is announced, so discovery
        // started on connecting can find it.
        shadowOf(printer.bluetoothGatt).addDiscoverableService(service);
        shadowOf(printer.bluetoothGatt).notifyConnection("00:11:22:33:44:55");
        // Runs the callbacks posted to the main looper, so the printer is ready when it is
        // returned.
        ShadowLooper.idleMainLooper();
        return printer;
    }

    @Test
    public void blePrinterBuiltWithoutACallbackDiscoversItsServicesAndPrintsOnceConnected() throws Exception {
        BluetoothPrinter printer = connectedBlePrinter(null,
                new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        assertTrue(printer.writeData(new byte[]{0x1b, 0x40}));
        // The latest GATT write carries exactly the two bytes sent.
        assertArrayEquals(new byte[]{0x1b, 0x40}, shadowOf(printer.bluetoothGatt).getLatestWrittenBytes());
    }

    @Test
    public void blePrinterWithoutACallbackKeepsWhatThePrinterSendsForItsStatusQuery() throws Exception {
        BluetoothPrinter printer = new BluetoothPrinter(null);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.setValue(new byte[]{0x31});
        // GattCallback is an inner class, so it is built on this printer and called directly with
        // a null gatt.
        printer.new GattCallback().onCharacteristicChanged(null, notify);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new byte[]{0x31}, printer.receiveBuffer.toByteArray());
    }

    @Test
    public void blePrinterThatDisconnectsNormallyTellsItsListenerAndDropsItsWriteCharacteristic() {
        List<String> heard = new ArrayList<>();
        BluetoothPrinter printer = connectedBlePrinter(recorder(heard),
                new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        shadowOf(printer.bluetoothGatt).notifyDisconnection("00:11:22:33:44:55");
        ShadowLooper.idleMainLooper();
        // heard is the failure message, so a failing run shows which callbacks did arrive.
        assertTrue(heard.toString(), heard.contains("onDisconnect"));
        assertEquals(null, printer.writeCharacteristic);
    }

    @Test
    public void blePrinterWritesToItsPreferredCharacteristicWhenTheServiceOffersSeveral() {
        BluetoothPrinter printer = new BluetoothPrinter(null);
        BluetoothGattCharacteristic preferred = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(preferred);
        // A second characteristic with the same write property, so the property alone cannot
        // decide which one is used.
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        printer.writeUuid = preferred.getUuid().toString();
        printer.bluetoothGatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        shadowOf(printer.bluetoothGatt).addDiscoverableService(service);
        // The printer's own GATT callback is installed on the shadow, so discovery reports to it.
        shadowOf(printer.bluetoothGatt).setGattCallback(printer.new GattCallback());
        printer.bluetoothGatt.discoverServices();
        // The check comes right after discoverServices with no looper idle, so the choice is made
        // within that call.
        assertEquals(preferred, printer.writeCharacteristic);
    }
}
