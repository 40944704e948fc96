/*
 * A Robolectric test picks the big text size and checks three things: the 1.15 scale is stored, it
 * is applied to the sample texts, and a newly opened screen reads it back.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class TextSettingTest {
    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
    }

    static float sp(TextSettingActivity activity, float sp) {
        // Converts sp to pixels with the screen's metrics, the same unit that TextView.getTextSize
        // reports.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void chosenSizeIsAppliedAndKept() {
        TextSettingActivity activity = Robolectric.buildActivity(TextSettingActivity.class).setup().get();
        activity.binding.rbBig.performClick();
        assertEquals(1.15f, PrefUtils.getFloat(TextSettingActivity.SCALE_KEY, 0f), 0f);
        // Base sizes of 16sp for the title and 14sp for the unit, times 1.15, give 18.4sp and
        // 16.1sp; half a pixel of slack covers rounding.
        assertEquals(sp(activity, 16 * 1.15f), activity.binding.tvTitle.getTextSize(), 0.5f);
        assertEquals(sp(activity, 14 * 1.15f), activity.binding.tvUnit.getTextSize(), 0.5f);

        TextSettingActivity again = Robolectric.buildActivity(TextSettingActivity.class).setup().get();
        // The new screen reads the stored scale, so the big option is checked and the larger size
        // is already applied.
        assertTrue(again.binding.rbBig.isChecked());
        assertEquals(sp(again, 14 * 1.15f), again.binding.tvUnit.getTextSize(), 0.5f);
    }
}
