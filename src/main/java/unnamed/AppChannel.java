/*
 * Decides the brand at run time by comparing the installed package name with the partner package.
 */
package unnamed;

/** Which brand of the app this is: the default one, or the partner build (package com.elvirex.erpmobile). */
public final class AppChannel {
    public static final AppChannel INSTANCE = new AppChannel();
    public static final String PARTNER_PACKAGE = "com.elvirex.erpmobile";

    public boolean isDefault() {
        // AppContext must already be initialized, or getContext() returns null and this call
        // fails. Any package other than the partner one counts as default.
        return !PARTNER_PACKAGE.equals(AppContext.getContext().getPackageName());
    }
}
