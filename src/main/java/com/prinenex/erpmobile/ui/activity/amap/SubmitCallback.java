/*
 * Handles the upload request's outcome. On success it stores the response body as the token
 * through SessionManager. On failure it relaunches a screen with fixed flags and empties
 * ActivityStack2.stack, the same sequence LogoutCancelListener runs on cancel.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import android.content.ComponentName;
import android.content.Intent;

import unnamed.ResultListener;
import unnamed.ActivityStack2;
import unnamed.SessionManager;
import unnamed.ContextHolder;
import unnamed.StringResolver;

/**
 * [SubmitCallback] - 上传请求完成的回调，失败时清空页面栈并重新启动界面
 */
    public final class SubmitCallback implements ResultListener {

        @Override
        public void onSuccess(String router, String respBody, String data) {
            // The whole respBody, not the data argument, is what gets saved as the token.
            SessionManager.INSTANCE.getInstance().saveToken(respBody);
        }

        @Override
        public void onFailed(String router, int errorCode, String errorMsg) {
            // Every failure takes this one path whatever its router, errorCode or errorMsg.
            Intent intent = new Intent();
            intent.setFlags(335577088);
            intent.setComponent(new ComponentName(ContextHolder.getContext(), StringResolver.resolve("", "")));
            intent.putExtra(StringResolver.resolve("", ""), true);
            ContextHolder.getContext().startActivity(intent);
            ActivityStack2.stack.clear();
        }
    }
