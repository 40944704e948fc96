/*
 * Inflates the keypad layout into itself and fills its GridView from the fixed KEYS table through
 * an inline adapter. Presses are not handled here: hosts add item click listeners to the grid they
 * get from getGridView and use the position or getItem.
 */
package com.prinenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A 4x3 number keypad: 1-9, then an empty key (position 9), 0 and delete (position 11). Each key shows its
 * digit in btn_keys; the host listens on getGridView().
 */
public class VirtualKeyboardView extends RelativeLayout {
    /**
     * Each index equals a grid position. The two empty strings are the blank key at 9 and the
     * delete key at 11; the delete key shows imgDelete instead of text.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_virtual_keyboard, this);
        gridView = view.findViewById(R.id.gv_keybord);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return KEYS.length;
            }

            @Override
            public Object getItem(int position) {
                return KEYS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Item views are recycled, so imgDelete's visibility is set for every position.
                // Otherwise a recycled delete icon could appear on a digit key.
                View item = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_virtual_keyboard, parent, false);
                TextView key = item.findViewById(R.id.btn_keys);
                key.setText(KEYS[position]);
                item.findViewById(R.id.imgDelete).setVisibility(position == 11 ? View.VISIBLE : View.GONE);
                return item;
            }
        });
    }

    public GridView getGridView() {
        return gridView;
    }
}
