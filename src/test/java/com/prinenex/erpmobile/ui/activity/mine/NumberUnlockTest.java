/*
 * Tests the numeric unlock screen with a stored code of 1234 and screen protection turned on, both
 * written to PrefUtils before each activity is built. The code tests fill the digits array
 * directly and call checkPassword with the last digit. The fingerprint tests set up Robolectric's
 * package manager and fingerprint manager shadows. The last test opens the forgot-code dialog and
 * checks its layout.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.galdanex.fingerprint.FingerprintDialog;
import com.prinenex.erpmobile.R;
import com.prinenex.work.base.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class NumberUnlockTest {
    Application app;

    @Before
    public void setUp() {
        // PrefUtils is initialised with the application context before the puts that follow.
        app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        PrefUtils.putString("numLockCode_", "1234");
        PrefUtils.putBoolean("screenProtect_", true);
    }

    @Test
    public void rightCodeUnlocksAndWrongCodeIsRefused() {
        NumberUnlockActivity activity = Robolectric.buildActivity(NumberUnlockActivity.class).setup().get();
        // The Biometric_ preference is not set in this test, and the fingerprint text is expected
        // to be gone.
        assertEquals(View.GONE, activity.binding.tvfinger.getVisibility());
        // Three digits are already entered, and -1 marks the empty fourth slot. checkPassword("4")
        // supplies that slot, so 1, 2, 5, 4 gives 1254, which does not match 1234 and is refused
        // with the formatted error text. After a refusal, digits[0] is back to -1. Then 1, 2, 3, 4
        // gives 1234, which shows the success toast and finishes the activity.
        activity.digits = new int[]{1, 2, 5, -1};
        activity.checkPassword("4");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.str_password_error_count, "4"), activity.binding.tventer.getText().toString());
        assertEquals(-1, activity.digits[0]);
        activity.digits = new int[]{1, 2, 3, -1};
        activity.checkPassword("4");
        assertEquals(activity.getString(R.string.str_lock_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void matchingFingerUnlocks() {
        // Turns biometrics on, reports the fingerprint feature, marks the hardware as detected and
        // enrolls one fingerprint. With all of these set, the fingerprint dialog is expected to be
        // added and its prompt shown.
        PrefUtils.putString("Biometric_", app.getString(R.string.str_on));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        NumberUnlockActivity activity = Robolectric.buildActivity(NumberUnlockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FingerprintDialog.getInstance().isAdded());
        assertTrue(activity.binding.tvfinger.isShown() && activity.binding.tvfinger.getText().length() > 0);

        // A failed match leaves the screen open. A successful one finishes it once the looper is
        // idled.
        sensor.authenticationFails();
        assertFalse(activity.isFinishing());
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUsableSensorLeavesTheLockOn() {
        // Biometrics are on, but no fingerprint feature or hardware is set up, so the screen must
        // stay locked after idling.
        PrefUtils.putString("Biometric_", app.getString(R.string.str_on));
        NumberUnlockActivity activity = Robolectric.buildActivity(NumberUnlockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codeDotsAndTheForgetLinkAreSeenAndTheLinkOffersToLogInAgain() {
        NumberUnlockActivity activity = Robolectric.buildActivity(NumberUnlockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each code dot must be laid out with a height above zero.
        for (View dot : activity.dotViews) {
            assertTrue(dot.getHeight() > 0);
        }
        assertEquals(activity.getString(R.string.str_forget_num_password), activity.binding.tvforget.getText().toString());
        activity.binding.tvforget.performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.str_rest_login_app_forget_password), dialog.descView.getText().toString());
        // its two buttons sit side by side under the words, cancel shown once
        shadowOf(Looper.getMainLooper()).idle();
        // Each array is filled as [x, y] on screen. The confirm button must sit below the title,
        // on the same row as cancel and to its right, and the vertical button layout must be
        // hidden.
        int[] title = new int[2], confirm = new int[2], cancel = new int[2];
        dialog.titleView.getLocationOnScreen(title);
        dialog.confirmView.getLocationOnScreen(confirm);
        dialog.cancelView.getLocationOnScreen(cancel);
        assertTrue(confirm[1] > title[1] && confirm[1] == cancel[1] && confirm[0] > cancel[0]);
        assertEquals(View.GONE, dialog.verticalLayout.getVisibility());
    }
}
