/*
 * Handles the camera permission outcome for the PC login route: when the second result list is
 * non-empty it opens the permission screen for those entries, otherwise it starts LoginPCActivity
 * from the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.OnPermissionCallback;
import com.prinenex.erpmobile.ui.activity.mine.LoginPCActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nPagerIntentManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PagerIntentManager.kt\ncom/prinenex/erpmobile/manager/PagerIntentManager$openActivity$7$applyPermission$1\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n*L\n1#1,186:1\n25#2,3:187\n*S KotlinDebug\n*F\n+ 1 PagerIntentManager.kt\ncom/prinenex/erpmobile/manager/PagerIntentManager$openActivity$7$applyPermission$1\n*L\n148#1:187,3\n*E\n")
public final class LoginPCResultListener implements OnPermissionCallback {

    /**
     * Activity that both the permission screen and LoginPCActivity are launched from; set once in
     * the constructor.
     */
    public final Activity activity;

    public LoginPCResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<? extends IPermission> list, List<? extends IPermission> list2) {
        // Kotlin null checks: a null list throws NullPointerException before any branching.
        Intrinsics.checkNotNullParameter(list, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(list2, StringDecryptor.decrypt("", ""));
        // Any entry in the second list stops here, so LoginPCActivity is only started when that
        // list is empty.
        if (!list2.isEmpty()) {
            PermissionHelper.startPermissionActivity(this.activity, (List) list2);
            return;
        }
        GlobalHolder.Companion threadSafe = GlobalHolder.instance;
        Intent intent = new Intent(this.activity, (Class<?>) LoginPCActivity.class);
        Activity activity = this.activity;
        activity.startActivity(intent);
    }
}
