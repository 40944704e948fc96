/*
 * Shows reminder settings as groups, each group holding a nested list of switch rows. initData
 * posts a request. Because the activity is its own listener, the reply arrives in onSuccess, which
 * digs a JSON string out of the response, parses it with Gson into a MessageBean and fills the
 * outer adapter. A switch toggle reaches updateRemindSetting, which posts the change, sets the
 * change flags on success or sets the switch back on failure. Leaving through back or the left
 * button sends one tracking event chosen by those flags. Request and response text gathers in
 * requestDebugData and is copied to AppWebState.debugText on resume and pause.
 */
package com.prinenex.erpmobile.ui.activity.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.bean.RequestData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityRemindSettingBinding;
import com.prinenex.erpmobile.entity.message.MessageBean;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppWebState;
import unnamed.DpUtils;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import unnamed.PrefUtils;
import unnamed.ResultListener;
import unnamed.StringDecryptor;
import kotlin.Unit;

public final class RemindSettingActivity extends BaseActivity {

    /**
     * This stays null until getLayoutView inflates it, and initRecyclerView dereferences it.
     */
    public ActivityRemindSettingBinding binding;
    /**
     * Both flags are set only by a successful switch save and are read only by
     * trackSettingChanges.
     */
    public boolean pushChanged;
    public boolean msgChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_setting;
    }

    /**
     * The adapter is null until initRecyclerView creates it, which is why onSuccess checks it.
     */
    @Nullable
    public BaseQuickAdapter<MessageBean.GroupsBean, BaseViewHolder> adapter;

    @NotNull
    @Override
    public View getLayoutView() {
        binding = ActivityRemindSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void listener() {
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        httpRequestData();
        // Shows the relogin dialog when a message arrives for this screen
        EventTracker.INSTANCE.getPermissionRequest(
                getLocalClassName()).requestPermission(this, false, new FunctionObserver((Function1<String, Unit>) s -> {
            showReloginDialog(s);
            return Unit.INSTANCE;
        }));

    }

    private void showReloginDialog(String tips) {
        // This is the same call made when a switch request finishes, run here before the dialog
        // opens.
        RemindSettingActivity.this.hintRequestLoading();

        // Each dialog text carries a prefix, so tips of "x" become "desc:x".
        CommonDialog dialog = new CommonDialog(RemindSettingActivity.this,
                "title:" + RemindSettingActivity.this.getString(R.string.str_tips_title),
                "desc:" + tips,
                "confirm:" + RemindSettingActivity.this.getResources().getString(R.string.str_rest_login),
                "cancel:" + RemindSettingActivity.this.getResources().getString(R.string.str_cancel));
        dialog.setConfirmListener(new ReloginConfirmListener(RemindSettingActivity.this));
        dialog.setCancelListener(new ReloginCancelListener());
        dialog.show();
    }

    // Reports which settings were changed on this screen
    public final void trackSettingChanges() {
        // The combined case is tested first. Because the chain is else-if, at most one event is
        // sent per exit, and with neither flag set nothing is sent.
        if (msgChanged && pushChanged) {
            EventTracker.INSTANCE.getPermissionRequest(StringDecryptor.decrypt("", ""))
                    .track(StringDecryptor.decrypt("", ""));
        } else if (pushChanged) {
            EventTracker.INSTANCE.getPermissionRequest(StringDecryptor.decrypt("", ""))
                    .track(StringDecryptor.decrypt("", ""));
        } else if (msgChanged) {
            EventTracker.INSTANCE.getPermissionRequest(StringDecryptor.decrypt("", ""))
                    .track(StringDecryptor.decrypt("", ""));
        }
    }

    @Override
    public void onBackPressed() {
        // Tracking happens before super.onBackPressed so the event is sent as the screen is left.
        trackSettingChanges();
        super.onBackPressed();
    }

    @Override
    public void onLeftClick() {
        trackSettingChanges();
        super.onLeftClick();
    }

    public final void httpRequestData() {
        showRequestLoading();
        ArrayList<RequestData> datas = new ArrayList<>();
        datas.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), datas, RemindSettingActivity.this);
    }

    public final void initRecyclerView() {
        adapter = new BaseQuickAdapter<MessageBean.GroupsBean, BaseViewHolder>(
                R.layout.adapter_item_remind_settings, null) {

            @Override
            public void convert(BaseViewHolder holder, MessageBean.GroupsBean icoviewBean) {
                holder.setText(R.id.tvItemRemindTitle, icoviewBean.getCaption());
                RecyclerView rv = holder.getView(R.id.rvRemindListSetting);
                RemindIconAdapter remindIconAdapter = new RemindIconAdapter(RemindSettingActivity.this);
                rv.setAdapter(remindIconAdapter);
                // Only the first field's icoview list is shown for each group. A new inner adapter
                // is built every time a group row is bound.
                remindIconAdapter.setNewInstance(icoviewBean.getFields().get(0).getSource().getIcoview());
                // An empty inner list is given a fixed height of 208 dp, converted to pixels by
                // DpUtils.
                if(remindIconAdapter.getItemCount() == 0){
                    ViewGroup.LayoutParams params = rv.getLayoutParams();
                    params.height = DpUtils.dpToPx(RemindSettingActivity.this, 208.0F);
                    rv.setLayoutParams(params);
                }
                // The no-data view is hidden when the group has items and shown when it has none.
                holder.setGone(R.id.notData,remindIconAdapter.getItemCount()>0?true:false);
            }
        };

        binding.rvRemindWorkSetting.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRemindWorkSetting.setAdapter(adapter);
        if (adapter != null) {
            adapter.setEmptyView(2131493042);
        }
    }

    @Override
    public void onSuccess(@Nullable String type, @Nullable String data, @Nullable String code) {
        super.onSuccess(type, data, code);
        appendDebugLog(type, data);
        try {
            // The data is read in three steps: the root object, then the object under one
            // decrypted key, then a string under another key, which Gson parses. Any exception,
            // including a JSON error, is reported and leaves the list unchanged.
            JSONObject root = new JSONObject(data);
            String protoDataTable = StringDecryptor.decrypt("", "");
            JSONObject ptable = root.getJSONObject(protoDataTable);
            String tableStr = ptable.getString(StringDecryptor.decrypt("", ""));
            MessageBean messageBean = new Gson().fromJson(tableStr, MessageBean.class);
            if (messageBean != null) {
                setTitle(messageBean.getCaption());
                List<MessageBean.GroupsBean> icoviewBeans = messageBean.getGroups();
                // A null groups list makes this throw NullPointerException, which the catch below
                // reports.
                Intrinsics.checkNotNull(icoviewBeans);
                // An empty groups list keeps whatever the adapter already showed.
                if (!icoviewBeans.isEmpty() && adapter != null) {
                    adapter.setNewInstance(icoviewBeans);
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""),e);
        }
    }

    /**
     * Each call appends a stored preference value, then the URL and the response, each followed by
     * CRLF. For example, url "u" and data "d" add "<pref>u\r\nd\r\n". A null argument is written
     * as "null".
     */
    public final void appendDebugLog(@Nullable String url, @Nullable String respData) {
        requestDebugData += "" + PrefUtils.getString(StringDecryptor.decrypt("", ""), "");
        requestDebugData += url + "\r\n";
        requestDebugData += "" + respData + "\r\n";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The log is published on both resume and pause, so AppWebState holds the latest text even
        // while the screen is in the background.
        AppWebState.debugText = requestDebugData;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppWebState.debugText = requestDebugData;
    }

    /**
     * This counter only moves from 0 to 1 and never resets, so only one URL is logged for the
     * activity's lifetime.
     */
    public int logCount;
    // True while a refused switch is set back, so that setting it back sends no request
    public boolean settingBack;

    // Saves one reminder switch; on failure the switch is set back
    public final void updateRemindSetting(String url, SwitchCompat sw, String ico) {
        if (settingBack) {
            return;
        }
        // The switch has already toggled when this runs, so this is the state the user chose.
        boolean nowRemind = sw.isChecked() ? true : false;
        ArrayList<RequestData> datas = new ArrayList<>();
        HashMap<String, Object> jsonMap = new HashMap<>();
        // The request path is the URL with this prefix, so "x" becomes "sysa/x".
        String syA = "sysa/";
        jsonMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        jsonMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        jsonMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        datas.add(new RequestData(StringDecryptor.decrypt("", ""), ico));
        // The value sent is 0 when the switch is on and 1 when it is off.
        datas.add(new RequestData(StringDecryptor.decrypt("", ""), nowRemind ? 0 : 1));
        // Only the first request URL goes into the debug log
        if (logCount == 0) {
            logCount++;
            requestDebugData += "" + url + "\r\n";
        }

        // This copies the state into a variable the anonymous listener can capture.
        boolean finalNowRemind = nowRemind;
        ApiRequest.getInstance().postJsonWithParams(syA + url, datas, jsonMap, new ResultListener() {

            @Override
            public void onSuccess(String url, String data, String code) {
                // A successful save sets both flags together, whichever switch was changed.
                pushChanged = true;
                msgChanged = true;
                RemindSettingActivity.this.hintRequestLoading();
            }

            @Override
            public void onFailed(String error, int errorCode, String errorMsg) {
                RemindSettingActivity.this.hintRequestLoading();
                RemindSettingActivity.this.showToast(errorMsg);
                // setChecked fires the switch's change listener synchronously, and that listener
                // calls back into this method. The flag makes that nested call return at once, so
                // setting the switch back sends no second request.
                settingBack = true;
                sw.setChecked(!finalNowRemind);
                settingBack = false;
            }
        });
    }

    /**
     * This static entry point lets RemindIconAdapter start a save on a given activity.
     */
    public static final void requestSwitchSetting(RemindSettingActivity activity, String urlRemind, SwitchCompat swRemind, String ico) {
        activity.updateRemindSetting(urlRemind, swRemind, ico);
    }


}
