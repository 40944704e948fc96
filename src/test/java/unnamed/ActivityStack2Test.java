package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.prinenex.erpmobile.bluetoothprinter.PrintSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStack2Test {
    @Test
    public void openedScreensAreTrackedInOrderAndAFinishedOneLeavesTheStack() {
        ActivityStack2.activities.clear();
        Activity first = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        assertEquals(Arrays.asList(first, second), ActivityStack2.stack);

        first.finish();
        assertEquals(Arrays.asList(second), ActivityStack2.activities);
    }
}
