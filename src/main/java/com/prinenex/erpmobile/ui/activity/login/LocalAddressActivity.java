/*
 * Lets the user set the server base address that the app's network clients use, typed in or
 * captured by scanning. An address can come from the keyboard, from the full-screen camera scanner
 * (after a camera permission flow through ScanPermissionCallback and PermissionResultHandler),
 * from a hardware scanner broadcast, or from the app-wide BroadcastManager listener. Scanned text
 * is normalised by fillAddress and placed in the field. Confirming checks the address prefix, then
 * queries the server on a background thread. Only a non-empty, non-message reply saves the address
 * to preferences and rebuilds the Retrofit base URL; every outcome returns to the UI thread to
 * hide the loading indicator.
 */
package com.prinenex.erpmobile.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.databinding.ActivityLocalAddressBinding;
import com.prinenex.work.base.BaseActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.ApiConfig;
import unnamed.AppChannel;
import unnamed.AppVersion;
import unnamed.BroadcastManager;
import unnamed.DeviceHelper;
import unnamed.ErrorReporter;
import unnamed.HttpClient;
import kotlin.collections.CollectionsKt;
import unnamed.PermissionList;
import unnamed.PermissionRequester;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;
import kotlin.text.StringsKt;
import unnamed.StringResolver;

public final class LocalAddressActivity extends BaseActivity {
    /**
     * Records whether the field currently holds text, so the background drawable is swapped only
     * when it goes from empty to non-empty or back; initData seeds it from the saved preference.
     */
    public boolean hasInput;
    /**
     * Created fresh on each onResume for matching device brands and closed in onPause for the same
     * brands.
     */
    public ScanManager scanManager;
    /**
     * Built once in initData and read through getScanRequest by PermissionResultHandler when it
     * opens the camera scanner.
     */
    public ScanRequest scanRequest;
    /**
     * Assigned in getLayoutView; every other method reads it, so it relies on that method having
     * run first.
     */
    public ActivityLocalAddressBinding binding;

