/*
 * Shows the profile of the user whose code arrives in the launching intent. initView reads that
 * code and builds the list adapter, and initData posts a request to "sysa/" plus the code.
 * onSuccess digs the first record out of a three-level JSON path and parses it with Gson into
 * MineInfoBean. Its first field fills the avatar and caption, and the remaining fields become list
 * rows. Each reply is also appended to the inherited requestDebugData, which is copied to
 * DebugLogHolder.requestLog on pause and resume.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ax.common.bean.RequestData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityMyInfoBinding;
import com.prinenex.erpmobile.entity.mine.MineInfoBean;
import com.prinenex.widget.TextBoxView;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.DebugLogHolder;
import unnamed.ErrorReporter;
import com.google.gson.Gson;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

public final class MyInfoActivity extends BaseActivity {
    /**
     * Built in initAdapter; onSuccess only fills it when it is non-null.
     */
    @Nullable
    public BaseQuickAdapter<MineInfoBean.FieldsBean, BaseViewHolder> adapter;
    public ActivityMyInfoBinding binding;
    /**
     * Path segment of the request URL, set in initView before initData sends the request.
     */
    @NotNull
    public String userCode = "";

    /**
     * Each call appends a preference-stored prefix, the URL and the response, each followed by
     * CRLF. Nothing here trims the text, so it grows with every reply.
     */
    public final void appendDebugLog(@Nullable String url, @Nullable String response) {
        requestDebugData = requestDebugData + ""
                + PrefUtils.getString(StringDecryptor.decrypt("", ""), "") + url + "\r\n"
                + "" + response + "\r\n";
    }

    public final void requestInfo() {
        showRequestLoading();
        ArrayList<RequestData> list = new ArrayList<>();
        // The body is a single key/value RequestData pair.
        list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        // The activity is passed as the callback target, and onSuccess below parses the reply.
        ApiRequest.getInstance().postJsonBody("sysa/" + userCode, list, this);
    }

    public final void initAdapter() {
        // Each row renders one field as a TextBoxView with the caption as title, the text as
        // content and the end icon hidden.
        adapter = new BaseQuickAdapter<MineInfoBean.FieldsBean, BaseViewHolder>(R.layout.adapter_item_my_info) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, MineInfoBean.FieldsBean fieldsBean) {
                ((TextBoxView) baseViewHolder.getView(R.id.tbvItemInfo)).setTitleText(fieldsBean.getCaption()).setContentText(fieldsBean.getText()).setEndIconVisible(false)
                        .setContentColor(MyInfoActivity.this.getResources().getColor(2131099728));
            }
        };
        binding.rvInfoDetails.setAdapter(adapter);
    }

    @Override
    @NotNull
    public View getLayoutView() {
        binding = ActivityMyInfoBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void initData() {
        requestInfo();
    }

    @Override
    public void initView() {
        // String.valueOf turns a missing extra into the text "null", so userCode is never null;
        // the request path would then be "sysa/null".
        this.userCode = String.valueOf(getIntent().getStringExtra(StringDecryptor.decrypt("", "")));
        initAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Publishing on both pause and resume keeps the static holder in step with this screen's
        // accumulated log whether it is entering or leaving the foreground.
        DebugLogHolder.requestLog = requestDebugData;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogHolder.requestLog = requestDebugData;
    }

    @Override
    public void onSuccess(@Nullable String url, @Nullable String response, @Nullable String requestKey) {
        super.onSuccess(url, response, requestKey);
        appendDebugLog(url, response);
        try {
            // Each of the three nested lookups throws JSONException if its key is missing, which
            // lands in the catch below.
            JSONArray jsonArray = new JSONObject(response).getJSONObject(StringDecryptor.decrypt("", ""))
                    .getJSONObject(StringDecryptor.decrypt("", ""))
                    .getJSONArray(StringDecryptor.decrypt("", ""));
            // org.json's isNull is true both for an empty array and for a JSON null at index 0, so
            // either case leaves the screen unchanged.
            if (!jsonArray.isNull(0)) {
                String json = jsonArray.getJSONObject(0).toString();
                MineInfoBean bean = new Gson().fromJson(json, MineInfoBean.class);
                if (bean != null) {
                    List<MineInfoBean.FieldsBean> fields = bean.getFields();
                    if (!fields.isEmpty()) {
                        // the first field holds the avatar, the rest go to the list
                        MineInfoBean.FieldsBean avatarField = fields.get(0);
                        // An empty avatar value shows the default icon directly. Otherwise the
                        // image loads from host + "sysa/" + value, with the same default used as
                        // placeholder, fallback and error image.
                        if (!TextUtils.isEmpty(avatarField.getText())) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.icon_default_avatar).fallback(R.mipmap.icon_default_avatar)
                                    .error(R.mipmap.icon_default_avatar);
                            RequestBuilder<Drawable> builder = Glide.with(this).load(ApiConfig.getHost() + "sysa/" + avatarField.getText())
                                    .apply(options);
                            builder.into(binding.ivMyAvatar);
                        } else {
                            binding.ivMyAvatar.setImageResource(R.mipmap.icon_default_avatar);
                        }
                        binding.tvAvatar.setText(avatarField.getCaption());
                        // Only fields after the first become rows. For example, 4 fields give rows
                        // from indices 1 to 3, while a single field leaves the adapter's previous
                        // contents untouched.
                        if (fields.size() > 1) {
                            ArrayList<MineInfoBean.FieldsBean> list = new ArrayList<>();
                            int size = fields.size();
                            for (int i = 1; i < size; i++) {
                                list.add(fields.get(i));
                            }
                            if (adapter != null) {
                                adapter.setNewInstance(list);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parsing and JSON failures are reported rather than rethrown, so the screen keeps
            // whatever it showed before.
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void listener() {
    }

}
