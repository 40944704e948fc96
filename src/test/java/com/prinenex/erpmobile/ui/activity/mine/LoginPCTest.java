/*
 * A Robolectric test takes the PC login screen through opening the scanner, checking a scanned
 * code and confirming the login. It uses reply and posted from HomeTabsTestBase to queue server
 * answers and read the requests sent. The OK envelope is left one closing brace short, so each
 * step can add its own fields and then close it.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.alipay.mobile.scansdk.activity.MPScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPCTest extends HomeTabsTestBase {
    /**
     * Status 0 with the top-level object still open: adding "}" gives a bare success reply, and
     * adding more fields first gives the code-check reply.
     */
    static final String OK = "{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"m\"}";

    @Test
    public void aScannedCodeIsCheckedThenConfirmedForThePc() throws Exception {
        reply(OK + "}");
        LoginPCActivity activity = Robolectric.buildActivity(LoginPCActivity.class).setup().get();
        // Reads the request the screen sends on opening, so the next posted() call sees the code
        // check.
        posted();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MPScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the code check's answer sits under hidden (blank) keys: a blank text is the "log in on this PC?" state
        reply(OK + ",\"\":{\"\":{\"\":\"\"}}}");
        // Calling the scanner's static callback directly hands the activity the QR text
        // "pc-login-7", as if a code had been read.
        MPScanActivity.callback.onScanFinish(activity, new MPScanResult(new Result("pc-login-7", null, null, BarcodeFormat.QR_CODE)), null);
        assertTrue(posted().getBody().readUtf8().contains("pc-login-7"));
        await(() -> activity.binding.tvmessage.getText().toString().equals(activity.getString(R.string.str_login_windows_pc)));
        // In this state the button reads as the confirm-login label.
        assertEquals(activity.getString(R.string.str_conform_login), activity.binding.btconfirm.getText().toString());

        reply(OK + "}");
        activity.binding.btconfirm.performClick();
        // The confirm request carries the same scanned code as the check request did.
        assertTrue(posted().getBody().readUtf8().contains("pc-login-7"));
        await(() -> activity.binding.tvmessage.getText().toString().equals(activity.getString(R.string.str_login_success_pc)));
        assertEquals(activity.getString(R.string.str_login_success_pc), activity.binding.tvmessage.getText().toString());
    }
}
