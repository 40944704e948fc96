/*
 * Adds the same gap on all four sides of each item, half the spacing per side. Two neighbours then
 * sit a full spacing apart, and the outer edges get half.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An even gap (in dp) around the items of a grid. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public GridSpacingDecoration(Context context, float spacingDp) {
        // For example, 8 dp at density 2 is 16 px, so each side gets 8 px. With an odd pixel
        // count, integer division drops one pixel.
        half = DensityUtils.dp2px(context, spacingDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
