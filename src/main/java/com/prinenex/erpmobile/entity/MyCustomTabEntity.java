package com.prinenex.erpmobile.entity;

import unnamed.NonNull2;
import unnamed.TabEntity;

public final class MyCustomTabEntity implements TabEntity {
    @NonNull2
    private final String title;

    public MyCustomTabEntity(@NonNull2 String title) {
        this.title = title;
    }

    @Override
    @NonNull2
    public String getTabTitle() {
        return this.title;
    }

    @NonNull2
    public final String getTitle() {
        return this.title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
