/*
 * Exercises the server-address screen. Its back, close, scan and confirm controls are laid out,
 * and back finishes the screen. Confirming an empty address, or one where nothing answers, is
 * refused with the verify-error toast and the screen stays open. The confirm helper compares toast
 * counts from before and after the click, so it returns only a toast raised by that click.
 */
package com.prinenex.erpmobile.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenex.erpmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server address entry: an address that answers nothing is refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class LocalAddressActivityTest {

    /**
     * Types the address, clicks confirm and polls up to 100 rounds 50 ms apart (about 5 s), idling
     * the main looper each round so a reply posted from another thread can show its toast. Returns
     * the newest toast text, or null when no new toast appeared in time.
     */
    private String confirm(LocalAddressActivity activity, String address) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etInfo)).setText(address);
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btnconfirm).performClick();
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void backCloseScanAndConfirmAreShownAndBackLeaves() {
        LocalAddressActivity activity = Robolectric.buildActivity(LocalAddressActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.ivLeft, R.id.ivRight, R.id.scancode, R.id.btnconfirm}) {
            // A positive height shows each control was measured and laid out, not merely present
            // in the view tree. The idle above lets that layout pass run.
            assertTrue(activity.findViewById(id).getHeight() > 0);
        }
        assertEquals(activity.getString(R.string.str_confirm), ((TextView) activity.findViewById(R.id.btnconfirm)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_title)).length() > 0); // the default channel's title
        activity.findViewById(R.id.ivLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankOrUnreachableAddressGivesItsMessage() throws InterruptedException {
        LocalAddressActivity activity = Robolectric.buildActivity(LocalAddressActivity.class).setup().get();
        String refused = activity.getString(R.string.str_set_address_verify_error);
        assertEquals(refused, confirm(activity, ""));
        // The second address answers nothing. Because confirm counts only new toasts, the toast
        // from the first call cannot satisfy this check.
        assertEquals(refused, confirm(activity, "http://127.0.0.1:9/"));
        assertFalse(activity.isFinishing());
    }
}
