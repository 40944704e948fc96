/*
 * Wraps one printer transport, a Dot24Printer, Dot9Printer or BitmapPrinter picked by printer type
 * and held in the transport field, and forwards connection, send, read and status calls to it. The
 * constructor selects the thermal type, so a transport exists as soon as it returns.
 * openConnection then reads a type code from the device and updates printerType without replacing
 * the transport object. Static helpers encode bitmaps, text, JSON and markup into print bytes on
 * temporary or shared converters, and start or stop printer discovery through the shared searcher.
 */
package com.dorvinix.printerlib;

import android.graphics.Bitmap;

import java.io.IOException;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.BitmapPrinter;
import unnamed.Dot24Printer;
import unnamed.Dot9Printer;
import unnamed.ErrorCodes;
import unnamed.EscPosHtmlConverter;
import unnamed.JsonReceiptConverter;
import unnamed.Log2;
import unnamed.PackageParser;
import unnamed.PrinterCmdBase;
import unnamed.PrinterSearcher;
import unnamed.PrinterStatus;
import unnamed.ReceiptImage;

public class Printer
{
    public static final int DEFAULT_OFFSET = 0;
    public static final int BUFFER_SIZE = 512;
    /**
     * Set by the constructor, by selectPrinterType, and again by openConnection from the code the
     * device reports.
     */
    public VAR.PrinterType printerType;
    public VAR.TransType transType;
    public String address;
    /**
     * Null after releaseTransport, or when newTransport had no case for the type, which is why
     * most forwarding methods check it first.
     */
    public PrinterCmdBase transport = null;

    /**
     * Uses the current transType and address fields and returns null for any type without a case,
     * so callers may end up storing null.
     */
    public final PrinterCmdBase newTransport(VAR.PrinterType type)
    {
        PrinterCmdBase pt = null;
        switch (type)
        {
            case PT_DOT24:
                pt = new Dot24Printer(transType, address);
                break;
            case PT_DOT9:
                pt = new Dot9Printer(transType, address);
                break;
            case PT_THERMAL:
                pt = new BitmapPrinter(transType, address);
                break;
            default:
                break;
        }

        return pt;
    }

    public final void releaseTransport()
    {
        transport = null;
    }

