package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        PrefUtils.init(app);
    }

    @Test
    public void whatOneFormSavesTheOthersRead() {
        // the number lock screens: put(key, int) then the short forms k/f, and get(key, default)
        PrefUtils.put("numLockTime_u", 0);
        PrefUtils.k("numLockTime_" + PrefUtils.i("user", "u"), 5);
        assertEquals(Integer.valueOf(5), PrefUtils.f("numLockTime_u", 0));
        PrefUtils.put("Biometric_u", "1");
        assertEquals("1", PrefUtils.get("Biometric_u", "0"));
        // the web bridge reads the same file through UserPrefs; Preferences is the same store
        assertEquals("1", UserPrefs.get(app).getString("Biometric_u", "0"));
        Preferences.put("open", Boolean.TRUE);
        assertTrue(PrefUtils.get("open", false));
        // the print settings screen saves the copies that the print page reads under another name
        UserPrefs.get(app).edit().putInt(UserPrefs.KEY_PRINT_NUMS, 3).apply();
        assertEquals(3, UserPrefs.prefs(app).getInt(UserPrefs.KEY_COPIES, 1));
    }

    @Test
    public void aValueOfAnotherTypeReadsAsTheDefault() {
        // the log switch saves a time as long, then 0 as int; the app start reads it as long
        Preferences.put("logTime", System.currentTimeMillis());
        Preferences.put("logTime", 0);
        assertEquals(0L, PrefUtils.getLong("logTime", 7L));
        PrefUtils.put("flag", true);
        assertEquals("x", PrefUtils.getString("flag", "x"));
    }
}
