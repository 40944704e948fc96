/*
 * Abstract adapter that holds a list of items for an XMarqueeView. Subclasses create item views
 * and bind them by position. Replacing the list through setItems notifies the single registered
 * DataChangeListener.
 */
package com.prinenex.erpmobile.widget.xmarquee;

import android.view.View;

import java.util.List;

import unnamed.StringDecryptor;

public abstract class MarqueeAdapter<T> {

    public DataChangeListener listener;
    public List<T> items;

    public MarqueeAdapter(List<T> items){
        this.items = items;
        // A null list is rejected with a RuntimeException. setItems can still store null later,
        // and getCount then reports zero.
        if (items==null) throw new RuntimeException(StringDecryptor.decrypt("", ""));
    }

    public abstract View createView(XMarqueeView marqueeView);

    public abstract void bindView(View container, View view, int position);

    public int getCount() {
        if (items==null) return 0;
        return items.size();
    }

    public void notifyDataSetChanged(){
        if (listener!=null)listener.onChanged();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public interface DataChangeListener{
        void onChanged();
    }
}
