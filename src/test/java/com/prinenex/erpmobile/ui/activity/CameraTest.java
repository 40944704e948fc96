package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CameraGestureHandler;


@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void burstShotsGoBackToTheCaller() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // the camera permission's name is a hidden (blank) string in the code: grant it as the user would
        shadowOf(app).grantPermissions("");
        CamaraToPreviewPage page = Robolectric.buildActivity(CamaraToPreviewPage.class).setup().get();
        // the shutter, the photos button and back can be seen and tapped from the start
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.binding.ivTake.getHeight() > 0 && page.binding.ivPhoto.getHeight() > 0 && page.binding.ivBack.getHeight() > 0);
        // the bar with back is on top; a zoom is chosen apart from the day/burst mode
        assertEquals(0, page.binding.navCamara.getTop());
        // the white back arrow stands on the camera's dark background
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) page.binding.getRoot().getBackground()).getColor());
        page.binding.zoom2.performClick();
        assertEquals(R.id.zoom2, page.binding.rgZoom.getCheckedRadioButtonId());
        page.binding.rgDate.check(R.id.rbMonth); // burst mode

        // no camera runs here: the saved-photo callback is what CameraX calls after each shot
        File shot = File.createTempFile("shot", ".jpg");
        new PhotoSaveCallback(page.pickMode, page).onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(shot)));
        assertEquals("1", page.binding.tvUnReadNotice.getText().toString());

        page.binding.ivPhoto.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ArrayList<String> paths = shadowOf(page).getResultIntent().getStringArrayListExtra("");
        assertEquals(Collections.singletonList(shot.getPath()), paths);
    }

    @Test
    public void aPinchPastOneKeepsItsSmallStep() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        CamaraToPreviewPage page = Robolectric.buildActivity(CamaraToPreviewPage.class).setup().get();
        List<String> asked = new ArrayList<>();
        page.camera = CamaraActivityTest.cameraAt(0.95F, asked); // no camera runs here
        CameraGestureHandler.getInstance().listener.onZoomIn();
        assertEquals(Collections.singletonList("setZoomRatio 1.05"), asked);
        assertEquals(R.id.zoom2, page.binding.rgZoom.getCheckedRadioButtonId());
    }

    @Test
    public void theBackCameraPreviewIsNotMirrored() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("");
        CamaraToPreviewPage page = Robolectric.buildActivity(CamaraToPreviewPage.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1.0F, page.binding.viewFinder.getScaleX(), 0F);
    }
}
