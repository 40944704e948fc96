/*
 * A Robolectric test checks that the privacy screen lists six permission rows and that tapping a
 * row opens this app's system settings page, found by its package: URI.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void listsTheSixPermissionsAndOpensTheAppsSettings() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Idling lets the list lay out, so row 0 exists to be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.binding.rvPrivacy;
        assertEquals(6, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The data URI names this app's own package.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }
}
