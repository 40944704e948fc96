/*
 * Supplies a fixed title to the com.flyco.tablayout tab strip through its CustomTabEntity
 * interface, with both tab title getters returning the same string.
 */
package com.prinenex.erpmobile.entity;

import org.jetbrains.annotations.NotNull;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class MyCustomTabEntity implements CustomTabEntity {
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

    /**
     * Both icon getters return 0, Android's null resource id, so no icon resource is named.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
