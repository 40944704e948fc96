/*
 * Lets the user pick the app's display language from a two-row list and apply it. Tapping a row
 * only moves the check mark by changing selectedLanguage. The confirm button posts the choice to
 * the server, and on a 200 status switchLanguage loads the language, stores it in
 * LanguageViewModel and LanguageUtils, and recreates the other open activities. The starting
 * language comes from the launching intent or, failing that, from LanguageViewModel, and the
 * screen also watches for a login-expired event and then offers a re-login dialog.
 */
package com.prinenex.erpmobile.ui.activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.bean.RequestData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityLanguageBinding;
import com.prinenex.erpmobile.entity.LanguageBean;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActivityStack2;
import unnamed.ApiRequest;
import unnamed.AppContext;
import unnamed.AppVersion;
import unnamed.ConfigStore;
import unnamed.DeviceHelper;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguageSwitch;
import unnamed.LanguageUtils;
import unnamed.LanguageViewModel;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.PrefUtils;
import unnamed.ResultListener;
import unnamed.SessionHolder;
import unnamed.StartActivityUtils;
import unnamed.StringUtils;
import kotlin.Unit;

import static unnamed.StringDecryptor.decrypt;

@SourceDebugExtension("SMAP\nLanguageActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LanguageActivity.kt\ncom/prinenex/erpmobile/ui/activity/LanguageActivity\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,289:1\n25#2,3:290\n1869#3,2:293\n*S KotlinDebug\n*F\n+ 1 LanguageActivity.kt\ncom/prinenex/erpmobile/ui/activity/LanguageActivity\n*L\n99#1:290,3\n212#1:293,2\n*E\n")
public final class LanguageActivity extends BaseActivity {
    /**
     * Set by getLayoutView; every later read checks it and throws an uninitialized-property
     * exception if the layout was never inflated.
     */
    public ActivityLanguageBinding binding;
    /**
     * Created in initView, and listener and the item-click handler read it, so they must run after
     * initView.
     */
    public BaseQuickAdapter<LanguageBean, BaseViewHolder> languageAdapter;

    /**
     * Static helpers that the anonymous callbacks below call to read the two language fields and
     * to invoke the activity's methods through an explicit instance.
     */
    public static final String access$getInitialLanguage$p(LanguageActivity languageActivity) {
        String str = languageActivity.initialLanguage;
        return str;
    }

    public static final String access$getSelectedLanguage$p(LanguageActivity languageActivity) {
        String str = languageActivity.selectedLanguage;
        return str;
    }

    public static final void access$onLanguageSwitched(LanguageActivity languageActivity) {
        languageActivity.onLanguageSwitched();
    }

    public static final void access$showToast(LanguageActivity languageActivity, String str) {
        languageActivity.showToast(str);
    }

    public static final void access$switchLanguage(LanguageActivity languageActivity, boolean z) {
        languageActivity.switchLanguage(z);
    }

    /**
     * Subscribes an observer keyed by this screen's local class name, and each error description
     * it delivers opens the re-login dialog built in observeLoginExpired$lambda$1.
     */
    private final void observeLoginExpired() {
        EventTracker companion = EventTracker.Companion;
        String localClassName = getLocalClassName();
        Intrinsics.checkNotNullExpressionValue(localClassName, decrypt("", ""));
        companion.forScreen(localClassName).request(this, false, new FunctionObserver((Function1<String, Unit>) errorDesc -> observeLoginExpired$lambda$1(this, errorDesc)));
    }