    public boolean clearCache()
    {
        // Like the other forwarding methods below, this answers false instead of throwing when no
        // transport exists.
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

    /**
     * Records the type, then builds a new transport only when the current one is not already of
     * the matching class, so repeated calls for one type keep the existing object. For a type with
     * no case it returns false and leaves transport unchanged.
     */
    public final boolean selectPrinterType(VAR.PrinterType type)
    {
        printerType = type;
        boolean bRet = false;
        switch (type)
        {
            case PT_DOT24:
                if (!(transport instanceof Dot24Printer))
                {
                    transport = null;
                    transport = newTransport(type);
                }
                bRet = true;
                break;

            case PT_DOT9:

                if (!(transport instanceof Dot9Printer))
                {
                    transport = null;
                    transport = newTransport(type);
                    bRet = true;
                }
                break;

            case PT_THERMAL:

                if (!(transport instanceof BitmapPrinter))
                {
                    transport = null;
                    transport = newTransport(type);
                }
                bRet = true;
                break;
            default:
                break;
        }

        return bRet;
    }


    /**
     * Address and transport kind are stored before selectPrinterType because newTransport reads
     * both fields; with the thermal default, a BitmapPrinter exists once construction ends.
     */
    public Printer(VAR.TransType TransportType, String Address)
    {
        printerType = VAR.PrinterType.PT_THERMAL;
        transType = VAR.TransType.TRANS_WIFI;

        transType = TransportType;
        address = Address;
        selectPrinterType(printerType);
    }

    /**
     * Encodes the bitmap with a throwaway transport from createDefaultTransport; no connection is
     * opened, and null comes back for a type without a transport.
     */
    public static byte[] encodeBitmap(VAR.PrinterType type, Bitmap bitmap)
    {
        byte[] data = null;
        PrinterCmdBase pt = createDefaultTransport(type);
        if (pt != null)
        {
            data = pt.printBitmap(bitmap);
        }

        return data;
    }

    public static byte[] encodeText(VAR.PrinterType type, String text)
    {
        byte[] data = null;
        PrinterCmdBase pt = createDefaultTransport(type);
        if (pt != null)
        {
            data = pt.printText(text);
        }

        return data;
    }

    /**
     * Delegates to the shared JSON receipt converter; parse and I/O errors reach the caller.
     */
    public static byte[] encodeJson(String text) throws JSONException, IOException
    {
        byte[] data = null;
        data = JsonReceiptConverter.getInstance().toPrintBytes(text);

        return data;
    }

    /**
     * Builds a Wi-Fi transport with a fixed target for the static encoders, or returns null for
     * unhandled types.
     */
    public static PrinterCmdBase createDefaultTransport(VAR.PrinterType type)
    {
        PrinterCmdBase base = null;
        switch (type)
        {
            case PT_DOT24:
                base = new Dot24Printer(VAR.TransType.TRANS_WIFI, "192.168.43.250:9100");
                break;
            case PT_DOT9:
                base = new Dot9Printer(VAR.TransType.TRANS_WIFI, "192.168.43.250:9100");
                break;
            case PT_THERMAL:
                base = new BitmapPrinter(VAR.TransType.TRANS_WIFI, "192.168.43.250:9100");
                break;
            default:
                break;
        }

        return base;
    }

    public static void stopSearch()
    {
        PrinterSearcher.getInstance().stopSearch();
    }

    public static void startSearch(int searchTime, PrinterSearcher.BluetoothHelper listener)
    {
        PrinterSearcher.getInstance().startSearch(searchTime, listener);
    }

    /**
     * Converts markup text to print bytes through the shared converter; parser and I/O errors
     * reach the caller.
     */
    public static byte[] decodeXml(String data) throws XmlPullParserException, IOException
    {
        byte[] retBytes = null;
        retBytes = EscPosHtmlConverter.getInstance().parseHtml(data);
        return retBytes;
    }

    public boolean waitForPrintFinish()
    {
        return (transport != null) && transport.waitForPrintFinish();
    }

    /**
     * ErrorCodes is static, so this code is shared with UsbPrinter and any other code that sets
     * it.
     */
    public int getErrorCode()
    {
        return ErrorCodes.getErrorCode();
    }

    /**
     * Precondition: transport is non-null, as this method has no null check.
     */
    public String getPrinterName()
    {
        return transport.getText();
    }

    /**
     * Only the first byte of the status reply is parsed; null is returned when there is no
     * transport or the read yields null.
     */
    public PrinterStatus getStatus()
    {
        if (transport != null)
        {
            byte[] state_bytes = transport.readStatusBytes();
            if (state_bytes == null)
            {
                return null;
            }
            else
            {
                PrinterStatus ret = PackageParser.parseStatus(state_bytes[0]);
                return ret;
            }
       }
       else
       {
           return null;
       }
    }

    public VAR.PrinterType getPrinterType()
    {
        return printerType;
    }

    public boolean isConnected()
    {
        return (transport != null) && transport.isConnected();
    }
    /**
     * Precondition: transport is non-null. After a successful open, the type code comes from
     * readStatus when reset is true and from readStatusCode otherwise.
     */
    public boolean openConnection(boolean reset)
    {
        boolean ret = transport.openConnection(reset);
        if (ret)
        {
            int enumPrinterType;
            if(reset)
                enumPrinterType = transport.readStatus();
            else
                enumPrinterType  = transport.readStatusCode();
            // The accepted codes are 0, 1, 2, 4 and 5. Any other value, such as -1 or 3, closes
            // the connection, records an error message and returns false.
            if ((enumPrinterType < 0 || enumPrinterType > 2) && enumPrinterType != 4 && enumPrinterType != 5)
            {
                transport.closeConnection();
                Log2.d("----Remote--open","获取类型失败");
                ErrorCodes.setErrorMessage("获取打印机类型失败");
                ret = false;
                return ret;
            }

            // type codes 4 and 5 both select the fourth printer type
            if ((enumPrinterType == 4) || (enumPrinterType == 5)) {
                printerType = VAR.PrinterType.values()[3];
            } else {
                // Codes 0 to 2 index the enum directly, so code 1 selects values()[1]. Only
                // printerType changes; the transport object stays the same.
                printerType = VAR.PrinterType.values()[enumPrinterType];
            }
            // ReceiptImage.verbose is static, so every user of ReceiptImage shares this setting.
            ReceiptImage.verbose = true;
            Log2.d("-----Remote--open","获取类型成功");
        }

        return ret;
    }

    public int readBytes(byte[] data)
    {
        return transport.readBytes(data);
    }

    /**
     * Returns -1 without touching the transport when transport or block is null; otherwise it
     * passes the data with BUFFER_SIZE and DEFAULT_OFFSET.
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


    @Override
    public void finalize() throws Throwable
    {
        this.releaseTransport();
        super.finalize();
    }

}
