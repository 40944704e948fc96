/*
 * Displays one analysis entry as a title and a count inside a FrameLayout inflated from
 * item_analyze_1. The constructor looks up the title and count views once. setData stores the bean
 * list and fills both views from its first entry. A tap anywhere on the view passes index 0 and
 * that entry's URL to the listener set through setOnItemViewClickListener. The list and the
 * listener both start null, so taps do nothing until both are set.
 */
package com.prinenex.erpmobile.widget.analyze;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.entity.analyze.AnalyzeBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemViewClickListener;
import unnamed.StringDecryptor;
import unnamed.TextSplitter;

/**
 * 项目根 只有一个时
 * 显示方式为  标题   数字单位
 */
public final class ItemOneView extends FrameLayout {

    /**
     * List from the last setData call, read by the tap handler, which only ever uses its first
     * entry; null until setData runs.
     */
    @Nullable
    public List<? extends AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> beans;
    /**
     * Receives taps; while null, taps are dropped.
     */
    @Nullable
    public ItemViewClickListener clickListener;
    @NotNull
    public final View rootView;
    @NotNull
    public final TextView titleView;
    @NotNull
    public final TextView countView;

    public ItemOneView(@NotNull Context context) {
        this(context, null);
    }

    public ItemOneView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemOneView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt("", ""));
        // Inflating with this view as the root attaches the layout's children to it and returns
        // this view itself, so rootView is the ItemOneView.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_analyze_1, this);
        Intrinsics.checkNotNullExpressionValue(inflate, StringDecryptor.decrypt("", ""));
        this.rootView = inflate;
        TextView textView = rootView.findViewById(R.id.tvItemTitle);
        Intrinsics.checkNotNullExpressionValue(textView, StringDecryptor.decrypt("", ""));
        this.titleView = textView;
        TextView textView2 = rootView.findViewById(R.id.tvItemCount);
        Intrinsics.checkNotNullExpressionValue(textView2, StringDecryptor.decrypt("", ""));
        this.countView = textView2;
        // The whole view is the tap target and always reports index 0 with the first bean's URL,
        // so the stored list must be non-empty when a tap arrives.
        rootView.setOnClickListener(v -> {
            if (beans != null) {
                if (clickListener != null) {
                    clickListener.onItemClick(0, beans.get(0).getUrl());
                }
            }
        });
    }


    /**
     * 分离 整数 小数 单位
     */
    public final void bindTexts(String text, TextView... textViews) {
        // Splits the text with TextSplitter and spreads the parts over the first three views: part
        // 0 as is, part 1 after a dot, part 2 after a space; e.g. parts 12, 5 and kg show as 12,
        // .5 and " kg". A missing part leaves its view empty, but the split must yield at least
        // one part and at least three views must be passed.
        List<String> list = TextSplitter.instance.split(text);
        Object firstPart = list.get(0);
        Intrinsics.checkNotNullExpressionValue(firstPart, StringDecryptor.decrypt("", ""));
        String first = (String) firstPart;
        String second = "";
        String third = "";
        if (list.size() > 1) {
            second = "." + list.get(1);
        }
        if (list.size() > 2) {
            third = " " + list.get(2);
        }
        textViews[0].setText(first);
        textViews[1].setText(second);
        textViews[2].setText(third);
    }

    /**
     * Keeps the whole list for the tap handler but fills the title and count from index 0 only;
     * later entries are not shown, and the tip text goes into the count view unsplit.
     */
    public final void setData(@NotNull List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> beans) {
        Intrinsics.checkNotNullParameter(beans, StringDecryptor.decrypt("", ""));
        this.beans = beans;
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean iconBean = beans.get(i);
            String tip = iconBean.getTiptxt();
            switch (i) {
                case 0:
                    titleView.setText(iconBean.getCaption());
                    countView.setText(tip);
                    break;
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public final void setOnItemViewClickListener(@Nullable ItemViewClickListener listener) {
        this.clickListener = listener;
    }
}
