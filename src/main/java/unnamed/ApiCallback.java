/*
 * Four click callbacks from the title bar, one for each tappable area. The implementer decides
 * what each one does.
 */
package unnamed;

/** The title bar's clicks (NavBarView): back, the right text and the two right icons. */
public interface ApiCallback {
    void onLeftClick();

    void onRightClick();

    void onRightIconLeftClick();

    void onRightIconRightClick();
}
