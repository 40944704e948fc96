/*
 * When the dialog is cancelled, starts an activity from the shared context with fixed intent
 * flags, a component and one boolean extra, then clears ActivityStack2.stack.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import android.content.ComponentName;
import android.content.Intent;

import com.prinenex.work.base.CommonDialog;

import unnamed.ActivityStack2;
import unnamed.ContextHolder;
import unnamed.StringResolver;

/**
 * [LogoutCancelListener] - 取消时清空页面栈并重新启动界面
 */
public final class LogoutCancelListener implements CommonDialog.CancelListener {

        public LogoutCancelListener() {
        }

        @Override
        public void onCancel() {
            Intent intent = new Intent();
            intent.setFlags(335577088);
            intent.setComponent(new ComponentName(ContextHolder.getContext(), StringResolver.resolve("", "")));
            intent.putExtra(StringResolver.resolve("", ""), true);
            ContextHolder.getContext().startActivity(intent);
            // The tracked stack is only cleared after the launch request has been sent, so the new
            // screen is already requested before the old pages are dropped.
            ActivityStack2.stack.clear();
        }
    }
