/*
 * Outside-touch handler for the notification prompt. It turns off the "openpush" flag for the
 * stored key and stops idle polling, without the cancel path's timestamp and overlay check.
 */
package com.prinenex.erpmobile.ui.activity;

import com.prinenex.work.base.CommonDialog;

import unnamed.NotificationPoller;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

public final class PushCancelListener implements CommonDialog.TouchListener {
    @Override
    public void onTouchOutside() {
        PrefUtils.put("openpush" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), Boolean.FALSE);
        NotificationPoller.companion.getInstance().stopPollingIfIdle();
    }
}
