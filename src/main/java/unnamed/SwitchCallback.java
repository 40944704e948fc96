/*
 * Reports the new checked state together with the TextBoxView that changed.
 */
package unnamed;

import com.prinenex.widget.TextBoxView;

/** A TextBoxView's switch was turned on or off. */
public interface SwitchCallback {
    void onSwitchChanged(boolean isChecked, TextBoxView textBoxView);
}
