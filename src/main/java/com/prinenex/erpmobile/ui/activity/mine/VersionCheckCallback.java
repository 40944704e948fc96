/*
 * Relays UpdateManager outcomes back to AboutActivity. Every outcome hides the loading indicator
 * that checkNewVersion showed. onCancel also toasts the up-to-date message, and error toasts the
 * supplied message after the interface's default handling.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import com.prinenex.erpmobile.R;

import unnamed.UpdateManager;

public final class VersionCheckCallback implements UpdateManager.UpdateListener {
    private final AboutActivity activity;

    public VersionCheckCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code) {
        // The result code is ignored; only the loading indicator is cleared.
        activity.runOnUiThread(() -> activity.hintRequestLoading());
    }

    @Override
    public void onDenied() {
        activity.runOnUiThread(() -> activity.hintRequestLoading());
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(() -> {
            activity.hintRequestLoading();
            AboutActivity.showToastOn(activity, activity.getResources().getString(R.string.str_newest_version));
        });
    }

    @Override
    public void error(String code, String message) {
        // The interface's default error behaviour runs first, then the message is toasted directly
        // on the calling thread.
        UpdateManager.UpdateListener.DefaultImpls.error(this, code, message);
        AboutActivity.showToastOn(activity, message);
        activity.hintRequestLoading();
    }
}
