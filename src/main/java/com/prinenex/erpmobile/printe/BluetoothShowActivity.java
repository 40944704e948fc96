/*
 * Shows a preview of print data handed in by the launching intent and sends it to a Bluetooth
 * printer in one of several command modes. initData parses the data into one or more pages of
 * PrinterDataBean, and buildPreview turns each page into rows of views inside previewRoot.
 * onResume re-reads paper size, copies and print mode from UserPrefs, picks which preview area is
 * visible and opens a printer connection for TSC or CPCL modes. The print button either sends a
 * downloaded image, builds commands on a background thread, or converts pages to byte commands
 * through checkAndPrint. Printer and Bluetooth state come back through the BluetoothStateChecker
 * listener, the PrinterCallback methods and EventBus StatusEvent posts, which update the device
 * label, loading indicator and toasts.
 */
package com.prinenex.erpmobile.printe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ax.common.bean.RequestData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;
import com.hjq.permissions.permission.base.IPermission;
import com.dorvinix.printerlib.VAR;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.bluetoothprinter.PicBean;
import com.prinenex.erpmobile.bluetoothprinter.PrintOneCellBean;
import com.prinenex.erpmobile.bluetoothprinter.PrintOrderDataMaker;
import com.prinenex.erpmobile.bluetoothprinter.PrintSettingActivity;
import com.prinenex.erpmobile.bluetoothprinter.PrintTextBean;
import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;
import com.prinenex.erpmobile.databinding.ActivityBluetoothShowBinding;
import com.prinenex.widget.NavBarView;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BluetoothService;
import unnamed.BluetoothStateTracker;
import unnamed.BluetoothPreferences;
import unnamed.BitmapUtils2;
import unnamed.ApiRequest;
import de.greenrobot.event.EventBus;
import unnamed.HeaderFactory;
import unnamed.ImageDefaults;
import unnamed.ErrorReporter;
import kotlin.collections.ArraysKt;
import com.google.gson.Gson;
import unnamed.Logger2;
import unnamed.MultiPageDataBuilder;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import unnamed.PermissionRequester;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.PrefUtils;
import unnamed.PrintJobBuilder;
import unnamed.PrintManager;
import unnamed.PrinterCallback;
import unnamed.PrinterDevice;
import unnamed.PrinterFactory;
import unnamed.ResultListener;
import unnamed.StatusEvent;
import unnamed.StringBinder;
import unnamed.StringDecryptor;
import unnamed.UserPrefs;

/**
 * Acts both as the listener of its own BluetoothStateChecker and as the PrinterCallback passed to
 * PrinterFactory.connect in onResume, so the callback methods below are driven by those two
 * sources.
 */
public final class BluetoothShowActivity extends BaseActivity implements BluetoothStateChecker.BluetoothStateListener, PrinterCallback {

    /**
     * View binding inflated in getLayoutView; used for the print button and the search row, while
     * the other views are looked up by id.
     */
    public ActivityBluetoothShowBinding binding;
    public TextView bluetoothNameView;
    /**
     * Created in initData only after the print data has parsed; it stays null if parsing throws
     * first, which is why onStart and checkAndPrint test it before use.
     */
    @Nullable
    public BluetoothStateChecker bluetoothHelper;
    /**
     * Last single-cell item parsed by buildPreview, overwritten for each such item.
     */
    public PrintOneCellBean cellBean;
    @Nullable
    public PrinterFactory printerManager;
    /**
     * Cleared by onAdapterMissing when the device has no Bluetooth adapter; nothing in this class
     * sets it back to true.
     */
    public boolean bluetoothAvailable = true;
    /**
     * Last image item parsed by buildPreview, overwritten for each such item.
     */
    public PicBean picBean;

    public LinearLayout previewRoot;
    /**
     * The single page used when dataMode is 0; in that mode it is also the only element of
     * pageDataLists.
     */
    public ArrayList<PrinterDataBean> pageDataList;
    public Bitmap previewBitmap;
    /**
     * All pages to preview and, when dataMode is 1, to print one after another in list order.
     */
    public ArrayList<ArrayList<PrinterDataBean>> pageDataLists;
    /**
     * Raw JSON text taken from the binder extra of the launching intent.
     */
    @Nullable
    public String printData;

    /**
     * Print settings read from UserPrefs in initData and again on every onResume; copies falls
     * back to 1 when nothing is stored.
     */
    @Nullable
    public String paperSize;
    public int copies;
    @Nullable
    public String printMode;

    /**
     * Starts at 2 and is only read or written through the getter and setter below.
     */
    public int printDensity = 2;

