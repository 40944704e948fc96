/*
 * PermissionRequester callback for the location route: applyPermission requests the stored
 * permission list for the stored activity and passes both page values to
 * TrackOverlayResultListener; cancel does nothing.
 */
package unnamed;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public final class TrackOverlayPermissionCallback implements PermissionRequester.PermissionCallback {

    public final Activity activity;

    public final List<IPermission> permissions;

    public final String pageUrl;

    public final String pageId;

    /**
     * pageUrl receives str and pageId str2; PagerIntentManager passes its str2 and route key in
     * that order.
     */
    public TrackOverlayPermissionCallback(Activity activity, List<? extends IPermission> list, String str, String str2) {
        this.activity = activity;
        this.permissions = (List<IPermission>) list;
        this.pageUrl = str;
        this.pageId = str2;
    }

    @Override
    public void applyPermission() {
        PermissionHelper.with(this.activity).permissions(this.permissions).request(new TrackOverlayResultListener(this.activity, this.pageUrl, this.pageId));
    }

    @Override
    public void cancelPermission() {
    }
}
