/*
 * Checks that LanguageViewModel translates from the pack stored in the app's files. In "en", a CN
 * entry maps to its EN text and unknown text comes back as given. In "cn", the CN text comes back
 * unchanged. It also checks that LanguageUtils saves the chosen language and wraps a context whose
 * first locale is Locale.US for "en".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void englishFromTheLoadedPackIsAppliedAndKept() {
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        // the pack LanguageSwitch keeps in the app's files
        FileStore.write(app, "[{\"CN\":\"\u786e\u5b9a\",\"EN\":\"OK\"}]", "zlang.json", Context.MODE_PRIVATE);
        // The pack is written before the model is used, so setLanguage can read it.
        LanguageViewModel model = LanguageViewModel.getInstance();
        model.setLanguage("en");
        assertEquals("OK", model.translate("\u786e\u5b9a"));
        // Text with no entry in the pack is returned as is.
        assertEquals("other", model.translate("other"));
        model.setLanguage("cn");
        assertEquals("\u786e\u5b9a", model.translate("\u786e\u5b9a"));

        LanguageUtils.INSTANCE.setLanguage("en", app);
        assertEquals("en", LanguageUtils.INSTANCE.getSavedLanguage(app));
        // The wrapped context's first locale must be exactly Locale.US, not just English.
        assertEquals(Locale.US, LanguageUtils.INSTANCE.createWrappedContext(app).getResources().getConfiguration().getLocales().get(0));
    }
}
