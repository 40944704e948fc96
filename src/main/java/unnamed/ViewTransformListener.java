/*
 * Callbacks for a view whose translation or scale has changed.
 */
package unnamed;

import android.view.View;

public interface ViewTransformListener<T extends View> {
    void onTranslationChanged(T view);

    void onScaleChanged(T view);
}
