/*
 * Asks the server for the language pack with an empty JSON body and reports to the callback
 * exactly once: FAILED when the request fails, SUCCESS when it succeeds. A successful reply is
 * saved as zlang.json only when it looks like a JSON array. Otherwise the previous file is left in
 * place, and SUCCESS is still reported.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the server's language pack (the CN/EN word list) into the app's files as zlang.json, which
 * LanguageViewModel reads in place of the bundled one, and reports SUCCESS or FAILED.
 */
public final class LanguageSwitch {
    public static final Companion Companion = new Companion();
    public static final int SUCCESS = 1;
    public static final int FAILED = -1;
    /**
     * successCode and Companion.getSuccessCode are the same value as SUCCESS, so any of them can
     * be compared with the code passed to the callback.
     */
    public static final int successCode = SUCCESS;
    private static final LanguageSwitch INSTANCE = new LanguageSwitch();

    public interface Callback {
        void onResult(int code);
    }

    public static LanguageSwitch getInstance() {
        return INSTANCE;
    }

    public void load(Callback callback) {
        ApiRequest.getInstance().postJsonBody(ApiConfig.LANGUAGE_DATA_URL, null, new ResultListener() {
            @Override
            public void onSuccess(String url, String json, String message) {
                Context context = AppContext.getContext();
                // A null reply is treated as empty text, so the check below fails and nothing is
                // written.
                String pack = json == null ? "" : json.trim();
                // This is a cheap shape check, not a parse. It keeps an error page or empty reply
                // from replacing a good file, but any text that starts with "[" and ends with "]"
                // is saved.
                if (pack.startsWith("[") && pack.endsWith("]")) {
                    FileStore.write(context, pack, "zlang.json", Context.MODE_PRIVATE);
                }
                // SUCCESS only means the request went through. It does not mean the file was
                // replaced.
                callback.onResult(SUCCESS);
            }

            @Override
            public void onFailed(String url, int code, String message) {
                callback.onResult(FAILED);
            }
        });
    }

    public static final class Companion {
        public LanguageSwitch getInstance() {
            return INSTANCE;
        }

        public int getSuccessCode() {
            return SUCCESS;
        }
    }
}
