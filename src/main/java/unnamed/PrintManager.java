package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dorvinix.printerlib.VAR;
import com.prinenex.erpmobile.R;

import java.util.List;

public class PrintManager
{
    public Context                      context;
    public VAR.PrinterType              printerType = null;
    public com.dorvinix.printerlib.b    printer     = null;       // 打印机对象
    public com.dorvinix.printerlib.c    usbPrinter  = null;       // USB类型打印机对象
    public String                       address     = null;       // 打印机地址
    public byte[]                       data;
    public VAR.TransType                transType   = null;

    public boolean         printing    = false;                   // 正在打印
    public boolean         sending     = false;
    public boolean         statusCheck = false;                   // 实时检测使能

    public boolean printPending = false;
    public boolean dataSent     = false;
    public boolean ready        = false;

    public static PrintManager instance;

    public static PrintManager getInstance()
    {
        if ( null != instance )
        {
            return instance;
        }

        instance = new PrintManager();
        return instance;
    }

    public byte[] readUsbData( int len, Context context )
    {
        if ( null == transType || !transType.equals( VAR.TransType.TRANS_USB )
                || null == usbPrinter )
        {
            return null;
        }

        if ( !usbPrinter.j() )
        {
            if ( !openUsbPrinter( context ) )
            {
                return null;
            }
        }

        return usbPrinter.h( len );
    }

    public void connect( VAR.TransType transType, String address )
    {
        if ( transType.equals( this.transType ) && address.equals( this.address ) )
        {
            return;
        }

        if ( printer != null )
        {
            printer.h();
            this.printer = null;
        }

        this.transType = transType;
        this.address = address;
    }

    public boolean isConnected()
    {
        if ( null != transType && transType.equals( VAR.TransType.TRANS_USB ) )
        {
            return null != usbPrinter && usbPrinter.j();
        }
        else
        {
            return null != printer && printer.s();
        }
    }

    public boolean isStatusCheckEnabled()
    {
        return statusCheck;
    }

