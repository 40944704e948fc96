/*
 * Static helpers that take a CameraX ReadableConfig and forward each query to the Config from its
 * `getConfig()`. Each method makes one call and returns the result unchanged, so behaviour on
 * absent options follows Config's own contract.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public final class ReadableConfigHelper {

    @Nullable
    public static Object retrieveOption(ReadableConfig rc, @NonNull Config.Option option) {
        return rc.getConfig().retrieveOption(option);
    }

    @Nullable
    public static Object retrieveOption(
            ReadableConfig rc,
            @NonNull Config.Option option,
            @Nullable Object valueIfMissing) {
        // Returns `valueIfMissing` instead of failing when the option is not stored.
        return rc.getConfig().retrieveOption(option, valueIfMissing);
    }

    @Nullable
    public static Object retrieveOptionWithPriority(
            ReadableConfig rc,
            @NonNull Config.Option option,
            @NonNull Config.OptionPriority valueIfMissing) {
        // Despite its name, the third argument is an OptionPriority that selects which priority's
        // stored value is returned.
        return rc.getConfig().retrieveOptionWithPriority(option, valueIfMissing);
    }

    public static boolean hasOption(ReadableConfig rc, @NonNull Config.Option option) {
        return rc.getConfig().containsOption(option);
    }

    @NonNull
    public static Config.OptionPriority getOptionPriority(ReadableConfig rc, @NonNull Config.Option option) {
        // Reports the priority at which the option's current value is stored.
        return rc.getConfig().getOptionPriority(option);
    }

    @NonNull
    public static Set listOptions(ReadableConfig rc) {
        return rc.getConfig().listOptions();
    }

    public static void findOptions(
            ReadableConfig rc,
            @NonNull String idStem,
            @NonNull Config.OptionMatcher matcher) {
        // Passes each option whose id matches `idStem` to `matcher`; nothing is returned, so
        // results come only through the matcher.
        rc.getConfig().findOptions(idStem, matcher);
    }

    @NonNull
    public static Set getPriorities(ReadableConfig rc, @NonNull Config.Option id) {
        // Returns every priority under which this option holds a value.
        return rc.getConfig().getPriorities(id);
    }
}
