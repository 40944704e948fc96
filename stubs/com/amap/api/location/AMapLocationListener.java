// Stand-in for the AMap location SDK (not served here): the listener the client calls with each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
