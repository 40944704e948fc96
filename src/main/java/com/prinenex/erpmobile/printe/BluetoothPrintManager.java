/*
 * Manages Bluetooth printing through one lazily created, process-wide instance obtained from
 * Companion.getInstance(). init() loads paper size, copy count and print type from user
 * preferences, creates an empty data list, and creates a BluetoothStateChecker whose listener only
 * logs the result of the first status check. startPrintJob parses a JSON list of PrinterDataBean;
 * if an adapter exists and is off, it tries to enable it and does not print; otherwise a new
 * thread calls sendPrintData, which picks a page builder by print type and paper width and hands
 * the pages to BluetoothStateTracker. toConnectBluetooth asks for scan and connect permissions
 * before opening the device search screen.
 */
package com.prinenex.erpmobile.printe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.bluetoothprinter.PrinterDataBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import unnamed.BluetoothStateTracker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserPrefs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.ArraysKt;
import unnamed.PermissionRequester;
import com.google.gson.Gson;
import unnamed.PermissionList;
import kotlin.Lazy;
import unnamed.ToastUtils;
import unnamed.LogUtils;
import kotlin.LazyKt;
import unnamed.BluetoothPreferences;
import com.prinenex.erpmobile.bluetoothprinter.PrintOrderDataMaker;
import unnamed.StringDecryptor;

public final class BluetoothPrintManager {
    /**
     * 日志标签。
     */
    @NotNull
    public final String tag;
    /**
     * 打印纸张大小标识（58mm/80mm），从配置中获取。
     */
    @Nullable
    public String paperSize;
    /**
     * 打印份数，默认为1，从用户配置中读取。
     */
    public int copies;
    /**
     * 打印类型标识，控制打印数据生成方式的选择。
     */
    @Nullable
    public String printType;
    /**
     * 待打印的数据列表。
     */
    public ArrayList<PrinterDataBean> printDataList;
    /**
     * 蓝牙状态检查器，在初始化时创建。
     */
    @Nullable
    public BluetoothStateChecker connector;
    /**
     * 全局应用级 Context，使用 {@code PrineNexApp.getAppInstance()} 获取，
     * 用于显示 Toast、获取字符串资源。
     */
    @NotNull
    public static final PrineNexApp app;

    /**
     * Holds the accessor for the shared instance; both constructors do nothing else.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        @NotNull
        public final BluetoothPrintManager getInstance() {
            // The first call builds the manager under a lock and later calls return the same
            // object; building it does not run init(), so copies stays 0 and the other fields stay
            // null until init() is called.
            return instance.getValue();
        }        
    }
    
    public BluetoothPrintManager() {
        // Construction sets only the log tag; all printing configuration waits for init().
        this.tag = StringDecryptor.decrypt("", "");
    }    

    @NotNull
    public static final Lazy<BluetoothPrintManager> instance;

    @NotNull
    public static final Companion Companion;
    
    static {
        Companion = new Companion(null);

        PrineNexApp appInstance = PrineNexApp.getAppInstance();
        // Runs once when the class is first loaded, so the application instance must already
        // exist; if it is null, class initialization fails with an exception.
        Intrinsics.checkNotNullExpressionValue(appInstance, StringDecryptor.decrypt("", ""));
        app = appInstance;

        // SYNCHRONIZED mode means threads that call getInstance() at the same moment still get a
        // single instance.
        instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                () -> new BluetoothPrintManager()
        );
    }

    /**
     * 在后台线程中发送当前的打印数据。
     */
    public static void startPrinting(BluetoothPrintManager manager) {
        // Reads printDataList and copies when the thread runs, not when startPrintJob was called.
        manager.sendPrintData(manager.printDataList, manager.copies);
    }

    /**
     * 初始化打印管理器，从用户偏好中加载配置并建立蓝牙连接器。
     *
     * <p>执行流程：</p>
     * <ol>
     *   <li>初始化 {@link BluetoothPreferences}。</li>
     *   <li>从 {@link UserPrefs} 读取纸张大小。</li>
     *   <li>读取打印份数（默认 1）。</li>
     *   <li>读取打印类型字符串。</li>
     *   <li>初始化空的打印数据列表。</li>
     *   <li>创建 {@link BluetoothStateChecker} 并注册状态监听：
     *       配对成功时输出“已配对设备”日志；其余情况输出对应日志。</li>
     *   <li>立即调用 {@link BluetoothStateChecker#checkStatus()} 开始首次检测。</li>
     * </ol>
     */
    public final void init() {
        PrineNexApp context = app;
        BluetoothPreferences.init(context);

        // Each call re-reads all three settings from preferences, so calling init() again picks up
        // changed settings and replaces the list and the checker.
        paperSize = UserPrefs.getPreferences(context).getString(UserPrefs.KEY_PAPER_SIZE, StringDecryptor.decrypt("", ""));
        copies = UserPrefs.getPreferences(context).getInt(UserPrefs.KEY_PRINT_COPIES, 1);
        printType = UserPrefs.getPreferences(context).getString(UserPrefs.KEY_PRINT_TYPE, StringDecryptor.decrypt("", ""));
        printDataList = new ArrayList<>();

        connector = new BluetoothStateChecker(context);
        // Every callback only writes a log line; onStateReady logs its first argument as the
        // paired device and ignores the second.
        connector.setListener(new BluetoothStateChecker.BluetoothStateListener() {
            @Override
            public void onStateReady(String str, String str2) {
                LogUtils.e(tag, "已配对设备：" + str);
            }

            @Override
            public void onAdapterMissing() {
                LogUtils.e(tag, StringDecryptor.decrypt("", ""));
            }

            @Override
            public void onAdapterDisabled() {
                LogUtils.e(tag, StringDecryptor.decrypt("", ""));
            }

            @Override
            public void onNoSavedDevice() {
                LogUtils.e(tag, StringDecryptor.decrypt("", ""));
            }
        });
        // Runs after setListener so the result of this first check reaches the listener.
        connector.checkStatus();
    }

