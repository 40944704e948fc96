/*
 * Holds the screen's root and two child views, found once by id when inflated. inflate casts the
 * root to LinearLayout, so the layout's root must be one, and the ids rvAddressSearch and
 * etSearchView must exist for the fields marked NonNull.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinenex.work.base.R;

/** The views of the place search screen (layout activity_suggestion_search): its search field and result list. */
public final class SuggestionSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final EditText searchInput;

    private SuggestionSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView resultList, @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.resultList = resultList;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout parameters are not turned into
        // LayoutParams here; they come from whatever parent the caller adds it to.
        View root = inflater.inflate(R.layout.activity_suggestion_search, null, false);
        return new SuggestionSearchBinding((LinearLayout) root, root.findViewById(R.id.rvAddressSearch), root.findViewById(R.id.etSearchView));
    }
}
