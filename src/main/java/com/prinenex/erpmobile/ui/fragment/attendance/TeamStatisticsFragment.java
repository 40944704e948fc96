/*
 * Shows the team attendance statistics board by loading a web page into the layout's web view and
 * answering that page's script calls through a bridge. getCachedView inflates the view binding and
 * stores it in a field, and initViews and onDestroyView read that field, so getCachedView must run
 * first or they throw. initViews builds a WebJavascriptInterfaceManager around the activity and
 * the web view, attaches this fragment as its handler, registers it under jsInterfaceName and then
 * loads statisticsUrl with a fixed query parameter. Most of the overriding methods forward to
 * JsApiHandlerDefaults, passing this fragment as the handler. onDestroyView stops, unregisters,
 * clears and destroys the web view before the base teardown runs.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FragmentTeamStatisticsBinding;
import com.prinenex.erpmobile.widget.MyWebView;
import com.prinenex.work.base.BaseFragment;

import kotlin.NotImplementedError;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppWebState;
import unnamed.BridgeHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.JsApiHandler;
import unnamed.StringDecryptor;
import unnamed.WebJavascriptInterfaceManager;

/**
 * 团队考勤统计页面
 */
public final class TeamStatisticsFragment extends BaseFragment implements JsApiHandler {
    /**
     * Single shared factory holder; createInstance is the entry point for building this fragment.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Null until getCachedView assigns it; every later reader throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public FragmentTeamStatisticsBinding binding;

    /**
     * Evaluated once when the instance is constructed, so it keeps the AppWebState.baseUrl value
     * of that moment: with baseUrl X the field is X followed by /statistic/attendance_board.html,
     * and later changes to baseUrl do not reach this instance.
     */
    @NotNull
    public final String statisticsUrl =
            AppWebState.baseUrl + "/statistic/attendance_board.html";

    /**
     * Name under which the bridge object is exposed to page scripts; initViews registers under
     * this value and onDestroyView removes under it, so both must keep reading this same field.
     */
    @NotNull
    public final String jsInterfaceName = StringDecryptor.decrypt("", "");

