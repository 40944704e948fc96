/*
 * Handles the answer to the photo permission request started by the scanner's openWindow. When
 * nothing was denied, it opens the shared image preview picker with a GalleryResultListener, so a
 * chosen photo is decoded as a code. A permanent denial shows a toast about the file permission,
 * and an ordinary denial ends silently.
 */
package com.prinenex.erpmobile.scan;

import android.content.Context;

import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;

import java.util.List;

import unnamed.ImagePreviewHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionHelper;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.StringResolver;
import unnamed.ToastUtils2;

public final class PermissionResultListener implements OnPermissionCallback {

    /**
     * Scanner activity used for the toast, the picker and, through GalleryResultListener, the
     * result.
     */
    public final MyScanActivity activity;

    public PermissionResultListener(MyScanActivity activity) {
        this.activity = activity;
    }

    /**
     * The second list is treated as the denied permissions; the picker opens only when it is
     * empty.
     */
    @Override
    public void onResult(List<? extends IPermission> list, List<? extends IPermission> list2) {
        Intrinsics.checkNotNullParameter(list, StringResolver.resolve("", ""));
        Intrinsics.checkNotNullParameter(list2, StringResolver.resolve("", ""));
        if (!list2.isEmpty()) {
            // A toast is needed here because the system no longer shows its dialog for permanently
            // denied permissions.
            if (PermissionHelper.isPermanentlyDenied(this.activity, (List) list2)) {
                ToastUtils2.show((Context) this.activity, this.activity.getString(R.string.str_file_permission));
                return;
            }
            return;
        }
        ImagePreviewHelper companion = ImagePreviewHelper.Companion.getInstance();
        MyScanActivity myScanActivity = this.activity;
        companion.show(myScanActivity, new GalleryResultListener(myScanActivity));
    }
}
