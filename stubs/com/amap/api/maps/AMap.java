// Stand-in for the AMap 3D map SDK (not served here; its renderer is native code): keeps what the app sets and draws nothing;
// its my-location layer, once enabled, hands the location client's fixes to the my-location listeners.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** The map: keeps its markers, polylines, circles, camera position and listeners. */
public class AMap {
    private final View view;
    private AMapLocationClient locationClient;

    public AMap(View view) {
        this.view = view;
    }

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<OnMyLocationChangeListener> myLocationListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    public InfoWindowAdapter infoWindowAdapter;
    public OnInfoWindowClickListener onInfoWindowClickListener;
    public OnMarkerClickListener onMarkerClickListener;
    public OnMapClickListener onMapClickListener;
    public OnCameraChangeListener onCameraChangeListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * The SDK eases the camera to the new position over time; this stub jumps there at once
     * through moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored, and onFinish runs at once, before this returns, where the SDK calls
     * it when the animation ends; onCancel is never called here.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Does nothing in this stub; the SDK moves the map's centre to this screen point.
     */
    public void setPointToCenter(int x, int y) {
    }

    /**
     * Ignored in this stub, where the SDK restyles the map.
     */
    public void setWorldVectorMapStyle(String style) {
    }

    /**
     * Ignored in this stub, where the SDK applies the custom style.
     */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (enabled && view != null) {
            AMapLocationClient client = new AMapLocationClient(view.getContext());
            locationClient = client;
            client.setLocationListener(fix -> {
                if (fix.getErrorCode() == 0) {
                    for (OnMyLocationChangeListener listener : new ArrayList<>(myLocationListeners)) {
                        listener.onMyLocationChange(fix);
                    }
                }
            });
            // as the SDK's layer, fixes come after the caller has finished setting up the map
            new Handler(Looper.getMainLooper()).post(client::startLocation);
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListeners.add(listener);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }
}