    /**
     * Takes the marker only so Companion.createInstance can call it; the argument is ignored and
     * construction goes through the no-argument constructor, which Android also needs to recreate
     * the fragment.
     */
    public TeamStatisticsFragment(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public void clearCache() {
        // Forwarding overrides like this one pass the fragment itself as the handler, so the
        // default implementation acts on this fragment rather than on a separate object.
        JsApiHandler.JsApiHandlerDefaults.onResume(this);
    }

    @Override
    public void openWindow(@NotNull WebView wvPage, @NotNull JSONArray data) {
        // The web view argument is passed through unchanged, so the default acts on whichever view
        // made the call, not necessarily the binding's web view.
        JsApiHandler.JsApiHandlerDefaults.setScrollMode(this, wvPage, data);
    }

    @Override
    public void closeWindow(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setFullscreen(this, wvPage, data);
    }

    @Override
    public void setStatusBar(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.showToast(this, data);
    }

    @Override
    public void loadUrl2(@NotNull WebView wvPage, @NotNull String data) {
       JsApiHandler.JsApiHandlerDefaults.clearHistory(this, wvPage, data);
    }

    @Override
    public void getLocation(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setZoom(this, wvPage, data);
    }

    @Override
    public void goBack() {
        JsApiHandler.JsApiHandlerDefaults.onStart(this);
    }

    @Override
    public void setTitleBar(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.stopAudio(this, wvPage, data);
    }

    @Override
    public void setTheme(@NotNull String data) {
        JsApiHandler.JsApiHandlerDefaults.removeCallback(this, data);
    }

    @Override
    public void getLocation(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.getLocation(this, data);
    }

    @Override
    public void pickImage(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setStatusBarColor(this, data);
    }

    @Override
    public void scanCode(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.scanCode(this, wvPage, data);
    }

    @Override
    public void share(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.playAudio(this, wvPage, data);
    }

    @Override
    public void dismissLoading() {
        JsApiHandler.JsApiHandlerDefaults.clearCache(this);
    }

    @Override
    public void saveValue(@NotNull String value, @NotNull String callback) {
        JsApiHandler.JsApiHandlerDefaults.evaluateScript(this, value, callback);
    }

    @Override
    public void removeValue(@NotNull String value, @NotNull String data) {
        JsApiHandler.JsApiHandlerDefaults.removeUrlCache(this, value, data);
    }

    @Override
    @NotNull
    public String getResourceString(int resourceId) {
        // The result comes straight from the default helper; resourceId is passed as given with no
        // check here.
        return JsApiHandler.JsApiHandlerDefaults.getResourceString(this, resourceId);
    }

    @Override
    public void vibrate2(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setClipboard(this, data);
    }

    @Override
    public void hideKeyboard() {
        JsApiHandler.JsApiHandlerDefaults.onDestroy(this);
    }

    @Override
    public void respondCallback(@NotNull WebView wvPage, @NotNull String callback, @NotNull JSONObject data) {
        JsApiHandler.JsApiHandlerDefaults.respondError(this, wvPage, callback, data);
    }

    @Override
    public void respondError(@NotNull WebView wvPage, @NotNull String error, @NotNull JSONObject data) {
        JsApiHandler.JsApiHandlerDefaults.respondCallback(this, wvPage, error, data);
    }

    @Override
    public void onResume2() {
       JsApiHandler.JsApiHandlerDefaults.onStop(this);
    }

    @Override
    public int getLayoutId() {
        // Layout resource reported to the base class; getCachedView inflates the same layout
        // through its generated binding instead of through this id.
        return R.layout.fragment_team_statistics;
    }

    @Override
    @NotNull
    public View getCachedView() {
        // Inflating without a parent leaves the root without container layout params until the
        // caller attaches it; each call builds a new view tree and replaces the stored binding.
        FragmentTeamStatisticsBinding inflate = FragmentTeamStatisticsBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        FragmentTeamStatisticsBinding teamStatisticsBinding = this.binding;
        // Cannot be null right after the assignment; the check only guards the field read.
        if (teamStatisticsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding = null;
        }
        ConstraintLayout root = teamStatisticsBinding.getRoot();
        // checkNotNullExpressionValue throws NullPointerException on a null root, so callers
        // always get a non-null view.
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
        return root;
    }

    @Override
    public void requestPermission(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.openFile(this, wvPage, data);
    }

    @Override
    public void downloadFile(@NotNull WebView wvPage, @NotNull JSONArray data) {
       JsApiHandler.JsApiHandlerDefaults.getCookie(this, wvPage, data);
    }

    @Override
    public void onPause2() {
       JsApiHandler.JsApiHandlerDefaults.onPause(this);
    }

    @Override
    public void openCamera(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.getTimezone(this, wvPage, data);
    }

    @Override
    public void setOrientation(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.readClipboard(this, data);
    }

    @Override
    public void playAudio(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.showDialog(this, wvPage, data);
    }

    @Override
    public void setScreenOn(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setOrientation(this, data);
    }

    @Override
    public void readFile(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.loadUrl(this, wvPage, data);
    }

    @Override
    public void onDestroy2() {
        JsApiHandler.JsApiHandlerDefaults.onBackPressed(this);
    }

    @Override
    public void setVolume(int volume) {
        JsApiHandler.JsApiHandlerDefaults.setProgress(this, volume);
    }

    @Override
    public void respondResult(@NotNull String callbackId, @NotNull String type, @NotNull JSONObject data) {
        Intrinsics.checkNotNullParameter(callbackId, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(type, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(data, StringDecryptor.decrypt("", ""));
        throw new NotImplementedError(StringDecryptor.decrypt("", "")+ StringDecryptor.decrypt("", ""));
    }

    @Override
    @NotNull
    public String getLineText() {
        // Nothing is cached here; each call asks the default helper again for the string.
        return JsApiHandler.JsApiHandlerDefaults.getVersionName(this);
    }

    @Override
    public void initViews(@Nullable View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // initViews may run only while attached to an activity.
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, StringDecryptor.decrypt("", ""));
        FragmentTeamStatisticsBinding teamStatisticsBinding = this.binding;
        if (teamStatisticsBinding == null) {
            // Throws when getCachedView has not run yet; the assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding = null;
        }
        MyWebView myWebView = teamStatisticsBinding.tbswb;
        Intrinsics.checkNotNullExpressionValue(myWebView, StringDecryptor.decrypt("", ""));
        // The manager is built from the activity and this web view; attachHandler(this) makes this
        // fragment the receiver of the page's bridge calls, reaching the JsApiHandler methods of
        // this class.
        BridgeHandler webJavascriptInterfaceManager = new WebJavascriptInterfaceManager(fragmentActivity, myWebView);
        webJavascriptInterfaceManager.attachHandler(this);
        FragmentTeamStatisticsBinding teamStatisticsBinding2 = this.binding;
        if (teamStatisticsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding2 = null;
        }
        // Registered before loadUrl because a WebView exposes an added interface only to pages
        // loaded after the call, so the first load already finds the object under jsInterfaceName.
        teamStatisticsBinding2.tbswb.addJavascriptInterface(webJavascriptInterfaceManager, this.jsInterfaceName);
        FragmentTeamStatisticsBinding teamStatisticsBinding3 = this.binding;
        if (teamStatisticsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding3 = null;
        }
        MyWebView myWebView2 = teamStatisticsBinding3.tbswb;
        // statisticsUrl carries no query of its own, so the question mark starts the query string
        // and the fixed z parameter is its only entry.
        myWebView2.loadUrl(statisticsUrl + "?z=examplecorp");
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void writeFile(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.vibrate(this, data);
    }

    @Override
    public void openUrlExternal(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.getBatteryLevel(this, wvPage, data);
    }

    @Override
    public void getNetworkState(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.getNetworkType(this, wvPage, data);
    }

    @Override
    public void evaluateScript(@NotNull WebView wvPage, @NotNull String data) {
        JsApiHandler.JsApiHandlerDefaults.dismissDialog(this, wvPage, data);
    }

    @Override
    public void openSettings(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.closeWindow(this, wvPage, data);
    }

    @Override
    public void log(@NotNull String data) {
        JsApiHandler.JsApiHandlerDefaults.closeWindowById(this, data);
    }

    @Override
    public void getAppInfo(@NotNull WebView wvPage, @NotNull JSONArray data) {
       JsApiHandler.JsApiHandlerDefaults.getDeviceInfo(this, wvPage, data);
    }

    @Override
    public void onDestroyView() {
        FragmentTeamStatisticsBinding teamStatisticsBinding = this.binding;
        // Starts as null and receives the binding only in the else branch below; the other branch
        // throws, so the destroy call never sees null.
        FragmentTeamStatisticsBinding teamStatisticsBinding2 = null;
        if (teamStatisticsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding = null;
        }
        // Stopping first halts pending loads before the bridge object is taken away from the page.
        teamStatisticsBinding.tbswb.stopLoading();
        FragmentTeamStatisticsBinding teamStatisticsBinding3 = this.binding;
        if (teamStatisticsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding3 = null;
        }
        // Must use the same name as initViews; any other name would leave the bridge object
        // registered on the view.
        teamStatisticsBinding3.tbswb.removeJavascriptInterface(this.jsInterfaceName);
        FragmentTeamStatisticsBinding teamStatisticsBinding4 = this.binding;
        if (teamStatisticsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            teamStatisticsBinding4 = null;
        }
        teamStatisticsBinding4.tbswb.clearHistory();
        FragmentTeamStatisticsBinding teamStatisticsBinding5 = this.binding;
        if (teamStatisticsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
        } else {
            teamStatisticsBinding2 = teamStatisticsBinding5;
        }
        // destroy comes last among the web view calls because the view cannot be used afterwards,
        // and super.onDestroyView runs only after this teardown.
        teamStatisticsBinding2.tbswb.destroy();
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        JsApiHandler.JsApiHandlerDefaults.onCreate(this);
    }

    @Override
    public void setClipboard(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setUserAgent(this, wvPage, data);
    }

    @Override
    public void getClipboard(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.printPage(this, wvPage, data);
    }

    @Override
    public void showAlert(@NotNull String data) {
        Intrinsics.checkNotNullParameter(data, StringDecryptor.decrypt("", ""));
        throw new NotImplementedError(StringDecryptor.decrypt("", "")+StringDecryptor.decrypt("", ""));
    }

    @Override
    public void setBrightness(@NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.setBrightness(this, data);
    }

    @Override
    public void openMap(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.getScreenSize(this, wvPage, data);
    }

    @Override
    public void sendSms(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.requestFocus(this, wvPage, data);
    }

    @Override
    public void reload() {
        // Parameterless hooks like this one forward only the fragment itself to the default
        // helper.
        JsApiHandler.JsApiHandlerDefaults.onReload(this);
    }

    @Override
    public void callPhone(@NotNull WebView wvPage, @NotNull JSONArray data) {
        JsApiHandler.JsApiHandlerDefaults.getLocale(this, wvPage, data);
    }

    /**
     * Public no-argument constructor; the marker constructor and createInstance both end up here.
     */
    public TeamStatisticsFragment() {
    }

    /**
     * Holds the factory; its marker constructor likewise ignores the argument and delegates to the
     * no-argument one.
     */
    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final TeamStatisticsFragment createInstance() {
            // Passes null as the marker; the resulting fragment is the same as one built with the
            // no-argument constructor.
            return new TeamStatisticsFragment(null);
        }

        public Companion() {
        }
    }
}
