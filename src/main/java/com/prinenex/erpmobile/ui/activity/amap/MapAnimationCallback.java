/*
 * Relays the end of a map camera animation, whether it finishes or is cancelled, to
 * RoutingAMapActivity so its loading animation is hidden either way.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import com.amap.api.maps.AMap;

public final class MapAnimationCallback implements AMap.CancelableCallback {
    public final RoutingAMapActivity activity;

    public MapAnimationCallback(RoutingAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hintLoadingAnim();
    }

    @Override
    public void onCancel() {
        this.activity.hintLoadingAnim();
    }
}
