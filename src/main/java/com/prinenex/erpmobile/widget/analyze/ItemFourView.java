/*
 * Shows four caption/value pairs from a list of analysis icon beans and reports taps on each row.
 * The full constructor inflates item_analyze_4 into this view, binds four title/count text views
 * and four row layouts, and installs the row click handlers once. setData fills the rows by list
 * position and keeps the list. The list and the listener are read only when a row is tapped, so
 * after construction they may be set in either order. setSplitText separately places up to three
 * split pieces of a string into three given views.
 */
package com.prinenex.erpmobile.widget.analyze;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.entity.analyze.AnalyzeBean;
import com.prinenex.widget.FontAdaptionTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemViewClickListener;
import unnamed.TextSplitter;

/**
 * @Description: 4按钮view
 */
public final class ItemFourView extends FrameLayout {

    public final View rootView;

    public final TextView title1View;
    public final FontAdaptionTextView count1View;

    public final TextView title2View;
    public final FontAdaptionTextView count2View;

    public final TextView title3View;
    public final FontAdaptionTextView count3View;

    public final TextView title4View;
    public final FontAdaptionTextView count4View;

    public final LinearLayout itemLayout1;
    public final LinearLayout itemLayout2;
    public final LinearLayout itemLayout3;
    public final LinearLayout itemLayout4;

    /**
     * The list last passed to setData, kept by reference; it stays null until setData runs, and
     * taps do nothing while it is null.
     */
    public List<? extends AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> items;

    /**
     * Looked up on every tap, so replacing it takes effect on the next click; null means taps are
     * dropped.
     */
    public ItemViewClickListener itemClickListener;

    public ItemFourView(@NonNull Context context) {
        // Delegates with null attributes; the two-argument constructor then supplies defStyleAttr
        // 0.
        this(context,null);
    }

    public ItemFourView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemFourView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root and attachment on, inflate adds the layout's children here and
        // returns this view, so rootView is the view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_analyze_4,this);

        //初始化id布局
        title1View = rootView.findViewById(R.id.tvItemTitle);
        count1View = rootView.findViewById(R.id.tvItemCount);
        title2View = rootView.findViewById(R.id.tvItemTitle2);
        count2View = rootView.findViewById(R.id.tvItemCount2);
        title3View = rootView.findViewById(R.id.tvItemTitle3);
        count3View = rootView.findViewById(R.id.tvItemCount3);
        title4View = rootView.findViewById(R.id.tvItemTitle4);
        count4View = rootView.findViewById(R.id.tvItemCount4);

        // Each llItem id must exist in item_analyze_4; otherwise the field is null and the
        // setOnClickListener call below throws NullPointerException.
        itemLayout1 = rootView.findViewById(R.id.llItem1);
        itemLayout2 = rootView.findViewById(R.id.llItem2);
        itemLayout3 = rootView.findViewById(R.id.llItem3);
        itemLayout4 = rootView.findViewById(R.id.llItem4);


        // Reports slot index 0 with the first bean's url; the other handlers use indexes 1 to 3. A
        // tap on a row whose index the list does not reach makes get throw
        // IndexOutOfBoundsException.
        itemLayout1.setOnClickListener(v -> {
            if (items!= null){
                if (itemClickListener != null){
                    itemClickListener.onItemClick(0,items.get(0).getUrl());
                }
            }
        });

        itemLayout2.setOnClickListener(v -> {
            if (items!= null){
                if (itemClickListener != null){
                    itemClickListener.onItemClick(1,items.get(1).getUrl());
                }
            }
        });

        itemLayout3.setOnClickListener(v -> {
            if (items!= null){
                if (itemClickListener != null){
                    itemClickListener.onItemClick(2,items.get(2).getUrl());
                }
            }
        });

        itemLayout4.setOnClickListener(v -> {
            if (items!= null){
                if (itemClickListener != null){
                    itemClickListener.onItemClick(3,items.get(3).getUrl());
                }
            }
        });
    }

    /**
     * Splits text with TextSplitter and gives the first three views the first piece, the second
     * piece after a dot, and the third piece after a space, using empty text for pieces split did
     * not return. split must return at least one piece, and pView must hold three or more views.
     */
    public final void setSplitText(String text, @NonNull TextView... pView) {
        ArrayList<String> data = TextSplitter.instance.split(text);
        String text1 = data.get(0);
        String text2 = data.size() > 1 ? "."+data.get(1) : "";
        String text3 = data.size() > 2 ? " "+data.get(2) : "";
        pView[0].setText(text1);
        pView[1].setText(text2);
        pView[2].setText(text3);
    }

    public final void setData(@NonNull List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> pViews){
        this.items = pViews;

        // Only indexes 0 to 3 have a case, so a fifth or later entry is skipped, and rows beyond a
        // short list keep their previous text.
        for (int i = 0, size = pViews.size(); i < size; i++) {
            AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean beanView = pViews.get(i);
            final String tiptxt = beanView.getTiptxt();
            switch (i){
                case 0:
                    title1View.setText(beanView.getCaption());
                    count1View.setText(tiptxt);
                    break;
                case 1:
                    title2View.setText(beanView.getCaption());
                    count2View.setText(tiptxt);
                    break;
                case 2:
                    title3View.setText(beanView.getCaption());
                    count3View.setText(tiptxt);
                    break;
                case 3:
                    title4View.setText(beanView.getCaption());
                    count4View.setText(tiptxt);
                    break;
            }
        }
    }

    /**
     * 设置子项点击监听
     */
    public final void setOnItemViewClickListener(@Nullable ItemViewClickListener pItemListener){
        // null clears the listener, after which row taps do nothing.
        this.itemClickListener = pItemListener;
    }

}
