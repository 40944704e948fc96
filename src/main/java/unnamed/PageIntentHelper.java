/*
 * Turns a server response into navigation. showInternal shows a transparent loading dialog and
 * posts the request through ApiRequest; on success it reads body.model and either shows a toast or
 * routes through dispatchAction to an activity launch or to an IntentCallback. The isDissmiss flag
 * links the dialog to the request: it stays false while the request is pending, so a dismissal
 * then cancels the activity's requests, and both result callbacks set it to true before they close
 * the dialog. One shared helper is obtained from Companion.getInstance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ax.common.R;
import com.ax.common.bean.RequestData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PageIntentHelper {

    @NotNull
    public static final Companion companion = new Companion(null);

    @Nullable
    public static PageIntentHelper instance;

    public interface IntentCallback {

        /**
         * Receives jsonData and a tag: customsign for the custom ImplementConfirm case, or an
         * empty string after a report list has been opened.
         */
        void onCallback(@Nullable String str, @NotNull String str2);
    }

    @Nullable
    public IntentCallback callback;

    @Nullable
    public Dialog dialog;

    /**
     * False while a request is in flight; onDialogDismiss reads it to tell a user dismissal apart
     * from one triggered by the request callbacks.
     */
    public boolean isDissmiss;

    public PageIntentHelper() {

    }

    public static final class Companion {

        /**
         * Matches the constructor form Kotlin uses to build the companion; the marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker in) {
            this();
        }

        public Companion() {

        }

        @NotNull
        public final synchronized PageIntentHelper getInstance() {
            if (peekInstance() == null) {
                setInstance(new PageIntentHelper());
            }
            PageIntentHelper intentHelper;
            if ((intentHelper = peekInstance()) == null) {
                intentHelper = new PageIntentHelper();
            }
            return intentHelper;
        }
    }

    /**
     * 特殊处理以下接口的跳转页面
     */
    public final void startActivityForApi(Context context, boolean isClear, String api, String title, String jsonData) {
        ComponentName componentName = null;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("api", api);
        intent.putExtra("jsonData", jsonData);
        // setFlags replaces any existing flags with this fixed value whenever isClear is true.
        if (isClear) {
            intent.setFlags(335544320);
        }
        switch (api) {
            case "mobile/sale/contract/PerformanceRanking.ashx":
                // 跳转绩效排名
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".PARankingActivity");
                break;
            case "mobile/family/ValuePointsRanking.ashx":
                // 跳转价值积分排名
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".VIRankingActivity");
                break;
            case "mobile/groupnotice/NoticeList.ashx":
                // 团队通知
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".TeamNoticeActivity");
                break;
            case "mobile/service/KnowledgeList.ashx":
                // 跳转售后知识库
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".AfterSaleActivity");
                break;
            case "mobile/wages/WagesList.ashx":
                // 跳转工资条
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".WagesListActivity");
                break;
            case "mobile/attendance/PlatForm.ashx":
                // 跳转考勤
                componentName = new ComponentName(context, "com.prinenex.erpmobile.ui.activity.attendance" + ".AttendanceActivity");
                break;
            case "mobile/family/NewList.ashx":
                // 跳转最新发行界面
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".LatestReleaseActivity");
                break;
            case "mobile/plan/Schedule.ashx":
                // 跳转日程安排界面
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".ScheduleManagerActivity");
                break;
            // RecordsList has no break, so it falls through to ApplicationContent and both open
            // the same activity.
            case "mobile/attendance/RecordsList.ashx":
                // 跳转考勤监督
            case "mobile/attendance/ApplicationContent.ashx":
                // 跳转考勤通用
                componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".AttendanceWatchActivity");
                break;
            default:
                // 跳转共享目录
                if (StringsKt.contains(api, "mobile/system/ShareCates.ashx", false)) {
                    componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".ShareCatesActivity");
                }
                break;
        }
        // For an unmatched api, componentName stays null, so the intent is built but never sent.
        if (componentName != null) {
            intent.setComponent(componentName);
            context.startActivity(intent);
        }
    }

    public final void showDialog(final Context context) {
        // Only an Activity that is not finishing gets a dialog; any other context, or a finishing
        // activity, shows nothing and adds no dismiss listener.
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            final WeakReference weakReference = new WeakReference(context);
            // A dialog left over from an earlier call is shown again as it is, even if it was
            // built on a different context.
            if (dialog == null) {
                if (weakReference.get() != null) {
                    Object obj = weakReference.get();
                    if (obj != null) {
                        Dialog dialog2 = new Dialog((Context) obj);
                        dialog = dialog2;
                        View inflate = LayoutInflater.from(context).inflate(R.layout.request_anim, null);
                        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                        if (dialog2 != null) {
                            dialog2.setContentView(inflate);
                        }
                        Dialog dialog3 = dialog;
                        if (dialog3 != null) {
                            // Touching outside does not close the dialog, but Back cancels it, and
                            // cancelling still fires the dismiss listener.
                            dialog3.setCanceledOnTouchOutside(false);
                        }
                        Dialog dialog4 = dialog;
                        if (dialog4 != null) {
                            dialog4.setCancelable(true);
                        }
                        Dialog dialog5 = dialog;
                        if (dialog5 != null) {
                            Window window = dialog5.getWindow();
                            if (window != null) {
                                // Zero dim and a transparent decor background leave only the
                                // inflated layout visible.
                                window.setDimAmount(0.0f);
                            }
                        }
                        Dialog dialog6 = dialog;
                        if (dialog6 != null) {
                            Window window2 = dialog6.getWindow();
                            View decorView;
                            if (!(window2 == null || (decorView = window2.getDecorView()) == null)) {
                                decorView.setBackgroundColor(0);
                            }
                        }
                    }
                }
            }
            Dialog dialog7 = dialog;
            if (dialog7 != null) {
                dialog7.show();
            }
            Dialog dialog8 = dialog;
            if (dialog8 != null) {
                // The listener is set after show, and again on every call, replacing the earlier
                // one with one that holds this call's context.
                dialog8.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        PageIntentHelper.onDialogDismiss(PageIntentHelper.this, context, dialogInterface);
                    }
                });
            }
        }
    }

    /**
     * Runs whenever the dialog closes by any route; context is the one captured by the showDialog
     * call that last set the listener.
     */
    public static final void onDialogDismiss(PageIntentHelper helper, Context context, DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // 请求未结束时关闭加载框则取消该页面的请求
        if (!helper.isDissmiss && (context instanceof Activity) && !((Activity) context).isFinishing()) {
            ApiRequest.getInstance().cancelRequest((Activity) context);
        }
    }

    /**
     * Routes on model. custom either opens an api-specific activity or, when customsign is
     * ImplementConfirm, hands jsonData to the callback; webpage passes jsonBody to a web view;
     * bill and report open fixed activities; any other model does nothing. In the custom branch,
     * jsonBody must parse as a JSON object containing customsign, otherwise JSONException
     * propagates.
     */
    public final void dispatchAction(Context context, boolean isClear, String api, String title, String jsonData, String model, String jsonBody) throws JSONException {
        switch (model) {
            case "custom":
                String customsign = new JSONObject(jsonBody).getString("customsign");
                if (!Intrinsics.areEqual(customsign, "ImplementConfirm")) {
                    // Custom actions other than ImplementConfirm leave callback in place for a
                    // later use.
                    startActivityForApi(context, isClear, api, title, jsonData);
                    return;
                }
                IntentCallback intentCallback2 = callback;
                if (intentCallback2 != null) {
                    intentCallback2.onCallback(jsonData, customsign);
                }
                callback = null;
                return;
            case "webpage":
                startWebViewActivity(context, jsonBody);
                return;
            case "bill":
                startBillActivity(context, api, jsonData);
                return;
            case "report":
                // The callback is told only after the list activity has been started, and it gets
                // an empty tag.
                startListActivity(context, isClear, api, jsonData);
                IntentCallback intentCallback3 = callback;
                if (intentCallback3 != null) {
                    intentCallback3.onCallback(jsonData, "");
                }
                callback = null;
                return;
            default:
                return;
        }
    }

    /**
     * The className argument is stored under the jsonData extra; this is how startBillActivity
     * passes its jsonData through.
     */
    public final void startActivity(Context packageContext, String api, String className, ComponentName component) {
        Intent intent = new Intent();
        intent.putExtra("api", api);
        intent.putExtra("jsonData", className);
        intent.setComponent(component);
        packageContext.startActivity(intent);
    }

    public final void startBillActivity(Context context, String api, String jsonData) {
        startActivity(context, api, jsonData, new ComponentName(context, "com.prinenex.work.bill.activity" + ".BillActivity"));
    }

    public final void startListActivity(Context context, boolean isClear, String api, String jsonData) {
        // Unlike startBillActivity, this method builds its own intent so it can apply the isClear
        // flags.
        ComponentName componentName = new ComponentName(context, "com.prinenex.wrok.list" + ".ListActivity");
        Intent intent = new Intent();
        intent.putExtra("api", api);
        intent.putExtra("jsonData", jsonData);
        intent.setComponent(componentName);
        if (isClear) {
            intent.setFlags(335544320);
        }
        context.startActivity(intent);
    }

    public final void startWebViewActivity(final Context context, String obj) {
        ComponentName componentName = new ComponentName(context, "com.prinenex.work.ui.activity" + ".WebViewActivity");
        Intent intent = new Intent();
        // The web view receives the raw jsonBody under the json extra, not api or jsonData.
        intent.putExtra("json", obj);
        intent.setComponent(componentName);
        context.startActivity(intent);
    }

    public static final PageIntentHelper peekInstance() {
        return instance;
    }

    public static final void setInstance(PageIntentHelper intentHelper) {
        instance = intentHelper;
    }

    /**
     * Static bridges that the anonymous ResultListener below uses to set isDissmiss, close the
     * dialog and dispatch.
     */
    public static final void setDismissed(PageIntentHelper intentHelper, boolean z) {
        intentHelper.isDissmiss = z;
    }

    public static final void dismissLoading(PageIntentHelper intentHelper) {
        intentHelper.dismissDialog();
    }

    public static final void dispatchIntent(PageIntentHelper intentHelper, Context context, boolean isClear, String api, String title, String jsonData, String model, String jsonBody) throws JSONException {
        intentHelper.dispatchAction(context, isClear, api, title, jsonData, model, jsonBody);
    }

    public final void showInternal(@NotNull Context context, boolean isClear, @NotNull String url, @NotNull String title, @Nullable ArrayList<RequestData> requestDataList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        // An empty url returns before the flag or the dialog is touched, so no request is made.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The request is marked pending before the dialog appears, so any dismissal from now until
        // a result arrives counts as a user cancel.
        setDismissed(this, false);
        showDialog(context);
        ApiRequest.getInstance().postJsonBody(url, requestDataList, new ResultListener() {
            @Override
            public void onFailed(String url2, int code, String str) {
                // The flag is set before dismissLoading so that the dismiss listener triggered by
                // closing the dialog does not cancel requests.
                PageIntentHelper.setDismissed(PageIntentHelper.this, true);
                PageIntentHelper.dismissLoading(PageIntentHelper.this);
                ToastUtils2.show(AppContext.get(), str);
            }

            @Override
            public void onSuccess(String url2, String jsonData, String name) {
                PageIntentHelper.setDismissed(PageIntentHelper.this, true);
                PageIntentHelper.dismissLoading(PageIntentHelper.this);
                try {
                    // body.model names the route. Model message shows body.message.text as a toast
                    // and stops.
                    JSONObject body = new JSONObject(jsonData).getJSONObject("body");
                    String model = body.getString("model");
                    if (Intrinsics.areEqual("message", model)) {
                        String text = body.getJSONObject(model).getString("text");
                        ToastUtils2.show(AppContext.get(), text);
                        return;
                    } else if (Intrinsics.areEqual("message", body.getString("action"))) {
                        String message = body.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils2.show(AppContext.get(), message);
                            return;
                        }
                        return;
                    } else {
                        PageIntentHelper pageIntentHelper = PageIntentHelper.this;
                        Context context2 = context;
                        // Passes the full response text as jsonData and the string under body's
                        // model key as jsonBody; for example, model bill sends body.bill.
                        PageIntentHelper.dispatchIntent(pageIntentHelper, context2, isClear, url, title, jsonData, model, body.getString(model));
                        return;
                    }
                } catch (Exception e) {
                    ErrorReporter.INSTANCE.report("PageIntentRequestControl/intentRequest.fun", e);
                }
            }
        });
    }

    public final void setCallback(@NotNull IntentCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /**
     * Nulls the field so the next showDialog builds a fresh dialog; the dismiss call also triggers
     * onDialogDismiss.
     */
    public final void dismissDialog() {
        Dialog dialog2 = dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        dialog = null;
    }

    /**
     * Public entry that always passes isClear as true; only startActivityForApi and
     * startListActivity apply that flag.
     */
    public final void show(@NotNull Context context, @NotNull String url, @NotNull String title, @Nullable ArrayList<RequestData> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        showInternal(context, true, url, title, list);
    }
}
