/*
 * Checks that a push tap arriving while AppState is not initialized sends the user to the launch
 * page, parks the tap's intent in PushUtils and finishes the blank activity. AppState.initialized
 * and PushUtils's intent are global, so the test saves the flag first and restores both at the
 * end.
 */
package com.prinenex.erpmobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prinenex.erpmobile.ui.activity.login.LaunchPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.PushUtils;

@RunWith(RobolectricTestRunner.class)
public class BlankPushActivityTest {
    @Test
    public void pushClickWithoutTheAppRunningGoesThroughTheLaunchPageAndKeepsTheMessage() {
        boolean started = AppState.initialized;
        AppState.initialized = false;
        Intent click = new Intent().putExtra("content", "{\"url\":\"sysa/approve/list.asp\"}");

        // create alone is enough, because the redirect is already recorded by then.
        BlankPushActivity page = Robolectric.buildActivity(BlankPushActivity.class, click).create().get();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LaunchPageActivity.class.getName(), next.getComponent().getClassName());
        // assertSame, not assertEquals: PushUtils holds the very intent object the activity
        // received.
        assertSame(page.getIntent(), PushUtils.INSTANCE.getIntent());
        assertTrue(page.isFinishing());
        PushUtils.INSTANCE.setIntent(null);
        AppState.initialized = started;
    }
}
