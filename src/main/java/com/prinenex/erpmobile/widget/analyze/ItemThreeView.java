/*
 * Shows up to three analysis entries side by side, each as a caption above a count text, and
 * reports taps on them. The constructor inflates the three-slot layout into this frame and looks
 * up each slot's views. setData fills the slots by list position and keeps the list. Each slot's
 * click handler later reads that list to pass the tapped index and that entry's URL to the
 * listener set through setOnItemViewClickListener. Data and listener may be set in either order,
 * since each click checks both at tap time.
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

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemViewClickListener;
import unnamed.TextSplitter;

public final class ItemThreeView extends FrameLayout {
    @NotNull
    public final View root;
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
    public final LinearLayout itemLayout1;
    @NotNull
    public final LinearLayout itemLayout2;
    @NotNull
    public final LinearLayout itemLayout3;
    @Nullable
    public List<? extends AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> items;
    @Nullable
    public ItemViewClickListener itemClickListener;

    public ItemThreeView(@NotNull Context context) {
        this(context, null);
    }

    public ItemThreeView(@NotNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public ItemThreeView(@NotNull Context context, @Nullable AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Passing this as the parent attaches the layout to this frame, so inflate returns this
        // view itself and root is the frame, not the layout's top element.
        root = LayoutInflater.from(getContext()).inflate(R.layout.item_analyze_3, this);
        titleView1 = root.findViewById(R.id.tvItemTitle);
        countView1 = root.findViewById(R.id.tvItemCount);
        titleView2 = root.findViewById(R.id.tvItemTitle2);
        countView2 = root.findViewById(R.id.tvItemCount2);
        titleView3 = root.findViewById(R.id.tvItemTitle3);
        countView3 = root.findViewById(R.id.tvItemCount3);
        itemLayout1 = root.findViewById(R.id.llItem1);
        itemLayout2 = root.findViewById(R.id.llItem2);
        itemLayout3 = root.findViewById(R.id.llItem3);

        // Each handler sends its fixed slot index and the URL of the entry at that same list
        // position, so slot order follows the order of the list given to setData.
        itemLayout1.setOnClickListener((v) -> {
            if (items != null && itemClickListener != null) {
                itemClickListener.onItemClick(0, items.get(0).getUrl());
            }
        });
        itemLayout2.setOnClickListener((v) -> {
            if (items != null && itemClickListener != null) {
                itemClickListener.onItemClick(1, items.get(1).getUrl());
            }
        });
        itemLayout3.setOnClickListener((v) -> {
            if (items != null && itemClickListener != null) {
                itemClickListener.onItemClick(2, items.get(2).getUrl());
            }
        });
    }

    // Shows the split parts of value: the first as is, the second after a dot, the third after a space.
    public final void setTexts(String value, TextView... views) {
        // With a split result of two parts such as A and B, the views show A, .B and an empty
        // string, which clears any older third text; views must hold at least three entries.
        ArrayList<String> list = TextSplitter.instance.split(value);
        String text1 = list.get(0);
        String text2 = list.size() > 1 ? '.' + list.get(1) : "";
        String text3 = list.size() > 2 ? ' ' + list.get(2) : "";
        views[0].setText(text1);
        views[1].setText(text2);
        views[2].setText(text3);
    }

    public void setData(@NotNull List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> data) {
        this.items = data;
        // Positions past 2 match no case and are skipped; with fewer than three entries, the
        // unused slots keep whatever text they showed before.
        int length = data.size();
        for (int i = 0; i < length; i++) {
            AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean bean = data.get(i);
            String tiptxt = bean.getTiptxt();
            switch (i) {
                case 0:
                    titleView1.setText(bean.getCaption());
                    countView1.setText(tiptxt);
                    break;
                case 1:
                    titleView2.setText(bean.getCaption());
                    countView2.setText(tiptxt);
                    break;
                case 2:
                    titleView3.setText(bean.getCaption());
                    countView3.setText(tiptxt);
                    break;
            }
        }
    }

    public void setOnItemViewClickListener(@Nullable ItemViewClickListener listener) {
        this.itemClickListener = listener;
    }
}
