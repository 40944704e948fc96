/*
 * Sends a byte array to one printer, reached either over USB or through a transport and address
 * given to connect, and reports each stage as StatusEvent, UsbStatusEvent or SendEvent posts on
 * the default EventBus. print stores the data and starts a PrintThread. That thread opens the
 * printer with openPrinter or openUsbPrinter, then either streams the data in pieces or, with
 * status checking on, steps through prepareSend, sendData and waitForPrintFinish. When a checked
 * step fails, the thread posts a message to handler, which shows a dialog, and then blocks on the
 * thread's lock until a dialog button calls notifyWaiter. The flags printPending, dataSent and
 * ready carry each step's outcome between the print thread, the retry threads started from the
 * dialogs and the code that resumes after the wait.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorvinix.printerlib.Printer;
import com.dorvinix.printerlib.UsbPrinter;
import com.dorvinix.printerlib.VAR;
import de.greenrobot.event.EventBus;
import com.prinenex.erpmobile.R;

import java.util.List;

/**
 * Shared through the lazily created instance. The printer objects, transport, address and job
 * flags live on that one object, so every caller of getInstance sees the same connection and job
 * state.
 */
public class PrintManager
{
    public Context                      context;
    /**
     * Filled from the printer library only after a successful open, and cleared by reset.
     */
    public VAR.PrinterType              printerType = null;
    public Printer    printer     = null;       // 打印机对象
    public UsbPrinter    usbPrinter  = null;       // USB类型打印机对象
    public String                       address     = null;       // 打印机地址
    /**
     * The job's bytes, stored by print and read by PrintThread through getData. Its length is also
     * the count that writtenLen must reach for a job to count as complete.
     */
    public byte[]                       data;
    /**
     * Chooses between the usbPrinter and printer paths. A null value sends isConnected,
     * checkStatus and PrintThread's open step down the non-USB branch.
     */
    public VAR.TransType                transType   = null;

    /**
     * Set by print before the thread starts and cleared on every exit from PrintThread.run, so a
     * second print during a job is rejected with 326. startMonitor leaves the connection open
     * while this is true.
     */
    public boolean         printing    = false;                   // 正在打印
    /**
     * True only while openPrinter waits on openConnection; print refuses with 290 during that
     * window.
     */
    public boolean         sending     = false;
    /**
     * Passed to both openConnection calls. PrintThread reads it to pick either the plain chunked
     * send or the staged send with error dialogs.
     */
    public boolean         statusCheck = false;                   // 实时检测使能

    /**
     * Outcome of the prepareSend or startPrint step. PrintThread writes it, the retry thread of
     * dialog 1 may overwrite it, and PrintThread reads it again after it wakes.
     */
    public boolean printPending = false;
    /**
     * True when sendData wrote the whole array or a dialog 2 retry succeeded. A cancel leaves it
     * false, so PrintThread returns.
     */
    public boolean dataSent     = false;
    /**
     * Result of waitForPrintFinish or of a dialog 3 retry. When it is still false after the wait,
     * the job ends without posting 295.
     */
    public boolean ready        = false;

    public static PrintManager instance;

    /**
     * Creates the manager on the first call and returns the same object on later calls. Because
     * handler is built in a field initializer, the thread that makes this first call supplies the
     * Handler's looper.
     */
    public static PrintManager getInstance()
    {
        if ( null != instance )
        {
            return instance;
        }

        instance = new PrintManager();
        return instance;
    }

    /**
     * Returns null unless the transport is USB and a UsbPrinter exists. A disconnected UsbPrinter
     * is reopened through openUsbPrinter first, which posts its own UsbStatusEvent, and a failed
     * reopen returns null. Otherwise the result of readBlock for len bytes is passed back
     * unchanged.
     */
    public byte[] readUsbData( int len, Context context )
    {
        if ( null == transType || !transType.equals( VAR.TransType.TRANS_USB )
                || null == usbPrinter )
        {
            return null;
        }

        if ( !usbPrinter.isConnected() )
        {
            if ( !openUsbPrinter( context ) )
            {
                return null;
            }
        }

        return usbPrinter.readBlock( len );
    }

