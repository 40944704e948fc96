/*
 * Snaps a paged grid. findTargetSnapPosition chooses a page from the current horizontal offset and
 * the fling direction, and returns the first item on that page. findSnapView returns the view of
 * the first item on the current page. calculateDistanceToFinalSnap then scrolls by the distance
 * from the current offset to that page's left edge.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.prinenex.widget.pagergrid.PagerGridLayoutManager;

/** Snaps a PagerGridLayoutManager to whole pages: a fling moves one page on or back. */
public final class GridPageSnapHelper extends SnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View targetView) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) lm;
        // Integer division maps any item to its page. For example, with 8 items per page, item 16
        // is on page 2.
        int page = lm.getPosition(targetView) / grid.getPageSize();
        // With a page width of 1080 and an offset of 1500, page 2 gives 2160 − 1500 = 660 to
        // scroll forward, and page 1 gives −420, which scrolls back.
        return new int[]{page * grid.getPageWidth() - grid.getOffsetX(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof PagerGridLayoutManager) || lm.getItemCount() == 0) return null;
        PagerGridLayoutManager grid = (PagerGridLayoutManager) lm;
        return lm.findViewByPosition(grid.getCurrentPage() * grid.getPageSize());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if (!(lm instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager grid = (PagerGridLayoutManager) lm;
        // The offset is divided by the page width to find the page whose left part is showing,
        // then one is added for a forward fling. Max(1, …) avoids division by zero before a width
        // is known. For example, 1500/1080 is 1, so a fling with velocityX > 0 targets page 2.
        int page = grid.getOffsetX() / Math.max(1, grid.getPageWidth()) + (velocityX > 0 ? 1 : 0);
        // The page is clamped to the range 0 to pageCount − 1, so flinging past either end stays
        // on the first or last page.
        page = Math.max(0, Math.min(page, grid.getPageCount() - 1));
        return page * grid.getPageSize();
    }
}