    /**
     * 0 when printData is a single page list, 1 when it is an array of page lists; selects
     * single-page or multi-page sending.
     */
    public int dataMode;
    public LinearLayout bottomLayout;
    @NotNull
    public String previewUrl = "";
    public ImageView pdfImage;
    public ImageButton searchButton;
    /**
     * Filled by the request in onResume; while it is non-empty that request is not repeated, and
     * printPicture downloads from it.
     */
    @NotNull
    public String imageUrl = "";
    @NotNull
    public String bluetoothAddress = "";
    public NavBarView navBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bluetooth_show;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The payload arrives as an IBinder extra wrapped in a StringBinder rather than as a plain
        // string extra.
        IBinder binder = extras != null ? extras.getBinder(StringDecryptor.decrypt("", "")) : null;
        printData = ((StringBinder) binder).getValue();
        // Location permission is requested only on API 23 and later, where runtime permissions
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<IPermission> permissions = ArraysKt.toList(new IPermission[]{
                    PermissionList.fineLocation(),
                    PermissionList.coarseLocation()
            });
            String permissionRequestReason = getString(R.string.str_use_location_permission);
            String str_connect_bluetooth = getString(R.string.str_connect_bluetooth);

            PermissionRequester permissionRequester = new PermissionRequester(this, permissionRequestReason, str_connect_bluetooth);