    /**
     * Records the transport and address that the next openPrinter uses; nothing is opened here.
     * The same pair as before returns at once and keeps any open connection. A different pair
     * closes and drops the Printer, so openPrinter builds a new one for the new pair. usbPrinter
     * is left alone. Example: after reset both fields are null, so any pair fails the equality
     * test and is stored.
     */
    public void connect( VAR.TransType transType, String address )
    {
        if ( transType.equals( this.transType ) && address.equals( this.address ) )
        {
            return;
        }

        if ( printer != null )
        {
            printer.closeConnection();
            this.printer = null;
        }

        this.transType = transType;
        this.address = address;
    }

    /**
     * Asks whichever object matches the transport. A null transport is treated as non-USB, and a
     * missing object counts as not connected.
     */
    public boolean isConnected()
    {
        if ( null != transType && transType.equals( VAR.TransType.TRANS_USB ) )
        {
            return null != usbPrinter && usbPrinter.isConnected();
        }
        else
        {
            return null != printer && printer.isConnected();
        }
    }

    public boolean isStatusCheckEnabled()
    {
        return statusCheck;
    }

    /**
     * Checks only the non-USB Printer object; a UsbPrinter does not count here.
     */
    public boolean hasPrinter()
    {
        return null != this.printer;
    }

    /**
     * Starts a background thread that loops forever. Every 20 seconds it closes the Printer
     * connection when a transport is set, the Printer is connected and no job is running. The
     * Printer object is kept, so the next openPrinter reconnects it, and the USB printer is not
     * touched. An interrupted sleep is printed and the loop continues. Each call starts another
     * such thread.
     */
    public void startMonitor()
    {
        new Thread()
        {
            @Override
            public void run()
            {
                for ( ;; )
                {
                    if ( null != transType
                            && null != printer
                            && printer.isConnected()
                            && !printing )
                    {
                        printer.closeConnection();
                    }

                    try
                    {
                        Thread.sleep( 20000 );
                    }
                    catch ( InterruptedException ex )
                    {
                        ex.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * Closes an open Printer connection but keeps the object, and forgets the printer type,
     * transport and address. usbPrinter and the job flags are left as they are. Because transType
     * is then null, the next connect always stores its pair and drops the old Printer.
     */
    public void reset()
    {
        if ( null != printer )
        {
            if ( printer.isConnected() )
            {
                printer.closeConnection();
            }
        }

        printerType = null;
        transType = null;
        address = null;
    }

    /**
     * Rejects a request in a fixed order: null data posts 324, an open in progress posts 290, and
     * a running job posts 326. Each rejection returns without touching the stored data. Otherwise
     * printing is set before the thread starts, so a call made while the thread is still opening
     * already gets 326. The context stored here is the one getErrorMessage and the dialogs use
     * later.
     */
    public void print( byte[] data, Context context )
    {
        if ( null == data )
        {
            EventBus.getDefault().post( new StatusEvent( 324 ) );
            return;
        }

        if ( sending )
        {
            EventBus.getDefault().post( new StatusEvent( 290 ) );
            return;
        }

        if ( printing )
        {
            EventBus.getDefault().post( new StatusEvent( 326 ) );
            return;
        }

        this.context = context;
        this.data = data;
        printing = true;

        printThread = new PrintThread();
        printThread.start();
    }

    /**
     * Takes effect for the next open. PrintThread reads the flag once, after opening, to choose
     * its send mode.
     */
    public void setStatusCheck( boolean statusCheck )
    {
        this.statusCheck = statusCheck;
    }

    /**
     * Picks the USB or non-USB object the same way isConnected does and calls closeConnection on
     * it. It posts and returns the same code: 313 when closeConnection returns true, 320 when it
     * returns false, and 304 when no object exists for that transport.
     */
    public int checkStatus()
    {
        if ( null != transType && transType.equals( VAR.TransType.TRANS_USB ) )
        {
            if ( null != usbPrinter )
            {
                if ( usbPrinter.closeConnection() )
                {
                    EventBus.getDefault().post( new StatusEvent( 313 ) );
                    return 313;
                }
                else
                {
                    EventBus.getDefault().post( new StatusEvent( 320 ) );
                    return 320;
                }
            }
            else
            {
                EventBus.getDefault().post( new StatusEvent( 304 ) );
                return 304;
            }
        }
        else
        {
            if ( null != printer )
            {
                if ( printer.closeConnection() )
                {
                    EventBus.getDefault().post( new StatusEvent( 313 ) );
                    return 313;
                }
                else
                {
                    EventBus.getDefault().post( new StatusEvent( 320 ) );
                    return 320;
                }
            }
            else
            {
                EventBus.getDefault().post( new StatusEvent( 304 ) );
                return 304;
            }
        }
    }

    /**
     * Opens the non-USB printer for the stored transport and address, reusing an existing Printer
     * object. It posts 293 and returns true when already connected, posts 291 after a successful
     * open, and returns false with 292 after a failed open or an exception. An empty or null
     * address posts 294 and returns false before any Printer is built.
     */
    public boolean openPrinter()
    {
        if ( TextUtils.isEmpty( transType + "" ) || TextUtils.isEmpty( address ) )
        {
            EventBus.getDefault().post( new StatusEvent( 294 ) );
            return false;
        }

        // The object is built from the transport and address current at first use. connect drops
        // it when either changes, which is how a new address reaches a new Printer.
        if ( printer == null )
        {
            printer = new Printer( transType, address );
        }

        if ( printer.isConnected() )
        {
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
            EventBus.getDefault().post( new StatusEvent( 293 ) );
            return true;
        }

        try
        {
            // sending brackets only the openConnection call, so print can report 290 while the
            // connection is being made. Both the normal path and the catch reset it.
            sending = true;
            boolean connected = printer.openConnection( statusCheck );
            sending = false;
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) + connected );
            if ( connected )
            {
                // The type is taken only after a successful open, so it keeps its earlier value
                // after a failure.
                printerType = printer.getPrinterType();
                EventBus.getDefault().post( new StatusEvent( 291 ) );
                return true;
            }
            else
            {
                EventBus.getDefault().post( new StatusEvent( 292 ) );
                return false;
            }
        }
        catch ( Exception e )
        {
            sending = false;
            EventBus.getDefault().post( new StatusEvent( 292 ) );
            ErrorReporter.instance.report( StringResolver.resolve( "", "" ), e );
            return false;
        }
    }

    /**
     * USB counterpart of openPrinter that posts UsbStatusEvent instead of StatusEvent. Only a USB
     * transport passes the guard; other transports post 294. An existing UsbPrinter is reused, an
     * already connected one posts 293 and returns true, and a new connection counts as success
     * only when the printer also reports a type.
     */
    public boolean openUsbPrinter( Context context )
    {
        if ( TextUtils.isEmpty( transType + "" ) || !transType.equals( VAR.TransType.TRANS_USB ) )
        {
            EventBus.getDefault().post( new UsbStatusEvent( 294 ) );
            return false;
        }

        // Built once from the context of the first USB open and then kept; connect and reset never
        // replace it.
        if ( usbPrinter == null )
        {
            usbPrinter = new UsbPrinter( context );
        }

        if ( usbPrinter.isConnected() )
        {
            EventBus.getDefault().post( new UsbStatusEvent( 293 ) );
            return true;
        }

        // Passes 3000 and the statusCheck flag to the library's open call; the result decides
        // between the two branches below.
        boolean connected = usbPrinter.openConnection( 3000, statusCheck );

        if ( connected )
        {
            printerType = usbPrinter.getPrinterType();
            // A new connection without a known printer type is closed again and reported as 353,
            // so this path does not return true with a null type.
            if ( printerType == null )
            {
                EventBus.getDefault().post( new UsbStatusEvent( 353 ) );
                Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
                usbPrinter.closeConnection();
                return false;
            }

            EventBus.getDefault().post( new UsbStatusEvent( 352 ) );
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
            return true;
        }
        else
        {
            // A failed open still calls closeConnection before posting 292 and returning false.
            EventBus.getDefault().post( new UsbStatusEvent( 292 ) );
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
            usbPrinter.closeConnection();
            return false;
        }
    }

    // 获取打印机地址
    public String getAddress()
    {
        return address;
    }

    /**
     * Maps a library error code to a localized string through the context stored by print. Several
     * codes share one string; for example, 1281 and 20514 both give er_no_response. Codes not
     * listed, including 65534, give er_unknown. The dialog titles show this text next to the raw
     * code.
     */
    public String getErrorMessage( int errcode )
    {
        String res;

        switch ( errcode )
        {
            case 65534:
            default:
                res = context.getString( R.string.er_unknown );
                break;

            case 1:
            case 1793:
                res = context.getString( R.string.er_connect );
                break;

            case 1281:
            case 1283:
            case 1284:
            case 1285:
            case 20513:
            case 20514:
            case 20515:
            case 20529:
            case 20545:
                res = context.getString( R.string.er_no_response );
                break;

            case 1031:
            case 1032:
            case 1033:
            case 16449:
            case 16465:
            case 16466:
            case 16467:
            case 16468:
            case 16497:
                res = context.getString( R.string.er_send_data );
                break;

            case 1796:
            case 28737:
                res = context.getString( R.string.er_get_status );
                break;

            case 2049:
                res = context.getString( R.string.er_printing );
                break;

            case 2:
                res = context.getString( R.string.er_printer_type );
                break;

            case 1794:
            case 1795:
                res = context.getString( R.string.er_clean_cache );
                break;

            case 24577:
                res = context.getString( R.string.er_no_select );
                break;

            case 24579:
                res = context.getString( R.string.er_cover );
                break;

            case 24580:
                res = context.getString( R.string.er_paper );
                break;

            case 24582:
                res = context.getString( R.string.er_over_heat );
                break;

            case 24581:
                res = context.getString( R.string.er_knife );
                break;
            case 24578:
                res = context.getString( R.string.er_money_box );
                break;
            case 1797:
                res = context.getString( R.string.er_unfinished_task );
                break;
        }

        return res;
    }

    /**
     * Returns the name from the non-USB Printer, or null when no such object exists; USB printers
     * are not asked.
     */
    public String getModel()
    {
        if ( null == printer )
        {
            return null;
        }

        return printer.getPrinterName();
    }

    public VAR.PrinterType getPrinterType()
    {
        return printerType;
    }

    public VAR.TransType getTransportType()
    {
        return transType;
    }

    /**
     * Shows the error dialogs for the three checked steps of PrintThread: what 1 follows a failed
     * prepareSend, 2 an incomplete sendData, and 3 a failed waitForPrintFinish. Each case shows
     * its dialog only while its flag is still false. Button actions that call the library run on
     * new threads. Each path that ends the wait calls notifyWaiter on the current printThread, so
     * the blocked thread can read its flag again.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            switch ( msg.what )
            {
                case 1:
                    if ( !isPrintPending() )
                    {
                        EventBus.getDefault().post( new StatusEvent( 296 ) );
                        AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );

                        // The title puts the mapped error text next to the numeric code, both read
                        // from the printer object of the current transport.
                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            builder.setTitle( getErrorMessage( getUsbPrinter().getErrorCode() )
                                    + StringResolver.resolve( "", "" )
                                    + getUsbPrinter().getErrorCode()
                                    + StringResolver.resolve( "", "" ) );
                        }
                        else
                        {
                            builder.setTitle( getErrorMessage( getPrinter().getErrorCode() )
                                    + StringResolver.resolve( "", "" )
                                    + getPrinter().getErrorCode()
                                    + StringResolver.resolve( "", "" ) );
                        }

                        builder.setMessage( getContext().getString( R.string.continue_send_data ) );

                        // Code 1797 replaces the default continue_send_data text with force_print;
                        // other codes keep the default.
                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            if ( getUsbPrinter().getErrorCode() == 1797 )
                            {
                                builder.setMessage( getContext().getString( R.string.force_print ) );
                            }
                        }
                        else
                        {
                            if ( getPrinter().getErrorCode() == 1797 )
                            {
                                builder.setMessage( getContext().getString( R.string.force_print ) );
                            }
                        }

                        // The dialog cannot be dismissed with the back key, so it closes only
                        // through one of the two buttons below.
                        builder.setCancelable( false );
                        builder.setPositiveButton( getContext().getString( R.string.continue_confirm ), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                // Posts 325, then runs startPrint on a new thread instead of on
                                // the handler's looper.
                                EventBus.getDefault().post( new StatusEvent( 325 ) );

                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                        {
                                            setPrintPending( getUsbPrinter().startPrint() );
                                        }
                                        else
                                        {
                                            setPrintPending( getPrinter().startPrint() );
                                        }

                                        // A failed retry sends message 1 again, which shows a
                                        // fresh dialog while PrintThread keeps waiting. A
                                        // successful retry wakes PrintThread, which then sees
                                        // printPending true and goes on to send the data.
                                        if ( !isPrintPending() )
                                        {
                                            handler.sendEmptyMessage( 1 );
                                        }
                                        else
                                        {
                                            printThread.notifyWaiter();
                                        }
                                    }
                                }.start();
                            }
                        } );

                        builder.setNegativeButton( getContext().getString( R.string.cancel ), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                // Wakes PrintThread with printPending still false, so it returns
                                // without sending, and then closes the connection of the current
                                // transport.
                                printThread.notifyWaiter();

                                if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                {
                                    getUsbPrinter().closeConnection();
                                }
                                else
                                {
                                    getPrinter().closeConnection();
                                }
                            }
                        } );

                        builder.create().show();
                    }

                    break;

                case 2:
                    // Shown when sendData wrote fewer bytes than the array holds. The positive
                    // button retries with startPrint and stores the result in dataSent. The
                    // message here is always continue_send_data.
                    if ( !isDataSent() )
                    {
                        EventBus.getDefault().post( new StatusEvent( 296 ) );
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder( getContext() );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            builder.setTitle( getErrorMessage( getUsbPrinter().getErrorCode() )
                                    + StringResolver.resolve( "", "" )
                                    + getUsbPrinter().getErrorCode()
                                    + StringResolver.resolve( "", "" ) );
                        }
                        else
                        {
                            builder.setTitle( getErrorMessage( getPrinter().getErrorCode() )
                                    + StringResolver.resolve( "", "" )
                                    + getPrinter().getErrorCode()
                                    + StringResolver.resolve( "", "" ) );
                        }

                        builder.setMessage( getContext().getString( R.string.continue_send_data ) );
                        builder.setCancelable( false );

                        builder.setPositiveButton( getContext().getString( R.string.continue_confirm ), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                EventBus.getDefault().post( new StatusEvent( 325 ) );

                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                        {
                                            setDataSent( getUsbPrinter().startPrint() );
                                        }
                                        else
                                        {
                                            setDataSent( getPrinter().startPrint() );
                                        }

                                        // As in case 1, a failure loops back to dialog 2, and a
                                        // success lets PrintThread move on to waitForPrintFinish.
                                        if ( !isDataSent() )
                                        {
                                            handler.sendEmptyMessage( 2 );
                                        }
                                        else
                                        {
                                            printThread.notifyWaiter();
                                        }
                                    }
                                }.start();
                            }
                        } );

                        builder.setNegativeButton( getContext().getString( R.string.cancel ),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick( DialogInterface dialog, int which )
                                    {
                                        // Cancel runs on a new thread. It calls clearCache, then
                                        // waitForPrintFinish. It posts 336 when the wait succeeds
                                        // or ends with code 2049, and 337 when the wait fails with
                                        // any other code or clearCache fails. Only then does it
                                        // wake PrintThread, which finds dataSent false and
                                        // returns, and finally it closes the connection.
                                        new Thread()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                                {
                                                    if ( getUsbPrinter().clearCache() )
                                                    {
                                                        if ( getUsbPrinter().waitForPrintFinish() )
                                                        {
                                                            EventBus.getDefault().post( new StatusEvent( 336 ) );
                                                        }
                                                        else
                                                        {
                                                            if ( getUsbPrinter().getErrorCode() == 2049 )
                                                            {
                                                                EventBus.getDefault().post( new StatusEvent( 336 ) );
                                                            }
                                                            else
                                                            {
                                                                EventBus.getDefault().post( new StatusEvent( 337 ) );
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        EventBus.getDefault().post( new StatusEvent( 337 ) );
                                                    }

                                                    printThread.notifyWaiter();
                                                    getUsbPrinter().closeConnection();
                                                }
                                                else
                                                {
                                                    if ( getPrinter().clearCache() )
                                                    {
                                                        if ( getPrinter().waitForPrintFinish() )
                                                        {
                                                            EventBus.getDefault().post( new StatusEvent( 336 ) );
                                                        }
                                                        else
                                                        {
                                                            if ( getPrinter().getErrorCode() == 2049 )
                                                            {
                                                                EventBus.getDefault().post( new StatusEvent( 336 ) );
                                                            }
                                                            else
                                                            {
                                                                EventBus.getDefault().post( new StatusEvent( 337 ) );
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        EventBus.getDefault().post( new StatusEvent( 337 ) );
                                                    }

                                                    printThread.notifyWaiter();
                                                    getPrinter().closeConnection();
                                                }
                                            }
                                        }.start();
                                    }
                                } );

                        builder.create().show();
                    }

                    break;

                // Shown when waitForPrintFinish reported failure. With code 2049 the message
                // becomes reprint, and the positive button restarts the whole job instead of
                // retrying the last step.
                case 3:
                    if ( !isReady() )
                    {
                        EventBus.getDefault().post( new StatusEvent( 296 ) );
                        AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            builder.setTitle( getErrorMessage( getUsbPrinter().getErrorCode() )
                                    + StringResolver.resolve( "", "" )
                                    + getUsbPrinter().getErrorCode()
                                    + StringResolver.resolve( "", "" ) );
                        }
                        else
                        {
                            builder.setTitle( getErrorMessage( getPrinter().getErrorCode() )
                                    + StringResolver.resolve( "", "" )
                                    + getPrinter().getErrorCode()
                                    + StringResolver.resolve( "", "" ) );
                        }

                        builder.setMessage( getContext().getString( R.string.continue_send_data ) );
                        builder.setCancelable( false );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            if ( getUsbPrinter().getErrorCode() == 2049 )
                            {
                                builder.setMessage( getContext().getString( R.string.reprint ) );
                            }
                        }
                        else
                        {
                            if ( getPrinter().getErrorCode() == 2049 )
                            {
                                builder.setMessage( getContext().getString( R.string.reprint ) );
                            }
                        }

                        builder.setPositiveButton( getContext().getString( R.string.continue_confirm ),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick( DialogInterface dialog, int which )
                                    {
                                        EventBus.getDefault().post( new StatusEvent( 325 ) );

                                        new Thread()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                                {
                                                    // For code 2049 the waiting thread is woken first,
                                                    // finds ready false and returns. The connection is
                                                    // then closed, and a new PrintThread is stored in
                                                    // printThread and started; it reopens the printer
                                                    // and sends the stored data again from the start.
                                                    // Later notifyWaiter calls reach the new thread
                                                    // because the field was replaced.
                                                    if ( getUsbPrinter().getErrorCode() == 2049 )
                                                    {
                                                        printThread.notifyWaiter();
                                                        getUsbPrinter().closeConnection();
                                                        printThread = new PrintThread();
                                                        printThread.start();
                                                    }
                                                    else
                                                    {
                                                        // Any other code retries startPrint. A failure shows
                                                        // dialog 3 again, and a success wakes PrintThread,
                                                        // which then posts 295.
                                                        setReady( getUsbPrinter().startPrint() );
                                                        if ( !isReady() )
                                                        {
                                                            handler.sendEmptyMessage( 3 );
                                                        }
                                                        else
                                                        {
                                                            printThread.notifyWaiter();
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    if ( getPrinter().getErrorCode() == 2049 )
                                                    {
                                                        printThread.notifyWaiter();
                                                        getPrinter().closeConnection();
                                                        printThread = new PrintThread();
                                                        printThread.start();
                                                    }
                                                    else
                                                    {
                                                        setReady( getPrinter().startPrint() );
                                                        if ( !isReady() )
                                                        {
                                                            handler.sendEmptyMessage( 3 );
                                                        }
                                                        else
                                                        {
                                                            printThread.notifyWaiter();
                                                        }
                                                    }
                                                }
                                            }
                                        }.start();
                                    }
                                } );

                        builder.setNegativeButton( StringResolver.resolve( "", "" ),
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick( DialogInterface dialog, int which )
                                    {
                                        // Wakes PrintThread with ready still false, so it ends
                                        // without 295, and then closes the connection of the
                                        // current transport.
                                        printThread.notifyWaiter();

                                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                        {
                                            getUsbPrinter().closeConnection();
                                        }
                                        else
                                        {
                                            getPrinter().closeConnection();
                                        }
                                    }
                                } );

                        builder.create().show();
                    }

                    break;
            }
        }
    };

    /**
     * The thread running or waiting on the current job. The handler and the dialog threads read
     * this field to call notifyWaiter, and the reprint path replaces it.
     */
    public PrintThread printThread;

    /**
     * Runs one job using the manager's shared fields. Its lock is the only link between the
     * waiting job and the dialog buttons.
     */
    public class PrintThread extends Thread
    {
        public final Object lock = new Object();

        /**
         * Wakes every thread blocked in awaitSignal on this object's lock.
         */
        public void notifyWaiter()
        {
            synchronized ( lock )
            {
                lock.notifyAll();
            }
        }

        /**
         * Blocks the caller until notifyWaiter is called on the same object or the thread is
         * interrupted. An interruption is logged and the method returns, after which the caller
         * reads its flag again just as after a normal wake-up. Only run calls it, each time right
         * after posting a dialog message.
         */
        public final void awaitSignal()
        {
            synchronized ( lock )
            {
                try
                {
                    lock.wait();
                }
                catch ( InterruptedException ex )
                {
                    Log.v( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
                }
            }
        }

        /**
         * Opens the printer for the stored transport, then runs one of two send modes chosen by
         * statusCheck. Every return path clears printing. An exception inside the send stage is
         * reported and posted as 296 before printing is cleared.
         */
        @Override
        public void run()
        {
            EventBus.getDefault().post( new StatusEvent( 325 ) );

            boolean result = false;
            if ( getTransType() != null && getTransType().equals( VAR.TransType.TRANS_USB ) )
            {
                result = openUsbPrinter( getContext() );
            }
            else
            {
                result = openPrinter();
            }

            // A failed open has already posted its own status event, so only printing is cleared
            // here.
            if ( !result )
            {
                printing = false;
                return;
            }

            // Set again here, which covers a thread started by the reprint path in dialog 3 rather
            // than by print.
            printing = true;

            try
            {
                // Without status checking, the data goes out in pieces with no dialogs; any
                // failure is only posted.
                if ( !isStatusCheck() )
                {
                    // The pieces come from ByteUtils2.chunk with 1024. The loop below sends them
                    // in list order and adds up the counts that were written.
                    List<byte[]> sendList = ByteUtils2.chunk( getData(), 1024 );

                    // A USB job first reads up to 1000 bytes from the printer. It aborts with
                    // SendEvent 296 when nothing comes back or when the bit with value 8 in the
                    // first byte is clear.
                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        // 检测状态字节
                        byte[] res = readUsbData( 1000, getContext() );

                        if ( null == res )
                        {
                            EventBus.getDefault().post( new SendEvent( 296 ) );
                            Log.i( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
                            printing = false;
                            return;
                        }

                        if ( ( res[ 0 ] & 8 ) == 0 )
                        {
                            EventBus.getDefault().post( new SendEvent( 296 ) );
                            Log.i( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) + res[ 0 ] );
                            printing = false;
                            return;
                        }
                    }

                    // Sum of the counts reported by sendData across all pieces, compared with the
                    // data length after the loop.
                    int writtenLen = 0;

                    for ( int i = 0; i < sendList.size(); ++i )
                    {
                        int writeLen = 0;

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            writeLen = getUsbPrinter().sendData( sendList.get( i ) );
                            // A negative USB result stops the loop early, so writtenLen stays
                            // below the length and a StatusEvent 296 follows the SendEvent 296
                            // posted here.
                            if ( writeLen < 0 )
                            {
                                EventBus.getDefault().post( new SendEvent( 296 ) );
                                Log.i( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) + writeLen );
                                break;
                            }
                        }
                        else
                        {
                            writeLen = getPrinter().sendData( sendList.get( i ) );
                        }

                        writtenLen += writeLen;

                        // A 200 ms pause follows every piece, including the last, so a job split
                        // into three pieces waits about 600 ms in total.
                        try
                        {
                            Thread.sleep( 200 );
                        }
                        catch ( InterruptedException ex )
                        {
                            ex.printStackTrace();
                        }
                    }

                    // Success requires the counts to add up exactly. For 2500 bytes, pieces
                    // reporting 1024, 1024 and 452 give 2500 and post 295; any shortfall posts
                    // 296.
                    if ( writtenLen == getData().length )
                    {
                        EventBus.getDefault().post( new StatusEvent( 295 ) );
                    }
                    else
                    {
                        EventBus.getDefault().post( new StatusEvent( 296 ) );
                    }
                }
                else
                {
                    // Staged mode: each of the three library steps writes a flag. On failure, the
                    // thread posts the message for the matching dialog and blocks. After waking,
                    // it reads the flag again, so a successful retry continues and a cancel
                    // returns.
                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        setPrintPending( getUsbPrinter().prepareSend() );
                    }
                    else
                    {
                        setPrintPending( getPrinter().prepareSend() );
                    }

                    if ( !isPrintPending() )
                    {
                        handler.sendEmptyMessage( 1 );
                        awaitSignal();
                    }

                    // Reached either directly after a successful prepareSend or after awaitSignal.
                    // printPending is false here only when the dialog was cancelled or the wait
                    // was interrupted.
                    if ( !isPrintPending() )
                    {
                        printing = false;
                        return;
                    }

                    // The whole array goes out in one sendData call here, not in pieces as in the
                    // unchecked mode.
                    int writtenLen;

                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        writtenLen = getUsbPrinter().sendData( getData() );
                    }
                    else
                    {
                        writtenLen = getPrinter().sendData( getData() );
                    }

                    // Clearing the flag first stops a true value left by an earlier job from
                    // passing this check.
                    setDataSent( false );

                    if ( writtenLen == getData().length )
                    {
                        setDataSent( true );
                    }

                    // Error waiter
                    if ( !isDataSent() )
                    {
                        handler.sendEmptyMessage( 2 );
                        awaitSignal();
                    }

                    // User cancel
                    if ( !isDataSent() )
                    {
                        printing = false;
                        return;
                    }

                    // Send data success, then start query status
                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        // ready is not cleared beforehand; this assignment overwrites whatever an
                        // earlier job left.
                        setReady( getUsbPrinter().waitForPrintFinish() );
                    }
                    else
                    {
                        setReady( getPrinter().waitForPrintFinish() );
                    }

                    // Error waiter
                    if ( !isReady() )
                    {
                        handler.sendEmptyMessage( 3 );
                        awaitSignal();
                    }

                    // User cancel
                    if ( !isReady() )
                    {
                        printing = false;
                        return;
                    }

                    EventBus.getDefault().post( new StatusEvent( 295 ) );
                }
            }
            catch ( Exception e )
            {
                // Control falls through after the report and the 296 post, so printing is still
                // cleared below.
                ErrorReporter.instance.report( StringResolver.resolve( "", "" ), e );
                EventBus.getDefault().post( new StatusEvent( 296 ) );
            }

            printing = false;
        }
    }

    /**
     * Private accessors for the shared fields, used by PrintThread and by the handler's anonymous
     * classes.
     */
    private Context getContext()
    {
        return context;
    }

    private UsbPrinter getUsbPrinter()
    {
        return usbPrinter;
    }

    private VAR.TransType getTransType()
    {
        return transType;
    }

    private byte[] getData()
    {
        return this.data;
    }

    private boolean isPrintPending()
    {
        return printPending;
    }

    private boolean isDataSent()
    {
        return dataSent;
    }

    private boolean isReady()
    {
        return ready;
    }

    private boolean isStatusCheck()
    {
        return statusCheck;
    }

    private Printer getPrinter()
    {
        return this.printer;
    }

    /**
     * Used by PrintThread and by the retry threads started from dialog buttons, so these flags are
     * written from more than one thread.
     */
    private void setPrintPending( boolean pending )
    {
        this.printPending = pending;
    }

    private void setDataSent( boolean dataSent )
    {
        this.dataSent = dataSent;
    }

    private void setReady( boolean ready )
    {
        this.ready = ready;
    }
}
