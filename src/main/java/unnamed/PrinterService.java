/*
 * Defines a Binder contract for a printer service with both ends of it.
 * PrinterServiceStub.asInterface turns an IBinder into a PrinterService, returning the local
 * object in-process or a PrinterServiceProxy around the binder otherwise. Each proxy method writes
 * the interface token and its arguments into a Parcel, sends them under a fixed transaction code
 * and reads back an exception marker and any result. onTransact in the stub reads the same values
 * in the same order, calls the abstract method a service subclass supplies and writes the reply.
 * ParcelHelper carries the nullable Bitmap, and EmptyPrinterService does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface PrinterService extends IInterface {
    /**
     * Interface token that every proxy call writes first and onTransact checks; both processes
     * must use the identical string or enforceInterface rejects the call, and it is also the key
     * used by attachInterface and queryLocalInterface.
     */
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    /**
     * Static helpers that encode a nullable Parcelable as an int presence flag followed by the
     * object's own fields; here they carry the Bitmap of printBitmap.
     */
    class ParcelHelper {
        /**
         * Untyped entry point for a raw Creator; the caller casts the result, as onTransact does
         * with Bitmap.
         */
        public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
            return readParcelableValue(parcel, creator);
        }

        public static <T> T readParcelableValue(Parcel parcel, Parcelable.Creator<T> c) {
            // Reads the flag written by writeParcelableValue: any nonzero value means the object's
            // data follows and the Creator rebuilds it, while 0 means null was sent and nothing
            // more is consumed.
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            }
            return null;
        }

        public static void writeTypedObject(Parcel out, Parcelable value, int parcelableFlags) {
            writeParcelableValue(out, value, parcelableFlags);
        }

        public static <T extends Parcelable> void writeParcelableValue(Parcel out, T value, int parcelableFlags) {
            // A present value writes 1 and then its fields, so the reader must call
            // readParcelableValue at this same position. For example, a null Bitmap costs a single
            // four-byte int and arrives as null.
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
                return;
            }

            // Only the flag is written for null, so the reader consumes exactly one int and the
            // next value starts right after it.
            out.writeInt(0);
        }
    }

    /**
     * @see PrinterServiceStub#TRANSACTION_sendFile transaction sendFile
     **/
    void sendFile(byte[] buffer, long size, String filename, IapInterface iapInterface) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_getStatus transaction getStatus
     **/
    int getStatus() throws RemoteException;

    /**
     * @see PrinterServiceStub#TRANSACTION_getPrinterName transaction getPrinterName
     **/
    String getPrinterName() throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_registerCallback transaction registerCallback
     **/
    void registerCallback(PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_unregisterCallback transaction unregisterCallback
     **/
    void unregisterCallback(PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_getFirmwareVersion transaction getFirmwareVersion
     **/
    String getFirmwareVersion() throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_getSerialNumber transaction getSerialNumber
     **/
    String getSerialNumber() throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_getPrinterModel transaction getPrinterModel
     **/
    String getPrinterModel() throws RemoteException;

    /**
     * @see PrinterServiceStub#TRANSACTION_registerStatusListener transaction registerStatusListener
     **/
    void registerStatusListener(PrinterCallback callback) throws RemoteException;

    /**
     * @see PrinterServiceStub#TRANSACTION_setPrintMode transaction setPrintMode
     **/
    void setPrintMode(int n, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printRaw transaction printRaw
     **/
    void printRaw(byte[] data, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_setAlignment transaction setAlignment
     **/
    void setAlignment(int alignment, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_setTypeface transaction setTypeface
     **/
    void setTypeface(String typeface, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_setFontSize transaction setFontSize
     **/
    void setFontSize(float fontsize, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printText transaction printText
     **/
    void printText(String text, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printTextWithFont transaction printTextWithFont
     **/
    void printTextWithFont(String text, String typeface, float fontsize, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printColumnsText transaction printColumnsText
     **/
    void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printBitmap transaction printBitmap
     **/
    void printBitmap(Bitmap bitmap, PrinterCallback callback) throws RemoteException;
   /**
     * @see PrinterServiceStub#TRANSACTION_printBarcode transaction printBarcode
     **/
    void printBarcode(String data, int symbology, int height, int width, int textposition, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printQrCode transaction printQrCode
     **/
    void printQrCode(String data, int modulesize, int errorlevel, PrinterCallback callback) throws RemoteException;
    /**
     * @see PrinterServiceStub#TRANSACTION_printLine transaction printLine
     **/
    void printLine(String text, PrinterCallback callback) throws RemoteException;

    /**
     * Receiving side: a Binder that turns incoming transactions into calls on the 21 abstract
     * PrinterService methods that a service subclass implements.
     */
    abstract class PrinterServiceStub extends Binder implements PrinterService {

        /**
         * Construct the stub and attach it to the interface.
         */
        public PrinterServiceStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // stub itself, which asInterface relies on for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an woyou.aidlservice.jiuiv5.IWoyouService interface,
         * generating a proxy if needed.
         */
        public static PrinterService asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result before use.
            if ((obj == null)) {
                return null;
            }
            // When the binder is a local stub, queryLocalInterface returns it and calls run
            // directly without any parceling; the instanceof test turns away an object of another
            // type registered under the same descriptor.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (((iInterface != null) && (iInterface instanceof PrinterService))) {
                return ((PrinterService) iInterface);
            }
            // Otherwise every call is marshalled through a proxy around the binder; each
            // asInterface call creates a fresh proxy instance.
            return new PrinterServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so handing it out is what lets other processes reach
            // onTransact.
            return this;
        }

        /**
         * Codes are fixed by position as offsets from FIRST_CALL_TRANSACTION: sendFile is the
         * first and printLine is FIRST_CALL_TRANSACTION + 20, which is 21. Proxy and stub agree
         * only while both use this numbering, so inserting or reordering an entry remaps every
         * later call.
         */
        public static final int TRANSACTION_sendFile = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_getPrinterName = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_getFirmwareVersion = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_getSerialNumber = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_getPrinterModel = (IBinder.FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_registerStatusListener= (IBinder.FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_setPrintMode = (IBinder.FIRST_CALL_TRANSACTION + 9);
        public static final int TRANSACTION_printRaw = (IBinder.FIRST_CALL_TRANSACTION + 10);
        public static final int TRANSACTION_setAlignment = (IBinder.FIRST_CALL_TRANSACTION + 11);
        public static final int TRANSACTION_setTypeface = (IBinder.FIRST_CALL_TRANSACTION + 12);
        public static final int TRANSACTION_setFontSize = (IBinder.FIRST_CALL_TRANSACTION + 13);
        public static final int TRANSACTION_printText = (IBinder.FIRST_CALL_TRANSACTION + 14);
        public static final int TRANSACTION_printTextWithFont = (IBinder.FIRST_CALL_TRANSACTION + 15);
        public static final int TRANSACTION_printColumnsText = (IBinder.FIRST_CALL_TRANSACTION + 16);
        public static final int TRANSACTION_printBitmap = (IBinder.FIRST_CALL_TRANSACTION + 17);
        public static final int TRANSACTION_printBarcode = (IBinder.FIRST_CALL_TRANSACTION + 18);
        public static final int TRANSACTION_printQrCode = (IBinder.FIRST_CALL_TRANSACTION + 19);
        public static final int TRANSACTION_printLine = (IBinder.FIRST_CALL_TRANSACTION + 20);

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the call range carry the interface token; enforceInterface consumes it
            // and throws if it differs from DESCRIPTOR, which leaves the read position at the
            // first argument.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            // The descriptor query lies outside the call range, so it skips enforcement and is
            // answered with the descriptor string alone.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }

            // Each case reads arguments in exactly the order the matching proxy method wrote them,
            // relying on Java's left-to-right evaluation of arguments. It then writes the
            // no-exception marker before any return value, which is the order in which the proxy
            // reads them back.
            switch (code) {
                case TRANSACTION_sendFile:
                    // Follows the proxy's order: byte array, long, string, then the binder,
                    // converted through IapInterfaceStub.asInterface.
                    sendFile(data.createByteArray(), data.readLong(), data.readString(), IapInterface.IapInterfaceStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getStatus:
                    // The int result follows the no-exception marker; the proxy's getStatus reads
                    // it with readInt at that position.
                    int ret = getStatus();
                    reply.writeNoException();
                    reply.writeInt(ret);
                    return true;
                case TRANSACTION_getPrinterName:
                    // The name, firmware, serial and model replies all follow this pattern; a null
                    // string is written as a null marker and reads back as null on the proxy side.
                    String retpn = getPrinterName();
                    reply.writeNoException();
                    reply.writeString(retpn);
                    return true;
                case TRANSACTION_registerCallback:
                    // Registration carries only a binder, which is rebuilt into a PrinterCallback
                    // through PrinterCallbackStub.asInterface before being passed on.
                    registerCallback(PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    unregisterCallback(PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getFirmwareVersion:
                    String rets_f_v = getFirmwareVersion();
                    reply.writeNoException();
                    reply.writeString(rets_f_v);
                    return true;
                case TRANSACTION_getSerialNumber:
                    String rets_n = getSerialNumber();
                    reply.writeNoException();
                    reply.writeString(rets_n);
                    return true;
                case TRANSACTION_getPrinterModel:
                    String retpm = getPrinterModel();
                    reply.writeNoException();
                    reply.writeString(retpm);
                    return true;
                case TRANSACTION_registerStatusListener:
                    // This call has the same payload as registerCallback and differs only in its
                    // code, so the two reach separate implementation methods.
                    registerStatusListener(PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPrintMode:
                    // Setter-style calls send one value and then the callback binder; the value
                    // must be read before readStrongBinder so the positions line up.
                    setPrintMode(data.readInt(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printRaw:
                    // createByteArray reads a length and then that many bytes, and returns null
                    // when the proxy wrote a null array; the callback binder follows.
                    printRaw(data.createByteArray(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setAlignment:
                    setAlignment(data.readInt(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setTypeface:
                    setTypeface(data.readString(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setFontSize:
                    setFontSize(data.readFloat(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printText:
                    printText(data.readString(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printTextWithFont:
                    // Two strings are read before the float, text first and then typeface; because
                    // both are strings, swapping these two reads would silently swap the values.
                    printTextWithFont(data.readString(), data.readString() ,data.readFloat(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printColumnsText:
                    // Three length-prefixed arrays arrive in the order column texts, widths,
                    // alignments; the two int arrays share a type, so only this sequence tells
                    // them apart.
                    printColumnsText(data.createStringArray(), data.createIntArray(),data.createIntArray(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printBitmap:
                    // The Bitmap is read through ParcelHelper's presence flag, so a null bitmap
                    // from the proxy arrives as null; the untyped result is cast back to Bitmap.
                    printBitmap((Bitmap) ParcelHelper.readTypedObject(data, Bitmap.CREATOR), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printBarcode:
                    // Four ints follow the data string in the order symbology, height, width, text
                    // position, and they are told apart only by position.
                    printBarcode(data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printQrCode:
                    // Module size is read before error level, in the same order that printQrCode
                    // in the proxy writes them.
                    printQrCode(data.readString(), data.readInt(), data.readInt(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLine:
                    printLine(data.readString(), PrinterCallback.PrinterCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default: {
                    // Any other code goes to Binder's own handling, which answers a few system
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy implementation of woyou.aidlservice.jiuiv5.IWoyouService
         */
        public static class PrinterServiceProxy implements PrinterService {
            /**
             * Binder of the service; every call goes through its transact, and asBinder returns it
             * unchanged.
             */
            public IBinder remote;

            public PrinterServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Not part of PrinterService; reports the same token the proxy writes at the start of
             * each call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendFile(byte[] buffer, long size, String filename, IapInterface iapInterface) throws RemoteException {
                // Parcels come from the platform pool and must be recycled once each; the finally
                // block does that even when transact or readException throws, so a failed call
                // does not leak them.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written before any argument, because the stub's
                    // enforceInterface reads it first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(buffer);
                    data.writeLong(size);
                    data.writeString(filename);
                    // writeStrongInterface sends the object's binder, or a null binder when
                    // iapInterface is null, for the stub to convert back.
                    data.writeStrongInterface(iapInterface);
                    // Flag 0 makes this a two-way call, so the calling thread blocks until the
                    // service has written the reply.
                    remote.transact(TRANSACTION_sendFile, data, reply, 0);
                    // Rethrows an exception the service side reported in the reply; on success it
                    // only consumes the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    // Must come before readInt, because the stub writes the marker ahead of the
                    // status; reading the int first would return part of the marker instead of the
                    // status.
                    reply.readException();
                    ret = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }

            @Override
            public String getPrinterName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPrinterName, data, reply, 0);
                    reply.readException();
                    // readString returns null when the service sent null, so callers of this
                    // getter and the firmware, serial and model getters must allow for null.
                    ret = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }

            @Override
            public void registerCallback(PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels as a binder, and the service side rebuilds it through
                    // PrinterCallbackStub.asInterface.
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getFirmwareVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The getters differ only in their code; each expects the reply to hold the
                    // marker followed by exactly one string.
                    remote.transact(TRANSACTION_getFirmwareVersion, data, reply, 0);
                    reply.readException();
                    ret = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }

            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getSerialNumber, data, reply, 0);
                    reply.readException();
                    ret = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }

            @Override
            public String getPrinterModel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPrinterModel, data, reply, 0);
                    reply.readException();
                    ret = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }

            @Override
            public void registerStatusListener(PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongInterface(callback);
                    // Uses its own code even though the payload matches registerCallback, so the
                    // stub dispatches it to registerStatusListener.
                    remote.transact(TRANSACTION_registerStatusListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPrintMode(int n, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The mode int goes before the callback, which is the order in which the stub
                    // reads them.
                    data.writeInt(n);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_setPrintMode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printRaw(byte[] data, PrinterCallback callback) throws RemoteException {
                // Named dataParcel because the byte array parameter already takes the name data;
                // printBarcode and printQrCode do the same for their string parameter.
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray sends the length and the bytes, or a length of -1 for null,
                    // which createByteArray on the stub turns back into null.
                    dataParcel.writeByteArray(data);
                    dataParcel.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printRaw, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            @Override
            public void setAlignment(int alignment, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(alignment);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_setAlignment, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTypeface(String typeface, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null typeface is written as a null string, and the stub reads it as null.
                    data.writeString(typeface);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_setTypeface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFontSize(float fontsize, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a float to match readFloat on the stub, so the service receives
                    // the same float value.
                    data.writeFloat(fontsize);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_setFontSize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printText(String text, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printText, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printTextWithFont(String text, String typeface, float fontsize, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Both strings precede the float, text before typeface, and the stub depends
                    // on this order to tell them apart.
                    data.writeString(text);
                    data.writeString(typeface);
                    data.writeFloat(fontsize);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printTextWithFont, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each array carries its own length prefix and the stub rebuilds each one
                    // independently; a null array arrives as null.
                    data.writeStringArray(colsTextArr);
                    data.writeIntArray(colsWidthArr);
                    data.writeIntArray(colsAlign);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printColumnsText, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printBitmap(Bitmap bitmap, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Goes through ParcelHelper so that a null bitmap is sent as a single 0 flag;
                    // parcelable flags of 0 request the ordinary write.
                    ParcelHelper.writeTypedObject(data, bitmap, 0);
                    data.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printBitmap, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printBarcode(String data, int symbology, int height, int width, int textposition, PrinterCallback callback) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    // The string comes first, then four ints in the order the stub reads them:
                    // symbology, height, width, text position.
                    dataParcel.writeString(data);
                    dataParcel.writeInt(symbology);
                    dataParcel.writeInt(height);
                    dataParcel.writeInt(width);
                    dataParcel.writeInt(textposition);
                    dataParcel.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printBarcode, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }

            }

            @Override
            public void printQrCode(String data, int modulesize, int errorlevel, PrinterCallback callback) throws RemoteException {
                Parcel dataParcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    dataParcel.writeInterfaceToken(DESCRIPTOR);
                    dataParcel.writeString(data);
                    // Module size goes before error level; swapping the two would still compile
                    // and would silently swap the values on the service side.
                    dataParcel.writeInt(modulesize);
                    dataParcel.writeInt(errorlevel);
                    dataParcel.writeStrongInterface(callback);
                    remote.transact(TRANSACTION_printQrCode, dataParcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    dataParcel.recycle();
                }
            }

            @Override
            public void printLine(String text, PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(text);
                    data.writeStrongInterface(callback);
                    // Uses printLine's own code instead of printText's, even though the payload
                    // has the same shape, so the service dispatches to printLine.
                    remote.transact(TRANSACTION_printLine, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A PrinterService with no Binder behind it: void calls return at once, getStatus gives 0, the
     * four string getters give null and asBinder gives null, so it cannot be sent to another
     * process.
     */
    class EmptyPrinterService implements PrinterService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void sendFile(byte[] buffer, long size, String filename, IapInterface iapInterface) throws RemoteException {

        }

        @Override
        public int getStatus() throws RemoteException {
            // Returns 0 without asking any device, so a caller cannot tell it apart from a real
            // status of 0.
            return 0;
        }

        @Override
        public String getPrinterName() throws RemoteException {
            // Null here, as for firmware, serial and model, matches what the proxy returns when
            // the service sends a null string.
            return null;
        }

        @Override
        public void registerCallback(PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void unregisterCallback(PrinterCallback callback) throws RemoteException {

        }

        @Override
        public String getFirmwareVersion() throws RemoteException {
            return null;
        }

        @Override
        public String getSerialNumber() throws RemoteException {
            return null;
        }

        @Override
        public String getPrinterModel() throws RemoteException {
            return null;
        }

        @Override
        public void registerStatusListener(PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void setPrintMode(int n, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printRaw(byte[] data, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void setAlignment(int alignment, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void setTypeface(String typeface, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void setFontSize(float fontsize, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printText(String text, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printTextWithFont(String text, String typeface, float fontsize, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printBitmap(Bitmap bitmap, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printBarcode(String data, int symbology, int height, int width, int textposition, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printQrCode(String data, int modulesize, int errorlevel, PrinterCallback callback) throws RemoteException {

        }

        @Override
        public void printLine(String text, PrinterCallback callback) throws RemoteException {

        }

    }
}
