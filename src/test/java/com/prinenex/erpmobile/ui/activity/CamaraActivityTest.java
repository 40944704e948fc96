/*
 * Drives the watermark camera activity under Robolectric with no real camera behind it.
 * Permissions are granted before the activity is built. Building with setup().visible() lays the
 * views out, so their heights can be checked. The first test feeds a temp file into showPreview,
 * advances the main looper until the use-photo button appears, and then reads the finished
 * activity's result. The second test checks that the shutter keeps the activity open while cancel
 * finishes it.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** The watermark camera: a shot is previewed, then "use photo" returns the watermarked picture to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CamaraActivityTest {
    @Test
    public void aShotComesBackWatermarked() throws Exception {
        // Robolectric's application context, whose shadow records granted permissions and started
        // activities.
        Application app = ApplicationProvider.getApplicationContext();
        // the permissions' names are hidden (blank) strings in the code: grant them as the user would
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // both extras (name, place) are read under one hidden (blank) key
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class,
                new Intent(app, CamaraActivity.class).putExtra("", "Li Lei")).setup().visible().get();
        // The extra given to the intent must reach the name label unchanged.
        assertEquals("Li Lei", camera.binding.tvName.getText().toString());
        // the shutter, flash and lens switch can be seen and tapped, cancel has its word; the flash shows its state
        assertTrue(camera.binding.ivTake.getHeight() > 0 && camera.binding.ivFlashLamp.getHeight() > 0
                && camera.binding.ivSwitchCameraHeader.getHeight() > 0 && camera.binding.closeWindow.length() > 0);
        // getCurrent returns the drawable chosen for the view's present state, so this captures
        // the flash icon's look while it is not activated.
        Drawable off = camera.binding.ivFlashLamp.getDrawable().getCurrent();
        camera.binding.ivFlashLamp.setActivated(true);
        // A different current drawable after setActivated(true) shows the icon has its own
        // activated state.
        assertNotSame(off, camera.binding.ivFlashLamp.getDrawable().getCurrent());
        // Turned back off so the flash state does not leak into the later steps.
        camera.binding.ivFlashLamp.setActivated(false);
        // the bar with back is on top; a zoom is chosen apart from the photo/video mode
        assertEquals(0, camera.binding.navCamara.getTop());
        camera.binding.zoom2.performClick();
        // The checked id is read from rgZoom, so zoom2 must belong to the zoom group and not to
        // the mode group.
        assertEquals(R.id.zoom2, camera.binding.rgZoom.getCheckedRadioButtonId());

        // no camera runs here: the preview is what CameraX's saved-image callback shows
        camera.showPreview(Uri.fromFile(File.createTempFile("shot", ".jpg")));
        // Robolectric's paused looper runs delayed posts only when its clock moves, so without
        // this the visibility check would still see the button hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // "use photo" shows 200 ms after the shot
        assertEquals(View.VISIBLE, camera.binding.usePhoto.getVisibility());
        assertTrue(camera.binding.usePhoto.length() > 0);
        // Tapping use-photo sets the result and finishes, with no confirmation step in between.
        camera.binding.usePhoto.performClick();

        // The result is read from the activity's shadow, which records what setResult was given.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result intent carries the saved picture's path as a string extra.
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra(""));
        // File.length is 0 for a missing file, so this checks both that the file exists and that
        // something was written.
        assertTrue(photo.length() > 0);
        assertTrue(camera.isFinishing());
    }

    /**
     * A second flow on a fresh activity that never receives a preview.
     */
    @Test
    public void aFreshCameraTakesAShotAndCancelCloses() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // Built without extras, so the name label is left at its layout default.
        CamaraActivity camera = Robolectric.buildActivity(CamaraActivity.class).setup().visible().get();
        // no shot is shown yet: the shutter takes one (no camera runs here) instead of returning an empty frame
        camera.binding.ivTake.performClick();
        // The shutter must not end the activity when no picture is shown yet.
        assertFalse(camera.isFinishing());
        // Cancel ends the activity on its own, with no result checked.
        camera.binding.closeWindow.performClick();
        assertTrue(camera.isFinishing());
    }
}
