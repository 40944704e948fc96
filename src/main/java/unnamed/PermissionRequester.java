/*
 * Requests runtime permissions for an activity, showing an explanatory dialog first when they are
 * missing. requestPermissions checks the permissions. If they are already held, or the title or
 * description is empty, it calls applyPermission at once. Otherwise it builds a dialog that cannot
 * be cancelled, whose confirm and cancel buttons reach the callback's applyPermission and
 * cancelPermission through the two adapter listeners.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.text.TextUtils;

import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.work.base.CommonDialog;

import java.util.List;

/**
 * 权限申请辅助类
 */
public final class PermissionRequester {

    @NotNull
    public final Activity activity;
    @NotNull
    public final String title;
    @NotNull
    public final String description;

    public PermissionRequester(@NotNull Activity activity,
                               @NotNull String title,
                               @NotNull String description) {
        this.activity = activity;
        this.title = title;
        this.description = description;
    }

    @NotNull
    public Activity getActivity() {
        return activity;
    }

    @NotNull
    public String getDescription() {
        return description;
    }

    @NotNull
    public String getTitle() {
        return title;
    }

    /**
     * 执行权限申请动作
     *
     * @param permissions 权限列表
     * @param callback    申请结果回调
     */
    public void requestPermissions(@NotNull List<? extends IPermission> permissions,
                                   @Nullable PermissionCallback callback) {
        if (PermissionHelper.checkPermissions(activity, (List) permissions)) {
            // 如果有权限
            if (callback != null) {
                callback.applyPermission();
            }
            return;
        }

        // 如果没权限, 则显示提示对话框
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            // With no title or description to show, the dialog is skipped and the callback goes on
            // as if the user had confirmed.
            if (callback != null) {
                callback.applyPermission();
            }
            return;
        }

        // The dialog content is passed as key:value strings for the title, the description and the
        // two button labels.
        CommonDialog dialog = new CommonDialog(
                activity,
                new String[]{
                        "title:" + (TextUtils.isEmpty(title) ? activity.getString(R.string.str_tips_title) : title),
                        "desc:" + description,
                        "confirm:" + activity.getResources().getString(R.string.str_confirm),
                        "cancel:" + activity.getResources().getString(R.string.str_cancel)
                }
        ).setConfirmListener(new ConfirmCallback(callback))
                .setCancelListener(new CancelCallback(callback));
        // Because the dialog cannot be cancelled, the back key and outside touches do not dismiss
        // it without a button choice.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 权限申请结果回调
     */
    public interface PermissionCallback {

        /**
         * 申请到权限
         */
        void applyPermission();

        /**
         * 取消申请权限
         */
        void cancelPermission();
    }
}
