/*
 * Shows debug text for a web request: the stored AppWebState.debugText when it has one, or else a
 * response read as JSON from WebWindowManager under AppWebState.debugKey. The navigation bar's
 * right-hand action opens LogManagerActivity.
 */
package com.prinenex.erpmobile.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityDebugBinding;
import com.prinenex.work.base.BaseActivity;

import org.json.JSONObject;

import unnamed.AppWebState;
import unnamed.GlobalHolder;
import unnamed.StringDecryptor;
import unnamed.WebWindowManager;

public final class DebugActivity extends BaseActivity {
    public ActivityDebugBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public View getLayoutView() {
        this.binding = ActivityDebugBinding.inflate(this.getLayoutInflater());
        LinearLayout root = this.binding.getRoot();
        return root;
    }

    @Override
    public void initData() {
        // A prepared debugText takes priority; the JSON path runs only when it is null or empty.
        if (!TextUtils.isEmpty(AppWebState.debugText)) {
            this.binding.debugContent.setText(AppWebState.debugText);
        } else {
            try {
                // Parses the window info and goes down two nested objects to reach the response; a
                // missing key or non-JSON input throws, is printed, and leaves debugContent
                // unchanged.
                JSONObject response = new JSONObject(WebWindowManager.getInstance().getWindowInfo(AppWebState.debugKey))
                        .getJSONObject(StringDecryptor.decrypt("", ""))
                        .getJSONObject(StringDecryptor.decrypt("", ""));
                JSONObject body = response.getJSONObject(StringDecryptor.decrypt("", ""));
                JSONObject header = response.getJSONObject(StringDecryptor.decrypt("", ""));
                // The text is the response's string field on its own line, then a separator line,
                // then the header and body objects serialized as JSON, with every line ended by
                // CRLF.
                String content = "" + response.getString(StringDecryptor.decrypt("", "")) + "\r\n";
                content = content + "====\u54cd\u5e94\u5185\u5bb9====\r\nheader:" + header + "\r\nbody:" + body + "\r\n";
                this.binding.debugContent.setText(content);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void listener() {
    }

    @Override
    public void initView() {
        // Sets the label of the right-hand nav action, whose click is handled by onRightClick.
        this.binding.navDebug.setTvRight(StringDecryptor.decrypt("", ""));
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        GlobalHolder.Companion companion = GlobalHolder.Companion;
        Intent intent = new Intent(this, LogManagerActivity.class);
        this.startActivity(intent);
    }
}