    /**
     * 启动打印任务，将打印数据 JSON 反序列化后转换为打印命令并发送。
     *
     * <p>执行流程：</p>
     * <ol>
     *   <li>校验是否已选择蓝牙设备（{@link BluetoothPreferences#connectedAddress} 非空）。</li>
     *   <li>使用 {@link PrintDataListType} 将 JSON 反序列化为 {@link PrinterDataBean} 列表。</li>
     *   <li>检查蓝牙适配器状态：若关闭则提示，并在已有权限时尝试打开蓝牙后返回。</li>
     *   <li>否则创建子线程执行 {@link #sendPrintData(ArrayList, int)} 触发打印。</li>
     * </ol>
     *
     * @param activity 上下文 Activity，用于权限检查和获取提示文字
     * @param str      打印数据 JSON
     */
    public final void startPrintJob(@NotNull Activity activity, @NotNull String str) {

        // With no saved device address, the method stops before parsing the JSON, so printDataList
        // keeps its earlier contents.
        if (TextUtils.isEmpty(BluetoothPreferences.connectedAddress)) {
            ToastUtils.show(app, activity.getString(R.string.str_select_bluetooth_connect));
            return;
        }
        // Gson uses the type token to build an ArrayList of PrinterDataBean; malformed JSON makes
        // Gson throw JsonSyntaxException, which reaches the caller.
        printDataList = (ArrayList) new Gson().fromJson(str, new PrintDataListType().getType());
        BluetoothAdapter adapter = connector == null ? null : connector.getAdapter();
        // State 10 is BluetoothAdapter.STATE_OFF. If init() has not run, connector is null and
        // this branch is skipped, so the job goes straight to printing.
        if (adapter == null ? false : adapter.getState() == 10) {
            ToastUtils.show(app, activity.getString(R.string.str_bluetooth_be_close) + "...");
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Every path in this branch
            // returns without printing, so the job must be started again once Bluetooth is on.
            if (ContextCompat.checkSelfPermission(activity, StringDecryptor.decrypt("", "")) == 0) {
                BluetoothStateChecker checker = connector;
                BluetoothAdapter adapter2 = checker == null ? null : checker.getAdapter();
                if (adapter2 != null) {
                    adapter2.enable();
                    return;
                }
                return;
            }
            return;
        }
        ToastUtils.show(app, activity.getString(R.string.str_start_translate_data) + "...");
        // Building and sending pages run on a new thread so they do not block the caller.
        new Thread(() -> startPrinting(BluetoothPrintManager.this)).start();
    }


    /**
     * 按打印类型与纸张宽度生成打印数据，并交给蓝牙打印发送。
     */
    public final void sendPrintData(ArrayList<PrinterDataBean> data, int copies) {

        ArrayList value;

        // A print type equal to the first fixed value uses the builder that takes a width, 255 and
        // the data; any other type uses the CPCL builder, which also takes the saved device
        // address. A paper size equal to the second fixed value selects width 58; any other value
        // selects 80.
        if (Intrinsics.areEqual(printType, StringDecryptor.decrypt("", ""))) {
            if (Intrinsics.areEqual(paperSize, StringDecryptor.decrypt("", ""))) {
                value = (ArrayList) new PrintOrderDataMaker(58, 255, data).getPrintData(58, copies);
            } else {
                value = (ArrayList) new PrintOrderDataMaker(80, 255, data).getPrintData(80, copies);
            }
        } else {
            if (Intrinsics.areEqual(paperSize, StringDecryptor.decrypt("", ""))) {
                value = (ArrayList) new PrintOrderDataMaker(data).getCPCLPrintData(58, copies, BluetoothPreferences.connectedAddress);
            } else {
                value = (ArrayList) new PrintOrderDataMaker(data).getCPCLPrintData(80, copies, BluetoothPreferences.connectedAddress);
            }
        }
        // The copy count goes to the page builders, and sendPages is called once per job.
        BluetoothStateTracker.getInstance(app).sendPages(value);
    }


    public final void toConnectBluetooth(@NotNull Activity activity) {
        // The same two-item list of scan and connect permissions goes to both the requester and
        // the callback.
        List list = ArraysKt.toList(new IPermission[]{PermissionList.bluetoothScan(), PermissionList.bluetoothConnect()});

        // The two resource strings go to the requester; the callback gets the activity and the
        // list so it can make the actual request itself.
        new PermissionRequester(
                activity,
                app.getString(R.string.str_use_bluetooth_permission),
                app.getString(R.string.str_connect_bluetooth)
        ).requestPermissions(list, new ConnectPermissionCallback(activity, list));
    }
}
