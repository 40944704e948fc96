/*
 * Each notice string becomes a single-line TextView. The same view is filled with text for each
 * position as the marquee shows it, and a tap reports the shown position to the listener set on
 * the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinenex.erpmobile.widget.xmarquee.MarqueeAdapter;
import com.prinenex.erpmobile.widget.xmarquee.XMarqueeView;

import java.util.List;

/** The home page's scrolling notices: one line of text per item; a tap gives the item's index. */
public final class HomeMarqueeAdapter extends MarqueeAdapter<String> {
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final Context context;
    private OnItemClickListener listener;

    public HomeMarqueeAdapter(List<String> items, Context context) {
        super(items);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(XMarqueeView marqueeView) {
        // Only the view is built here, with no text. Text and the click handler are applied in
        // bindView for each position.
        TextView view = new TextView(context);
        view.setSingleLine(true);
        return view;
    }

    @Override
    public void bindView(View container, View view, int position) {
        ((TextView) view).setText(items.get(position));
        // The click handler is replaced on every bind so that it carries the position now shown.
        // The listener is read at tap time, so one set after binding still receives taps, and taps
        // are ignored while none is set.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position);
        });
    }
}
