/*
 * Keeps the app's UI string table as a map keyed by each entry's CN text and published through
 * languageMap. setLanguage reads zlang.json from the app's files directory, or from the bundled
 * asset when that copy is empty or not bracketed as an array. It then builds the map with
 * parseLanguageJson and publishes it. translate and getLanguageJson read whatever map is currently
 * published. getInstance lazily creates one shared instance through the Android view-model
 * factory.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ax.common.language.CustomHashMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageViewModel extends AndroidViewModel {
    /**
     * Filled by getInstance on its first call and returned unchanged on every later call.
     */
    public static LanguageViewModel instance;

    /**
     * Updated by setLanguage before loading; parseLanguageJson fills entries only for "cn" or
     * "en", with case ignored.
     */
    public String language = "cn";
    public MutableLiveData<HashMap<String, String>> languageMap = new MutableLiveData<>();


    public LanguageViewModel(@NonNull Application application) {
        super(application);
    }

    public static LanguageViewModel getInstance() {
        if (instance == null) {
            instance = new ViewModelProvider.AndroidViewModelFactory((Application) AppContext.getContext()).create(LanguageViewModel.class);
        }
        return instance;
    }

    public String loadFromFilesDir(Context context, String fileName) {
        String jsonString = "";
        // Only existence is checked here; the read goes through openFileInput, which resolves the
        // name in the same files directory.
        File file = new File(context.getFilesDir().getPath() + "/" + fileName);
        if (file.exists()) {
            try {
                jsonString = readFileAsString(context, fileName);
                return jsonString;
            } catch (IOException e) {
                // Being unchecked, this escapes setLanguage's IOException handler, so a failed
                // read of an existing file does not fall back to the asset.
                throw new RuntimeException(e);
            }
        }
        return jsonString;
    }

    public String translate(String key) {
        // Before setLanguage has published a map, the key itself is returned.
        if (languageMap.getValue() == null) return key;

        return languageMap.getValue().get(key);
    }

    public String getLanguageJson() {
        JSONObject jsonObj = new JSONObject();
        HashMap<String, String> map = languageMap.getValue();
        try {
            // With no map published yet, this throws; the exception is reported and "{}" is
            // returned.
            Iterator<String> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = map.get(key);
                jsonObj.put(key, value);
            }
        } catch (Exception e){
            ErrorReporter.INSTANCE.logException("LangViewModel/getLanguageJson.fun", e);
        }
        return jsonObj.toString();
    }

    @NonNull
    public final HashMap<String, String> parseLanguageJson(String language, StringBuilder jsonbuilder) throws JSONException {
        HashMap<String, String> values = new CustomHashMap();
        JSONArray jsonArray = null;
        jsonArray = new JSONArray(jsonbuilder.toString());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // CN is always the key, so [{"CN":"a","EN":"b"}] gives a→a for "cn" and a→b for "en";
            // any other language yields an empty map, and a missing field throws JSONException.
            String key = jsonObject.getString("CN");

            if (language.equalsIgnoreCase("cn")) values.put(key, key);

            else if (language.equalsIgnoreCase("en")) values.put(key, jsonObject.getString("EN"));
        }
        return values;
    }

    public final String readFileAsString(Context context, String filePath) throws IOException {
        FileInputStream fis = context.openFileInput(filePath);
        // The buffer is sized from available() and filled by a single read, then decoded as UTF-8.
        int length = fis.available();
        byte[] buffer = new byte[length];
        fis.read(buffer);
        fis.close();
        return new String(buffer, "UTF-8");
    }

    public void setLanguage(String language) {
        this.language = language;
        try {
            String jsonString = loadFromFilesDir(AppContext.getContext(), "zlang.json");
            StringBuilder jsonbuilder = new StringBuilder();

            // The files-directory copy is used only when it is non-empty, starts with [ and ends
            // with ]; "{}" or "" falls through to the asset.
            if (TextUtils.isEmpty(jsonString) || !jsonString.startsWith("[") || !jsonString.endsWith("]")) {
                AssetManager assetManager = getApplication().getAssets();
                BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("zlang.json")));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line breaks are dropped, since JSON needs no whitespace between tokens.
                    jsonbuilder.append(line);
                }
                reader.close();
            } else {
                jsonbuilder.append(jsonString);
            }

            HashMap<String, String> values = parseLanguageJson(language, jsonbuilder);
            // LiveData.setValue must run on the main thread, so setLanguage has to be called
            // there.
            languageMap.setValue(values);

        } catch (IOException e) {
            // A missing asset is only printed; languageMap keeps its old value while language
            // already holds the new code.
            e.printStackTrace();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }


}
