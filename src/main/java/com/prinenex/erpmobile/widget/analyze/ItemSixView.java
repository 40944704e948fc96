/*
 * Displays up to six analysis entries, each as a title and count pair inside its own row of the
 * item_analyze_6 layout. The constructor looks up six title views, six FontAdaptionTextView count
 * views and six row layouts. It then gives each row a tap handler bound to a fixed index from 0 to
 * 5. setData stores the bean list and fills pair k+1 from entry k, and a tap on row k+1 passes k
 * and entry k's URL to the listener set through setOnItemViewClickListener. Taps do nothing until
 * both the list and the listener are set.
 */
package com.prinenex.erpmobile.widget.analyze;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.entity.analyze.AnalyzeBean;
import com.prinenex.widget.FontAdaptionTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemViewClickListener;
import unnamed.StringDecryptor;
import unnamed.TextSplitter;

/**
 * 项目根 只有6个时
 * 显示方式为  标题   数字单位
 */
public final class ItemSixView extends FrameLayout {

    /**
     * List from the last setData call, shared with the six row handlers, which index into it by
     * row position; null until setData runs.
     */
    @Nullable
    public List<? extends AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> beans;
    /**
     * Target for row taps; while null, every tap is dropped.
     */
    @Nullable
    public ItemViewClickListener clickListener;
    /**
     * Same object as this view, since the layout is inflated with this FrameLayout as its root.
     */
    @NotNull
    public final View rootView;
    /**
     * Title and count views for slot 1; slots 2 to 6 follow the same pattern, each pair filled
     * from the bean one index lower.
     */
    @NotNull
    public final TextView titleView1;
    @NotNull
    public final FontAdaptionTextView countView1;
    @NotNull
    public final TextView titleView2;
    @NotNull
    public final FontAdaptionTextView countView2;
    @NotNull
    public final TextView titleView3;
    @NotNull
    public final FontAdaptionTextView countView3;
    @NotNull
    public final TextView titleView4;
    @NotNull
    public final FontAdaptionTextView countView4;
    @NotNull
    public final TextView titleView5;
    @NotNull
    public final FontAdaptionTextView countView5;
    @NotNull
    public final TextView titleView6;
    @NotNull
    public final FontAdaptionTextView countView6;
    /**
     * Row containers for slots 1 to 6; each row, not the title or count view inside it, is the tap
     * target for its slot.
     */
    @NotNull
    public final LinearLayout row1;
    @NotNull
    public final LinearLayout row2;
    @NotNull
    public final LinearLayout row3;
    @NotNull
    public final LinearLayout row4;
    @NotNull
    public final LinearLayout row5;
    @NotNull
    public final LinearLayout row6;

    public ItemSixView(@NotNull Context context) {
        this(context, null);
    }

