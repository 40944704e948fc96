/*
 * Handles the reply to the visitation request posted from
 * AttendanceUploadBottomSheetDialog.showVisitation. On success it dismisses the loading overlay
 * and closes the dialog. On failure the error text is parsed as JSON: when a resolved flag is
 * present and true, a non-empty message is shown, an event is posted and the dialog closes;
 * otherwise the message alone may be shown and the dialog stays open.
 */
package com.prinenex.erpmobile.ui.dialog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.ResultListener;
import unnamed.LoadingHelper;
import unnamed.StringResolver;

public final class ReportResponseCallback implements ResultListener {
    public final AttendanceUploadBottomSheetDialog owner;

    public ReportResponseCallback(AttendanceUploadBottomSheetDialog attendanceUploadBottomSheetDialog) {
        this.owner = attendanceUploadBottomSheetDialog;
    }

    @Override
    public void onFailed(String url, int code, String error) {
        try {
            // Dismissed before parsing, so the overlay clears even when the error is not JSON.
            LoadingHelper.getInstance().dismiss();
            JSONObject jsonObject = new JSONObject(error);
            if (jsonObject.has(StringResolver.resolve("", "")) && jsonObject.optBoolean(StringResolver.resolve("", ""))) {
                // The whole error string is shown, not just the message field, and only when that
                // field is non-empty and differs from the resolved value.
                if (!TextUtils.isEmpty(jsonObject.optString(StringResolver.resolve("", ""))) && !jsonObject.optString(StringResolver.resolve("", "")).equals(StringResolver.resolve("", ""))) {
                    AttendanceUploadBottomSheetDialog.displayMessage(this.owner, error);
                }
                EventTracker.INSTANCE.get(StringResolver.resolve("", "")).post(StringResolver.resolve("", ""));
                this.owner.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(jsonObject.optString(StringResolver.resolve("", ""))) && !jsonObject.optString(StringResolver.resolve("", "")).equals(StringResolver.resolve("", ""))) {
                AttendanceUploadBottomSheetDialog.displayMessage(this.owner, error);
            }
        } catch (JSONException e) {
            // An error that is not JSON (a timeout's text) is shown as it is
            AttendanceUploadBottomSheetDialog.displayMessage(this.owner, error);
        }
    }

    @Override
    public void onSuccess(String url, String response, String extra) {
        // Any success reply closes the dialog without reading the response.
        LoadingHelper.getInstance().dismiss();
        this.owner.dismiss();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
