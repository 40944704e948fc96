package com.flyco.tablayout.listener;

/** Stands in for FlycoTabLayout's CustomTabEntity (not served): one tab's title and icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
