package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.work.base.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    private final List<IPermission> granted = new ArrayList<>(), denied = new ArrayList<>();

    @Test
    public void grantedPermissionIsReportedWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionHelper.with(activity).permission(PermissionList.camera()).request((g, d) -> {
            granted.addAll(g);
            denied.addAll(d);
        });
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(PermissionList.camera()), granted);
        assertTrue(denied.isEmpty());
    }

    @Test
    public void tipDialogConfirmThenDeniedAnswerReachesTheCallbackAsDoNotAskAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<IPermission> camera = List.of(PermissionList.camera());
        new PermissionRequester(activity, "title", "why").requestPermissions(camera, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(activity).permissions(camera).request((g, d) -> {
                    granted.addAll(g);
                    denied.addAll(d);
                });
            }

            @Override
            public void cancelPermission() {
            }
        });
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("why", dialog.descView.getText().toString());
        dialog.confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted.isEmpty());
        assertEquals(camera, denied);
        assertTrue(PermissionHelper.isPermanentlyDenied(activity, denied));
    }
}
