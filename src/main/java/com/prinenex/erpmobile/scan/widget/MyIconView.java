/*
 * An image icon marking one code found in a multi-code scan. It starts invisible at a fixed square
 * size from resources. updatePosition then centers it on the result's center point, clamped inside
 * the parent, and shows it. Selection is kept in its own field, not the view's built-in state.
 */
package com.prinenex.erpmobile.scan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.prinenex.erpmobile.R;

@SuppressLint("AppCompatCustomView")
public class MyIconView extends ImageView {
    public MPScanResult scanResult;
    public final RelativeLayout.LayoutParams layoutParams;

    public ViewGroup parent;
    public boolean selected;

    public MyIconView(Context context, ViewGroup parent, MPScanResult info) {
        super(context);

        this.parent = parent;
        this.scanResult = info;

        setVisibility(View.INVISIBLE);
        setImageResource(R.drawable.my_scan_icon_enter);

        int size = context.getResources().getDimensionPixelSize(R.dimen.my_scan_multi_codes_icon_widths);
        layoutParams = new RelativeLayout.LayoutParams(size, size);
    }

    /**
     * Always returns the params built in the constructor, whatever the view system attaches.
     */
    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public MPScanResult getResult() {
        return scanResult;
    }

    /**
     * 根据图片以及当前脚本布局宽高，计算图标放置的位置坐标
     */
    public void updatePosition() {
        Point point = scanResult.getCenterPoint();
        if (point == null) {
            return;
        }

        int px = point.x;
        int py = point.y;

        //计算指定图片绘制区域左边距和上边距
        int viewW = getWidth();
        int viewH = getHeight();
        // Centers on the point and clamps at zero; for example, px 20 with width 60 gives max(-10,
        // 0) = 0.
        int left = Math.max(px - viewW / 2, 0);
        int top = Math.max(py - viewH / 2, 0);
        // The far-edge check compares the icon's midpoint, not its right edge, with the parent
        // width. For example, px 500, width 60 and parent width 480 give left 470; since 470 + 30
        // > 480, left becomes 450.
        if (left + viewW / 2 > parent.getWidth()) {
            left = parent.getWidth() - viewW / 2;
        }
        if (top + viewH / 2 > parent.getHeight()) {
            top = parent.getHeight() - viewH / 2;
        }

        setX(left);
        setY(top);
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
