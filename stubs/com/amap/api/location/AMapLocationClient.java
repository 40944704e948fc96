// Stand-in for the AMap location SDK (not served here): the client hands on to Android's LocationManager (GPS, then
// network provider) and gives each fix to its listener as an AMapLocation; with needAddress it fills the address
// through android.location.Geocoder. Without the location permission it reports error 12, as the SDK does.
package com.amap.api.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failed.setErrorInfo("no location permission");
            if (listener != null) {
                listener.onLocationChanged(failed);
            }
            return;
        }
        started = true;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                // Only the interval is read from the option; the location mode is not, where the
                // SDK picks GPS, network or both by it.
                manager.requestLocationUpdates(provider, option.interval, 0f, platformListener, Looper.getMainLooper());
            }
        }
        Location last = lastKnown();
        if (last != null) {
            deliver(last);
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(platformListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Does nothing in this stub; the SDK shows the notification and keeps locating in the
     * foreground.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    /**
     * Does nothing in this stub; the SDK stops background locating and can remove the
     * notification.
     */
    public void disableBackgroundLocation(boolean removeNotification) {
    }

    @SuppressLint("MissingPermission")
    private Location lastKnown() {
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    private void deliver(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
                    fix.setCity(a.getLocality() == null ? "" : a.getLocality());
                }
            } catch (Exception ignored) {
                // no address for this fix
            }
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
        if (option.onceLocation) {
            stopLocation();
        }
    }
}
