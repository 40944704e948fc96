/*
 * Drives a USB-attached printer through one PrinterCmdBase transport, created for USB in the
 * constructor and paired with a ReadableConnection set up from the context and device ids.
 * openConnection has to run before sending or reading. It picks the device by index, attaches the
 * connection to the transport, opens it and reads the device's type code into printerType. The
 * other methods forward to the transport, and the static helpers turn JSON or markup into print
 * bytes through shared converters.
 */
package com.dorvinix.printerlib;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.ErrorCodes;
import unnamed.EscPosHtmlConverter;
import unnamed.JsonReceiptConverter;
import unnamed.Log2;
import unnamed.PrinterCmdBase;
import unnamed.ReadableConnection;
import unnamed.ReceiptImage;

public class UsbPrinter
{
    public static final int DEFAULT_OFFSET = 0;
    public static final int BUFFER_SIZE = 512;
    /**
     * Stays thermal until openConnection accepts a type code from the device.
     */
    public VAR.PrinterType printerType = VAR.PrinterType.PT_THERMAL;
    public PrinterCmdBase transport;
    public ReadableConnection sdk;
    public Context context;
    public boolean opened = false;

    /**
     * Builds the transport with no address and initialises the USB connection helper with the
     * context and fixed vendor and product ids; nothing is opened here.
     */
    public UsbPrinter(Context context)
    {
        this.context = context;
        transport = new PrinterCmdBase(VAR.TransType.TRANS_USB, null);
        sdk = new ReadableConnection();
        sdk.init(context);
        sdk.setVendorId(0x1BA0);
        sdk.setProductId(0);
    }

    public static byte[] encodeJson(String text) throws JSONException, IOException
    {
        byte[] data = null;
        data = JsonReceiptConverter.getInstance().toPrintBytes(text);

        return data;
    }

    public static byte[] decodeXml(String data) throws XmlPullParserException, IOException
    {
        byte[] retBytes = null;
        retBytes = EscPosHtmlConverter.getInstance().parseHtml(data);
        return retBytes;
    }


    public boolean clearCache()
    {
        return (transport != null) && transport.clearCache();
    }

    public boolean closeConnection()
    {
        return (transport != null) && transport.closeConnection();
    }

    public boolean startPrint()
    {
        return (transport != null) && transport.startPrint();
    }


    public boolean waitForPrintFinish()
    {
        return (transport != null) && transport.waitForPrintFinish();
    }

    public int getErrorCode()
    {
        return ErrorCodes.getErrorCode();
    }

    public VAR.PrinterType getPrinterType()
    {
        return printerType;
    }

    /**
     * Null when there is no transport; otherwise whatever readFromDevice returns for the requested
     * size.
     */
    public byte[] readBlock(int size)
    {
        byte[] block = null;
        if (transport != null)
            block = transport.readFromDevice(size);
        return block;
    }
    public boolean isConnected()
    {
        return transport.isConnected();
    }

    /**
     * printerId is handed to sdk as the device index, and the connection is attached before
     * opening so the open call goes through sdk.
     */
    public boolean openConnection(int printerId, boolean reset)
    {
        sdk.setDeviceIndex(printerId);
        transport.setConnection(sdk);
        boolean ret = transport.openConnection(reset);
        if (ret)
        {
            int enumPrinterType;
            if(reset)
                enumPrinterType = transport.readStatus();
            else
                enumPrinterType  = transport.readStatusCode();
            // Accepted codes are 0, 1, 2 and 4, and unlike Printer, code 5 is rejected. Codes 0 to
            // 2 index the enum directly.
            if ((enumPrinterType >= 0 && enumPrinterType <= 2) || enumPrinterType == 4)
            {
                // type code 4 selects the fourth printer type
                if (enumPrinterType == 4) {
                    // 4 - 1 gives index 3.
                    printerType = VAR.PrinterType.values()[enumPrinterType - 1];
                } else {
                    printerType = VAR.PrinterType.values()[enumPrinterType];
                }
                ReceiptImage.verbose = true;
                Log2.d("-----Remote--open","获取类型成功");
                return ret;
            }

            // Any other code, such as 3 or -1, closes the connection and records an error message
            // before false is returned.
            transport.closeConnection();
            Log2.d("----Remote--open","获取类型失败");
            ErrorCodes.setErrorMessage("获取打印机类型失败");
            ret = false;
        }

        return ret;
    }
    public int readBytes(byte[] data)
    {
        return transport.readBytes(data);
    }

    /**
     * Returns -1 when block is null; otherwise forwards the data with BUFFER_SIZE and
     * DEFAULT_OFFSET.
     */
    public int sendData(byte[] block)
    {
        int ret = -1;
        if (transport != null && block != null)
        {
            ret = transport.sendData(block, BUFFER_SIZE, DEFAULT_OFFSET);
        }

        return ret;
    }


    public boolean prepareSend()
    {
        return (transport != null) && transport.prepareSend();
    }
}