    public boolean hasPrinter()
    {
        return null != this.printer;
    }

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
                            && printer.s()
                            && !printing )
                    {
                        printer.h();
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

    public void reset()
    {
        if ( null != printer )
        {
            if ( printer.s() )
            {
                printer.h();
            }
        }

        printerType = null;
        transType = null;
        address = null;
    }

    public void print( byte[] data, Context context )
    {
        if ( null == data )
        {
            EventDispatcher.get().post( new StatusEvent( 324 ) );
            return;
        }

        if ( sending )
        {
            EventDispatcher.get().post( new StatusEvent( 290 ) );
            return;
        }

        if ( printing )
        {
            EventDispatcher.get().post( new StatusEvent( 326 ) );
            return;
        }

        this.context = context;
        this.data = data;

        printThread = new PrintThread();
        printThread.start();
    }

    public void setStatusCheck( boolean statusCheck )
    {
        this.statusCheck = statusCheck;
    }

    public int checkStatus()
    {
        if ( null != transType && transType.equals( VAR.TransType.TRANS_USB ) )
        {
            if ( null != usbPrinter )
            {
                if ( usbPrinter.c() )
                {
                    EventDispatcher.get().post( new StatusEvent( 313 ) );
                    return 313;
                }
                else
                {
                    EventDispatcher.get().post( new StatusEvent( 320 ) );
                    return 320;
                }
            }
            else
            {
                EventDispatcher.get().post( new StatusEvent( 304 ) );
                return 304;
            }
        }
        else
        {
            if ( null != printer )
            {
                if ( printer.h() )
                {
                    EventDispatcher.get().post( new StatusEvent( 313 ) );
                    return 313;
                }
                else
                {
                    EventDispatcher.get().post( new StatusEvent( 320 ) );
                    return 320;
                }
            }
            else
            {
                EventDispatcher.get().post( new StatusEvent( 304 ) );
                return 304;
            }
        }
    }

    public boolean openPrinter()
    {
        if ( TextUtils.isEmpty( transType + "" ) || TextUtils.isEmpty( address ) )
        {
            EventDispatcher.get().post( new StatusEvent( 294 ) );
            return false;
        }

        if ( printer == null )
        {
            printer = new com.dorvinix.printerlib.b( transType, address );
        }

        if ( printer.s() )
        {
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
            EventDispatcher.get().post( new StatusEvent( 293 ) );
            return true;
        }

        try
        {
            sending = true;
            boolean connected = printer.t( statusCheck );
            sending = false;
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) + connected );
            if ( connected )
            {
                printerType = printer.o();
                EventDispatcher.get().post( new StatusEvent( 291 ) );
                return true;
            }
            else
            {
                EventDispatcher.get().post( new StatusEvent( 292 ) );
                return false;
            }
        }
        catch ( Exception e )
        {
            EventDispatcher.get().post( new StatusEvent( 292 ) );
            CrashReporter.instance.report( StringResolver.resolve( "", "" ), e );
            return false;
        }
    }

    public boolean openUsbPrinter( Context context )
    {
        if ( TextUtils.isEmpty( transType + "" ) || !transType.equals( VAR.TransType.TRANS_USB ) )
        {
            EventDispatcher.get().post( new UsbStatusEvent( 294 ) );
            return false;
        }

        if ( usbPrinter == null )
        {
            usbPrinter = new com.dorvinix.printerlib.c( context );
        }

        if ( usbPrinter.j() )
        {
            EventDispatcher.get().post( new UsbStatusEvent( 293 ) );
            return true;
        }

        boolean connected = usbPrinter.k( 3000, statusCheck );

        if ( connected )
        {
            printerType = usbPrinter.g();
            if ( printerType == null )
            {
                EventDispatcher.get().post( new UsbStatusEvent( 353 ) );
                Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
                usbPrinter.c();
                return false;
            }

            EventDispatcher.get().post( new UsbStatusEvent( 352 ) );
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
            return true;
        }
        else
        {
            EventDispatcher.get().post( new UsbStatusEvent( 292 ) );
            Logger.log( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
            usbPrinter.c();
            return false;
        }
    }

    // 获取打印机地址
    public String getAddress()
    {
        return address;
    }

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

    public String getModel()
    {
        if ( null == printer )
        {
            return null;
        }

        return printer.m();
    }

    public VAR.PrinterType getPrinterType()
    {
        return printerType;
    }

    public VAR.TransType getTransportType()
    {
        return transType;
    }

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
                        EventDispatcher.get().post( new StatusEvent( 296 ) );
                        AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            builder.setTitle( getErrorMessage( getUsbPrinter().f() )
                                    + StringResolver.resolve( "", "" )
                                    + getUsbPrinter().f()
                                    + StringResolver.resolve( "", "" ) );
                        }
                        else
                        {
                            builder.setTitle( getErrorMessage( getPrinter().l() )
                                    + StringResolver.resolve( "", "" )
                                    + getPrinter().l()
                                    + StringResolver.resolve( "", "" ) );
                        }

                        builder.setMessage( getContext().getString( R.string.continue_send_data ) );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            if ( getUsbPrinter().f() == 1797 )
                            {
                                builder.setMessage( getContext().getString( R.string.force_print ) );
                            }
                        }
                        else
                        {
                            if ( getPrinter().l() == 1797 )
                            {
                                builder.setMessage( getContext().getString( R.string.force_print ) );
                            }
                        }

                        builder.setCancelable( false );
                        builder.setPositiveButton( getContext().getString( R.string.continue_confirm ), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                EventDispatcher.get().post( new StatusEvent( 325 ) );

                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                        {
                                            setPrintPending( getUsbPrinter().d() );
                                        }
                                        else
                                        {
                                            setPrintPending( getPrinter().i() );
                                        }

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
                                printThread.notifyWaiter();

                                if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                {
                                    getUsbPrinter().c();
                                }
                                else
                                {
                                    getPrinter().h();
                                }
                            }
                        } );

                        builder.create().show();
                    }

                    break;

                case 2:
                    if ( !isDataSent() )
                    {
                        EventDispatcher.get().post( new StatusEvent( 296 ) );
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder( getContext() );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            builder.setTitle( getErrorMessage( getUsbPrinter().f() )
                                    + StringResolver.resolve( "", "" )
                                    + getUsbPrinter().f()
                                    + StringResolver.resolve( "", "" ) );
                        }
                        else
                        {
                            builder.setTitle( getErrorMessage( getPrinter().l() )
                                    + StringResolver.resolve( "", "" )
                                    + getPrinter().l()
                                    + StringResolver.resolve( "", "" ) );
                        }

                        builder.setMessage( getContext().getString( R.string.continue_send_data ) );
                        builder.setCancelable( false );

                        builder.setPositiveButton( getContext().getString( R.string.continue_confirm ), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick( DialogInterface dialog, int which )
                            {
                                EventDispatcher.get().post( new StatusEvent( 325 ) );

                                new Thread()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                        {
                                            setDataSent( getUsbPrinter().d() );
                                        }
                                        else
                                        {
                                            setDataSent( getPrinter().i() );
                                        }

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
                                        new Thread()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                                {
                                                    if ( getUsbPrinter().b() )
                                                    {
                                                        if ( getUsbPrinter().e() )
                                                        {
                                                            EventDispatcher.get().post( new StatusEvent( 336 ) );
                                                        }
                                                        else
                                                        {
                                                            if ( getUsbPrinter().f() == 2049 )
                                                            {
                                                                EventDispatcher.get().post( new StatusEvent( 336 ) );
                                                            }
                                                            else
                                                            {
                                                                EventDispatcher.get().post( new StatusEvent( 337 ) );
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        EventDispatcher.get().post( new StatusEvent( 337 ) );
                                                    }

                                                    printThread.notifyWaiter();
                                                    getUsbPrinter().c();
                                                }
                                                else
                                                {
                                                    if ( getPrinter().g() )
                                                    {
                                                        if ( getPrinter().k() )
                                                        {
                                                            EventDispatcher.get().post( new StatusEvent( 336 ) );
                                                        }
                                                        else
                                                        {
                                                            if ( getPrinter().l() == 2049 )
                                                            {
                                                                EventDispatcher.get().post( new StatusEvent( 336 ) );
                                                            }
                                                            else
                                                            {
                                                                EventDispatcher.get().post( new StatusEvent( 337 ) );
                                                            }
                                                        }
                                                    }
                                                    else
                                                    {
                                                        EventDispatcher.get().post( new StatusEvent( 337 ) );
                                                    }

                                                    printThread.notifyWaiter();
                                                    getPrinter().h();
                                                }
                                            }
                                        }.start();
                                    }
                                } );

                        builder.create().show();
                    }

                    break;

                case 3:
                    if ( !isReady() )
                    {
                        EventDispatcher.get().post( new StatusEvent( 296 ) );
                        AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            builder.setTitle( getErrorMessage( getUsbPrinter().f() )
                                    + StringResolver.resolve( "", "" )
                                    + getUsbPrinter().f()
                                    + StringResolver.resolve( "", "" ) );
                        }
                        else
                        {
                            builder.setTitle( getErrorMessage( getPrinter().l() )
                                    + StringResolver.resolve( "", "" )
                                    + getPrinter().l()
                                    + StringResolver.resolve( "", "" ) );
                        }

                        builder.setMessage( getContext().getString( R.string.continue_send_data ) );
                        builder.setCancelable( false );

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            if ( getUsbPrinter().f() == 2049 )
                            {
                                builder.setMessage( getContext().getString( R.string.reprint ) );
                            }
                        }
                        else
                        {
                            if ( getPrinter().l() == 2049 )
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
                                        EventDispatcher.get().post( new StatusEvent( 325 ) );

                                        new Thread()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                                {
                                                    if ( getUsbPrinter().f() == 2049 )
                                                    {
                                                        getUsbPrinter().c();
                                                        printThread = new PrintThread();
                                                        printThread.start();
                                                    }
                                                    else
                                                    {
                                                        setReady( getUsbPrinter().d() );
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
                                                    if ( getPrinter().l() == 2049 )
                                                    {
                                                        getPrinter().h();
                                                        printThread = new PrintThread();
                                                        printThread.start();
                                                    }
                                                    else
                                                    {
                                                        setReady( getPrinter().i() );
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
                                        printThread.notifyWaiter();

                                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                                        {
                                            getUsbPrinter().c();
                                        }
                                        else
                                        {
                                            getPrinter().h();
                                        }
                                    }
                                } );

                        builder.create().show();
                    }

                    break;
            }
        }
    };

    public PrintThread printThread;

    public class PrintThread extends Thread
    {
        public final Object lock = new Object();

        public void notifyWaiter()
        {
            synchronized ( lock )
            {
                lock.notifyAll();
            }
        }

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

        @Override
        public void run()
        {
            EventDispatcher.get().post( new StatusEvent( 325 ) );

            boolean result = false;
            if ( getTransType() != null && getTransType().equals( VAR.TransType.TRANS_USB ) )
            {
                result = openUsbPrinter( getContext() );
            }
            else
            {
                result = openPrinter();
            }

            if ( !result )
            {
                return;
            }

            printing = true;

            try
            {
                if ( !isStatusCheck() )
                {
                    List<byte[]> sendList = ByteChunker.split( getData(), 1024 );

                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        // 检测状态字节
                        byte[] res = readUsbData( 1000, getContext() );

                        if ( null == res )
                        {
                            EventDispatcher.get().post( new SendEvent( 296 ) );
                            Log.i( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) );
                            printing = false;
                            return;
                        }

                        if ( ( res[ 0 ] & 8 ) == 0 )
                        {
                            EventDispatcher.get().post( new SendEvent( 296 ) );
                            Log.i( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) + res[ 0 ] );
                            printing = false;
                            return;
                        }
                    }

                    int writtenLen = 0;

                    for ( int i = 0; i < sendList.size(); ++i )
                    {
                        int writeLen = 0;

                        if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                        {
                            writeLen = getUsbPrinter().m( sendList.get( i ) );
                            if ( writeLen < 0 )
                            {
                                EventDispatcher.get().post( new SendEvent( 296 ) );
                                Log.i( StringResolver.resolve( "", "" ), StringResolver.resolve( "", "" ) + writeLen );
                                break;
                            }
                        }
                        else
                        {
                            writeLen = getPrinter().v( sendList.get( i ) );
                        }

                        writtenLen += writeLen;

                        try
                        {
                            Thread.sleep( 200 );
                        }
                        catch ( InterruptedException ex )
                        {
                            ex.printStackTrace();
                        }
                    }

                    if ( writtenLen == getData().length )
                    {
                        EventDispatcher.get().post( new StatusEvent( 295 ) );
                    }
                    else
                    {
                        EventDispatcher.get().post( new StatusEvent( 296 ) );
                    }
                }
                else
                {
                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        setPrintPending( getUsbPrinter().n() );
                    }
                    else
                    {
                        setPrintPending( getPrinter().w() );
                    }

                    if ( !isPrintPending() )
                    {
                        handler.sendEmptyMessage( 1 );
                        awaitSignal();
                    }

                    if ( !isPrintPending() )
                    {
                        printing = false;
                        return;
                    }

                    int writtenLen;

                    if ( getTransType().equals( VAR.TransType.TRANS_USB ) )
                    {
                        writtenLen = getUsbPrinter().m( getData() );
                    }
                    else
                    {
                        writtenLen = getPrinter().v( getData() );
                    }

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
                        setReady( getUsbPrinter().e() );
                    }
                    else
                    {
                        setReady( getPrinter().k() );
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

                    EventDispatcher.get().post( new StatusEvent( 295 ) );
                }
            }
            catch ( Exception e )
            {
                CrashReporter.instance.report( StringResolver.resolve( "", "" ), e );
                EventDispatcher.get().post( new StatusEvent( 296 ) );
            }

            printing = false;
        }
    }

    private Context getContext()
    {
        return context;
    }

    private com.dorvinix.printerlib.c getUsbPrinter()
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

    private com.dorvinix.printerlib.b getPrinter()
    {
        return this.printer;
    }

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
