/*
 * Takes a location fix from LocationService and, only when its error code is 0 and both latitude
 * and longitude are above zero, passes the coordinates to the activity for reverse geocoding; any
 * other fix is dropped.
 */
package com.prinenex.erpmobile.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import unnamed.LocationService;

public final class CamaraActivity$LocationResultListener implements LocationService.LocationCallback {
   public final CamaraActivity activity;

   public CamaraActivity$LocationResultListener(CamaraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLocationChanged(AMapLocation location) {
      if (location.getErrorCode() == 0 && location.getLatitude() > 0.0 && location.getLongitude() > 0.0) {
         this.activity.reverseGeocode(new LatLng(location.getLatitude(), location.getLongitude()));
      }
   }
}
