package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickUtilsTest {
    @Test
    public void secondClickWithinHalfASecondIsIgnoredUntilTheIntervalPasses() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(ClickUtils.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(ClickUtil.fastClick());
        // the ignored click does not restart the interval: 500 ms after the accepted one passes
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertFalse(ClickUtils.isFastClick());
    }
}
