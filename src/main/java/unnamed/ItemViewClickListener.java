/*
 * A callback that receives the position of the tapped tile together with its url.
 */
package unnamed;

/** A tap on one analyze tile (ItemOne..SixView): its position and page url. */
public interface ItemViewClickListener {
    void onItemClick(int position, String url);
}
