/*
 * Holds only the root view of the included no-data layout and looks up no child views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of the included "no data" layout (layout_not_data). */
public final class NotDataBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Private, so bind is the only way to get one.
     */
    private NotDataBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotDataBinding bind(@NonNull View rootView) {
        // Wraps the given view as is, without checking what it holds.
        return new NotDataBinding(rootView);
    }
}
