/*
 * Receives a picker's picked value of type T, or a cancel.
 */
package unnamed;

/** A picker's result: the picked value, or a cancel. */
public interface OnPickerCallback<T> {
    void onSelected(T value);

    void onCancel();
}
