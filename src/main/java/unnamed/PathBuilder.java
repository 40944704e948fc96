/*
 * Callback contract for a drag gesture: start, move and end receive x and y coordinates, while
 * cancel and reset take none.
 */
package unnamed;

public interface PathBuilder {
    void onCancel();

    void onDragEnd(float x, float y);

    void onDragMove(float x, float y);

    void onDragStart(float x, float y);

    void onReset();
}
