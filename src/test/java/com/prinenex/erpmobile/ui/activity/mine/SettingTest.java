/*
 * Robolectric tests flip the switches on the settings screen and check what each one stores in
 * PrefUtils and which activity or service it starts. setUp makes the device report fingerprint
 * hardware through the FingerprintManager shadow. Tests that need an enrolled finger add one
 * themselves. Switches are flipped with setSelect rather than by taps.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.FingerPrintActivity;
import com.prinenex.work.base.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    Application app;
    /**
     * Kept so each test can enrol a finger or leave none.
     */
    ShadowFingerprintManager sensor;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
    }

    @Test
    public void lockSwitchSetsTheCodeThenProtects() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Switching the lock on opens NumberLockActivity and waits for its result.
        activity.binding.tbvlocksetting.setSelect(true);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NumberLockActivity.class.getName(), next.getComponent().getClassName());
        // The code is stored before the result comes back; with a code present, even a
        // RESULT_CANCELED return turns protection on and marks the row as set.
        PrefUtils.putString("numLockCode_", "1234");
        shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertTrue(PrefUtils.getBoolean("screenProtect_", false));
        assertEquals(activity.getString(R.string.str_finish_setting), activity.binding.tbvnumsetting.contentText.getText().toString());
    }

    @Test
    public void fingerprintSwitchNeedsAnEnrolledFinger() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.binding.tbvfinger.setSelect(true);
        shadowOf(Looper.getMainLooper()).idle();
        // With no finger enrolled, switching on shows a dialog, turns the switch back off and
        // stores the localized "close" string.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertFalse(activity.binding.tbvfinger.getSelect());
        assertEquals(activity.getString(R.string.str_close), PrefUtils.getString("Biometric_", ""));

        // Once a finger is enrolled, the same switch stays on and stores the "on" string.
        sensor.setDefaultFingerprints(1);
        activity.binding.tbvfinger.setSelect(true);
        assertEquals(activity.getString(R.string.str_on), PrefUtils.getString("Biometric_", ""));
    }

    @Test
    public void fingerprintSwitchedOnLetsTheLoginPageSignInByFinger() throws Exception {
        sensor.setDefaultFingerprints(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.tbvfinger.setSelect(true);
        // the login page asks for the biometric login (JS ServiceManager DoBiometricLogin)
        com.tencent.smtt.sdk.WebView page = new com.tencent.smtt.sdk.WebView(settings);
        // The plugin gets the action "DoBiometricLogin" and the callback name "cb"; after getType
        // is called, the next started intent is the fingerprint prompt, found by its action.
        new unnamed.ServiceManagerPlugin(settings, page, "DoBiometricLogin", new org.json.JSONArray("[\"cb\"]"), null).getType();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.prinenex.erpmobile.fingerprint", next.getAction());
        FingerPrintActivity prompt = Robolectric.buildActivity(FingerPrintActivity.class, next).setup().get();
        // A successful match finishes the prompt, and the page's last loaded URL is then empty.
        prompt.statusCallback.onSuccess();
        assertTrue(prompt.isFinishing());
        assertEquals("", shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl());
    }

    @Test
    public void pushSwitchStopsAndStartsTheKeepAliveService() {
        PrefUtils.putString("versionName", "3.2.1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the row shows its title and its switch
        assertTrue(activity.binding.tbvmsgsetting.titleText.getHeight() > 0);
        assertTrue(activity.binding.tbvmsgsetting.switchView.getHeight() > 0);
        // Turning push off stores false under "openpush", stops KeepLifeService and shows the off
        // toast.
        activity.binding.tbvmsgsetting.setSelect(false);
        assertFalse(PrefUtils.getBoolean("openpush", true));
        assertEquals(com.prinenex.erpmobile.KeepLifeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(activity.getString(R.string.str_off_msg_push), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Turning it back on stores true and starts the service again.
        activity.binding.tbvmsgsetting.setSelect(true);
        assertTrue(PrefUtils.getBoolean("openpush", false));
        assertEquals(com.prinenex.erpmobile.KeepLifeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
