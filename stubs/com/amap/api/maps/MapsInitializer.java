package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stands in for AMap's MapsInitializer (AMap 3D map SDK, not served): keeps the privacy consent and the
 * initialised flag that the map views check; there is no map engine to start.
 */
public final class MapsInitializer {
    public static boolean privacyShown;
    public static boolean privacyContained;
    public static boolean privacyAgreed;
    public static boolean initialized;
    public static boolean worldVectorMap;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void initialize(Context context) throws RemoteException {
        initialized = true;
    }

    public static void loadWorldVectorMap(boolean load) {
        worldVectorMap = load;
    }
}
