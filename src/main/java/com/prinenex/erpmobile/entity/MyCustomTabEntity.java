package com.prinenex.erpmobile.entity;

import org.jetbrains.annotations.NotNull;

import unnamed.TabEntity;

public final class MyCustomTabEntity implements TabEntity {
    @NotNull
    private final String title;

    public MyCustomTabEntity(@NotNull String title) {
        this.title = title;
    }

    @Override
    @NotNull
    public String getTabTitle() {
        return this.title;
    }

    @NotNull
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