    /**
     * 扫码枪广播结果
     */
    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with the resolved action are handled. The payload comes from a string
            // extra, falling back to a string-array extra when that is empty.
            if (TextUtils.equals(intent.getAction(), StringResolver.decode("", ""))) {
                String result = intent.getStringExtra(StringResolver.decode("", ""));
                if (TextUtils.isEmpty(result)) {
                    // Array items are joined with "\r", and an item only replaces the result while
                    // the result is still empty; for example ["", "a", "b"] becomes "a\rb". A
                    // missing array yields "", which gives the scan-failed toast.
                    String[] results = intent.getStringArrayExtra(StringResolver.decode("", ""));
                    if (results != null) {
                        result = "";
                        for (String item : results) {
                            if (TextUtils.isEmpty(result)) {
                                result = item;
                            } else {
                                result = result + "\r" + item;
                            }
                        }
                    } else {
                        result = "";
                    }
                }
                LocalAddressActivity activity = LocalAddressActivity.this;
                if (TextUtils.isEmpty(result)) {
                    showMessage(activity, activity.getString(R.string.str_scan_fail));
                    return;
                }
                // A valid result only fills the field through fillAddress and is not submitted. An
                // invalid one shows the verify-error text followed directly by the raw scan.
                if (activity.isValidAddress(result != null ? result : "")) {
                    applyAddress(activity, result);
                    return;
                }
                showMessage(activity, activity.getString(R.string.str_set_address_verify_error) + "" + result);
            }
        }
    };

    /**
     * Static bridges like this let the separate callback classes in this package reach the
     * activity's private flow without holding extra state.
     */
    public static final void applyAddress(LocalAddressActivity activity, String address) {
        activity.fillAddress(address);
    }

    public static final ActivityLocalAddressBinding getBinding(LocalAddressActivity activity) {
        return activity.binding;
    }

    public static final ScanRequest getScanRequest(LocalAddressActivity activity) {
        return activity.scanRequest;
    }

    public static final void showMessage(LocalAddressActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * The prefix check runs on the UI thread. The blocking HTTP check runs on a plain new thread,
     * and the loading indicator stays up until one of the on* handlers below hides it.
     */
    public static final void onConfirmClick(LocalAddressActivity activity, View view) {
        if (!activity.isValidAddress(String.valueOf(activity.binding.etInfo.getText()))) {
            activity.showToast(activity.getString(R.string.str_set_address_verify_error));
            return;
        }
        activity.showRequestLoading();
        new Thread(() -> checkServerAddress(activity)).start();
    }

    /**
     * 请求服务器信息校验地址，通过后保存地址
     */
    public static final void checkServerAddress(LocalAddressActivity activity) {
        try {
            HttpClient httpHelper = HttpClient.getInstance(activity);
            String path = "/sysn/config/SystemInfo.ashx?version=" + AppVersion.INSTANCE.getVersionName(true);
            String response = httpHelper.get(activity.binding.etInfo.getText() + path);
            if (!TextUtils.isEmpty(response)) {
                // A reply containing the resolved marker is treated as a server message. It is
                // shown verbatim and nothing is saved.
                if (StringsKt.contains(response, StringResolver.decode("", ""), false)) {
                    activity.runOnUiThread(() -> onServerMessage(activity, response));
                    return;
                }
                // The address is trimmed, and "/" is appended when it lacks the resolved suffix,
                // so the stored value and the Retrofit base URL share one normalised form.
                String address = StringsKt.trim(String.valueOf(activity.binding.etInfo.getText())).toString();
                if (!StringsKt.endsWith(address, StringResolver.decode("", ""), false)) {
                    address = address + "/";
                }
                PrefUtils.putString(StringResolver.decode("", ""), address);
                if (!TextUtils.isEmpty(String.valueOf(activity.binding.etInfo.getText()))) {
                    // The provider is reset before setBaseUrl is called on the instance returned
                    // by getInstance; the address is then stored again under a resolved key.
                    RetrofitProvider.reset();
                    RetrofitProvider.getInstance().setBaseUrl(address);
                    PrefUtils.putString(StringResolver.decode("", ""), address);
                    activity.runOnUiThread(() -> onAddressSaved(activity));
                    return;
                }
                activity.runOnUiThread(() -> onAddressEmpty(activity));
                return;
            }
            // An empty reply counts as a verification failure, not a network error.
            activity.runOnUiThread(() -> onEmptyResponse(activity));
        } catch (Exception e) {
            // Any exception, such as a network failure or a malformed URL, still hides the loading
            // indicator on the UI thread before it is reported.
            activity.runOnUiThread(() -> onCheckFailed(activity));
            ErrorReporter.INSTANCE.report(StringResolver.decode("", ""), e);
        }
    }

    public static final void onServerMessage(LocalAddressActivity activity, String message) {
        activity.hintRequestLoading();
        activity.showToast(message);
    }

    /**
     * This is the only result handler that closes the screen, and only after the address was
     * stored and applied.
     */
    public static final void onAddressSaved(LocalAddressActivity activity) {
        activity.hintRequestLoading();
        activity.showToast(activity.getString(R.string.str_set_address_success));
        activity.finish();
    }

    public static final void onAddressEmpty(LocalAddressActivity activity) {
        activity.hintRequestLoading();
        activity.showToast(activity.getString(R.string.str_hint_address));
    }

    public static final void onEmptyResponse(LocalAddressActivity activity) {
        activity.hintRequestLoading();
        activity.showToast(activity.getString(R.string.str_set_address_verify_error));
    }

    public static final void onCheckFailed(LocalAddressActivity activity) {
        activity.hintRequestLoading();
        activity.showToast(activity.getString(R.string.str_set_address_verify_error));
    }

    public static final void onBackClick(LocalAddressActivity activity, View view) {
        activity.finish();
    }

    public static final void onCloseClick(LocalAddressActivity activity, View view) {
        activity.finish();
    }

    /**
     * Path used on one device brand through the app-wide BroadcastManager; the extra argument is
     * ignored.
     */
    public static final void onScanBroadcast(LocalAddressActivity activity, String data, String extra) {
        activity.fillAddress(data);
    }

    /**
     * 请求权限
     */
    public static final void onScanClick(LocalAddressActivity activity, View view) {
        // PermissionRequester first shows its own title and content. Only if the user applies does
        // ScanPermissionCallback request the real camera permission.
        List list = CollectionsKt.listOf(PermissionList.camera());
        String title = activity.getString(R.string.str_use_camara_permission);
        String content = activity.getString(R.string.str_scan_host);
        new PermissionRequester(activity, title, content).requestPermissions(list, new ScanPermissionCallback(activity));
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private final void registerScanReceiver() {
        setScanManager(new ScanManager());
        getScanManager().openScanner();
        getScanManager().switchOutputMode(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringResolver.decode("", ""));
        registerReceiver(scanReceiver, filter);
    }

    public final void setConfirmListener() {
        LocalAddressActivity activity = this;
        binding.btnconfirm.setOnClickListener(view -> onConfirmClick(activity, view));
    }

    @Override
    public View getLayoutView() {
        binding = ActivityLocalAddressBinding.inflate(getLayoutInflater());
        RelativeLayout root = binding.getRoot();
        return root;
    }

    /**
     * 处理扫码得到的地址并填入输入框
     */
    public final void fillAddress(String address) {
        // Vibrates on every call, even when the address is empty and the field is left unchanged.
        vibrate();
        if (!TextUtils.isEmpty(address)) {
            // Text is lowercased with Locale.ROOT before matching. If it contains one resolved
            // marker, that marker is removed and the text is cut at a second marker. Otherwise, if
            // a third marker is present, only the part before it is kept and "/" is appended.
            String text = address != null ? address.toLowerCase(Locale.ROOT) : "";
            if (StringsKt.indexOf(text, StringResolver.decode("", ""), 0, false) != -1) {
                text = StringsKt.replace(text, StringResolver.decode("", ""), "", false);
                if (StringsKt.indexOf(text, StringResolver.decode("", ""), 0, false) != -1) {
                    text = text.substring(0, StringsKt.indexOf(text, StringResolver.decode("", ""), 0, false));
                }
            } else if (StringsKt.indexOf(text, StringResolver.decode("", ""), 0, false) != -1) {
                String host = text.substring(0, StringsKt.indexOf(text, StringResolver.decode("", ""), 0, false));
                text = host + "/";
            }
            binding.etInfo.setText(text);
            if (!TextUtils.isEmpty(text)) {
                // Moves the cursor to the end so further typing extends the filled address.
                binding.etInfo.setSelection(text.length());
            }
        }
    }

    /**
     * 输入框监听事件
     */
    public final void addAddressWatcher() {
        binding.etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // A null sequence counts as length 0, which leads to the empty-state background.
                int length = sequence != null ? sequence.length() : 0;
                LocalAddressActivity activity = LocalAddressActivity.this;
                if (length > 0) {
                    if (!activity.getHasInput()) {
                        activity.setHasInput(true);
                        getBinding(activity).etInfo.setBackgroundResource(R.drawable.edit_bg_blue);
                    }
                } else if (activity.getHasInput()) {
                    activity.setHasInput(false);
                    getBinding(activity).etInfo.setBackgroundResource(R.drawable.edit_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        });
    }

    public final ScanManager getScanManager() {
        return scanManager;
    }

    public final boolean getHasInput() {
        return hasInput;
    }

    /**
     * 校验地址前缀
     */
    public final boolean isValidAddress(String address) {
        // The trimmed text must start with one of three resolved prefixes. Matching is
        // case-sensitive because ignoreCase is false.
        String text = StringsKt.trim(address).toString();
        return StringsKt.startsWith(text, StringResolver.decode("", ""), false)
                || StringsKt.startsWith(text, StringResolver.decode("", ""), false)
                || StringsKt.startsWith(text, StringResolver.decode("", ""), false);
    }

    public final void setScanClick() {
        LocalAddressActivity activity = this;
        binding.scancode.setOnClickListener(view -> onScanClick(activity, view));
    }

    public final void setHasInput(boolean hasInput) {
        this.hasInput = hasInput;
    }

    public final void setScanManager(ScanManager scanManager) {
        this.scanManager = scanManager;
    }

    public final void setupCompanyLink() {
        // The tips text is set first and the clickable company name is appended after it. The
        // click opens ApiConfig.getAppHost() through an intent with the resolved action.
        binding.contactetInfo.setText(getString(R.string.str_set_address_tips));
        SpannableString companyName = new SpannableString(getString(R.string.str_company_name));
        companyName.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(StringResolver.decode("", ""));
                Uri uri = Uri.parse(ApiConfig.getAppHost());
                intent.setData(uri);
                LocalAddressActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(LocalAddressActivity.this.getResources().getColor(2131099726));
                // Only the colour is changed and the underline removed, so the link keeps the rest
                // of the default span styling.
                paint.setUnderlineText(false);
            }
        }, 0, companyName.length(), 33);
        binding.contactetInfo.append(companyName);
        // A highlight colour of 0 suppresses the tap highlight. LinkMovementMethod is required for
        // clicks to reach the ClickableSpan.
        binding.contactetInfo.setHighlightColor(0);
        binding.contactetInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        // The field and hasInput both read preferences under resolved keys, and the field is
        // prefilled with the saved address.
        binding.etInfo.setText(PrefUtils.getString(StringResolver.decode("", ""), ""));
        hasInput = !TextUtils.isEmpty(PrefUtils.getString(StringResolver.decode("", ""), ""));
        TextView serial = binding.serial;
        String deviceFormat = getString(R.string.str_device_number);
        // Arrays.copyOf only builds the one-element varargs array that fills the device-number
        // format with the device UUID.
        String deviceText = String.format(deviceFormat, Arrays.copyOf(new Object[]{new DeviceHelper(this).getDeviceUuid()}, 1));
        serial.setText(deviceText);
        binding.etInfo.requestFocus();
        TextView version = binding.version;
        String versionFormat = getString(R.string.str_sever_version);
        String versionText = String.format(versionFormat, Arrays.copyOf(new Object[]{"" + AppVersion.INSTANCE.getVersionName(true)}, 1));
        version.setText(versionText);
        scanRequest = new ScanRequest();
        // Labels are set to a single space, and recognition is limited to QR, bar, DM and PDF417
        // codes with AI enabled.
        scanRequest.setViewText(" ");
        scanRequest.setOpenTorchText(" ");
        scanRequest.setCloseTorchText(" ");
        scanRequest.setRecognizeType(ScanRequest.RecognizeType.QR_CODE, ScanRequest.RecognizeType.BAR_CODE,
                ScanRequest.RecognizeType.DM_CODE, ScanRequest.RecognizeType.PDF417_Code);
        scanRequest.setEnableAI(true);
    }

    @Override
    public void initView() {
        setupCompanyLink();
        // Channels other than the default show an alternative title.
        if (!AppChannel.INSTANCE.isDefault()) {
            binding.tvTitle.setText(getString(R.string.str_sever_host_13));
        }
    }

    @Override
    public void listener() {
        addAddressWatcher();
        LocalAddressActivity activity = this;
        binding.ivLeft.setOnClickListener(view -> onBackClick(activity, view));
        binding.ivRight.setOnClickListener(view -> onCloseClick(activity, view));
        setScanClick();
        setConfirmListener();
    }

    @Override
    public void onDestroy() {
        try {
            // All spans are stripped from the contact text and the text is cleared. The anonymous
            // ClickableSpan holds a reference to this activity. Failures are reported, and
            // super.onDestroy still runs.
            CharSequence text = binding.contactetInfo.getText();
            if (text instanceof Spannable) {
                Spannable spannable = (Spannable) text;
                Object[] spans = spannable.getSpans(0, spannable.length(), Object.class);
                for (Object span : spans) {
                    spannable.removeSpan(span);
                }
            }
            binding.contactetInfo.setText("");
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(StringResolver.decode("", ""), e);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        String brand = Build.BRAND;
        // The scanner is released only for brands containing one of two resolved substrings, the
        // same test onResume uses before registering.
        if (!StringsKt.contains(brand, StringResolver.decode("", ""), false)
                && !StringsKt.contains(brand, StringResolver.decode("", ""), false)) {
            return;
        }
        unregisterReceiver(scanReceiver);
        getScanManager().closeScanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        String brand = Build.BRAND;
        // A brand containing the first resolved substring gets the BroadcastManager listener. The
        // scanner receiver separately requires one of the two substrings, so both paths may apply
        // to one brand.
        if (StringsKt.contains(brand, StringResolver.decode("", ""), false)) {
            LocalAddressActivity activity = this;
            BroadcastManager.getInstance(PrineNexApp.getInstance()).setScanListener((data, extra) -> onScanBroadcast(activity, data, extra));
        }
        if (!StringsKt.contains(brand, StringResolver.decode("", ""), false)
                && !StringsKt.contains(brand, StringResolver.decode("", ""), false)) {
            return;
        }
        registerScanReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_address;
    }
}
