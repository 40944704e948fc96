/*
 * One shared instance through Companion.getInstance(); saveConfig stores the raw JSON text under
 * the key "config".
 */
package unnamed;

/** Keeps the config the server answers in the {@link PrefUtils} file. */
public class ConfigStore {
    public static final Companion Companion = new Companion();
    private static final ConfigStore INSTANCE = new ConfigStore();

    public void saveConfig(String json) {
        PrefUtils.put("config", json);
    }

    public static final class Companion {
        public ConfigStore getInstance() {
            return INSTANCE;
        }
    }
}
