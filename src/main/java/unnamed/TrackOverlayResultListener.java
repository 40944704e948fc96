/*
 * Handles the location permission outcome: a non-empty second list sends the user to the
 * permission screen for those entries, and only an empty one starts GDTrackOverlayActivity with
 * the two stored page values as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.OnPermissionCallback;
import com.prinenex.erpmobile.ui.activity.amap.GDTrackOverlayActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nPagerIntentManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PagerIntentManager.kt\ncom/prinenex/erpmobile/manager/PagerIntentManager$openActivity$2$applyPermission$1\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n*L\n1#1,186:1\n41#2,4:187\n*S KotlinDebug\n*F\n+ 1 PagerIntentManager.kt\ncom/prinenex/erpmobile/manager/PagerIntentManager$openActivity$2$applyPermission$1\n*L\n77#1:187,4\n*E\n")
public final class TrackOverlayResultListener implements OnPermissionCallback {

    public final Activity activity;

    /**
     * Holds the str2 value that openPage received; it is put into the intent first.
     */
    public final String pageUrl;

    /**
     * Holds the route key that selected the location branch in openPage.
     */
    public final String pageId;

    public TrackOverlayResultListener(Activity activity, String str, String str2) {
        this.activity = activity;
        this.pageUrl = str;
        this.pageId = str2;
    }

    @Override
    public void onResult(List<? extends IPermission> list, List<? extends IPermission> list2) {
        // A null list throws NullPointerException before either branch runs.
        Intrinsics.checkNotNullParameter(list, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(list2, StringDecryptor.decrypt("", ""));
        // Returning here means GDTrackOverlayActivity is not opened in the same call.
        if (!list2.isEmpty()) {
            PermissionHelper.startPermissionActivity(this.activity, (List) list2);
            return;
        }
        GlobalHolder.Companion threadSafe = GlobalHolder.instance;
        Activity activity = this.activity;
        String str = this.pageUrl;
        String str2 = this.pageId;
        Intent intent = new Intent(activity, (Class<?>) GDTrackOverlayActivity.class);
        // Both extras are copied from the fields unchanged, so the route key picked in openPage
        // reaches GDTrackOverlayActivity as it was given.
        intent.putExtra(StringDecryptor.decrypt("", ""), str);
        intent.putExtra(StringDecryptor.decrypt("", ""), str2);
        activity.startActivity(intent);
    }
}
