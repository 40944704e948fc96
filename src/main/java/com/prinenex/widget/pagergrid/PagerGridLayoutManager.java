/*
 * Places every adapter item in a fixed cell, with page p starting p page-widths to the right, and
 * scrolls by shifting all children together. Each layout pass binds and lays out every item, not
 * just the visible ones. After each layout and each scroll, notifyPages reports any change in the
 * page count or in the page whose middle is nearest.
 */
package com.prinenex.widget.pagergrid;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, pages side by side, scrolled horizontally (filled row by row).
 * Tells its listener the page count when it changes and the page shown when it changes.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public interface PageListener {
        void onPageSelect(int pageIndex);

        void onPageSizeChanged(int pageSize);
    }

    private final int rows;
    private final int columns;
    /**
     * Horizontal scroll position in pixels from the start of page 0, kept between 0 and (pages -
     * 1) * pageWidth.
     */
    private int offsetX;
    /**
     * -1 means nothing has been reported yet, so the first notifyPages always calls the listener;
     * setPageListener resets both values.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private PageListener listener;

    /** orientation: 1 = pages side by side (the only form the app uses). */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
        pageCount = -1;
        currentPage = -1;
        requestLayout();
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getCurrentPage() {
        return currentPage < 0 ? 0 : currentPage;
    }

    public int getPageCount() {
        // Rounds up: 13 items on 2 x 4 pages give (13 + 7) / 8 = 2 pages, and 0 items give 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    public void scrollToPage(int page) {
        // The page is clamped to the range 0 to count - 1, and the jump happens on the next layout
        // with no animation.
        offsetX = Math.max(0, Math.min(page, getPageCount() - 1)) * getPageWidth();
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int itemWidth = pageWidth / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        // Pulls the offset back when the item count shrinks. For example, a view left on page 3
        // moves to page 2 when only 2 pages remain, and to 0 when there are no items.
        offsetX = Math.max(0, Math.min(offsetX, (getPageCount() - 1) * pageWidth));
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Passing pageWidth - itemWidth as the used width leaves the child exactly itemWidth
            // to measure in; the height works the same way.
            measureChildWithMargins(view, pageWidth - itemWidth, getHeight() - itemHeight);
            int page = i / getPageSize();
            // Items fill each page row by row. With 4 columns and 8-item pages, item 9 is on page
            // 1, column 1, row 0, so left = padding + pageWidth + itemWidth - offsetX.
            int left = getPaddingLeft() + page * pageWidth + (i % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (i % getPageSize()) / columns * itemHeight;
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
        }
        notifyPages();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (getPageCount() - 1) * getPageWidth());
        // dx is clamped so offsetX stays in range. Returning less than dx tells RecyclerView that
        // the edge was reached.
        int scrolled = Math.max(-offsetX, Math.min(dx, max - offsetX));
        offsetX += scrolled;
        offsetChildrenHorizontal(-scrolled);
        notifyPages();
        return scrolled;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int target = targetPosition / getPageSize() * getPageWidth();
        // Only the direction is returned: the sign of the distance from the current offset to the
        // start of the target item's page, or 0 if already there.
        return new PointF(Integer.signum(target - offsetX), 0);
    }

    private void notifyPages() {
        // Skipped before the view has a width, because the division below would be by zero.
        if (listener == null || getPageWidth() <= 0) return;
        if (pageCount != getPageCount()) {
            pageCount = getPageCount();
            listener.onPageSizeChanged(pageCount);
        }
        // Rounds to the nearest page. With a page width of 1000, an offset of 1499 gives page 1
        // and 1500 gives page 2.
        int page = (offsetX + getPageWidth() / 2) / getPageWidth();
        if (page != currentPage) {
            currentPage = page;
            listener.onPageSelect(page);
        }
    }
}
