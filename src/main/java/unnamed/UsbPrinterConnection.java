/*
 * Finds an attached USB device by vendor ID, asks the system for access, then exchanges data
 * through control and bulk transfers. The constructor takes the first device whose vendor ID
 * matches and requests permission. Each transfer method opens and claims an interface on first use
 * and reuses that connection afterwards. Transfers return the platform's byte count (-1 on
 * platform failure) or a local code: -2 no device, -3 open failed, -4 claim failed, -5 no
 * interface, -6 no matching endpoint. After closeConnection, every transfer returns -2.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;

public class UsbPrinterConnection {

    public Context context;
    /**
     * Null until the constructor finds a device with the requested vendor ID; every other method
     * checks it first.
     */
    public UsbDevice device = null;
    public UsbManager usbManager;
    public static final String usbPermissionAction = "com.dorvinix.android.USB_PERMISSION";
    /**
     * Opened by whichever transfer call comes first and then shared by all of them, so the
     * interface claimed is the one that first call asked for.
     */
    public UsbDeviceConnection connection = null;

    /**
     * Both flags are set only in requestPermission's branch where permission is already held.
     */
    public boolean permissionGranted = false;
    public boolean initialized = false;

    public UsbPrinterConnection(Context context, int venderId, int productId) {
        this.context = context;

        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        // 1.查询打印机
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // Only the vendor ID is compared, so when several devices match, the first one in the
        // device map's iteration order is chosen.
        for (UsbDevice device : deviceList.values()) {

            if (device.getVendorId() == venderId) {
                this.device = device;
                requestPermission();
                break;
            }
        }

    }

    /**
     * 控制传输操作
     */
    public int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        if (device == null) return -2;
        if (connection == null) {
            connection = usbManager.openDevice(device);
            if (connection == null) return -3;
            // Claims interface 0 with force set to true, which detaches any kernel driver bound to
            // it.
            if (!connection.claimInterface(device.getInterface(0), true)) {
                return -4;
            }
        }
        return connection.controlTransfer(requestType, request, value, index, buffer, length, timeout);
    }

    /**
     * Uses the endpoint at index point0 of interface point, in whatever direction that endpoint
     * has; i is the timeout in milliseconds.
     */
    public int bulkTransfer(int point, int point0, byte[] buffer, int size, int i) {

        if (device == null) return -2;
        if (connection == null) {
            connection = usbManager.openDevice(device);
            if (connection == null) return -3;
            if (!connection.claimInterface(device.getInterface(point), true)) {
                return -4;
            }
        }

        UsbInterface usbInterface = device.getInterface(point);
        if (usbInterface == null) {
            return -5;
        }
        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(point0);
        if (usbEndpoint == null) {
            return -6;
        }
        return connection.bulkTransfer(usbEndpoint, buffer, size, i);

    }

    public int bulkRead(int point, byte[] buffer, int size, int i) {

        if (device == null) return -2;
        if (connection == null) {
            connection = usbManager.openDevice(device);
            if (connection == null) return -3;
            if (!connection.claimInterface(device.getInterface(point), true)) {
                return -4;
            }
        }

        UsbInterface usbInterface = device.getInterface(point);
        if (usbInterface == null) {
            return -5;
        }
        UsbEndpoint usbEndpoint = null;
        // Keeps the last IN endpoint found, so an interface with several IN endpoints reads from
        // the highest-indexed one.
        for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
            if (usbInterface.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_IN) {//检测是否是输入端点
                usbEndpoint = usbInterface.getEndpoint(j);
            }
        }
        if (usbEndpoint == null) {
            return -6;
        }

        // The read timeout is fixed at 10 * 1000 = 10000 ms whatever value i holds.
        return connection.bulkTransfer(usbEndpoint, buffer, size, 10 * 1000);
    }

    /**
     * 关闭端口
     */
    public void closeConnection() {

        // With device cleared, every later transfer returns -2 and every permission check returns
        // false until a new object is built.
        usbManager = null;
        device = null;
        if (connection != null)
            connection.close();
        connection = null;
    }

    /**
     * Polls hasPermission up to timeout times with a 1 ms sleep between polls, so 500 allows about
     * 500 checks; an interrupt is printed and polling continues.
     */
    public boolean waitForPermission(int timeout) {
        if (device == null) return false;
        for (int i = 0; i < timeout; i++) {
            if (usbManager.hasPermission(device)) {
                return true;
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean hasUsbPermission() {
        //检测是否已经授权
        if (device == null) return false;
        if (!usbManager.hasPermission(device)) {//未授权不能读写数据
            return false;
        }
        return true;
    }

    public int bulkWrite(int point, byte[] buffer, int size, int i) {

        if (device == null) return -2;
        if (connection == null) {
            connection = usbManager.openDevice(device);
            if (connection == null) return -3;
            if (!connection.claimInterface(device.getInterface(point), true)) {
                return -4;
            }
        }

        UsbInterface usbInterface = device.getInterface(point);
        if (usbInterface == null) {
            return -5;
        }
        UsbEndpoint usbEndpoint = null;
        for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
            // Keeps the last OUT endpoint found, mirroring bulkRead's scan for IN endpoints.
            if (usbInterface.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_OUT) {//检测是否是输出端点
                usbEndpoint = usbInterface.getEndpoint(j);
            }
        }
        if (usbEndpoint == null) {
            return -6;
        }
        return connection.bulkTransfer(usbEndpoint, buffer, size, i);

    }

    public void requestPermission() {

        if (device == null) return;
        //创建需要过滤的Intent
        IntentFilter intentFilter = new IntentFilter(usbPermissionAction);
        // The broadcast is restricted to this app's package; from Android 12 (S) a mutability flag
        // is required, and FLAG_MUTABLE lets the system add the device and the grant result as
        // extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(usbPermissionAction).setPackage(context.getPackageName()),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        //判断权限
        if (!usbManager.hasPermission(device)) {//未获取权限
            //申请获取USB设备操作权限
            usbManager.requestPermission(device, pendingIntent);
        } else {
            permissionGranted = true;
            initialized = true;
        }

    }
}
