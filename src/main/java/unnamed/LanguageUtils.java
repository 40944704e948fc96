/*
 * Keeps the app's language choice, "cn" or "en", in a private preferences file named "language"
 * under the key "language", and builds contexts whose locale matches it. setLanguage stores the
 * choice, the wrap methods read it back through getSavedLocale each time they create a context,
 * and updateConfig asks on the top activity whether to switch. Any stored value other than "en"
 * maps to simplified Chinese, and "cn" is the default when nothing is stored. A single shared
 * instance is created in the static initializer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.fragment.home.LanguageSelectListener;
import com.prinenex.work.base.CommonDialog;

import java.util.Locale;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageUtils {
    @NonNull
    public static final String LANGUAGE_KEY = "language";
    @NonNull
    public static final String SUPPORT_LANGUAGES_KEY = "isSupportLanguages";
    @NonNull
    public static final LanguageUtils INSTANCE;


    /**
     * Returns a context using the saved locale on API 24 and above.
     */
    @NonNull
    public final Context wrapContext(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Below API 24 the context comes back unchanged, because setLanguage changes the
        // resources' configuration directly there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.createLocaleContext(context) : context;
    }

    /**
     * A null or unknown language is normalized to "cn" before saving, so this method only ever
     * writes "cn" or "en"; for example "fr" stores "cn".
     */
    public final void setLanguage(@Nullable String language, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Locale locale;
        if (Intrinsics.areEqual(language, "cn")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (Intrinsics.areEqual(language, "en")) {
            locale = Locale.US;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
            language = "cn";
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        // On API 24 and above no locale is set here; only the saved value changes, and contexts
        // later made by wrapContext or createWrappedContext pick it up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        }
        context.getResources().updateConfiguration(configuration, displayMetrics);
        this.saveLanguage(context, language);
    }

    @Nullable
    public final Context createWrappedContext(@Nullable Context context) {
        // A null context is returned as null. Otherwise the layout direction also follows the
        // locale, and the result is a new ContextWrapper around the configuration context.
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = INSTANCE.getSavedLocale(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
                configuration.setLocales(new LocaleList(new Locale[]{locale}));
            } else {
                configuration.locale = locale;
            }

            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
            context = new ContextWrapper(context);
        }

        return context;
    }

    public final Locale getSavedLocale(Context context) {
        String language = context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "cn");
        Locale locale;
        if (Intrinsics.areEqual(language, "cn")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (Intrinsics.areEqual(language, "en")) {
            locale = Locale.US;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        Intrinsics.checkNotNull(locale);
        return locale;
    }

    @NonNull
    public final String getSavedLanguage(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String language = context.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "cn");
        // Returns the raw stored text, which may be something other than "cn" or "en"; only a null
        // read falls back to "cn".
        return language == null ? "cn" : language;
    }

    public final void saveLanguage(Context context, String language) {
        // apply() writes to disk asynchronously, but later reads through these preferences see the
        // new value at once.
        context.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("language", language).apply();
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public final Context createLocaleContext(Context context) {
        Locale locale = this.getSavedLocale(context);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(new Locale[]{locale}));
        Context localeContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(localeContext, "createConfigurationContext(...)");

        return localeContext;
    }

    /**
     * The server's language setting (from the home reply): offers the switch on the top screen, where
     * LanguageSelectListener applies the language it names. May be called off the main thread.
     */
    public final void updateConfig(@NonNull JSONObject config, @NonNull Context context) {
        // Posted to the main looper so the dialog is built on the UI thread whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no activity on the stack there is nothing to show the dialog over, so the
            // request is dropped.
            if (ActivityStack2.activities.isEmpty()) {
                return;
            }
            // The last activity in the list is taken as the topmost; the passed context only
            // supplies the strings.
            Activity top = ActivityStack2.activities.get(ActivityStack2.activities.size() - 1);
            LanguageSelectListener listener = new LanguageSelectListener(config);
            new CommonDialog(top, "title:" + context.getString(R.string.str_switch_language),
                    "cancel:" + context.getString(R.string.str_cancel), "confirm:" + context.getString(R.string.str_confirm))
                    .setConfirmListener(() -> listener.onClick(DialogHelper.Companion.getConfirmType())).show();
        });
    }

    static {
        LanguageUtils instance = new LanguageUtils();
        INSTANCE = instance;
    }
}
