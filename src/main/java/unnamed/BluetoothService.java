/*
 * Manages one RFCOMM Bluetooth link through three worker threads: one listens for incoming
 * connections, one opens an outgoing connection to a chosen device, and one owns the established
 * socket. start2 starts listening and connect starts an outgoing attempt. Either path ends in
 * connected, which cancels the other workers and hands the socket to a new ConnectedThread. A
 * failed attempt or a lost link goes back to listening through connectionFailed or connectionLost.
 * The state field and the three thread references are shared between these threads and are guarded
 * by the service's own monitor in the synchronized methods and blocks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothService {

    public static final String TAG = StringDecryptor.decrypt("", "");
    public static final String SERVICE_NAME = StringDecryptor.decrypt("", "");
    /**
     * Listening and connecting both use this UUID for the service record, so two devices find each
     * other only if they share it.
     */
    public static final UUID APP_UUID = UUID.fromString(StringDecryptor.decrypt("",""));

    public final BluetoothAdapter adapter;
    /**
     * Current worker threads. Each is set to null once cancelled, and a running worker compares
     * itself with its field to tell whether it is still the current one.
     */
    public AcceptThread acceptThread;
    public ConnectThread connectThread;
    public ConnectedThread connectedThread;
    /**
     * Holds one of the STATE_ constants. After construction it is written only through setState.
     */
    public int state;
    public Context context;

    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_LISTEN = 1; // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3; // now connected to a remote device

    /**
     * Checked when the toast is displayed, not when it is queued: a suppressed toast is still
     * posted to the UI thread but shows nothing.
     */
    public static boolean suppressToast;

    /**
     * The context must be an Activity, because toast casts it to post work to the UI thread.
     */
    public BluetoothService(Context context) {
        state = STATE_NONE;
        adapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;
    }

    /**
     * Server side: waits on an RFCOMM server socket until a client connects, then hands the socket
     * to connected.
     */
    public class AcceptThread extends Thread {
        public final BluetoothServerSocket serverSocket;
        public String name;

        @SuppressLint("MissingPermission")
        public AcceptThread() {
            BluetoothServerSocket tmp = null;
            try {
                tmp = adapter.listenUsingRfcommWithServiceRecord(
                        StringDecryptor.decrypt("",""),
                        APP_UUID);
            } catch (Exception e) {
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
            // If opening the server socket failed, this stays null. In run, the first accept then
            // throws, which is reported and ends the loop.
            serverSocket = tmp;
        }

        @Override
        public void run() {
            // Keep listening until exception occurs or a socket is returned
            try {
                Logger2.debug(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("","") + name
                                + StringDecryptor.decrypt("","") + this);
                setName(StringDecryptor.decrypt("","") + name);
                BluetoothSocket socket;

                // Each accept blocks until a client arrives or until cancel closes the server
                // socket, which makes accept throw and ends the loop.
                while (state != STATE_CONNECTED) {
                    try {
                        socket = serverSocket.accept();
                    } catch (Exception e) {
                        ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
                        break;
                    }
                    if (socket != null) {
                        // The state is rechecked under the monitor because a link may have been
                        // made or stopped since accept returned. In LISTEN or CONNECTING, this
                        // socket becomes the link, even over an outgoing attempt in progress,
                        // which connected cancels. In NONE or CONNECTED, it is closed unused.
                        synchronized (BluetoothService.this) {
                            switch (state) {
                                case STATE_LISTEN, STATE_CONNECTING -> connected(
                                        socket, socket.getRemoteDevice(),
                                        name);
                                case STATE_NONE, STATE_CONNECTED -> {
                                    try {
                                        socket.close();
                                    } catch (IOException e) {
                                        Logger2.error(StringDecryptor.decrypt("",""),
                                                StringDecryptor.decrypt("","")
                                                , e);
                                    }
                                }
                            }
                        }
                    }
                }
                Logger2.info(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("","") + name);
            } catch (Exception e) {
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }

        /**
         * Closing the server socket from another thread is what unblocks accept in run. connected
         * and stop call this while holding the monitor.
         */
        public void cancel() {
            Logger2.debug(StringDecryptor.decrypt("",""),
                    StringDecryptor.decrypt("","") + name
                            + StringDecryptor.decrypt("","") + this);
            try {
                serverSocket.close();
            } catch (Exception e) {
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }
    }

    /**
     * Client side: opens an RFCOMM socket to one device and, if that succeeds, hands the socket to
     * connected.
     */
    public class ConnectThread extends Thread {
        public final BluetoothDevice device;
        public final BluetoothSocket socket;
        public String deviceName;

        @SuppressLint("MissingPermission")
        public ConnectThread(BluetoothDevice device) {

            this.device = device;
            BluetoothSocket tmp = null;

            try {
                tmp = device.createRfcommSocketToServiceRecord(APP_UUID);
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("","") + deviceName
                                + StringDecryptor.decrypt("",""), e);
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
            socket = tmp;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            try {
                Logger2.info(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("","") + deviceName);
                setName(StringDecryptor.decrypt("","") + deviceName);

                // Discovery is cancelled first because an ongoing device scan slows down a
                // connection attempt.
                adapter.cancelDiscovery();

                try {
                    // Blocks until the link is up or fails. A cancel from another thread closes
                    // the socket, which makes this throw.
                    socket.connect();
                } catch (Exception connectException) {
                    ErrorReporter.instance.report(StringDecryptor.decrypt("",""), connectException);
                    try {
                        socket.close();
                    } catch (IOException closeException) {
                        Logger2.error(StringDecryptor.decrypt("",""),
                                StringDecryptor.decrypt("","") + deviceName
                                        + StringDecryptor.decrypt("",""), closeException);
                        ErrorReporter.instance.report(StringDecryptor.decrypt("",""), connectException);
                    }
                    // Only the current attempt reports its failure; one cancelled by stop, connect or connected stays quiet
                    synchronized (BluetoothService.this) {
                        if (connectThread == this) {
                            connectionFailed();
                        }
                    }
                    return;
                }
                // connectThread is cleared before calling connected so that connected does not
                // cancel this thread, which would close the socket that was just opened.
                synchronized (BluetoothService.this) {
                    connectThread = null;
                }

                connected(socket, device, deviceName);
            } catch (Exception e) {
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }

        /**
         * Closing the socket aborts a connect that is blocking in run.
         */
        public void cancel() {
            try {
                socket.close();
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("","") + deviceName
                                + StringDecryptor.decrypt("",""), e);
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }
    }

    /**
     * Owns an established socket. run reads until the socket fails, while write and writeDelayed
     * send on the caller's thread.
     */
    public class ConnectedThread extends Thread {

        public final BluetoothSocket socket;
        public final InputStream inputStream;
        public final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket, String socketType) {
            Logger2.debug(StringDecryptor.decrypt("",""),
                    StringDecryptor.decrypt("","") + socketType);

            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("",""), e);
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        @Override
        public void run() {
            Logger2.info(StringDecryptor.decrypt("",""),
                    StringDecryptor.decrypt("",""));

            // The bytes read and the count returned are not passed anywhere. The loop's effect is
            // to block until the connection closes, which read reports by throwing.
            byte buffer[] = new byte[1024];

            while (true) {
                try {
                    inputStream.read(buffer);
                } catch (IOException e) {
                    Logger2.error(StringDecryptor.decrypt("",""),
                            StringDecryptor.decrypt("",""), e);
                    // Only the current link reports its loss; one cancelled by stop, connect or connected stays quiet
                    synchronized (BluetoothService.this) {
                        // connectionLost runs here with the monitor held. start2 and setState lock
                        // the same object, so the reentrant lock lets them proceed.
                        if (connectedThread == this) {
                            connectionLost();
                            BluetoothService.this.start2();
                        }
                    }
                    break;
                } catch (Exception e) {
                    connectionLost();
                    BluetoothService.this.start2();
                    ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
                    break;
                }
            }
        }

        /**
         * Runs on the caller's thread. A failed write is logged and reported but does not mark the
         * link as lost; only the read loop in run does that.
         */
        public void write(byte[] buffer) {
            try {
                outputStream.write(buffer);
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("",""), e);
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }

        /**
         * The caller's thread sleeps for delayMillis before writing. An interrupt during the sleep
         * is caught with the other exceptions, and the buffer is then not sent.
         */
        public void writeDelayed(byte[] buffer, long delayMillis) {
            try {
                Thread.sleep(delayMillis);
                outputStream.write(buffer);
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("",""), e);
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }

        /**
         * Closing the socket makes the blocked read in run throw. The callers clear
         * connectedThread under the monitor right after this, so run, which waits for that
         * monitor, sees it is no longer current and reports no loss.
         */
        public void cancel() {
            try {
                socket.close();
            } catch (Exception e) {
                Logger2.error(StringDecryptor.decrypt("",""),
                        StringDecryptor.decrypt("",""), e);
                ErrorReporter.instance.report(StringDecryptor.decrypt("",""), e);
            }
        }
    }

    /**
     * Returns to listening: drops any outgoing attempt and any live link, then sets STATE_LISTEN.
     * An AcceptThread is created only when none is referenced, so repeated calls keep the existing
     * listener.
     */
    public synchronized void start2() {
        Logger2.debug(TAG, StringDecryptor.decrypt("",""));

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        setState(STATE_LISTEN);

        if (acceptThread == null) {
            acceptThread = new AcceptThread();
            acceptThread.start();
        }
    }

    /**
     * Begins an outgoing connection. A previous attempt is cancelled only in CONNECTING state. The
     * listener keeps running, so an incoming connection can still take over. CONNECTING is set
     * after the thread starts, but the thread cannot reach connected or connectionFailed first,
     * because both need the monitor this method holds.
     */
    public synchronized void connect(BluetoothDevice device) {
        Logger2.debug(TAG, StringDecryptor.decrypt("","") + device);
        toast(StringDecryptor.decrypt("",""));

        if (state == STATE_CONNECTING) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Cancels every worker, including the listener, so only one link exists, then starts a
     * ConnectedThread on socket; socketType is passed on only for logging. When AcceptThread is
     * the caller, cancelling it closes its server socket but not the accepted socket, and its loop
     * then ends because the state is CONNECTED.
     */
    public synchronized void connected(BluetoothSocket socket,
                                       BluetoothDevice device, final String socketType) {
        Logger2.debug(TAG, StringDecryptor.decrypt("","") + socketType);

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }

        connectedThread = new ConnectedThread(socket, socketType);
        connectedThread.start();

        toast(StringDecryptor.decrypt("",""));
        setState(STATE_CONNECTED);
        BluetoothStateTracker.getInstance(context).onConnected();

    }

    /**
     * Unlike start2, this also closes the listener, so no connection is accepted until start2 is
     * called again.
     */
    public synchronized void stop() {
        Logger2.debug(TAG, StringDecryptor.decrypt("",""));

        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }
        setState(STATE_NONE);
    }

    /**
     * The thread reference is copied under the monitor, but the write runs outside it, so a slow
     * write does not block state changes. Nothing is sent unless the state is CONNECTED.
     */
    public void write(byte[] out) {
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != STATE_CONNECTED)
                return;
            r = connectedThread;
        }
        r.write(out);
    }

    /**
     * The delay runs after the state check, on the caller's thread, so the link may have changed
     * by the time the bytes are sent.
     */
    public void writeDelayed(byte[] out, long delayMillis) {
        ConnectedThread r;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            if (state != STATE_CONNECTED)
                return;
            r = connectedThread;
        }
        r.writeDelayed(out, delayMillis);
    }

    /**
     * Three toasts are queued: the failure message, the one for NONE, then the one for LISTEN set
     * by start2. The service ends up listening, and the tracker is told of the disconnection last.
     */
    public final void connectionFailed() {
        toast(StringDecryptor.decrypt("",""));
        setState(STATE_NONE);
        start2();
        BluetoothStateTracker.getInstance(context).onDisconnected();
    }

    /**
     * Follows the same sequence as connectionFailed with its own message; reached from the
     * ConnectedThread read loop.
     */
    public final void connectionLost() {
        toast(StringDecryptor.decrypt("",""));
        setState(STATE_NONE);
        start2();
        BluetoothStateTracker.getInstance(context).onDisconnected();
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Every state change posts a toast for the new state. STATE_NONE and any unknown value share
     * the default message.
     */
    public final synchronized void setState(int state) {
        Logger2.debug(TAG, StringDecryptor.decrypt("","") + this.state
                + StringDecryptor.decrypt("","") + state);
        this.state = state;

        switch (state) {
            case STATE_LISTEN -> toast(StringDecryptor.decrypt("",""));
            case STATE_CONNECTED -> toast(StringDecryptor.decrypt("",""));
            case STATE_CONNECTING -> toast(StringDecryptor.decrypt("",""));
            default -> toast(StringDecryptor.decrypt("",""));
        }
    }

    /**
     * Callers are often worker threads, so the message is posted to the UI thread, where toasts
     * must be shown. A context that is not an Activity throws ClassCastException here, in the
     * calling thread.
     */
    public void toast(String toastMsg) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!suppressToast) {
                    ToastUtils.show(getContext(BluetoothService.this), toastMsg);
                }
            }
        });
    }

    /**
     * Static accessors that take the service as an argument. Unlike getState, readState reads
     * state without taking the monitor.
     */
    public static int readState(BluetoothService bluetoothService) {
        return bluetoothService.state;
    }

    public static UUID getAppUuid() {
        return APP_UUID;
    }

    /**
     * Replaces the reference without cancelling the thread it held before.
     */
    public static void setConnectThread(BluetoothService bluetoothService, ConnectThread thread) {
        bluetoothService.connectThread = thread;
    }

    public static void notifyConnectionFailed(BluetoothService bluetoothService) {
        bluetoothService.connectionFailed();
    }

    public static BluetoothAdapter getAdapter(BluetoothService bluetoothService) {
        return bluetoothService.adapter;
    }

    public static void notifyConnectionLost(BluetoothService bluetoothService) {
        bluetoothService.connectionLost();
    }

    public static Context getContext(BluetoothService bluetoothService) {
        return bluetoothService.context;
    }


}
