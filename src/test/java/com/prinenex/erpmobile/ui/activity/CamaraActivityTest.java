package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraInternal;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CameraGestureHandler;

/** The watermark camera: a shot is previewed, then "use photo" returns the watermarked picture to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CamaraActivityTest {
    @Test
    public void aShotComesBackWatermarked() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the permissions' names are hidden (blank) strings in the code: grant them as the user would
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // both extras (name, place) are read under one hidden (blank) key
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class,
                new Intent(app, CamaraActivity.class).putExtra("", "Li Lei")).setup().visible().get();
        assertEquals("Li Lei", camera.binding.tvName.getText().toString());
        // the shutter, flash and lens switch can be seen and tapped, cancel has its word; the flash shows its state
        assertTrue(camera.binding.ivTake.getHeight() > 0 && camera.binding.ivFlashLamp.getHeight() > 0
                && camera.binding.ivSwitchCameraHeader.getHeight() > 0 && camera.binding.closeWindow.length() > 0);
        Drawable off = camera.binding.ivFlashLamp.getDrawable().getCurrent();
        camera.binding.ivFlashLamp.setActivated(true);
        assertNotSame(off, camera.binding.ivFlashLamp.getDrawable().getCurrent());
        camera.binding.ivFlashLamp.setActivated(false);
        // the bar with back is on top; a zoom is chosen apart from the photo/video mode
        assertEquals(0, camera.binding.navCamara.getTop());
        camera.binding.zoom2.performClick();
        assertEquals(R.id.zoom2, camera.binding.rgZoom.getCheckedRadioButtonId());

        // no camera runs here: the preview is what CameraX's saved-image callback shows
        camera.showPreview(Uri.fromFile(File.createTempFile("shot", ".jpg")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // "use photo" shows 200 ms after the shot
        assertEquals(View.VISIBLE, camera.binding.usePhoto.getVisibility());
        assertTrue(camera.binding.usePhoto.length() > 0);
        camera.binding.usePhoto.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra(""));
        assertTrue(photo.length() > 0);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aFreshCameraTakesAShotAndCancelCloses() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class).setup().visible().get();
        // no shot is shown yet: the shutter takes one (no camera runs here) instead of returning an empty frame
        camera.binding.ivTake.performClick();
        assertFalse(camera.isFinishing());
        camera.binding.closeWindow.performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aPinchPastOneKeepsItsSmallStep() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        camera.camera = cameraAt(0.95F, asked);
        CameraGestureHandler.getInstance().listener.onZoomIn();
        assertEquals(Collections.singletonList("setZoomRatio 1.05"), asked);
        assertEquals(R.id.zoom2, camera.binding.rgZoom.getCheckedRadioButtonId());
    }

    @Test
    public void theShotIsDeletedOnlyOnceItsPreviewHasLoadedSoThePreviewShowsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class).setup().visible().get();
        // the saved shot as CameraX hands it over: a content address that can be read and deleted
        File shot = new File(app.getFilesDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.showPreview(FileProvider.getUriForFile(app, "com.prinenex.erpmobile.fileProvider", shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < 200 && camera.binding.ivPreviewPhoto.getDrawable() == null; i++) {
            Thread.sleep(25); // the shot is decoded off the main thread, in real time
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(camera.binding.ivPreviewPhoto.getDrawable());
        assertFalse(shot.exists());
    }

    @Test
    public void theBackCameraPreviewIsNotMirroredAndVideoModeUndoesTheFrontPhotoFlip() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0F, camera.binding.viewFinder.getScaleX(), 0F);
        camera.binding.ivSwitchCameraHeader.performClick(); // the front camera, in photo mode
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1.0F, camera.binding.viewFinder.getScaleX(), 0F);
        camera.binding.videoCaptureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.0F, camera.binding.viewFinder.getScaleX(), 0F);
    }

    @Test
    public void aVideoFromTheBackCameraIsRecordedUnmirroredWhileOneFromTheFrontIsMirrored() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class).setup().visible().get();
        camera.binding.videoCaptureButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(camera.videoCapture.isMirroringRequired(lens(false)));
        assertTrue(camera.videoCapture.isMirroringRequired(lens(true)));
    }

    /** A camera (none runs here) facing front or back. */
    static CameraInternal lens(boolean front) {
        return fake(CameraInternal.class, (p, m, a) -> m.getName().equals("isFrontFacing") ? front : null);
    }

    /** A camera (none runs here) at this zoom ratio, between 0.5 and 8, noting each zoom its control is asked for. */
    static Camera cameraAt(float ratio, List<String> asked) {
        MutableLiveData<ZoomState> zoom = new MutableLiveData<>(fake(ZoomState.class, (p, m, a) ->
                m.getName().equals("getMinZoomRatio") ? 0.5F : m.getName().equals("getMaxZoomRatio") ? 8F : ratio));
        CameraInfo info = fake(CameraInfo.class, (p, m, a) -> zoom);
        CameraControl control = fake(CameraControl.class, (p, m, a) -> {
            asked.add(m.getName() + " " + a[0]);
            return null;
        });
        return fake(Camera.class, (p, m, a) -> m.getName().equals("getCameraControl") ? control : info);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, InvocationHandler answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, answer);
    }
}
