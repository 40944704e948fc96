/*
 * Runs one POI search per call through PoiSearchManager and turns each PoiItem into a
 * SuggestionInfoManager holding its title, snippet, city name and area name, keeping the search's
 * order. The callback runs whenever the search answers.
 */
package map;

import com.amap.api.services.core.PoiItem;
import com.ax.common.bean.SuggestionInfoManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.PoiSearchManager;

/** Places that match a keyword in a city, through the app's PoiSearchManager. */
public final class SuggestionSearchHelper {
    private static final SuggestionSearchHelper INSTANCE = new SuggestionSearchHelper();

    public interface SearchCallback {
        void onFailed(int errorCode);

        void onSuccess(List<SuggestionInfoManager> data);
    }

    public static SuggestionSearchHelper getInstance() {
        return INSTANCE;
    }

    public void search(String city, String keyword, SearchCallback callback) {
        PoiSearchManager.Companion.getInstance().searchPoi(keyword, "", city, 20, 1, result -> {
            // A missing result or a missing POI list is reported as -1, while an empty list still
            // goes to onSuccess as an empty list.
            if (result == null || result.getPois() == null) {
                callback.onFailed(-1);
                return;
            }
            List<SuggestionInfoManager> data = new ArrayList<>();
            for (PoiItem item : result.getPois()) {
                data.add(new SuggestionInfoManager(item.getTitle(), item.getSnippet(), item.getCityName(), item.getAdName()));
            }
            callback.onSuccess(data);
        });
    }
}
