// Stand-in for Android-PickerView's WheelOptions (not served here): up to three linked wheels, here Android's
// NumberPicker, one per level, in the picker's options layout. The style calls (divider, line spacing, text
// colours and sizes, labels, curvature) are accepted and not drawn.
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class WheelOptions<T> {
    public interface OnOptionsSelectChangeListener {
        void onOptionsSelectChanged(int options1, int options2, int options3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private boolean linkage = true;
    private List<T> items1, plain2, plain3;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private OnOptionsSelectChangeListener listener;

    public WheelOptions(LinearLayout view, boolean cyclic) {
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(view.getContext());
            wheels[i].setWrapSelectorWheel(cyclic);
            wheels[i].setOnValueChangedListener((w, old, now) -> changed(w));
            view.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.listener = listener;
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        refresh(0, 0, 0);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        items1 = options1;
        plain2 = options2;
        plain3 = options3;
        refresh(0, 0, 0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        refresh(option1, option2, option3);
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    private void changed(NumberPicker wheel) {
        if (linkage && wheel == wheels[0]) {
            refresh(wheels[0].getValue(), 0, 0);
        } else if (linkage && wheel == wheels[1]) {
            refresh(wheels[0].getValue(), wheels[1].getValue(), 0);
        }
        if (listener != null) {
            int[] items = getCurrentItems();
            listener.onOptionsSelectChanged(items[0], items[1], items[2]);
        }
    }

    private void refresh(int option1, int option2, int option3) {
        fill(0, items1, option1);
        fill(1, linkage ? at(items2, wheels[0].getValue()) : plain2, option2);
        fill(2, linkage ? at(at(items3, wheels[0].getValue()), wheels[1].getValue()) : plain3, option3);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private void fill(int level, List<?> items, int current) {
        NumberPicker wheel = wheels[level];
        boolean empty = items == null || items.isEmpty();
        wheel.setVisibility(empty ? View.GONE : View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(empty ? 0 : items.size() - 1);
        if (!empty) {
            String[] labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                Object item = items.get(i);
                labels[i] = item instanceof PickerItemProvider ? ((PickerItemProvider) item).getLabel() : String.valueOf(item);
            }
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(Math.min(current, wheel.getMaxValue()));
    }

    public void C(boolean centerLabel) {
    }

    public void s(int dividerColor) {
    }

    public void m(float lineSpacing) {
    }

    public void t(int start1, int start2, int start3) {
    }

    public void D(int end1, int end2, int end3) {
    }

    public void p(String label1, String label2, String label3) {
    }

    public void E(int itemsVisible) {
    }

    public void q(int textXOffset) {
    }

    public void r(boolean alphaGradient) {
    }

    public void v(int textColorCenter) {
    }

    public void B(int textColorOut) {
    }

    public void A(Typeface typeface) {
    }

    public void k(boolean curved) {
    }
}
