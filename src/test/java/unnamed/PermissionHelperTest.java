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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {
    private final List<IPermission> granted = new ArrayList<>(), denied = new ArrayList<>();

    private FragmentActivity requestCamera() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionHelper.with(activity).permission(PermissionList.camera()).request((g, d) -> {
            granted.addAll(g);
            denied.addAll(d);
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void grantedPermissionIsReportedWithoutAsking() {
        Application app = (Application) androidx.test.core.app.ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity activity = requestCamera();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(PermissionList.camera()), granted);
        assertTrue(denied.isEmpty());
    }

    @Test
    public void deniedAnswerReachesTheCallbackAsDoNotAskAgain() {
        FragmentActivity activity = requestCamera();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(granted.isEmpty());
        assertEquals(List.of(PermissionList.camera()), denied);
        assertTrue(PermissionHelper.isPermanentlyDenied(activity, denied));
    }
}
