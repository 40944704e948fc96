// Stand-in for the AMap search SDK's geocoder (see core/LatLonPoint): the listener that geocoding answers.
package com.amap.api.services.geocoder;

public final class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
