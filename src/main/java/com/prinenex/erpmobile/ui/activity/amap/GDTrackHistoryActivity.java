/*
 * Shows a recorded travel track on an AMap map. onCreate sets up the map and nav bar from intent
 * extras, then posts a request whose JSON reply is parsed into AttendanceTravelDataBean. The
 * reply's location points are flattened into longitude-latitude text lines, parsed back into
 * converted LatLngs in trackPoints, and drawn as a polyline with start and end icons, leaving the
 * camera on the last point. About two seconds later the reply's record data becomes report markers
 * whose snippets carry image URLs. clearMap wipes every overlay, so record markers survive only if
 * the track is drawn first.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.ax.common.bean.RequestData;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityTrackHistoryBinding;
import com.prinenex.erpmobile.entity.attendance.AttendanceTravelDataBean;
import com.prinenex.widget.NavBarView;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.BitmapUtils2;
import com.google.gson.Gson;
import unnamed.LocationService;
import unnamed.MapInfoWindowHelper;
import unnamed.ResultListener;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;
import unnamed.PrefUtils;

public final class GDTrackHistoryActivity
extends BaseActivity {
    public ActivityTrackHistoryBinding binding;
    public NavBarView navBar;
    public MapView mapView;
    public AMap aMap;
    /**
     * Converted track vertices in draw order; parseTrackPoints empties and rebuilds this list on
     * each call.
     */
    @NotNull
    public ArrayList<LatLng> trackPoints = new ArrayList<>();
    /**
     * Zoom level used for every camera move in this class.
     */
    public float zoom = 18.0f;
    /**
     * Holds only the record markers from redrawRecordMarkers, so they can be removed before a
     * redraw; start and end icons are never stored here.
     */
    @NotNull
    public ArrayList<Marker> markers = new ArrayList<>();
    @Nullable
    public ArrayList<AttendanceTravelDataBean.Data.LocationPoint> locationPoints;
    @Nullable
    public ArrayList<AttendanceTravelDataBean.Data.RecordData> recordDatas;
    /**
     * Hides an open info window when it is tapped; redrawRecordMarkers later replaces this
     * listener with a MapInfoWindowHelper.
     */
    @NotNull
    public final AMap.OnInfoWindowClickListener infoWindowClickListener = object -> {
        if (object.isInfoWindowShown()) {
            object.hideInfoWindow();
        }
    };
    /**
     * Returning false leaves the tap unconsumed, so AMap's default marker handling still runs.
     */
    @NotNull
    public AMap.OnMarkerClickListener markerClickListener = object -> false;

    /**
     * Does nothing until recordDatas has been set; old record markers are removed from the map
     * first, so repeated calls do not stack duplicates.
     */
    public final void redrawRecordMarkers() {
        if (this.recordDatas == null) return;
        if (!this.markers.isEmpty()) {
            Iterator<Marker> markerIterator = this.markers.iterator();
            while (markerIterator.hasNext()) {
                markerIterator.next().remove();
            }
        }
        this.markers = new ArrayList<>();
        Iterator<AttendanceTravelDataBean.Data.RecordData> recordIterator = this.recordDatas.iterator();
        while (recordIterator.hasNext()) {
            AttendanceTravelDataBean.Data.RecordData recordData = recordIterator.next();
            // Record coordinates pass through LocationService's convert, the same step applied to
            // track points in parseTrackPoints.
            LatLng latLng = LocationService.instance.get().convert(this, new LatLng(recordData.getLat(), recordData.getLng()));
            LatLng latLng2 = new LatLng(latLng.latitude, latLng.longitude);
            List<String> list = recordData.getImageUrl();
            // Image urls are joined with commas into the marker snippet
            StringBuilder stringBuilder = new StringBuilder();
            int size = list.size();
            // Example: ["a.jpg", "b.jpg"] yields "a.jpg,b.jpg"; an empty list yields an empty
            // snippet.
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    stringBuilder.append("," + list.get(i));
                } else {
                    stringBuilder.append(list.get(i));
                }
            }
            MarkerOptions markerOptions = new MarkerOptions().position(latLng2).title(recordData.getAddressName()).snippet(stringBuilder.toString()).icon(BitmapDescriptorFactory.fromBitmap(this.loadScaledBitmap(R.mipmap.icon_location_report, 1.6f)));
            // Set inside the loop, so each record installs fresh helpers and the last pair stays
            // in effect; this also replaces infoWindowClickListener from onCreate.
            this.aMap.setInfoWindowAdapter(new MapInfoWindowHelper(this));
            this.aMap.setOnInfoWindowClickListener(new MapInfoWindowHelper(this));
            Marker marker = this.aMap.addMarker(markerOptions);
            this.markers.add(marker);
        }
    }

    /**
     * Removes all overlays, including the polyline and every marker; the markers list is not
     * emptied, so a later redrawRecordMarkers calls remove on markers already gone.
     */
    public final void clearMap() {
        this.aMap.clear();
    }

    /**
     * Draws one 24-wide, opaque blue (0xFF0000FF) line through trackPoints in list order.
     */
    public final void drawTrackPolyline() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(this.trackPoints);
        polylineOptions.width(24.0f);
        polylineOptions.color(-16776961);
        polylineOptions.useGradient(false);
        this.aMap.addPolyline(polylineOptions);
    }

    /**
     * The icon is drawable resource n scaled by factor f; callers here discard the returned
     * marker.
     */
    public final Marker addIconMarker(LatLng latLng, int n, float f) {
        Marker marker = this.aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(this.loadScaledBitmap(n, f))));
        return marker;
    }

    /**
     * Offsets the icon north-west by 4e-6 degrees on each axis; for example, (30.0, 120.0) becomes
     * (30.000004, 119.999996), roughly 0.44 m north.
     */
    public final void addStartMarker(LatLng latLng, int n, float f) {
        latLng = new LatLng(latLng.latitude + 4.0E-6, latLng.longitude - 4.0E-6);
        this.addIconMarker(latLng, n, f);
    }

    /**
     * Offsets south-west by the same amount, so on a closed loop the start and end icons sit 8e-6
     * degrees of latitude apart.
     */
    public final void addEndMarker(LatLng latLng, int n, float f) {
        LatLng latLng2 = new LatLng(latLng.latitude - 4.0E-6, latLng.longitude - 4.0E-6);
        this.addIconMarker(latLng2, n, f);
    }

    /**
     * Every caller in this class passes a factor of 1.6.
     */
    public final Bitmap loadScaledBitmap(int n, float f) {
        Bitmap bitmap = BitmapUtils2.scale(this.getResources().getDrawable(n), f);
        return bitmap;
    }

    /**
     * Empty; loading starts from onCreate instead.
     */
    @Override
    public void initData() {
    }

    /**
     * With no points nothing happens. With one point, only the start icon is added and the map is
     * neither cleared nor moved. With two or more, the map is cleared and redrawn.
     */
    public final void refreshTrackOverlay() {
        if (this.trackPoints.size() != 0) {
            if (this.trackPoints.size() < 2) {
                this.addStartMarker(this.trackPoints.get(0), R.mipmap.icon_map_start, 1.6f);
                return;
            }
            this.clearMap();
            this.drawTrackPolyline();
            this.addStartMarker(this.trackPoints.get(0), R.mipmap.icon_map_start, 1.6f);
            if (!this.trackPoints.isEmpty()) {
                int n = this.trackPoints.size();
                for (int n2 = 1; n2 < n; n2++) {
                    // Each point gets two identical camera moves. With three points, the camera
                    // visits p1, then p2, where the end icon is placed, so it finally rests on the
                    // last point.
                    this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.trackPoints.get(n2), this.zoom));
                    LatLng latLng = this.trackPoints.get(n2);
                    boolean bl = n2 == this.trackPoints.size() - 1;
                    this.moveCameraToPoint(latLng, bl);
                }
            }
        }
    }

    /**
     * Clearing happens before the empty check, so empty text leaves trackPoints empty and the map
     * showing whatever was drawn before.
     */
    public final void parseTrackPoints(String text) {
        if (!this.trackPoints.isEmpty()) {
            this.trackPoints.clear();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // One point per line, longitude first and latitude second
        for (String line : (List<String>) StringsKt.split(text, new String[]{"\n"}, false, 0)) {
            if (TextUtils.isEmpty(line)) continue;
            // Fields are split on a separator from StringDecryptor. Index 0 is read as longitude
            // and index 1 as latitude, the order onSuccess writes them. A line with fewer than two
            // fields throws IndexOutOfBoundsException, and a non-numeric field throws
            // NumberFormatException.
            List list = StringsKt.split(line, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
            LatLng latLng = LocationService.instance.get().convert(this, new LatLng(Double.parseDouble((String) list.get(1)), Double.parseDouble((String) list.get(0))));
            this.trackPoints.add(new LatLng(latLng.latitude, latLng.longitude));
        }
        // Reached only for non-empty text; every parse redraws the whole overlay.
        this.refreshTrackOverlay();
    }

    /**
     * bl is true only for the final track point, which then also gets the end icon.
     */
    public final void moveCameraToPoint(LatLng latLng, boolean bl) {
        if (bl) {
            this.addEndMarker(latLng, R.mipmap.icon_map_end, 1.6f);
        }
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.zoom));
    }

    @NotNull
    @Override
    public View getLayoutView() {
        // The binding is kept because onCreate later reads binding.rgMapModel from it.
        this.binding = ActivityTrackHistoryBinding.inflate(this.getLayoutInflater());
        LinearLayout root = this.binding.getRoot();
        return root;
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the view comes from getLayoutView.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void listener() {
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.mapView = (MapView) this.findViewById(R.id.amapView);
        // The MapView must receive onCreate with the saved state before getMap is used.
        this.mapView.onCreate(bundle);
        this.aMap = this.mapView.getMap();
        // A missing preference yields the default 1.0, which skips the custom style.
        if (PrefUtils.getFloat(StringDecryptor.decrypt("", ""), 1.0f) > 1.0f) {
            CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions().setStyleId(StringDecryptor.decrypt("", "")).setEnable(true);
            this.aMap.setCustomMapStyle(customMapStyleOptions);
        }
        this.aMap.setWorldVectorMapStyle(StringDecryptor.decrypt("", ""));
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
        this.aMap.setOnInfoWindowClickListener(this.infoWindowClickListener);
        this.aMap.setOnMarkerClickListener(this.markerClickListener);
        // The nav bar title and the request URL both come from intent extras, with keys from
        // StringDecryptor.
        String title = this.getIntent().getStringExtra(StringDecryptor.decrypt("", ""));
        this.navBar = (NavBarView) this.findViewById(R.id.navTrack);
        this.navBar.setTvTitle(title);
        String url = this.getIntent().getStringExtra(StringDecryptor.decrypt("", ""));
        // The request is posted with an empty data list and an empty parameter map.
        ArrayList<RequestData> requestDatas = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        ApiRequest.getInstance().postJsonWithParams(url, requestDatas, params, new ResultListener(){

            @Override
            public void onSuccess(String string, String string2, String string3) {
                // The second callback argument is parsed as the JSON body.
                AttendanceTravelDataBean attendanceTravelDataBean = new Gson().fromJson(string2, AttendanceTravelDataBean.class);
                View navBarView = GDTrackHistoryActivity.access$getNavBar$p(GDTrackHistoryActivity.this);
                // Record markers are drawn after the track has been laid out
                navBarView.postDelayed(() -> {
                    List<AttendanceTravelDataBean.Data.RecordData> recordData = attendanceTravelDataBean.getData().getRecordData();
                    GDTrackHistoryActivity.access$setRecordDatas$p(GDTrackHistoryActivity.this, (ArrayList) recordData);
                    GDTrackHistoryActivity.access$redrawRecordMarkers(GDTrackHistoryActivity.this);
                }, 2000L);
                // Location points are used immediately, ahead of the delayed record markers.
                List<AttendanceTravelDataBean.Data.LocationPoint> list = attendanceTravelDataBean.getData().getLocationPoint();
                GDTrackHistoryActivity.access$setLocationPoints$p(GDTrackHistoryActivity.this, (ArrayList) list);
                String trackText = "";
                ArrayList points = GDTrackHistoryActivity.access$getLocationPoints$p(GDTrackHistoryActivity.this);
                if (points != null) {
                    Iterator iterator = points.iterator();
                    while (iterator.hasNext()) {
                        AttendanceTravelDataBean.Data.LocationPoint point = (AttendanceTravelDataBean.Data.LocationPoint) iterator.next();
                        double d = point.getLongitude();
                        double d2 = point.getLatitude();
                        // Example: longitude 120.1 and latitude 30.2 append "120.1, 30.2,\n"; no
                        // points leaves the text empty, so parseTrackPoints only clears the list.
                        trackText = trackText + d + ", " + d2 + ",\n";
                    }
                }
                GDTrackHistoryActivity.access$onTrackTextReceived(GDTrackHistoryActivity.this, trackText);
            }

            @Override
            public void onFailed(String string, int n, String string2) {
                // The failure message from the third argument is shown as a toast.
                GDTrackHistoryActivity.access$showErrorToast(GDTrackHistoryActivity.this, string2);
            }
        });
        // In AMap, map type 2 is satellite and 1 is normal; the radio group switches between them.
        this.binding.rgMapModel.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbGnss) {
                this.aMap.setMapType(2);
            } else if (checkedId == R.id.rbNormal) {
                this.aMap.setMapType(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy events forwarded to manage its
        // rendering.
        this.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources after the base class has finished its own teardown.
        this.mapView.onDestroy();
    }

    /**
     * These static helpers let the network callback above reach the activity's state and methods.
     */
    public static final void access$onTrackTextReceived(GDTrackHistoryActivity gDTrackHistoryActivity, String string) {
        gDTrackHistoryActivity.parseTrackPoints(string);
    }

    public static final void access$redrawRecordMarkers(GDTrackHistoryActivity gDTrackHistoryActivity) {
        gDTrackHistoryActivity.redrawRecordMarkers();
    }

    public static final void access$showErrorToast(GDTrackHistoryActivity gDTrackHistoryActivity, String string) {
        gDTrackHistoryActivity.showToast(string);
    }

    public static final ArrayList access$getLocationPoints$p(GDTrackHistoryActivity gDTrackHistoryActivity) {
        return gDTrackHistoryActivity.locationPoints;
    }

    public static final NavBarView access$getNavBar$p(GDTrackHistoryActivity gDTrackHistoryActivity) {
        return gDTrackHistoryActivity.navBar;
    }

    public static final void access$setLocationPoints$p(GDTrackHistoryActivity gDTrackHistoryActivity, ArrayList arrayList) {
        gDTrackHistoryActivity.locationPoints = arrayList;
    }

    public static final void access$setRecordDatas$p(GDTrackHistoryActivity gDTrackHistoryActivity, ArrayList arrayList) {
        gDTrackHistoryActivity.recordDatas = arrayList;
    }
}
