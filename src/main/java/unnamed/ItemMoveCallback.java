/*
 * Lets items be dragged in any of four directions, with swiping off. Each step of a drag is
 * applied first to the shared item list and then to the adapter, so both setters must be called
 * before the first drag. While no list is set, every move is refused.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Drag to reorder a grid: the dragged item moves in its list and in the adapter; no swipe. */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    private List<Object> items;
    private RecyclerView.Adapter<?> adapter;

    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        // The list is kept as the caller's own object, not a copy, so a reorder changes the
        // caller's data directly.
        this.items = (List<Object>) items;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 mean onSwiped is never triggered.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        // Positions are −1 for a holder that is not bound, and a position can lie past the end
        // after the list shrinks. Any such move is refused, so nothing is removed from or inserted
        // into the list.
        if (items == null || fromPos < 0 || toPos < 0 || fromPos >= items.size() || toPos >= items.size()) {
            return false;
        }
        // Removing and then inserting shifts the items in between. For example, moving from 0 to 2
        // in [A, B, C, D] gives [B, C, A, D].
        items.add(toPos, items.remove(fromPos));
        // The adapter is told only after the list has changed, so a rebind reads the new order.
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
