// Stand-in for the AMap search SDK's geocoder (see core/LatLonPoint): a forward geocoding answer.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
