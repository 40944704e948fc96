// Stand-in for Android-PickerView's OptionsPickerBuilder/PickerOptions (not served here): the options a picker
// (BasePickerDialog) is built from, with the builder calls the app makes.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

public class PickerOptionsBuilder {
    public interface OnOptionsSelectListener {
        void onSelected(int options1, int options2, int options3, View v);
    }

    public final Context context;
    public final OnOptionsSelectListener optionsSelectCallback;
    public int layoutResId;
    public BasePickerView.LayoutListener layoutListener;
    public WheelOptions.OnOptionsSelectChangeListener onOptionsSelectListener;
    public String submitText, cancelText, titleText, label1, label2, label3;
    public int submitColor = Color.BLUE, cancelColor = Color.BLUE, titleColor = Color.BLACK;
    public int topBarColor = Color.WHITE, backgroundColor = Color.WHITE, dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK, textColorOut = Color.GRAY;
    public int buttonTextSize = 17, titleTextSize = 18, itemsVisible = 9, textXOffset;
    public int startRange1, startRange2, startRange3, endRange1, endRange2, endRange3;
    public int selectedOption1, selectedOption2, selectedOption3;
    public float lineSpacing = 1.6f;
    public boolean cyclic, isCenterLabel = true, alphaGradient, curved, isDialog;
    /** Whether a touch outside the picker closes it (read by BasePickerDialog under this name). */
    public boolean cyclicWheel = true;
    public Typeface typeface = Typeface.MONOSPACE;
    public View.OnClickListener cancelListener;

    public PickerOptionsBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectCallback = listener;
    }

    public PickerOptionsBuilder setLayoutRes(int layoutResId, BasePickerView.LayoutListener listener) {
        this.layoutResId = layoutResId;
        this.layoutListener = listener;
        return this;
    }

    public PickerOptionsBuilder setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public PickerOptionsBuilder setOutsideCancelable(boolean cancelable) {
        this.cyclicWheel = cancelable;
        return this;
    }

    /**
     * Passes this builder itself to the dialog, which reads its public fields, whereas the
     * library's OptionsPickerBuilder.build() returns an OptionsPickerView built from a separate
     * PickerOptions object.
     */
    public <T> BasePickerDialog<T> build() {
        return new BasePickerDialog<>(this);
    }
}