            // applyPermission runs the system request through PermissionHelper; cancelPermission
            // is left empty, so that path takes no action.
            permissionRequester.requestPermissions(permissions, new PermissionRequester.PermissionCallback() {
                @Override
                public void applyPermission() {
                    // 发起定位权限申请
                    PermissionHelper.with(BluetoothShowActivity.this)
                            .permissions(permissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onResult(List<? extends IPermission> vetoed, List<? extends IPermission> requestProceed) {
                                    // A non-empty second list opens the app's permission settings
                                    // and shows a toast asking to enable location; an empty one
                                    // needs nothing further.
                                    if (!requestProceed.isEmpty()) {
                                        // 用户拒绝定位权限，引导设置
                                        PermissionHelper.startPermissionActivity(BluetoothShowActivity.this, (List) requestProceed);
                                        BluetoothShowActivity.this.showToast(BluetoothShowActivity.this.getString(R.string.str_please_open_location_permission));
                                    }
                                }
                            });
                }

                @Override
                public void cancelPermission() {
                }
            });
        }
        try {
            new ArrayList<>();
            // Payloads starting and ending with the decrypted marker strings are treated as a JSON
            // array of pages; a null printData is compared as an empty string so neither check
            // throws.
            if (((printData == null) ? "" : printData).startsWith(StringDecryptor.decrypt("", ""))
                    && ((printData == null) ? "" : printData).endsWith(StringDecryptor.decrypt("", ""))) {
                dataMode = 1;
                // 打印集合布局json换成Json数组
                JSONArray jsonArray = new JSONArray(printData);
                // Each array element is itself a JSON string holding one page list, so it is read
                // with optString and parsed by Gson on its own; pages are appended in array order.
                for (int i = 0, length = jsonArray.length(); i < length; i++) {
                    String jsonStr = jsonArray.optString(i);
                    ArrayList<PrinterDataBean> itemPrintModel = new Gson().fromJson(
                            jsonStr,
                            new PrinterPageListTypeToken().getType());
                    pageDataLists.add(itemPrintModel);
                }
            } else {
                dataMode = 0;
                // A single page is still wrapped into pageDataLists so buildPreview handles both
                // modes the same way.
                pageDataList = new Gson().fromJson(printData, new PrinterDataListTypeToken().getType());
                pageDataLists.add(pageDataList);
            }
            // The checker is created after parsing, so it exists only when parsing succeeded;
            // buildPreview then fills previewRoot from the parsed pages.
            bluetoothHelper = new BluetoothStateChecker(this);
            bluetoothHelper.setListener(this);
            buildPreview(pageDataLists);
            // 纸张尺寸
            paperSize = UserPrefs.prefs(this).getString(UserPrefs.KEY_PAPER_SIZE, StringDecryptor.decrypt("", ""));
            // 打印份数
            copies = UserPrefs.prefs(this).getInt(UserPrefs.KEY_COPIES, 1);
            // 打印模式
            printMode = UserPrefs.prefs(this).getString(UserPrefs.KEY_PRINT_MODE, StringDecryptor.decrypt("", ""));
        } catch (Exception e) {
            // Any parse or preview failure leaves pageDataList empty and is reported; pages
            // already added to pageDataLists stay, and the print settings are then only set by
            // onResume.
            pageDataList = new ArrayList<>();
            String reportKey = StringDecryptor.decrypt("", "");
            ErrorReporter.reporter.report(reportKey, e);
        }
    }

    @Override
    public void initView() {
        // BluetoothPreferences must be initialised before onStateReady, onClick and onResume read
        // its saved device, saved address and connectedAddress.
        BluetoothPreferences.init(this);
        previewRoot = findViewById(R.id.llprinterpreviewroot);
        bottomLayout = findViewById(R.id.llprinterpreviewbottom);
        searchButton = findViewById(R.id.btsearchbluetooth);
        bluetoothNameView = findViewById(R.id.tvbluetoothname);
        navBar = findViewById(R.id.nv_Bar);
        pdfImage = findViewById(R.id.iv_pdf);

        // All three click targets go to onClick, which tells them apart by view id.
        setOnClickListener(searchButton);
        setOnClickListener(binding.btnPrint);
        setOnClickListener(binding.llsearchbluetooth);

        // The page containers must exist before initData adds to them; the printer manager is
        // created once per screen.
        pageDataLists = new ArrayList<>();
        pageDataList = new ArrayList<>();
        printerManager = PrinterFactory.create();
    }

    @Override
    @NotNull
    public View getLayoutView() {
        binding = ActivityBluetoothShowBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Builds the on-screen preview: for each page and each item it creates a horizontal white row
     * padded 32px left and right and 8px at the bottom, then picks the row content by the item's
     * data type. Images, multi-column text and single text cells each add their row to
     * previewRoot, while the URL item adds no row and only stores previewUrl, the last such item
     * across all pages winning. Items whose type matches none of the four branches are skipped.
     */
    public final void buildPreview(ArrayList<ArrayList<PrinterDataBean>> lists) throws JSONException {
        for (int i = 0, length = lists.size(); i < length; i++) {
            ArrayList<PrinterDataBean> list = lists.get(i);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Zero width with weight 1 gives every column of a multi-column row an equal share;
            // three cells each get a third of the width.
            LinearLayout.LayoutParams linearLayoutParams3 = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1
            );
            ArrayList<PrintTextBean> itemTextList;
            int j = 0;
            LinearLayout temLayout;
            for (int length2 = list.size(); j < length2; j++) {
                temLayout = new LinearLayout(this);
                temLayout.setLayoutParams(linearLayoutParams);
                temLayout.setOrientation(LinearLayout.HORIZONTAL);
                temLayout.setPadding(32,0,32,8);
                temLayout.setBackgroundColor(Color.WHITE);
                String dataType = list.get(j).getDataType();

                if (dataType.equals(StringDecryptor.decrypt("", ""))) {
                    // The whole item, through its toString, is parsed as a PicBean; its data is
                    // decoded to a bitmap, which is finally set directly on the view.
                    picBean = new Gson().fromJson(list.get(j).toString(), PicBean.class);
                    ImageView createImageView = new ImageView(this);
                    createImageView.setLayoutParams(linearLayoutParams2);
                    createImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Bitmap bit = BitmapUtils2.decodeBytes(picBean.getData());
                    BitmapUtils2.applyBitmap(HeaderFactory.create(this), createImageView, bit);
                    createImageView.setImageBitmap(bit);
                    temLayout.addView(createImageView);
                    previewRoot.addView(temLayout);
                } else if (dataType.equals(StringDecryptor.decrypt("", ""))) {
                    // Only the item's data field is parsed here, as the list of column texts for
                    // this row.
                    String itemTextListStr = list.get(j).getData();
                    itemTextList = new Gson().fromJson(
                            itemTextListStr,
                            new PrintTextListTypeToken().getType()
                    );

                    addTextCells(itemTextList, linearLayoutParams3, temLayout);
                } else if (dataType.equals(StringDecryptor.decrypt("", ""))) {
                    // A single cell again parses the whole item and spans the full row width.
                    cellBean = new Gson().fromJson(
                            list.get(j).toString(),
                            PrintOneCellBean.class
                    );

                    addTextCell(cellBean, linearLayoutParams, temLayout);
                } else if(dataType.equals(StringDecryptor.decrypt("", ""))) {
                    // The data field is JSON; the URL is read from it and a marker substring
                    // removed before it is stored.
                    JSONObject fontJson = new JSONObject(list.get(j).getData());
                    String str1_print_url = fontJson.optString(StringDecryptor.decrypt("", ""));

                    previewUrl = str1_print_url.replace(StringDecryptor.decrypt("", ""), "");
                }
            }
        }
    }

    /**
     * Adds one 16sp black TextView per column and attaches the row to previewRoot once, after all
     * columns; an empty list still adds an empty row.
     */
    public final void addTextCells(ArrayList<PrintTextBean> itemTextList, LinearLayout.LayoutParams linearLayoutParams3,LinearLayout temLayout) {
        for (int i = 0, length2 = itemTextList.size(); i < length2; i++) {
            TextView createLabelTextView = new TextView(this);
            createLabelTextView.setLayoutParams(linearLayoutParams3);
            createLabelTextView.setTextSize(16f);
            createLabelTextView.setText(itemTextList.get(i).getCell());
            createLabelTextView.setTextColor(getResources().getColor(R.color.black));
            temLayout.addView(createLabelTextView);
        }
        previewRoot.addView(temLayout);
    }

    /**
     * Adds one full-width text view to the row; bold cells use 18sp and are centred only when
     * their font size is 25 or more, while normal cells use 16sp with default gravity.
     */
    public final void addTextCell(PrintOneCellBean cellBean, LinearLayout.LayoutParams linearLayoutParams, LinearLayout temLayout) {
        TextView cellTextView = new TextView(this);
        cellTextView.setTextColor(getResources().getColor(R.color.black));
        cellTextView.setLayoutParams(linearLayoutParams);
        if (cellBean.isFontBlod()) {
            cellTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // An empty font size counts as 0 and left-aligns; for example "30" centres and "20"
            // stays left, and a non-numeric size throws NumberFormatException from parseFloat.
            float str_font_size = TextUtils.isEmpty(cellBean.getFontSize()) ? 0 : Float.parseFloat(cellBean.getFontSize());// 获取字体大小
            if (str_font_size != 0 && str_font_size >= 25) {
                cellTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                cellTextView.setGravity(Gravity.LEFT);
            }

        } else {
            cellTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        String celltext = cellBean.getData();
        // Text containing a line break loses its final character, so "Total\n" becomes "Total";
        // text of two characters or fewer becomes empty.
        if (celltext.contains("\n")) {
            celltext = celltext.length() > 2 ?
                    celltext.substring(0, celltext.length() - 1) : "";
        }

        cellTextView.setText(celltext);

        temLayout.addView(cellTextView);
        previewRoot.addView(temLayout);
    }

    @Override
    public void listener() {
        // Registers for the StatusEvent posts handled by onEventMainThread; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStateReady(@Nullable String deviceName, @Nullable String deviceAddress) {
        bluetoothNameView.setText(deviceName);
        if (BluetoothPreferences.connectedAddress.contains(StringDecryptor.decrypt("", ""))
                || BluetoothPreferences.connectedAddress.contains(StringDecryptor.decrypt("", ""))) {
            PrineNexApp.getAppInstance().getSharedManager().connect(VAR.TransType.TRANS_BT, BluetoothPreferences.getSavedAddress(this));
            new Thread(() -> {
                disconnectPrinter();
            }).start();
        } else {
            PrineNexApp.getAppInstance().getSharedManager().checkStatus();
        }
    }

    /**
     * Runs openPrinter on the shared manager; onStateReady calls it off the main thread.
     */
    private static void disconnectPrinter() {
        PrineNexApp.getAppInstance().getSharedManager().openPrinter();
    }

    @Override
    public void onAdapterMissing() {
        bluetoothNameView.setText(getString(R.string.str_not_support_bluetooth));
        bluetoothAvailable = false;
    }

    @Override
    public void onConnecting() {
        Logger2.log(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onReceive(@Nullable byte[] data) {
        Logger2.log(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onCheckCommand() {
        Logger2.log(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onFailure() {
        // Failure and success both hide the loading indicator that onResume shows before
        // PrinterFactory.connect.
        Logger2.log(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
        hintRequestLoading();
    }

    @Override
    public void onSuccess(@Nullable PrinterDevice device) {
        Logger2.log(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
        hintRequestLoading();
    }

    @Override
    public void onDisconnect() {
        Logger2.log(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onNoSavedDevice() {
        bluetoothNameView.setText(getString(R.string.str_not_match_print));
    }

    @Override
    public void onAdapterDisabled() {
        bluetoothNameView.setText(getString(R.string.str_not_on_bluetooth));
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null view yields a null id and returns early; otherwise the boxed id is unboxed for
        // the comparisons below.
        Integer id = (v != null) ? v.getId() : null;
        if (id == null) {
            return;
        }
        // The search row and its button both start the Bluetooth permission flow that leads to
        // device search.
        if (id == R.id.llsearchbluetooth || id == R.id.btsearchbluetooth) {
            requestBluetoothPermission();
        } else if (id == R.id.btnPrint) {
            // The saved device name picks the print path: two markers send the downloaded image,
            // two others build commands on a background thread through startPrinting, and any
            // other device goes through checkAndPrint.
            if (BluetoothPreferences.getSavedDevice(this).contains(StringDecryptor.decrypt("", ""))
                    || BluetoothPreferences.getSavedDevice(this).contains(StringDecryptor.decrypt("", ""))) {
                new Thread(() -> printPicture(BluetoothShowActivity.this)).start();
            } else if (BluetoothPreferences.getSavedDevice(this).contains(StringDecryptor.decrypt("", ""))
                    || BluetoothPreferences.getSavedDevice(this).contains(StringDecryptor.decrypt("", ""))) {
                startPrinting();
            } else {
                checkAndPrint();
            }
        }
    }

    /**
     * Runs checkStatus on the shared manager; onDestroy calls it off the main thread.
     */
    private static void closePrinterConnection() {
        PrineNexApp.getAppInstance().getSharedManager().checkStatus();
    }

    @Override
    public void onDestroy() {
        //退出时关闭打印机连接
        if (BluetoothPreferences.connectedAddress.contains(StringDecryptor.decrypt("", ""))
                || BluetoothPreferences.connectedAddress.contains(StringDecryptor.decrypt("", ""))) {
            new Thread(() -> {
                closePrinterConnection();
            }).start();
        }
        PrintManager.getInstance().reset();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers StatusEvent posts to this method on the main thread by its
     * name; each known code shows a toast, 0x145 also shows the loading indicator and 0x127 hides
     * it, and other codes are ignored.
     */
    public final void onEventMainThread(@NotNull StatusEvent event) {
        switch (event.code) {
            case 0x122:
                showToast(getString(R.string.connecting));
                break;
            case 0x124:
                showToast(getString(R.string.connect_faile));
                break;
            case 0x126:
                showToast(getString(R.string.no_choose));
                break;
            case 0x127:
                hintRequestLoading();
                showToast(getString(R.string.send_success));
                break;
            case 0x128:
                showToast(getString(R.string.send_failed));
                break;
            case 0x144:
                showToast(getString(R.string.data_empty));
                break;
            case 0x145:
                showRequestLoading();
                showToast(getString(R.string.printing));
                break;
            case 0x146:
                showToast(getString(R.string.printing));
                break;
            case 0x150:
                showToast(getString(R.string.task_cancel_success));
                break;
            case 0x151:
                showToast(getString(R.string.task_cancel_failed));
                break;
        }
    }


    /**
     * Asks for Bluetooth scan and connect permissions; once granted it opens
     * SearchBluetoothActivity with request code 1002, whose result onActivityResult uses to show
     * the chosen device name.
     */
    public final void requestBluetoothPermission() {
        List<IPermission> permissions = ArraysKt.toList(new IPermission[]{
                PermissionList.bluetoothScan(),
                PermissionList.bluetoothConnect()
        });
        String reason = getString(R.string.str_use_bluetooth_permission);
        String bluetooth = getString(R.string.str_connect_bluetooth);

        PermissionRequester helper = new PermissionRequester(this, reason, bluetooth);

        helper.requestPermissions(permissions, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(BluetoothShowActivity.this)
                        .permissions(permissions)
                        .request((vetoed, requestProceed) -> {
                            // Here an empty second list is the granted case; a non-empty one opens
                            // permission settings instead.
                            if (requestProceed.isEmpty()) {
                                // 授权成功，打开蓝牙选择界面
                                Intent intent = new Intent(
                                        BluetoothShowActivity.this,
                                        SearchBluetoothActivity.class
                                );
                                startActivityForResult(intent, 1002);
                            } else {
                                // 用户拒绝，引导设置页面
                                PermissionHelper.startPermissionActivity(BluetoothShowActivity.this, (List) requestProceed);
                            }
                        });
            }

            @Override
            public void cancelPermission() {
            }
        });
    }

    /**
     * Runs printInBackground on a new thread so bitmap building and sending stay off the main
     * thread; UI work there is posted back with runOnUiThread.
     */
    public final void startPrinting() {
        new Thread(() -> printInBackground(BluetoothShowActivity.this)).start();
    }


    /**
     * Posted to the UI thread by printInBackground to show and hide the loading indicator.
     */
    private static void showLoadingOnUi(BluetoothShowActivity activity) {
        activity.showRequestLoading();
    }

    private static void hideLoadingOnUi(BluetoothShowActivity activity) {
        activity.hintRequestLoading();
    }

    /**
     * Chooses among three print modes by substrings of printMode, tested in order so the first
     * match wins; when none matches nothing is sent.
     */
    private static void printInBackground(BluetoothShowActivity activity) {
        try {
            Vector<Byte> pc_str;

            // Image mode: captures previewRoot as a bitmap and sends it once, with the paper size,
            // minus a marker substring, parsed as an integer for the label bitmap.
            if (activity.printMode.contains(StringDecryptor.decrypt("", ""))) {
                Bitmap bitmap = activity.captureLayout(activity.previewRoot);
                String str1_paper_size = activity.paperSize;
                String replaceAll = str1_paper_size != null ? str1_paper_size.replace(StringDecryptor.decrypt("", ""), "") : null;
                pc_str = replaceAll != null
                        ? PrintJobBuilder.buildLabelBitmap(bitmap, Integer.parseInt(replaceAll))
                        : null;
                PrinterFactory.getPrinter().sendData(pc_str);
                return;
            }

            // Ticket mode: for each copy it sends every page of pageDataLists in dataMode 1, or
            // the single pageDataList otherwise, pausing 100 ms after each page and after each
            // copy; 2 copies of 3 pages make 6 sends. With copies at 0 nothing is sent, yet
            // loading is still shown and hidden.
            if (activity.printMode.contains(StringDecryptor.decrypt("", ""))) {
                activity.runOnUiThread(() -> showLoadingOnUi(activity));

                for (int i = 0; i < activity.copies; i++) {
                    String str1_paper_size = activity.paperSize;
                    String replaceAll = str1_paper_size != null ? str1_paper_size.replace(StringDecryptor.decrypt("", ""), "") : null;
                    if (activity.dataMode == 1) {
                        for (int j = 0; j < activity.pageDataLists.size(); j++) {
                            PrinterFactory.getPrinter().sendData(
                                    replaceAll != null
                                            ? PrintJobBuilder.buildCpclTicket(activity.pageDataLists.get(j),
                                            Integer.parseInt(replaceAll))
                                            : null
                            );
                            Thread.sleep(100L);
                        }
                    } else {
                        PrinterFactory.getPrinter().sendData(
                                replaceAll != null
                                        ? PrintJobBuilder.buildCpclTicket(activity.pageDataList,
                                        Integer.parseInt(replaceAll))
                                        : null
                        );
                    }
                    Thread.sleep(100L);
                }
                activity.runOnUiThread(() -> hideLoadingOnUi(activity));
                return;
            }

            // The remaining mode reuses checkAndPrint from this background thread.
            if (activity.printMode.contains(StringDecryptor.decrypt("", ""))) {
                activity.checkAndPrint();
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Renders a view tree to a bitmap: it measures with no size limit and, only if the container
     * has no size yet, lays it out at the measured size, then draws onto an ARGB_8888 bitmap
     * filled with opaque white (-1 is 0xFFFFFFFF). A container that already has a size keeps it,
     * even if it differs from the measurement.
     */
    public final Bitmap captureLayout(LinearLayout container) {
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        if (container.getWidth() == 0 || container.getHeight() == 0) {
            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(
                container.getWidth(),
                container.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(-1);
        container.draw(canvas);
        return bitmap;
    }

    /**
     * 获取打印密度.
     *
     * @return 打印密度值.
     */
    public final int getPrintDensity() {
        return this.printDensity;
    }

    public final void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    /**
     * Downloads the bitmap from imageUrl, converts it to thermal printer bytes and prints through
     * the shared manager with this activity as context; onClick runs it on a worker thread.
     */
    private static void printPicture(BluetoothShowActivity activity) {
        Bitmap bitmap = PrintJobBuilder.downloadBitmap(activity.imageUrl);
        byte[] printBitmap = PrintJobBuilder.buildThermalBitmap(activity, bitmap);
        PrineNexApp.getAppInstance().getSharedManager().print(printBitmap, activity);
    }

    /**
     * Requires a connected printer address; if the adapter is off it shows a toast, asks the
     * adapter to enable only when the permission named by a decrypted string is granted, and
     * returns without printing.
     */
    public final void checkAndPrint() {
        if (TextUtils.isEmpty(BluetoothPreferences.connectedAddress)) {
            showToast(getString(R.string.str_select_bluetooth_connect) + "...");
            return;
        }

        if (bluetoothHelper != null && bluetoothHelper.getAdapter() != null &&
                bluetoothHelper.getAdapter().getState() == BluetoothAdapter.STATE_OFF) {
            showToast(getString(R.string.str_bluetooth_be_close) + "...");
            if (ContextCompat.checkSelfPermission(this, StringDecryptor.decrypt("", "")) ==
                    PackageManager.PERMISSION_GRANTED && bluetoothHelper != null
                    && bluetoothHelper.getAdapter() != null) {
                bluetoothHelper.getAdapter().enable();
            }
            return;
        }

        showToast(getString(R.string.str_start_translate_data) + "...");
        // Sets the BluetoothService suppressToast flag before sending, then builds and sends pages
        // on a new thread.
        BluetoothService.suppressToast = true;
        new Thread(() -> printPageData(BluetoothShowActivity.this)).start();
    }

    private static void printPageData(BluetoothShowActivity activity) {
        // dataMode decides whether the single page or every page is converted, each with the
        // stored copy count.
        if (activity.dataMode == 0) {
            activity.sendSinglePageData(activity.pageDataList, activity.copies);
        } else {
            activity.sendMultiPageData(activity.pageDataLists, activity.copies);
        }
    }

    /**
     * Converts one page to byte command pages: when printMode equals a marker it uses
     * getPrintData, otherwise CPCL data tied to connectedAddress. Width is 58 when paperSize
     * equals a marker and 80 for any other value, null included; the result goes to
     * BluetoothStateTracker.sendPages.
     */
    public final void sendSinglePageData(ArrayList<PrinterDataBean> dataList, int copies) {
        ArrayList<byte[]> commandList;
        if (TextUtils.equals(printMode, StringDecryptor.decrypt("", ""))) {
            if (TextUtils.equals(paperSize, StringDecryptor.decrypt("", ""))) {
                commandList = (ArrayList<byte[]>) new PrintOrderDataMaker(58, 255, dataList)
                        .getPrintData(58, copies);
            } else {
                commandList = (ArrayList<byte[]>) new PrintOrderDataMaker(80, 255, dataList)
                        .getPrintData(80, copies);
            }
        } else {
            if (TextUtils.equals(paperSize, StringDecryptor.decrypt("", ""))) {
                commandList = (ArrayList<byte[]>) new PrintOrderDataMaker(dataList)
                        .getCPCLPrintData(58, copies, BluetoothPreferences.connectedAddress);
            } else {
                commandList = (ArrayList<byte[]>) new PrintOrderDataMaker(dataList)
                        .getCPCLPrintData(80, copies, BluetoothPreferences.connectedAddress);
            }
        }
        // 发送
        BluetoothStateTracker.getInstance(this).sendPages(commandList);
    }

    /**
     * Same choices as sendSinglePageData, but MultiPageDataBuilder converts all pages together.
     */
    public final void sendMultiPageData(ArrayList<ArrayList<PrinterDataBean>> listOfDataList, int copies) {
        ArrayList<byte[]> commandList;
        if (TextUtils.equals(printMode, StringDecryptor.decrypt("", ""))) {
            if (TextUtils.equals(paperSize, StringDecryptor.decrypt("", ""))) {
                commandList = (ArrayList<byte[]>) new MultiPageDataBuilder(58, 255, listOfDataList)
                        .getPrintData(58, copies);
            } else {
                commandList = (ArrayList<byte[]>) new MultiPageDataBuilder(80, 255, listOfDataList)
                        .getPrintData(80, copies);
            }
        } else {
            if (TextUtils.equals(paperSize, StringDecryptor.decrypt("", ""))) {
                commandList = (ArrayList<byte[]>) new MultiPageDataBuilder(listOfDataList)
                        .getCPCLPrintData(58, copies, BluetoothPreferences.connectedAddress);
            } else {
                commandList = (ArrayList<byte[]>) new MultiPageDataBuilder(listOfDataList)
                        .getCPCLPrintData(80, copies, BluetoothPreferences.connectedAddress);
            }
        }
        // 发送
        BluetoothStateTracker.getInstance(this).sendPages(commandList);
    }

    @Override
    public void onResume() {
        super.onResume();
        paperSize = UserPrefs.prefs(this).getString(UserPrefs.KEY_PAPER_SIZE, StringDecryptor.decrypt("", ""));
        // 设置份数
        copies = UserPrefs.prefs(this).getInt(UserPrefs.KEY_COPIES, 1);
        // 设置打印模式
        printMode = UserPrefs.prefs(this).getString(UserPrefs.KEY_PRINT_MODE, StringDecryptor.decrypt("", ""));

        // Without a connected address both the preview and the image area are hidden and the right
        // icon is removed.
        if (TextUtils.isEmpty(BluetoothPreferences.connectedAddress)) {
            previewRoot.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            navBar.setIvToRight(0);
        } else {
            // Only for device names containing either marker and a non-empty previewUrl is the
            // image area shown instead of the built preview; the GONE check lets this branch run
            // only while the image area is hidden.
            if (bluetoothNameView.getText().toString().contains(StringDecryptor.decrypt("", "")) || bluetoothNameView.getText().toString().contains(StringDecryptor.decrypt("", ""))) {
                if (!TextUtils.isEmpty(previewUrl)) {
                    if (bottomLayout.getVisibility() == View.GONE) {
                        previewRoot.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        navBar.setIvToRight(0);
                        // The image URL is requested only while imageUrl is empty, so later
                        // resumes do not fetch it again.
                        if (TextUtils.isEmpty(imageUrl)) {
                            ArrayList<RequestData> paramsData = new ArrayList<>();
                            paramsData.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
                            paramsData.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
                            // printtype=2 is joined with "&", which relies on previewUrl already
                            // holding a query string.
                            String url = previewUrl + "&printtype=2";
                            ApiRequest.getInstance().postJsonBody(url, paramsData, new ResultListener() {
                                @Override
                                public void onSuccess(String requestId, String success, String msg) throws JSONException {
                                    // The response is nested JSON; the inner string is split by a
                                    // marker, its third piece (index 2) split again, and the first
                                    // part, after a replacement, wrapped in braces and parsed as a
                                    // JSON object. Fewer than three pieces throws
                                    // ArrayIndexOutOfBoundsException.
                                    JSONObject jasonObject = new JSONObject(success);
                                    JSONObject itemJson = jasonObject.getJSONObject(StringDecryptor.decrypt("", ""));
                                    String data = itemJson.getJSONObject(StringDecryptor.decrypt("", "")).getString(StringDecryptor.decrypt("", ""));

                                    String[] strArr = data.split(Pattern.quote(StringDecryptor.decrypt("", "")), -1);
                                    strArr = strArr[2].split(Pattern.quote(StringDecryptor.decrypt("", "")), -1);
                                    String str = strArr[0].replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                                    JSONObject mapJason = new JSONObject("{" + str + "}");
                                    // The image URL is a stored base string plus the parsed path
                                    // with a marker removed; Glide loads it into pdfImage and
                                    // shows the default error drawable if loading fails.
                                    imageUrl = PrefUtils.getString(StringDecryptor.decrypt("", ""),
                                            "") + mapJason.getString(StringDecryptor.decrypt("", "")).replace(StringDecryptor.decrypt("", ""), "");
                                    RequestBuilder<Drawable> builder = Glide.with(BluetoothShowActivity.this)
                                            .load(imageUrl)
                                            .error(ImageDefaults.defaults.errorDrawable());

                                    ImageView imageView = pdfImage;
                                    builder.into(imageView);
                                }

                                @Override
                                public void onFailed(String requestId, int errCode, String errMsg) {
                                }
                            });
                        }
                    }
                } else {
                    // Otherwise the built preview is shown along with the right-hand settings
                    // icon.
                    previewRoot.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    navBar.setIvToRight(R.mipmap.icon_login_setting);
                }
            } else {
                previewRoot.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                navBar.setIvToRight(R.mipmap.icon_login_setting);
            }
        }
        bluetoothAddress = BluetoothPreferences.getSavedAddress(this);
        // The command defaults to ZPL and is replaced by the first printMode marker found, tested
        // in the order ESC, CPCL, TSC.
        Command pc;
        pc = Command.ZPL;
        if (printMode.contains(StringDecryptor.decrypt("", ""))) {
            pc = Command.ESC;
        } else if (printMode.contains(StringDecryptor.decrypt("", ""))) {
            pc = Command.CPCL;
        } else if (printMode.contains(StringDecryptor.decrypt("", ""))){
            pc = Command.TSC;
        }
        // ESC resets PrinterFactory; TSC and CPCL clear the tracker, show loading and connect to
        // the saved address with this activity as callback; ZPL does neither.
        if (pc == Command.ESC) {
            PrinterFactory.reset();
        } else if (pc == Command.TSC || pc == Command.CPCL) {
            BluetoothStateTracker.getInstance(this).clear();
            showRequestLoading();
            PrinterFactory.connect(new PrinterDevice.Builder()
                    .context(this)
                    .connMethod(ConnMethod.BLUETOOTH)
                    .address(bluetoothAddress)
                    .command(pc)
                    .callback(this)
                    .build());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the checker exists, every start triggers a Bluetooth status check whose outcome
        // arrives through the BluetoothStateListener methods above.
        if (bluetoothHelper != null) {
            bluetoothHelper.checkStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result, request code 1002, with data is handled; its device
        // name extra updates the label.
        if (requestCode == 1002 && data != null) {
            String deviceName = data.getStringExtra(StringDecryptor.decrypt("", ""));
            bluetoothNameView.setText(deviceName);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRightIconRightClick() {
        PrintSettingActivity.startActivity(this);
    }
}