    /**
     * Hides any loading indicator first, then shows a two-button dialog whose texts are passed as
     * prefixed strings, such as "desc:" followed by the error description. Returns Unit so it can
     * serve as the observer's function.
     */
    public static final Unit observeLoginExpired$lambda$1(LanguageActivity activity, String errorDesc) {
        Intrinsics.checkNotNullParameter(activity, decrypt("", ""));
        Intrinsics.checkNotNullParameter(errorDesc, decrypt("", ""));
        activity.hintRequestLoading();
        CommonDialog confirmListener = new CommonDialog(activity, "title:" + activity.getString(R.string.str_tips_title), "desc:" + errorDesc, "confirm:" + activity.getResources().getString(R.string.str_rest_login), "cancel:" + activity.getResources().getString(R.string.str_cancel)).setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Collects key/value pairs into one JSON body: this device's UUID and model, the
                // app version, stored preference values, the current account and the package name.
                ArrayList deviceInfo = new ArrayList();
                deviceInfo.add(new RequestData(decrypt("", ""), "txt:" + new DeviceHelper(activity).getDeviceUuid()));
                deviceInfo.add(new RequestData(decrypt("", ""), decrypt("", "")));
                deviceInfo.add(new RequestData(decrypt("", ""), decrypt("", "")));
                deviceInfo.add(new RequestData(decrypt("", ""), Build.MODEL));
                deviceInfo.add(new RequestData(decrypt("", ""), decrypt("", "")));
                deviceInfo.add(new RequestData(decrypt("", ""), decrypt("", "")));
                deviceInfo.add(new RequestData(decrypt("", ""), AppVersion.getVersionName$default(AppVersion.INSTANCE, false, 1, null)));
                // defaultIfNull with an empty default keeps a missing preference from becoming a
                // null value in the body.
                deviceInfo.add(new RequestData(decrypt("", ""), StringUtils.defaultIfNull(PrefUtils.getString(decrypt("", ""), ""), ""))
                );
                deviceInfo.add(new RequestData(decrypt("", ""), StringUtils.defaultIfNull(PrefUtils.getString(decrypt("", ""), ""), ""))
                );
                // This pair is added only when its preference holds a non-empty value, so
                // otherwise the body has one entry fewer.
                if (!TextUtils.isEmpty(PrefUtils.getString(decrypt("", ""), ""))) {
                    deviceInfo.add(new RequestData(decrypt("", ""), PrefUtils.getString(decrypt("", ""), "")));
                }
                // Account and account code are joined by one space, so account demo with code 42
                // gives "demo 42".
                deviceInfo.add(new RequestData(decrypt("", ""), SessionHolder.getInstance().getCurrent().getAccount() + " " + SessionHolder.getInstance().getCurrent().getAccountCode()));
                deviceInfo.add(new RequestData(decrypt("", ""), activity.getPackageName()));
                deviceInfo.add(new RequestData(decrypt("", ""), decrypt("", "")));
                ApiRequest.getInstance().postJsonBody(decrypt("", ""), deviceInfo, new ResultListener() {
                    @Override
                    public void onSuccess(String tag, String jsonStr, String msg) {
                        // On success the raw response text is handed to ConfigStore, and no
                        // activity is started on this path.
                        ConfigStore.Companion.getInstance().saveConfig(jsonStr);
                    }

                    @Override
                    public void onFailed(String tag, int code, String errorDesc) {
                        // On failure the app is sent to a fixed activity in a fresh task with a
                        // boolean extra set to true, and the tracked activity list is emptied.
                        Intent intent = new Intent();
                        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
                        intent.setFlags(335577088);
                        intent.setComponent(new ComponentName(AppContext.getContext(), decrypt("", "")));
                        intent.putExtra(decrypt("", ""), true);
                        AppContext.getContext().startActivity(intent);
                        ActivityStack2.activities.clear();
                    }
                });
            }
        }).setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Cancelling restarts exactly as a failed request does.
                Intent intent = new Intent();
                // NEW_TASK | CLEAR_TOP | CLEAR_TASK
                intent.setFlags(335577088);
                intent.setComponent(new ComponentName(AppContext.getContext(), decrypt("", "")));
                intent.putExtra(decrypt("", ""), true);
                AppContext.getContext().startActivity(intent);
                ActivityStack2.activities.clear();
            }
        });
        confirmListener.show();
        return Unit.INSTANCE;
    }

    /**
     * The language code currently chosen in the list. Rows compare their type against it, and
     * submit and switch both use it.
     */
    @NotNull
    public String selectedLanguage = decrypt("", "");
    /**
     * Stays empty unless the launching intent carries a language extra. Comparisons with it decide
     * whether a submit is forced, whether switching restarts into HomeActivity and whether leaving
     * opens HomeActivity.
     */
    @NotNull
    public String initialLanguage = "";

    @Override
    public void initData() {
        Intrinsics.areEqual(decrypt("", ""), this.initialLanguage);
        // Starts watching for the login-expired event once the data phase begins.
        observeLoginExpired();
    }

    @Override
    public void initView() {
        String str;
        ActivityLanguageBinding activityLanguageBinding = this.binding;
        if (activityLanguageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding = null;
        }
        // Binds the shared LanguageViewModel into the layout, and setting the lifecycle owner next
        // lets the binding follow its observable values while this activity is active.
        activityLanguageBinding.setLangModel(LanguageViewModel.getInstance());
        ActivityLanguageBinding activityLanguageBinding2 = this.binding;
        if (activityLanguageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding2 = null;
        }
        activityLanguageBinding2.setLifecycleOwner(this);
        // An empty or missing extra falls back to the view model's current language, which must be
        // non-null. Otherwise the extra sets both initialLanguage and selectedLanguage.
        if (TextUtils.isEmpty(getIntent().getStringExtra(decrypt("", "")))) {
            str = LanguageViewModel.getInstance().language;
            Intrinsics.checkNotNull(str);
        } else {
            this.initialLanguage = String.valueOf(getIntent().getStringExtra(decrypt("", "")));
            str = String.valueOf(getIntent().getStringExtra(decrypt("", "")));
        }
        this.selectedLanguage = str;
        refreshTitleAndButton();
        ActivityLanguageBinding activityLanguageBinding3 = this.binding;
        if (activityLanguageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding3 = null;
        }
        activityLanguageBinding3.btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));
        // Each row shows its translated label, and shows a right-hand mark only when its type
        // equals selectedLanguage.
        this.languageAdapter = new BaseQuickAdapter<LanguageBean, BaseViewHolder>(R.layout.adapter_item_lock_time, null) {
            @Override
            public void convert(BaseViewHolder holder, LanguageBean bean) {
                Intrinsics.checkNotNullParameter(holder, decrypt("", ""));
                Intrinsics.checkNotNullParameter(bean, decrypt("", ""));
                holder.setText(R.id.tv_title, bean.getLanguageText());
                if (Intrinsics.areEqual(bean.getLanguageType(), LanguageActivity.access$getSelectedLanguage$p(LanguageActivity.this))) {
                    // Rows are recycled, so each bind sets the mark explicitly to visible or gone,
                    // and the early return keeps the matching row from being hidden again.
                    holder.setVisible(R.id.iv_right, true);
                    return;
                }
                holder.setGone(R.id.iv_right, true);
            }
        };
        ActivityLanguageBinding activityLanguageBinding4 = this.binding;
        if (activityLanguageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding4 = null;
        }
        activityLanguageBinding4.rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        ActivityLanguageBinding activityLanguageBinding5 = this.binding;
        if (activityLanguageBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding5 = null;
        }
        RecyclerView recyclerView = activityLanguageBinding5.rvLanguage;
        BaseQuickAdapter<LanguageBean, BaseViewHolder> baseQuickAdapter = this.languageAdapter;
        if (baseQuickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            baseQuickAdapter = null;
        }
        recyclerView.setAdapter(baseQuickAdapter);
        BaseQuickAdapter<LanguageBean, BaseViewHolder> baseQuickAdapter2 = this.languageAdapter;
        if (baseQuickAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            baseQuickAdapter2 = null;
        }
        // The list is built now, so its labels use whatever language is current at this moment.
        baseQuickAdapter2.setNewInstance(buildLanguageList());
    }

    @Override
    public void listener() {
        // Relies on initView having created the adapter; if listener ran first, the null check
        // would throw.
        BaseQuickAdapter<LanguageBean, BaseViewHolder> baseQuickAdapter = this.languageAdapter;
        if (baseQuickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            baseQuickAdapter = null;
        }
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> initView$lambda$5$lambda$4(this, adapter, view, position));
    }

    public static final void onConfirmClick(LanguageActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, decrypt("", ""));
        this$0.submitLanguageChange();
    }

    /**
     * A row tap only records its language type and rebinds all rows so the mark moves. Nothing is
     * sent until confirm is pressed.
     */
    public static final void initView$lambda$5$lambda$4(LanguageActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(this$0, decrypt("", ""));
        Intrinsics.checkNotNullParameter(adapter, decrypt("", ""));
        Intrinsics.checkNotNullParameter(view, decrypt("", ""));
        BaseQuickAdapter<LanguageBean, BaseViewHolder> baseQuickAdapter = this$0.languageAdapter;
        if (baseQuickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            baseQuickAdapter = null;
        }
        this$0.selectedLanguage = baseQuickAdapter.getItem(position).getLanguageType();
        BaseQuickAdapter<LanguageBean, BaseViewHolder> baseQuickAdapter2 = this$0.languageAdapter;
        if (baseQuickAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            baseQuickAdapter2 = null;
        }
        // A full refresh is used because both the previously checked row and the newly checked row
        // change.
        baseQuickAdapter2.notifyDataSetChanged();
    }

    /**
     * Sets the confirm button text in the current language, and is posted from
     * refreshTitleAndButton.
     */
    public static final void initView$lambda$6(LanguageActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, decrypt("", ""));
        ActivityLanguageBinding activityLanguageBinding = this$0.binding;
        if (activityLanguageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding = null;
        }
        activityLanguageBinding.btnConfirm.setText(this$0.translate(decrypt("", "")));
    }

    /**
     * Runs after the new language is stored. Every other tracked activity is recreated so it
     * reloads its texts. This screen is skipped, which keeps selectedLanguage, and it relabels its
     * own title and button instead. The success toast is translated with the new language.
     */
    public final void onLanguageSwitched() {
        refreshTitleAndButton();
        for (Activity activity : ActivityStack2.activities) {
            if (!(activity instanceof LanguageActivity)) {
                activity.recreate();
            }
        }
        showToast(LanguageViewModel.getInstance().translate(getString(R.string.str_switch_language_ok)));
    }

    /**
     * Looks the key up in the shared view model and throws on a null result, so callers always get
     * a non-null string.
     */
    public final String translate(String key) {
        String translate = LanguageViewModel.getInstance().translate(key);
        Intrinsics.checkNotNullExpressionValue(translate, decrypt("", ""));
        return translate;
    }

    /**
     * Returns a fresh list of two entries, each a translated label plus a language type, and the
     * list order sets the row order.
     */
    public final List<LanguageBean> buildLanguageList() {
        List list = new ArrayList();
        list.add(new LanguageBean(translate(decrypt("", "")), decrypt("", "")));
        list.add(new LanguageBean(translate(decrypt("", "")), decrypt("", "")));
        return list;
    }

    /**
     * Shows a loading indicator while LanguageSwitch loads, and the callback hides it before
     * checking the code.
     */
    public final void switchLanguage(boolean restart) {
        showRequestLoading();
        LanguageSwitch.Companion.getInstance().load(new LanguageSwitch.Callback() {
            @Override
            public void onResult(int code) {
                LanguageActivity.this.hintRequestLoading();
                // The view model is updated before onLanguageSwitched so that the refreshed title,
                // button text and toast come out in the new language.
                if (code == LanguageSwitch.Companion.getSuccessCode()) {
                    LanguageViewModel.getInstance().setLanguage(LanguageActivity.access$getSelectedLanguage$p(LanguageActivity.this));
                    LanguageUtils.INSTANCE.setLanguage(LanguageActivity.access$getSelectedLanguage$p(LanguageActivity.this), LanguageActivity.this);
                    LanguageActivity.access$onLanguageSwitched(LanguageActivity.this);
                    // With restart set, HomeActivity is started and this screen is finished;
                    // otherwise the user stays here.
                    if (restart) {
                        StartActivityUtils.Companion companion = StartActivityUtils.Companion;
                        Context context = LanguageActivity.this;
                        context.startActivity(new Intent(context, HomeActivity.class));
                        LanguageActivity.this.finish();
                    }
                    return;
                }
                // Any code other than the success code leaves the stored language unchanged and
                // only shows a load-failure toast.
                LanguageActivity activity = LanguageActivity.this;
                LanguageActivity.access$showToast(activity, activity.getString(R.string.str_switch_language_load_fail));
            }
        });
    }

    public final void submitLanguageChange() {
        // Sends a request only when the choice differs from the language now in the view model, or
        // when initialLanguage equals a fixed value. Otherwise pressing confirm does nothing.
        if (!Intrinsics.areEqual(this.selectedLanguage, LanguageViewModel.getInstance().language) || Intrinsics.areEqual(decrypt("", ""), this.initialLanguage)) {
            int i = 1;
            // The lang query parameter is 3 when selectedLanguage equals a fixed code and 1 for
            // any other choice, so a selection that does not match gives "...&lang=1". The request
            // has no body.
            ApiRequest.getInstance().postJsonBody("sysn/uview/Mobile/LanguageApi.ashx?actionName=setmobilelang&lang=" + (Intrinsics.areEqual(this.selectedLanguage, decrypt("", "")) ? 3 : i), null, new ResultListener() {
                @Override
                public void onFailed(String tag, int code, String errorDesc) {
                    LanguageActivity activity = LanguageActivity.this;
                    LanguageActivity.access$showToast(activity, activity.getString(R.string.str_switch_language_no));
                }

                @Override
                public void onSuccess(String tag, String jsonStr, String msg) {
                    try {
                        JSONObject object = new JSONObject(jsonStr);
                        // Only a response whose status field is present and equal to 200 goes on
                        // to switch, and restart is true when initialLanguage equals a fixed
                        // value.
                        if (object.has(decrypt("", ""))
                                && object.getInt(decrypt("", "")) == 200) {
                            LanguageActivity.access$switchLanguage(LanguageActivity.this,
                                    Intrinsics.areEqual(decrypt("", ""), LanguageActivity.access$getInitialLanguage$p(LanguageActivity.this)));
                            return;
                        }
                        LanguageActivity activity = LanguageActivity.this;
                        LanguageActivity.access$showToast(activity, activity.getString(R.string.str_switch_language_no));
                    } catch (Exception e) {
                        LanguageActivity activity = LanguageActivity.this;
                        LanguageActivity.access$showToast(activity, activity.getString(R.string.str_switch_language_no));
                        String logTag = decrypt("", "");
                        ErrorReporter.INSTANCE.report(logTag, e);
                    }
                }
            });
        }
    }

    /**
     * Sets the activity title at once and queues the button text on the button's message queue to
     * run 100 ms later, so binding must already be set.
     */
    public final void refreshTitleAndButton() {
        setTitle(translate(decrypt("", "")));
        ActivityLanguageBinding activityLanguageBinding = this.binding;
        if (activityLanguageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            activityLanguageBinding = null;
        }
        activityLanguageBinding.btnConfirm.postDelayed(new Runnable() {
            @Override
            public void run() {
                initView$lambda$6(LanguageActivity.this);
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        // Only the back key's down event (keyCode 4, action 0) is handled here and routed to
        // onLeftClick, and returning true stops the default back handling. All other keys go to
        // the superclass.
        if (keyCode == 4 && event != null && event.getAction() == 0) {
            onLeftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        // When initialLanguage equals a fixed value, leaving this screen opens HomeActivity first;
        // in every case this screen is then finished.
        if (Intrinsics.areEqual(decrypt("", ""), this.initialLanguage)) {
            StartActivityUtils.Companion companion = StartActivityUtils.Companion;
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    @NotNull
    public View getLayoutView() {
        // Inflates the view binding and keeps it in binding, which initView and the other helpers
        // read, so this must happen before them.
        ActivityLanguageBinding inflate = ActivityLanguageBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException(decrypt("", ""));
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, decrypt("", ""));
        return root;
    }

    @Override
    public int getLayoutId() {
        // Returns the resource id of the same layout that getLayoutView inflates through
        // ActivityLanguageBinding.
        return R.layout.activity_language;
    }
}
