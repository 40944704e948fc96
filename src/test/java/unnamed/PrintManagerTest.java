/*
 * Runs the shared PrintManager end to end over scripted printer links and checks the bytes sent
 * and the status codes posted on EventBus. The first test uses Robolectric's Bluetooth socket,
 * with a thread that acts as a thermal printer. The others swap a FakePrinter or
 * ReadableConnection into a fresh manager to force a print error, a throwing connect or a slow USB
 * open. These later tests clear PrintManager.instance before and after, so no manager state
 * carries over. Every print is waited for through printThread.join before asserting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorvinix.printerlib.Printer;
import com.dorvinix.printerlib.UsbPrinter;
import com.dorvinix.printerlib.VAR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PrintManagerTest {

    /** A thermal printer on the Bluetooth socket: answers the type query (ESC GS RS 04 0F 04 r0..r3 ESC GS US) with type 2 and keeps the rest. */
    static class ThermalPrinter extends Thread {
        /**
         * Holds every chunk the app sent except type queries, in arrival order.
         */
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        /**
         * This flag is volatile, so the polling loop sees the stop request made on the test
         * thread.
         */
        volatile boolean running = true;

        @Override
        public void run() {
            try {
                while (running) {
                    // The socket is read from a static field on each pass, because it only exists
                    // once the manager has connected; until then the loop idles.
                    BluetoothSocket socket = BluetoothConnection.socket;
                    InputStream in = socket == null ? null : shadowOf(socket).getOutputStreamSink();
                    // available() is checked before reading, so read never blocks and the running
                    // flag is rechecked about every 10 ms.
                    if (in == null || in.available() == 0) {
                        Thread.sleep(10);
                        continue;
                    }
                    byte[] chunk = new byte[in.available()];
                    in.read(chunk);
                    // A type query is recognised only when it arrives as one whole 13-byte chunk;
                    // a query split across reads would be kept as print data instead.
                    if (chunk.length == 13 && chunk[0] == 0x1b && chunk[2] == 0x1e) {
                        CRC32 crc = new CRC32();
                        // Bytes 6 to 9 of the query are r0..r3. Their CRC32 goes back
                        // little-endian after the leading 2 and 6.
                        crc.update(chunk, 6, 4);
                        long c = crc.getValue();
                        OutputStream out = shadowOf(socket).getInputStreamFeeder();
                        out.write(new byte[]{2, 6, (byte) c, (byte) (c >> 8), (byte) (c >> 16), (byte) (c >> 24)});
                        out.flush();
                    } else {
                        received.write(chunk);
                    }
                }
            } catch (Exception e) {
                // Any I/O or interrupt failure ends the thread as an unchecked AssertionError.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Records the code of each StatusEvent in delivery order. greenrobot's EventBus finds the
     * public onEvent method by its name and single parameter type, so the class and method stay
     * public.
     */
    public static class Statuses {
        final List<Integer> codes = new ArrayList<>();

        public void onEvent(StatusEvent event) {
            codes.add(event.code);
        }
    }

    @Test
    public void picturePrintsAsEscPosRasterOverBluetooth() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Bluetooth must report enabled before connect. The printer thread starts first, so it is
        // already polling when the type query is sent during opening.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ThermalPrinter printer = new ThermalPrinter();
        printer.start();
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);

        PrintManager manager = PrintManager.getInstance();
        manager.connect(VAR.TransType.TRANS_BT, "00:11:22:33:44:55");
        manager.openPrinter();
        // PT_THERMAL follows from the type 2 answer of ThermalPrinter.
        assertEquals(VAR.PrinterType.PT_THERMAL, manager.getPrinterType());

        Bitmap picture = Bitmap.createBitmap(2, 43, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        byte[] receipt = PrintJobBuilder.buildThermalBitmap(app, picture);
        manager.print(receipt, app);
        // Waits at most 10 s for the print thread. The printer thread is stopped and joined only
        // afterwards, before its received bytes are compared.
        manager.printThread.join(10000);
        printer.running = false;
        printer.join();
        EventBus.getDefault().unregister(statuses);
        manager.reset();

        // ESC @, line spacing 0, centred, then 24-dot bit-image rows (ESC * 39)
        assertArrayEquals(new byte[]{0x1b, 0x40, 0x1b, 0x33, 0, 0x1b, 0x61, 1, 0x1b, 0x2a, 0x27}, Arrays.copyOf(receipt, 11));
        // ThermalPrinter keeps only non-query chunks, so this equality shows the receipt went out
        // byte for byte, with nothing added or dropped.
        assertArrayEquals(receipt, printer.received.toByteArray());
        // The list must match exactly, so an extra, missing or reordered status event fails the
        // test.
        assertEquals(List.of(291, 325, 293, 295), statuses.codes);
    }

    @Test
    public void continuingAfterAPrintErrorEndsTheThreadThatWaitedForIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // a printer that takes every request; its status: not busy, with a print error (0x20); once closed it stays off
        PrinterCmdBaseTest.FakePrinter link = new PrinterCmdBaseTest.FakePrinter() {
            boolean up = true;
            @Override byte[] reply(byte[] request) {
                // Requests whose second byte is 0x13 or 0x14 get reply type 32, all others 25.
                // Every reply carries 0x20 as its fourth payload byte and is framed with the
                // request's byte 2.
                byte type = (byte) (request[1] == 0x13 || request[1] == 0x14 ? 32 : 25);
                return PackageParser.encodePacket(new byte[]{type, 17, 0, 0x20}, request[2]);
            }
            @Override public boolean connect() { return up; }
            // disconnect drops the link for good, so any later connect returns false.
            @Override public boolean disconnect() { up = false; return true; }
            @Override public boolean isConnected() { return up; }
        };
        // Starting from a fresh singleton keeps state from an earlier test out of this one.
        PrintManager.instance = null;
        PrintManager manager = PrintManager.getInstance();
        manager.connect(VAR.TransType.TRANS_BT, "00:11:22:33:44:66");
        manager.setStatusCheck(true);
        // The manager's printer is replaced by one whose transport talks to the FakePrinter link.
        manager.printer = new Printer(VAR.TransType.TRANS_BT, "00:11:22:33:44:66");
        manager.printer.transport.setConnection(link);
        manager.printer.transport.antiDropEnabled = true;

        manager.print(new byte[]{0x1b, 0x40}, app);
        PrintManager.PrintThread first = manager.printThread;
        // Polls up to 500 times 20 ms, about 10 s, until the first print thread sits in WAITING,
        // the state it holds while the error is pending.
        for (int i = 0; i < 500 && first.getState() != Thread.State.WAITING; i++) Thread.sleep(20);
        // Idling the main looper runs posted work, so the error dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2049, ErrorCodes.getErrorCode());
        // continue on the error dialog: the connection is closed and printing starts over in a new thread
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // join with a timeout does not fail by itself; isAlive afterwards shows whether the first
        // thread really ended.
        first.join(5000);
        // The singleton is cleared before asserting, so a failed assertion leaves no manager
        // behind.
        PrintManager.instance = null;
        assertFalse(first.isAlive());
    }

    @Test
    public void aConnectionThatThrowsDoesNotLeaveThePrinterBusy() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // connect throws instead of returning false and isConnected stays false, so every open
        // attempt takes the throwing path.
        PrinterCmdBaseTest.FakePrinter link = new PrinterCmdBaseTest.FakePrinter() {
            @Override public boolean connect() { throw new IllegalStateException("printer unreachable"); }
            @Override public boolean isConnected() { return false; }
        };
        PrintManager.instance = null;
        PrintManager manager = PrintManager.getInstance();
        manager.connect(VAR.TransType.TRANS_BT, "00:11:22:33:44:77");
        manager.printer = new Printer(VAR.TransType.TRANS_BT, "00:11:22:33:44:77");
        manager.printer.transport.setConnection(link);
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);

        // openPrinter returns false rather than passing the exception on.
        assertFalse(manager.openPrinter());
        // the next print is not turned away as busy (290): it starts and tries to connect again
        manager.print(new byte[]{0x1b, 0x40}, app);
        // The join is guarded because printThread is null if print started no thread.
        if (manager.printThread != null) manager.printThread.join(5000);
        EventBus.getDefault().unregister(statuses);
        PrintManager.instance = null;
        // Going by the order asserted, 292 follows each failed open and 325 marks the print that
        // started in between.
        assertEquals(List.of(292, 325, 292), statuses.codes);
    }

    @Test
    public void aSecondPrintWhileTheFirstIsStillOpeningTheUsbPrinterIsTurnedAwayAsPrinting() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // opening trips once the first thread is inside connect. refused holds that connect until
        // the second print is issued, capped at 5 s so the test cannot hang.
        CountDownLatch opening = new CountDownLatch(1);
        CountDownLatch refused = new CountDownLatch(1);
        PrintManager.instance = null;
        PrintManager manager = PrintManager.getInstance();
        // USB transport with an empty address; the USB printer and its sdk link are replaced next.
        manager.connect(VAR.TransType.TRANS_USB, "");
        manager.usbPrinter = new UsbPrinter(app);
        // a USB link that takes its time to open, and then finds no printer
        manager.usbPrinter.sdk = new ReadableConnection() {
            @Override public boolean connect() {
                opening.countDown();
                try { refused.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
                // connect ends in false once the wait is over.
                return false;
            }
        };
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);

        manager.print(new byte[]{0x1b, 0x40}, app);
        PrintManager.PrintThread first = manager.printThread;
        // The second print is issued only after the first thread is known to be inside connect.
        opening.await(5, TimeUnit.SECONDS);
        manager.print(new byte[]{0x1b, 0x40}, app);
        // printThread is read again so that assertSame can show the second print started no thread
        // of its own.
        PrintManager.PrintThread second = manager.printThread;
        // Released only after the second print, so that print was refused while the first open was
        // still running.
        refused.countDown();
        first.join(5000);
        second.join(5000);
        // once the opening has failed, a print starts again
        manager.print(new byte[]{0x1b, 0x40}, app);
        manager.printThread.join(5000);
        EventBus.getDefault().unregister(statuses);
        PrintManager.instance = null;
        assertSame(first, second);
        // Traced: 325 when the first print starts, 326 for the second print it turned away, 292
        // when the slow open fails, then 325 and 292 for the third print.
        assertEquals(List.of(325, 326, 292, 325, 292), statuses.codes);
    }
}
