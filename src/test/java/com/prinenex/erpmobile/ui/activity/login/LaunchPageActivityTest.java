/*
 * Starts the launcher activity from the package's launch intent and checks the privacy-notice
 * dialog. Refusing it finishes the activity. Agreeing lets start-up run on, and LaunchStatus is
 * polled until its state leaves 1 and settles at 3. Advancing the main looper's clock then
 * releases the move to the login screen, and a second launch shows no new notice because consent
 * was kept.
 */
package com.prinenex.erpmobile.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LaunchStatus;

/** The app's start from its launcher activity, with the real Application: the privacy notice and its two answers. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPageActivityTest {

    private Activity launch() {
        Context context = ApplicationProvider.getApplicationContext();
        // Using the manifest's launch intent starts the activity with the action and category that
        // the package declares for its entry point.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(LaunchPageActivity.class, intent).setup().get();
    }

    @Test
    public void rejectingThePrivacyNoticeClosesTheApp() {
        Activity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.refuse).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingUnpacksNothingAndGoesOnToLogin() throws InterruptedException {
        Activity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        // the page bundle is a hidden asset that is not in the tree: its unpacking fails, and the start goes on
        for (int i = 0; i < 300 && LaunchStatus.INSTANCE.getState() == 1; i++) {
            Thread.sleep(10);
        }
        assertEquals(3, LaunchStatus.INSTANCE.getState());
        // Moving the main looper's clock forward 12 seconds runs the delayed posts, and here those
        // posts start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the next start skips the notice: consent is kept
        launch();
        // getShownDialogs counts every dialog shown during this test, so a count of 1 means the
        // second launch added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