    public ItemSixView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every lookup below is checked for null, so a layout lacking any of the eighteen ids fails
     * during construction rather than on a later setData or tap.
     */
    public ItemSixView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt("", ""));
        // inflate with a root attaches the layout's children to this view and returns this view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_analyze_6, this);
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecryptor.decrypt("", ""));
        this.rootView = inflate;
        TextView textView = rootView.findViewById(R.id.tvItemTitle);
        Intrinsics.checkNotNullExpressionValue(textView, StringDecryptor.decrypt("", ""));
        this.titleView1 = textView;
        FontAdaptionTextView fontAdaptionTextView = rootView.findViewById(R.id.tvItemCount);
        Intrinsics.checkNotNullExpressionValue(fontAdaptionTextView, StringDecryptor.decrypt("", ""));
        this.countView1 = fontAdaptionTextView;
        TextView textView2 = rootView.findViewById(R.id.tvItemTitle2);
        Intrinsics.checkNotNullExpressionValue(textView2, StringDecryptor.decrypt("", ""));
        this.titleView2 = textView2;
        FontAdaptionTextView fontAdaptionTextView2 = rootView.findViewById(R.id.tvItemCount2);
        Intrinsics.checkNotNullExpressionValue(fontAdaptionTextView2, StringDecryptor.decrypt("", ""));
        this.countView2 = fontAdaptionTextView2;

        TextView textView3 = rootView.findViewById(R.id.tvItemTitle3);
        Intrinsics.checkNotNullExpressionValue(textView3, StringDecryptor.decrypt("", ""));
        this.titleView3 = textView3;
        FontAdaptionTextView fontAdaptionTextView3 = rootView.findViewById(R.id.tvItemCount3);
        Intrinsics.checkNotNullExpressionValue(fontAdaptionTextView3, StringDecryptor.decrypt("", ""));
        this.countView3 = fontAdaptionTextView3;
        TextView textView4 = rootView.findViewById(R.id.tvItemTitle4);
        Intrinsics.checkNotNullExpressionValue(textView4, StringDecryptor.decrypt("", ""));
        this.titleView4 = textView4;
        FontAdaptionTextView fontAdaptionTextView4 = rootView.findViewById(R.id.tvItemCount4);
        Intrinsics.checkNotNullExpressionValue(fontAdaptionTextView4, StringDecryptor.decrypt("", ""));
        this.countView4 = fontAdaptionTextView4;
        TextView textView5 = rootView.findViewById(R.id.tvItemTitle5);
        Intrinsics.checkNotNullExpressionValue(textView5, StringDecryptor.decrypt("", ""));
        this.titleView5 = textView5;
        FontAdaptionTextView fontAdaptionTextView5 = rootView.findViewById(R.id.tvItemCount5);
        Intrinsics.checkNotNullExpressionValue(fontAdaptionTextView5, StringDecryptor.decrypt("", ""));
        this.countView5 = fontAdaptionTextView5;
        TextView textView6 = rootView.findViewById(R.id.tvItemTitle6);
        Intrinsics.checkNotNullExpressionValue(textView6, StringDecryptor.decrypt("", ""));
        this.titleView6 = textView6;
        FontAdaptionTextView fontAdaptionTextView6 = rootView.findViewById(R.id.tvItemCount6);
        Intrinsics.checkNotNullExpressionValue(fontAdaptionTextView6, StringDecryptor.decrypt("", ""));
        this.countView6 = fontAdaptionTextView6;


        // Row ids llItem1 to llItem6 map to row1 to row6 and so to bean indexes 0 to 5.
        LinearLayout linearLayout = rootView.findViewById(R.id.llItem1);
        Intrinsics.checkNotNullExpressionValue(linearLayout, StringDecryptor.decrypt("", ""));
        this.row1 = linearLayout;
        LinearLayout linearLayout2 = rootView.findViewById(R.id.llItem2);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, StringDecryptor.decrypt("", ""));
        this.row2 = linearLayout2;

        LinearLayout linearLayout3 = rootView.findViewById(R.id.llItem3);
        Intrinsics.checkNotNullExpressionValue(linearLayout3, StringDecryptor.decrypt("", ""));
        this.row3 = linearLayout3;
        LinearLayout linearLayout4 = rootView.findViewById(R.id.llItem4);
        Intrinsics.checkNotNullExpressionValue(linearLayout4, StringDecryptor.decrypt("", ""));
        this.row4 = linearLayout4;
        LinearLayout linearLayout5 = rootView.findViewById(R.id.llItem5);
        Intrinsics.checkNotNullExpressionValue(linearLayout5, StringDecryptor.decrypt("", ""));
        this.row5 = linearLayout5;
        LinearLayout linearLayout6 = rootView.findViewById(R.id.llItem6);
        Intrinsics.checkNotNullExpressionValue(linearLayout6, StringDecryptor.decrypt("", ""));
        this.row6 = linearLayout6;


        // Each handler hard-codes its row's index, so the stored list must hold an entry at that
        // index when its row is tapped; e.g. a tap on row1 calls onItemClick(0,
        // beans.get(0).getUrl()).
        row1.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(0, beans.get(0).getUrl());
                }
            }
        });
        // Row 2 reports index 1.
        row2.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(1, beans.get(1).getUrl());
                }
            }
        });

        // Rows 3 to 6 follow the same rule with indexes 2 to 5.
        row3.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(2, beans.get(2).getUrl());
                }
            }
        });
        row4.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(3, beans.get(3).getUrl());
                }
            }
        });
        row5.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(4, beans.get(4).getUrl());
                }
            }
        });
        // The last row reads beans.get(5), so tapping it needs a list of at least six entries.
        row6.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(5, beans.get(5).getUrl());
                }
            }
        });

    }


    /**
     * 分离 整数 小数 单位
     */
    public final void bindTexts(String text, TextView... textViews) {
        // Same splitting as in the single-entry view: the text is broken into up to three parts
        // for an integer, a decimal and a unit view.
        List<String> list = TextSplitter.instance.split(text);
        Object firstPart = list.get(0);
        Intrinsics.checkNotNullExpressionValue(firstPart, StringDecryptor.decrypt("", ""));
        String first = (String) firstPart;
        String second = "";
        String third = "";
        // Separators are added here rather than taken from the parts: the second part gets a
        // leading dot and the third a leading space; e.g. parts 3, 75 and % show as 3, .75 and "
        // %".
        if (list.size() > 1) {
            second = "." + list.get(1);
        }
        if (list.size() > 2) {
            third = " " + list.get(2);
        }
        // Views are addressed by position, so callers pass the integer, decimal and unit views in
        // that order and at least three of them; any extra views are left untouched.
        textViews[0].setText(first);
        textViews[1].setText(second);
        textViews[2].setText(third);
    }

    /**
     * Keeps the whole list for the tap handlers and fills each slot's title and count from the
     * entry at the matching index.
     */
    public final void setData(@NotNull List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> beans) {
        Intrinsics.checkNotNullParameter(beans, StringDecryptor.decrypt("", ""));
        this.beans = beans;
        int size = beans.size();
        // Entries past index 5 match no case and are skipped for display, though the full list
        // stays stored.
        for (int i = 0; i < size; i++) {
            AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean iconBean = beans.get(i);
            String tip = iconBean.getTiptxt();
            // Slots with no matching entry keep their earlier text, so a shorter list does not
            // clear them; e.g. setting three beans after six leaves slots 4 to 6 showing the old
            // values.
            switch (i) {
                case 0:
                    titleView1.setText(iconBean.getCaption());
                    // The tip text is set whole, without going through bindTexts.
                    countView1.setText(tip);
                    break;
                case 1:
                    titleView2.setText(iconBean.getCaption());
                    countView2.setText(tip);
                    break;
                case 2:
                    titleView3.setText(iconBean.getCaption());
                    countView3.setText(tip);
                    break;
                case 3:
                    titleView4.setText(iconBean.getCaption());
                    countView4.setText(tip);
                    break;
                case 4:
                    titleView5.setText(iconBean.getCaption());
                    countView5.setText(tip);
                    break;
                case 5:
                    titleView6.setText(iconBean.getCaption());
                    countView6.setText(tip);
                    break;
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null stops row taps from being reported.
     */
    public final void setOnItemViewClickListener(@Nullable ItemViewClickListener listener) {
        this.clickListener = listener;
    }
}
