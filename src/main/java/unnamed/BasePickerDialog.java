/*
 * Option picker dialog with up to three wheels. The constructor stores the builder as
 * mPickerOptions and builds the whole view at once, so every later method can use wheelOptions.
 * Data setters hand their lists to WheelOptions, and selection setters write the indexes into
 * mPickerOptions. Both paths end in applyCurrentItems, which pushes the three stored indexes to
 * the wheels. Clicks are routed by view tag: submit reports the wheel indexes to the callback,
 * cancel calls the cancel listener, and every click then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;

import java.util.List;

/**
 * 选项选择器，最多三级选项
 */
public class BasePickerDialog<T> extends BasePickerView implements View.OnClickListener  {
    /**
     * These tags connect the default layout's buttons to the branches in onClick. A view with any
     * other String tag just dismisses the dialog.
     */
    public static final String TAG_SUBMIT = "submit";
    public static final String TAG_CANCEL = "cancel";

    /**
     * Assigned in initView during construction, so it is non-null for any call made after the
     * constructor returns.
     */
    public WheelOptions<T> wheelOptions;

    public BasePickerDialog(PickerOptionsBuilder builder) {
        super(builder.context);
        mPickerOptions = builder;
        initView(builder.context);
    }

    public final void initView(Context context) {
        t();
        p();
        n();
        o();
        final LayoutListener layoutListener = mPickerOptions.layoutListener;
        // Without a layout listener, the default layout is inflated, and its title, top bar and
        // both buttons are wired and styled from the options. With a listener, the listener
        // receives the inflated view instead, and no submit or cancel click handling is set up
        // here.
        if (layoutListener == null) {
            LayoutInflater.from(context).inflate(mPickerOptions.layoutResId, contentContainer);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            RelativeLayout rv_topbar = (RelativeLayout) findViewById(R.id.rv_topbar);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            btnSubmit.setTag(TAG_SUBMIT);
            btnCancel.setTag(TAG_CANCEL);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // TextUtils.isEmpty covers both null and "", so in either case the library's default
            // submit and cancel strings are used. A null or empty title becomes "".
            btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.submitText) ?
                    context.getResources().getString(R.string.pickerview_submit) :
                    mPickerOptions.submitText);
            btnCancel.setText(TextUtils.isEmpty(mPickerOptions.cancelText) ?
                    context.getResources().getString(R.string.pickerview_cancel) :
                    mPickerOptions.cancelText);
            tvTitle.setText(TextUtils.isEmpty(mPickerOptions.titleText) ? "" : mPickerOptions.titleText);
            //顶部标题
            btnSubmit.setTextColor(mPickerOptions.submitColor);
            btnCancel.setTextColor(mPickerOptions.cancelColor);
            tvTitle.setTextColor(mPickerOptions.titleColor);
            rv_topbar.setBackgroundColor(mPickerOptions.topBarColor);
            btnSubmit.setTextSize(mPickerOptions.buttonTextSize);
            btnCancel.setTextSize(mPickerOptions.buttonTextSize);
            tvTitle.setTextSize(mPickerOptions.titleTextSize);

        } else {
            layoutListener.customLayout(LayoutInflater.from(context).inflate(mPickerOptions.layoutResId, contentContainer));
        }
        // This lookup runs in both branches, so a custom layout must also contain a view with the
        // optionspicker ID; otherwise setBackgroundColor throws NullPointerException.
        LinearLayout optionsPicker = (LinearLayout) findViewById(R.id.optionspicker);
        optionsPicker.setBackgroundColor(mPickerOptions.backgroundColor);
        wheelOptions = new WheelOptions<>(optionsPicker, mPickerOptions.cyclic);
        // The select-change listener is passed on only when one was configured.
        if (mPickerOptions.onOptionsSelectListener != null) {
            wheelOptions.setOptionsSelectChangeListener(mPickerOptions.onOptionsSelectListener);
        }
        wheelOptions.C(mPickerOptions.isCenterLabel);
        //分隔线色值
        wheelOptions.s(mPickerOptions.dividerColor);
        //行间距
        wheelOptions.m(mPickerOptions.lineSpacing);
        wheelOptions.t(mPickerOptions.startRange1, mPickerOptions.startRange2, mPickerOptions.startRange3);
        wheelOptions.D(mPickerOptions.endRange1, mPickerOptions.endRange2, mPickerOptions.endRange3);
        wheelOptions.p(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        wheelOptions.E(mPickerOptions.itemsVisible);
        w(mPickerOptions.cyclicWheel);
        wheelOptions.q(mPickerOptions.textXOffset);
        wheelOptions.r(mPickerOptions.alphaGradient);
        wheelOptions.v(mPickerOptions.textColorCenter);
        wheelOptions.B(mPickerOptions.textColorOut);
        wheelOptions.A(mPickerOptions.typeface);
        wheelOptions.k(mPickerOptions.curved);
    }

    /**
     * Reads selectedOption1 to selectedOption3 from the options. That is why the selection setters
     * write those fields first and then call this.
     */
    public final void applyCurrentItems() {
        if (wheelOptions != null) {
            wheelOptions.setCurrentItems(mPickerOptions.selectedOption1, mPickerOptions.selectedOption2, mPickerOptions.selectedOption3);
        }
    }

    /**
     * The wheels are read only when a callback is set. Index 0, 1 and 2 of the result are the
     * first, second and third levels, and clickView is passed along with them.
     */
    public void notifyOptionsSelected() {
        if (mPickerOptions.optionsSelectCallback != null) {
            int[] selectedIndexes = wheelOptions.getCurrentItems();
            mPickerOptions.optionsSelectCallback.onSelected(selectedIndexes[0], selectedIndexes[1], selectedIndexes[2], clickView);
        }
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    /**
     * Unlinked mode: linkage is switched off before the three flat lists are handed to setNPicker,
     * and then the stored selection is applied.
     */
    public void setPickerData(List<T> options1Items,
                              List<T> options2Items,
                              List<T> options3Items) {
        wheelOptions.setLinkage(false);
        wheelOptions.setNPicker(options1Items, options2Items, options3Items);
        applyCurrentItems();
    }

    public void setOptions(List<T> options1Items) {
        // Passing null for the second and third levels lets the shared setPicker path serve
        // one-level and two-level pickers.
        setThreeLevelOptions(options1Items, null, null);
    }

    public void setLinkedOptions(List<T> options1Items,
                                 List<List<T>> options2Items) {
        setThreeLevelOptions(options1Items, options2Items, null);
    }

    public void setThreeLevelOptions(List<T> options1Items,
                                     List<List<T>> options2Items,
                                     List<List<List<T>>> options3Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        applyCurrentItems();
    }

    /**
     * Only the first-level index changes; the stored second and third indexes keep their previous
     * values.
     */
    public void setSelectedOption(int option1) {
        mPickerOptions.selectedOption1 = option1;
        applyCurrentItems();
    }

    public void setSelectedOptions(int option1, int option2) {
        mPickerOptions.selectedOption1 = option1;
        mPickerOptions.selectedOption2 = option2;
        applyCurrentItems();
    }

    public void setSelectedOptionsAll(int option1, int option2, int option3) {
        mPickerOptions.selectedOption1 = option1;
        mPickerOptions.selectedOption2 = option2;
        mPickerOptions.selectedOption3 = option3;
        applyCurrentItems();
    }


    /**
     * The title view is looked up on every call, and the call does nothing when that view is
     * absent, as it can be in a custom layout.
     */
    public void setTitle(String titleText) {
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        if (textView != null) {
            textView.setText(titleText);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view routed here must carry a non-null String tag, as the two default buttons do,
        // because the tag is cast and then compared.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            notifyOptionsSelected();
        } else if (tag.equals(TAG_CANCEL)) {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
        }
        // Runs on every path, including after the submit callback and the cancel listener.
        dismiss();
    }

}
