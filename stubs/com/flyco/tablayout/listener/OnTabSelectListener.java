package com.flyco.tablayout.listener;

/** Stands in for FlycoTabLayout's OnTabSelectListener (not served). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
