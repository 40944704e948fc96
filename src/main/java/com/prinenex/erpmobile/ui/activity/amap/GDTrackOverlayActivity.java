/*
 * Shows an AMap map centred on the user's location and, depending on a mode string read from the
 * launching intent, works in one of two ways. In one mode it draws a cached tracking route,
 * attendance-report markers and a tracking switch. In the other it offers a place search and loads
 * surrounding-customer markers whenever the camera stops. onCreate sets up the map, its location
 * style and camera listener, then loads the cached track; initView reads the mode and sends the
 * attendance requests. ApiRequest results come back through onSuccess and onFailed, which dispatch
 * on the URL. The screen's state lives in shared fields such as trackPoints, markers, reports,
 * customers, currentLocation and zoomLevel.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.ax.common.bean.RequestData;
import com.ax.common.util.MimeTypeEnum;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.databinding.ActivityGdTrackOverlayBinding;
import com.prinenex.erpmobile.entity.SurroundingCustomersBean;
import com.prinenex.erpmobile.entity.SurroundingCustomersEntity;
import com.prinenex.erpmobile.entity.attendance.AttendanceInfoBean;
import com.prinenex.erpmobile.entity.attendance.AttendanceReportBean;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.erpmobile.ui.dialog.AttendanceUploadBottomSheetDialog;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.ServiceManagerPlugin;
import unnamed.PoiSearchManager;
import unnamed.LocationService;
import unnamed.ApiRequest;
import unnamed.ResultListener;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.AppWebState;
import unnamed.MarkerInfoWindowAdapter;
import unnamed.VoiceInputManager;
import kotlin.collections.CollectionsKt;
import unnamed.BitmapUtils2;
import kotlin.text.StringsKt;
import unnamed.PermissionHelper;
import unnamed.PagerIntentManager;
import top.zibin.luban.Luban;
import unnamed.EventTracker;
import unnamed.ImagePreviewHelper;
import com.google.gson.Gson;
import unnamed.LocationTracker;
import unnamed.PermissionList;
import unnamed.ErrorReporter;
import unnamed.FileStore;
import unnamed.Logger2;
import unnamed.ApiConfig;
import top.zibin.luban.OnCompressListener;
import unnamed.FeatureFlags;
import unnamed.PrefUtils;
import unnamed.StringDecryptor;

/**
 * Owns one MapView whose AMap instance every drawing helper reuses. clearMap wipes every overlay
 * at once, so any caller that clears must then redraw whatever it still wants shown: the
 * current-location icon, the route or the report markers.
 */
public final class GDTrackOverlayActivity extends BaseActivity {


    /**
     * Tag passed to every Logger2 call in this class.
     */
    public final String logTag = StringDecryptor.decrypt("", "");
    /**
     * Zoom used whenever the camera is centred. onCameraChangeFinish overwrites it with the zoom
     * the user last settled on, so later re-centring keeps that zoom instead of going back to 18.
     */
    public float zoomLevel = 18.0f;
    /**
     * Mirrors whether background tracking is on. It is read from LocationTracker in initView and
     * updated after a successful toggle, and it gates loadTrackPoints, refreshTrackOnLogin and the
     * redraw branch in searchPoi.
     */
    public boolean trackEnabled = false;
    /**
     * The first time tracking is switched on in this activity, the map is left as it is; on each
     * later switch-on it is cleared first.
     */
    public boolean initialized = false;
    /**
     * Starts empty so that mode comparisons made before initView do not throw. String.valueOf
     * turns a missing intent extra into the text "null" rather than a null reference.
     */
    public String mode = "";
    public ActivityGdTrackOverlayBinding binding;
    public AMap map;
    public MapView mapView;
    /**
     * Latest accepted fix, from onLocationChanged or the my-location button. It stays null until a
     * fix with positive latitude and longitude arrives.
     */
    public LatLng currentLocation;
    /**
     * First route point last passed to addStartMarker, stored before the icon offset is applied.
     */
    public LatLng startPoint;
    public MyLocationStyle locationStyle;
    /**
     * Becomes true after the first fix has moved the camera. Once it is true, updateTrackView
     * follows the newest route point.
     */
    public boolean centered = false;
    /**
     * Route in map coordinates, rebuilt from the cache file by loadTrackPoints; its order is the
     * order the lines appear in the file.
     */
    public ArrayList<LatLng> trackPoints = new ArrayList<>();
    /**
     * Attendance reports parsed in onFailed. While this is null, redrawTrackMarkers does nothing.
     */
    public ArrayList<AttendanceReportBean.DataBean> reports;
    /**
     * Zoom of the last surrounding-customer query; onCameraMoved compares it with the new zoom to
     * decide whether to query again.
     */
    public float lastZoom = 18.0f;
    /**
     * Northeast corner of the visible area at the last customer query; it is null until the first
     * query is sent.
     */
    public LatLng lastCenter;
    /**
     * Report markers currently on the map, kept so they can be removed one by one before a redraw.
     */
    public ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Reports that have coordinates, rebuilt on each redraw in the same order as the markers list.
     */
    public ArrayList<AttendanceReportBean.DataBean> validReports = new ArrayList<>();
    /**
     * Parsed attendance settings. The upload-position and upload-record buttons do nothing while
     * this is null.
     */
    public AttendanceInfoBean attendanceInfo;
    /**
     * Customers from the last customer query, matched by name and address when an info window is
     * tapped.
     */
    public ArrayList<SurroundingCustomersEntity> customers;
    /**
     * In one mode, looks up each customer whose name equals the marker title and whose address
     * equals the marker snippet. It replaces a placeholder inside that customer's url with its ord
     * (for ord 42 the placeholder text becomes 42), prefixes the result with sysa/ and opens that
     * page. Every match opens a page, so duplicate rows open several. In any other mode, tapping
     * the info window just hides it.
     */
    public final AMap.OnInfoWindowClickListener infoWindowClickListener = marker -> {
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
            String title = marker.getTitle();
            String snippet = marker.getSnippet();
            if (customers != null) {
                for (SurroundingCustomersEntity entity : customers) {
                    if (TextUtils.equals(entity.getName(), title)) {
                        if (TextUtils.equals(entity.getAddress(), snippet)) {
                            String ord = entity.getOrd();
                            String url = entity.getUrl();
                            String path = "sysa/" + url.replace(StringDecryptor.decrypt("", ""), ord);
                            PagerIntentManager.INSTANCE.openPage(this, path, title);
                        }
                    }
                }
            }
        } else {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        }
    };
    /**
     * Returning false leaves AMap's default click handling in place, so this listener only adds
     * the explicit showInfoWindow call for the one mode.
     */
    public AMap.OnMarkerClickListener markerClickListener = marker -> {
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
            marker.showInfoWindow();
        }
        return false;
    };

    /**
     * Removes every marker and polyline, including report markers whose Marker objects are still
     * held in markers; redrawTrackMarkers later calls remove on those objects again.
     */
    private void clearMap() {
        map.clear();
    }

    /**
     * Draws a single 24-pixel, solid blue polyline through trackPoints in list order; with the
     * gradient disabled, the colour stays uniform along the line.
     */
    private void drawTrackLine() {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(trackPoints);
        polylineOptions.width(24);
        polylineOptions.color(Color.BLUE);
        polylineOptions.useGradient(false);
        map.addPolyline(polylineOptions);
    }

    /**
     * Places a marker whose icon is the given drawable scaled by the given factor, and returns it
     * to the caller.
     */
    private Marker addIconMarker(LatLng latLng, @DrawableRes int icon, float scale) {
        Marker startMark = map.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(loadScaledIcon(icon, scale))));
        return startMark;
    }

    /**
     * Shifts the icon by +0.000004° latitude and −0.000004° longitude, and addEndMarker shifts by
     * −0.000004° on both. This keeps start and end icons from stacking when they share a point: a
     * one-point route at (30.0, 120.0) puts start at (30.000004, 119.999996) and end at
     * (29.999996, 119.999996).
     */
    private void addStartMarker(LatLng latLng, @DrawableRes int icon, float scale) {
        startPoint = latLng;
        addIconMarker(new LatLng(latLng.latitude + 0.000004, latLng.longitude - 0.000004), icon, scale);
    }

    private void addEndMarker(LatLng latLng, @DrawableRes int icon, float scale) {
        addIconMarker(new LatLng(latLng.latitude - 0.000004, latLng.longitude - 0.000004), icon, scale);
    }

    /**
     * Icon bitmap for markers and the my-location style, resized through BitmapUtils2 by the scale
     * factor.
     */
    private Bitmap loadScaledIcon(int id, float scale) {
        Bitmap origin = BitmapUtils2.scale(getResources().getDrawable(id), scale);
        return origin;
    }

    /**
     * Reads the whole route cache file; the result may be null, and loadTrackPoints treats null as
     * empty.
     */
    private String loadTrackCache() {
        return FileStore.readFile(PrineNexApp.getAppInstance(), LocationTracker.trackFile);
    }

    /**
     * Empties the named file rather than writing to it. onTrackStateChanged calls it on both
     * tracking files so that a new route starts from nothing.
     */
    public void saveTrackCache(String filename) {
        FileStore.clearFile(PrineNexApp.getAppInstance(), filename);
    }

    /**
     * Registers this screen with EventTracker. When that request calls back with a message, the
     * loading indicator is hidden and a dialog shows the message, with a button to log in again
     * and a cancel button.
     */
    private void checkLoginState() {
        EventTracker.INSTANCE.forScreen(getLocalClassName())
                .request(this, false, message -> {
                    hintRequestLoading();
                    new CommonDialog(this, "title:" + getString(R.string.str_tips_title),
                            "desc:" + message,
                            "confirm:" + getResources().getString(R.string.str_rest_login),
                            "cancel:" + getResources().getString(R.string.str_cancel))
                            .setConfirmListener(new SubmitConfirmListener(this)).setCancelListener(
                                    new LogoutCancelListener()).show();
                });
    }

    /**
     * Adds a new current-location icon without removing any earlier one, so callers clear the map
     * first when they want only one. In one mode it also moves the camera to the point at
     * zoomLevel.
     */
    public void showCurrentLocation(LatLng pos) {
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
            addIconMarker(pos, R.mipmap.icon_map_curr, 1f);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoomLevel));
        } else {
            addIconMarker(pos, R.mipmap.icon_map_curr, 1f);
        }
    }

    /**
     * Appends a preference value, then the url and the content, each line ending in CRLF, to the
     * accumulated debug text that onPause and onResume publish to AppWebState.
     */
    public void appendDebugLog(String url, String content) {
        requestDebugData = requestDebugData + "" + PrefUtils.getString(StringDecryptor.decrypt("", ""), "") + url + "\r\n"
                + "" + content + "\r\n";
    }

    /**
     * Runs only while tracking is on and in one mode. Each non-empty cache line is split on a
     * separator, with field 0 as latitude and field 1 as longitude; a line "30.1<sep>120.2"
     * becomes LatLng(30.1, 120.2) before LocationService converts it to map coordinates. A line
     * that does not parse as two numbers throws out of this method.
     */
    public void loadTrackPoints() {
        if (trackEnabled && mode.equals(StringDecryptor.decrypt("", ""))) {
            if (!trackPoints.isEmpty()) {
                // Emptying the list first keeps a reload from appending the cached points a second
                // time.
                trackPoints.clear();
            }
            String cache = loadTrackCache();
            if (cache == null) {
                cache = "";
            }
            if (!TextUtils.isEmpty(cache)) {
                List<String> strs = StringsKt.split(cache, new String[]{"\n"}, false, 0);
                for (String str : strs) {
                    if (!TextUtils.isEmpty(str)) {
                        List<String> item = StringsKt.split(str, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
                        double latitude = Double.parseDouble(item.get(0));
                        double longitude = Double.parseDouble(item.get(1));
                        LatLng posMars = LocationService.Companion.get().convert(this, new LatLng(latitude, longitude));
                        trackPoints.add(new LatLng(posMars.latitude, posMars.longitude));
                    }
                }
                // Drawing happens only when the cache had content; an empty file leaves the map as
                // it was.
                updateTrackView();
            }
        }
    }

    /**
     * With no points it draws nothing. With one point it adds only a start marker and does not
     * clear the map. With two or more it clears the map, then draws the line, the start marker,
     * the newest position (once centred) and the report markers.
     */
    private void updateTrackView() {
        if (trackPoints.size() == 0) {
            return;
        }
        if (trackPoints.size() < 2) {
            addStartMarker(trackPoints.get(0), R.mipmap.icon_map_start, 1.6f);
            return;
        }
        clearMap();
        drawTrackLine();
        addStartMarker(trackPoints.get(0), R.mipmap.icon_map_start, 1.6f);
        if (!trackPoints.isEmpty() && centered) {
            // Once the first fix has centred the map, the camera follows the last recorded point
            // and the current-location icon is drawn there.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(trackPoints.get(trackPoints.size() - 1), zoomLevel));
            showCurrentLocation(trackPoints.get(trackPoints.size() - 1));
        }
        redrawTrackMarkers();
    }

    /**
     * Rebuilds the report markers from reports. Each currcoords value holds longitude first and
     * latitude second, so "120.2<sep>30.1" becomes LatLng(30.1, 120.2) before conversion. Reports
     * with empty coordinates are skipped and left out of validReports.
     */
    private void redrawTrackMarkers() {
        if (reports != null) {
            // Old report markers are removed before new ones are added, so repeated redraws do not
            // pile up duplicates.
            if (!markers.isEmpty()) {
                for (Marker marker : markers) {
                    marker.remove();
                }
            }
            markers = new ArrayList<>();
            validReports = new ArrayList<>();
            for (AttendanceReportBean.DataBean report : reports) {
                if (!TextUtils.isEmpty(report.getCurrcoords())) {
                    validReports.add(report);
                    List<String> pos = StringsKt.split(report.getCurrcoords(), new String[]{StringDecryptor.decrypt("", "")}, false, 0);
                    double latitude = Double.parseDouble(pos.get(1));
                    double longitude = Double.parseDouble(pos.get(0));
                    LatLng posMars = LocationService.Companion.get().convert(this, new LatLng(latitude, longitude));
                    LatLng point = new LatLng(posMars.latitude, posMars.longitude);
                    List<String>  imgs=  report.getImageUrl();
                    StringBuilder imgPath = new StringBuilder();
                    int index = 0;
                    // Joins the image URLs with commas into the marker snippet: [a, b, c] becomes
                    // "a,b,c", and an empty list gives an empty snippet.
                    for (String img:imgs){
                        if (index>0){
                            imgPath.append("," + img);
                        }else {
                            imgPath.append(img);
                        }
                        index++;
                    }
                    final MarkerOptions options = new MarkerOptions().position(point).title(report.getAddressName())
                            .snippet(imgPath.toString())
                            .icon(BitmapDescriptorFactory.fromBitmap(
                                    loadScaledIcon(R.mipmap.icon_location_report, 1.6f)));
                    // Once any report marker is added, info-window drawing and info-window taps go
                    // to MarkerInfoWindowAdapter, replacing the infoWindowClickListener installed
                    // in initLocationStyle.
                    map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
                    map.setOnInfoWindowClickListener(new MarkerInfoWindowAdapter(this));
                    Marker marker = map.addMarker(options);
                    markers.add(marker);
                }
            }
        }
    }

    /**
     * Applies a fixed style to the world vector map; onCreate calls it after the optional custom
     * style.
     */
    public void setWorldMapStyle() {
        map.setWorldVectorMapStyle(StringDecryptor.decrypt("", ""));
    }

    /**
     * Uses a locate-once style. A stroke and fill colour of 0 (fully transparent) hide the
     * accuracy circle, and the scaled current-location icon replaces the default dot. It also
     * installs the two marker listeners, and in one mode it turns off rotate gestures.
     */
    public void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.interval(0);
        locationStyle.strokeColor(0);
        locationStyle.radiusFillColor(0);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromBitmap(loadScaledIcon(R.mipmap.icon_map_curr, 1f)));
        locationStyle.showMyLocation(true);
        map.setMyLocationStyle(locationStyle);
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
            map.getUiSettings().setRotateGesturesEnabled(false);
        }
        map.setOnInfoWindowClickListener(infoWindowClickListener);
        map.setOnMarkerClickListener(markerClickListener);
    }

    public void openLocationSearch() {
        Intent intent = new Intent(this, LocationSearchActivity.class);
        // Passes the current latitude and longitude as Double extras, or null for both when there
        // has been no fix yet; onActivityResult handles request code 2000.
        intent.putExtra(StringDecryptor.decrypt("", ""), currentLocation != null ? Double.valueOf(currentLocation.latitude) : null);
        intent.putExtra(StringDecryptor.decrypt("", ""), currentLocation != null ? Double.valueOf(currentLocation.longitude) : null);
        startActivityForResult(intent, 2000);
    }

    /**
     * Asks for up to 20 results on page 1 for the keyword. A null or empty result leaves the map
     * untouched. Otherwise the map is cleared, one plain marker is added per POI, and then either
     * the current-location icon is redrawn (tracking off, fix known) or loadTrackPoints runs.
     */
    public void searchPoi(String word) {
        PoiSearchManager.Companion.get().searchPoi(word,"","",20,1,new PoiSearchManager.PoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result) {
                if (result != null) {
                    ArrayList<PoiItem> pois = result.getPois();
                    if (pois != null && !pois.isEmpty()) {
                        clearMap();
                        for (PoiItem poi : pois) {
                            if (poi != null) {
                                LatLng point = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
                                map.addMarker(new MarkerOptions().position(point).title(poi.getTitle()).snippet(poi.getSnippet()));
                            }
                        }
                        if (!trackEnabled && currentLocation != null) {
                            LatLng currLoc = currentLocation;
                            if (currLoc != null) {
                                showCurrentLocation(currLoc);
                            }
                        } else {
                            loadTrackPoints();
                        }
                    }
                }
            }
        });
    }

    /**
     * Accepts only fixes with positive latitude and longitude. A zero fix, and any fix in the
     * western or southern hemisphere, is logged but ignored. Only the first accepted fix moves the
     * camera; later ones just update currentLocation.
     */
    private void onLocationChanged(Location location) {
        LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());
        Logger2.debug(logTag, "【latitude】" + pos.latitude + ",【longitude】" + pos.longitude);
        if (location.getLatitude() > 0 && location.getLongitude() > 0) {
            currentLocation = pos;
            if (!centered) {
                centered = true;
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoomLevel));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout comes from the view binding in getLayoutView, so no resource id is given
        // here.
        return 0;
    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = ActivityGdTrackOverlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // MapView must receive onCreate with the saved bundle before getMap is called; onPause,
        // onResume, onSaveInstanceState and onDestroy forward the rest of the lifecycle to it.
        super.onCreate(bundle);
        mapView = (MapView) findViewById(R.id.amapView);
        mapView.onCreate(bundle);
        map = mapView.getMap();
        // The custom map style is used only when a stored float preference is above its default of
        // 1.0; for example, 1.0 or a missing value keeps the standard style.
        if (PrefUtils.getFloat(StringDecryptor.decrypt("", ""), 1.0f) > 1.0f) {
            CustomMapStyleOptions options = new CustomMapStyleOptions()
                    .setStyleId(StringDecryptor.decrypt("", ""))
                    .setEnable(true);
            map.setCustomMapStyle(options);
        }
        setWorldMapStyle();
        // Every fix from the map's own location layer goes through onLocationChanged, which
        // updates currentLocation and centres the camera on the first fix.
        map.addOnMyLocationChangeListener(location -> onLocationChanged(location));
        initLocationStyle();
        setupCameraListener();
        loadTrackPoints();
    }

    @Override
    public void initData() {
        // Shows a login dialog if EventTracker calls back for this screen.
        checkLoginState();
    }

    @Override
    public void initView() {
        // Title and mode both come from intent extras. Everything below, and later in listener and
        // onCameraMoved, branches on mode.
        setTitle(getIntent().getStringExtra(StringDecryptor.decrypt("", "")));
        mode = String.valueOf(getIntent().getStringExtra(StringDecryptor.decrypt("", "")));
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
            binding.swTrack.setVisibility(View.VISIBLE);
        } else {
            binding.swTrack.setVisibility(View.GONE);
        }
        if (mode.equals(StringDecryptor.decrypt("", ""))) {
            // In this mode the switch reflects the stored tracking state, the search box is
            // disabled, and both attendance requests go out.
            trackEnabled = LocationTracker.isTrackingEnabled();
            binding.swTrack.setChecked(trackEnabled);
            binding.clLocationSearch.setEnabled(false);
            requestAttendanceReport();
            requestAttendanceInfo();
        } else {
            // In the other mode, the search field acts as a button that opens
            // LocationSearchActivity, and the my-location and map-type controls are hidden.
            binding.cetSearch.setHint(getString(R.string.str_hint_search_content));
            binding.cetSearch.setCursorVisible(false);
            binding.cetSearch.setFocusable(false);
            binding.cetSearch.setFocusableInTouchMode(false);
            binding.cetSearch.setOnClickListener(view -> openLocationSearch());
            binding.tvMyLocation.setVisibility(View.GONE);
            binding.rgMapModel.setVisibility(View.GONE);
        }
        // Resets the shared pending URL that onPause appends to the debug text.
        AppWebState.pendingUrl = "";
    }

    @Override
    public void listener() {
        // While tracking is on in one mode, any map-type choice is forced back to rbNormal. That
        // check call fires this listener again, but rbNormal is then already checked, so nothing
        // further changes.
        binding.rgMapModel.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (LocationTracker.isTrackingEnabled() && mode.equals(StringDecryptor.decrypt("", ""))) {
                binding.rgMapModel.check(R.id.rbNormal);
            } else {
                if (checkedId == R.id.rbGnss) {
                    map.setMapType(AMap.MAP_TYPE_SATELLITE);
                } else if (checkedId == R.id.rbNormal) {
                    map.setMapType(AMap.MAP_TYPE_NORMAL);
                }
            }
        });
        // The switch sends a request only when GPS is on. Switching it on also asks
        // LocationTracker for background location permission.
        binding.swTrack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!ServiceManagerPlugin.isGpsEnabled(this)) {
                showToast(getString(R.string.str_please_open_gps));
                binding.swTrack.setChecked(!isChecked);
                return;
            }
            if (isChecked) {
                LocationTracker.getInstance().requestBackgroundPermission(this);
            }
            // A null or empty tag means no toggle is pending. toggleTrack sets the tag, and the
            // result handlers reset it to "" (after a failure, 300 ms after flipping the switch
            // back), so that flip does not send a second request.
            if (binding.swTrack.getTag()==null||binding.swTrack.getTag().equals("")){
                toggleTrack();
            }

        });
        // When EventTracker calls back for this screen key, the route is reloaded if tracking is
        // on.
        EventTracker.INSTANCE.forScreen(StringDecryptor.decrypt("", ""))
                .request(this, false, message -> refreshTrackOnLogin(message));
        // Wires the Enter-key search and routes the five buttons to onClick.
        setupSearchKeyListener();
        setOnClickListener(binding.tvMyLocation);
        setOnClickListener(binding.ivSpeechInput);
        setOnClickListener(binding.clLocationSearch);
        setOnClickListener(binding.tvUploadRecode);
        setOnClickListener(binding.tvUploadPosition);
    }

    /**
     * Sends the new switch state to the server. When switching off, it reads the location record
     * file, splits it on a separator into non-empty entries (or takes it as one entry when the
     * separator is absent) and attaches that list, so buffered points go with the request. The
     * result arrives in onSuccess or onFailed, keyed by URL.
     */
    public void toggleTrack() {
        showRequestLoading();
        boolean isChecked = binding.swTrack.isChecked();
        HashMap<String, Object> request = new HashMap<>();
        request.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        request.put(StringDecryptor.decrypt("", ""), isChecked ? StringDecryptor.decrypt("", "") : StringDecryptor.decrypt("", ""));
        ArrayList<RequestData> resultData = new ArrayList<>();
        if (!isChecked) {
            // Sets the tag that the switch listener treats as a pending request.
            binding.swTrack.setTag(StringDecryptor.decrypt("", ""));
            String readRecordContent = LocationTracker.readLocationFile(PrineNexApp.getAppInstance(), 1);
            Logger2.debug(logTag, readRecordContent + "");
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(readRecordContent)) {
                if (readRecordContent.contains(StringDecryptor.decrypt("", ""))) {
                    for (String str : StringsKt.split(readRecordContent, new String[]{StringDecryptor.decrypt("", "")}, false, 0)) {
                        if (!TextUtils.isEmpty(str)) {
                            list.add(str);
                        }
                    }
                } else {
                    list.add(readRecordContent);
                }
            }
            resultData.add(new RequestData(StringDecryptor.decrypt("", ""), list));
        } else {
            binding.swTrack.setTag(StringDecryptor.decrypt("", ""));
        }
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), resultData, request, this);
    }

    /**
     * Called after the server accepts a toggle. Switching on clears the map (except the first
     * time), empties both tracking files, starts the LocationTracker timer and marks the first
     * known point. Switching off stops the timer and marks the last point, or the only point if
     * there is just one. Report markers are redrawn in either case.
     */
    public void onTrackStateChanged(boolean isChecked) {
        if (isChecked) {
            if (initialized) {
                clearMap();
            } else {
                initialized = true;
            }
            saveTrackCache(LocationTracker.trackFile);
            saveTrackCache(LocationTracker.gpsDataSendFile);
            LocationTracker.getInstance().scheduleTimer();
            if (!trackPoints.isEmpty()) {
                addStartMarker(trackPoints.get(0), R.mipmap.icon_map_start, 1.6f);
            }
        } else {
            LocationTracker.getInstance().stopTimer();
            if (!trackPoints.isEmpty()) {
                if (trackPoints.size() > 1) {
                    addEndMarker(trackPoints.get(trackPoints.size() - 1), R.mipmap.icon_map_end, 1.6f);
                } else {
                    addEndMarker(trackPoints.get(0), R.mipmap.icon_map_end, 1.6f);
                }
            }
        }
        redrawTrackMarkers();
    }

    /**
     * Below API 33 it asks for fine location, coarse location and camera; from API 33 on, fine
     * location and media images. If anything is denied, it shows a toast only when the denial is
     * permanent; when everything is granted, it opens the image picker with ImageSelectCallback.
     */
    public void requestLocationPermission() {
        List<IPermission> permissions;
        if (Build.VERSION.SDK_INT < 33) {
            permissions = CollectionsKt.listOf(
                    PermissionList.fineLocation(),
                    PermissionList.coarseLocation(),
                    PermissionList.camera()
            );
        } else {
            permissions = CollectionsKt.listOf(
                    PermissionList.fineLocation(),
                    PermissionList.readMediaImagesPermission()
            );
        }
        PermissionHelper.with(this).permissions(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<? extends IPermission> grantedPermissions, @NonNull List<? extends IPermission> deniedPermissions) {
                        if (!deniedPermissions.isEmpty()) {
                            if (PermissionHelper.isPermanentlyDenied(GDTrackOverlayActivity.this, deniedPermissions)) {
                                showToast(getResources().getString(R.string.str_camara_permission));
                            }
                            return;
                        } else {
                            ImagePreviewHelper.Companion.get().selectImage(GDTrackOverlayActivity.this, new ImageSelectCallback(GDTrackOverlayActivity.this));
                        }
                    }
                });
    }

    /**
     * Does nothing but hide the loading indicator when LocationTracker has no account tag or the
     * file is null. On success, the compressed file is deleted after the result is shown; on
     * failure, the file is kept.
     */
    public void uploadRecordFile(File file) {
        final File imageFile = file;
        if (TextUtils.isEmpty(LocationTracker.accountTag)) {
            hintRequestLoading();
            return;
        }
        if (imageFile != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            map.put(StringDecryptor.decrypt("", ""), 1);
            map.put(StringDecryptor.decrypt("", ""), PrefUtils.getString(StringDecryptor.decrypt("", ""), ""));
            ApiRequest.getInstance().uploadFile(ApiConfig.getHost(), LocationTracker.accountTag, map, imageFile, MimeTypeEnum.getFileType(imageFile.getAbsolutePath()), new ResultListener() {
                @Override
                public void onSuccess(String url, String result, String message) {
                    showUploadResult(message);
                    FileStore.deleteFile(imageFile);
                }

                @Override
                public void onFailed(String url, int errCode, String errorMsg) {
                    showUploadResult(errorMsg);
                }
            }, null);
        } else {
            hintRequestLoading();
        }
    }

    public void uploadImage(String imagePath) {
        if (imagePath != null) {
            File imageFile = new File(imagePath);
            // Luban writes compressed output next to the source and leaves files under 100 KB
            // uncompressed. Paths ending (ignoring case) with a given suffix are filtered out.
            // Each successful file goes straight to uploadRecordFile.
            Luban.with(this).load(imageFile).setTargetDir(imageFile.getParent()).ignoreBy(100).filter(path ->
                    !TextUtils.isEmpty(path) && !StringsKt.endsWith(path, StringDecryptor.decrypt("", ""), true)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    showRequestLoading();
                }

                @Override
                public void onSuccess(int index, File file) {
                    uploadRecordFile(file);
                }

                @Override
                public void onError(int index, Throwable e) {
                    hintRequestLoading();
                }
            }).launch();
        }
    }

    /**
     * An empty message counts as success and any text as failure. For example, a ResultListener
     * success with message "" shows the success toast, and an error string shows the failure
     * toast.
     */
    public void showUploadResult(String message) {
        hintRequestLoading();
        if (TextUtils.isEmpty(message)) {
            showToast(getString(R.string.str_upload_success));
        } else {
            showToast(getString(R.string.str_upload_fail));
        }
    }

    public void setupSearchKeyListener() {
        binding.cetSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only Enter on key-down is handled; returning false for other keys lets the field
            // process them normally.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // An empty query is consumed with a hint toast so that nothing is searched.
                if (TextUtils.isEmpty(String.valueOf(binding.cetSearch.getText()))) {
                    showToast(getString(R.string.str_hint_search_content));
                    return true;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decrypt("", ""));
                imm.hideSoftInputFromWindow(getCurrentFocus() != null ? getCurrentFocus().getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
                searchPoi(String.valueOf(binding.cetSearch.getText()));
                return true;
            }
            return false;
        });
    }

    /**
     * Ignores the message; the cached route is reloaded only while tracking is on.
     */
    private void refreshTrackOnLogin(String message) {
        if (!trackEnabled) {
            return;
        } else {
            loadTrackPoints();
        }
    }

    public void setupCameraListener() {
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                //CameraPosition cameraPosition 拖动地图时
            }

            // Only the finished camera change acts. It stores the settled zoom in zoomLevel before
            // onCameraMoved runs, so the query below sends that same zoom.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //CameraPosition cameraPosition 拖动地图结束
                if (cameraPosition != null) {
                    zoomLevel = cameraPosition.zoom;
                    Logger2.debug(logTag, "" + zoomLevel);
                    final boolean isAbroad = cameraPosition.isAbroad;
                    onCameraMoved(cameraPosition);
                }
            }
        });
    }

    /**
     * In modes other than one, queries customers inside the visible bounds, sending points as
     * "lng,lat". A query goes out when there is no previous query, when the zoom changed, when the
     * zoom is 17 or more, or when the northeast corner moved more than 0.05° from the last query's
     * corner.
     */
    public void onCameraMoved(CameraPosition position) {
        if (!mode.equals(StringDecryptor.decrypt("", ""))) {
            VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            LatLng farLeft = visibleRegion.farLeft;
            LatLngBounds latLngBounds = visibleRegion.latLngBounds;
            LatLng southwest = latLngBounds.southwest;
            LatLng northeast = latLngBounds.northeast;
            LatLng target = position.target;
            Logger2.debug(StringDecryptor.decrypt("", ""), "target:   " + target.latitude + "," + target.longitude);
            Logger2.debug(StringDecryptor.decrypt("", ""), "" + southwest.latitude + "," + southwest.longitude);
            Logger2.debug(StringDecryptor.decrypt("", ""), "" + northeast.latitude + "," + northeast.longitude);
            LatLng last = lastCenter;
            double lastLatitude;
            double lastLongitude;
            if (last != null) {
                lastLatitude = last.latitude;
                lastLongitude = last.longitude;
            } else {
                lastLatitude = 0.0;
                lastLongitude = 0.0;
            }
            // the visible area moved far enough from the last requested one
            boolean moved = last != null && (Math.abs(lastLatitude - northeast.latitude) > 0.05
                    || Math.abs(lastLongitude - northeast.longitude) > 0.05);
            float zoom = position.zoom;
            if (lastCenter == null || zoom != lastZoom || zoom >= 17.0f || moved) {
                // Records this query's corner and zoom, which the next camera stop compares
                // against.
                lastCenter = northeast;
                lastZoom = zoom;
                ArrayList<RequestData> data = new ArrayList<>();
                data.add(new RequestData(StringDecryptor.decrypt("", ""), Float.valueOf(zoomLevel)));
                data.add(new RequestData(StringDecryptor.decrypt("", ""),
                        target.longitude + "," + target.latitude));
                data.add(new RequestData(StringDecryptor.decrypt("", ""),
                        southwest.longitude + "," + southwest.latitude));
                data.add(new RequestData(StringDecryptor.decrypt("", ""),
                        northeast.longitude + "," + northeast.latitude));
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), data, params, this);
            }
        }
    }

    /**
     * Maps each row to an entity by column position, using the column ids. The url comes from the
     * table layout rather than from the row, so all entities share it. The map is cleared only
     * when there are rows, so an empty result keeps the old markers. A latitude or longitude that
     * doesn't parse throws to onSuccess, which catches and reports it.
     */
    public void showCustomerMarkers(SurroundingCustomersBean bean) {
        SurroundingCustomersBean.TableBean table = bean.getTable();
        if (table != null) {
            List<List<String>> rows = table.getRows();
            if (rows.size() > 0) {
                clearMap();
                List<SurroundingCustomersBean.TableBean.ColsBean> cols = table.getCols();
                ArrayList<SurroundingCustomersEntity> surroundingCustomersList = new ArrayList<>();
                for (List<String> row : rows) {
                    SurroundingCustomersEntity entity = new SurroundingCustomersEntity();
                    for (int i = 0, size = cols.size(); i < size; i++) {
                        String key = cols.get(i).getId();
                        if (key != null) {
                            if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setAddress(row.get(i));
                            } else if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setLat(row.get(i));
                            } else if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setLng(row.get(i));
                            } else if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setOrd(row.get(i));
                            } else if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setUrl(table.getLayout().getUrl());
                            } else if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setName(row.get(i));
                            } else if (key.equals(StringDecryptor.decrypt("", ""))) {
                                entity.setPhone(row.get(i));
                            }
                        }
                    }
                    surroundingCustomersList.add(entity);
                }
                // Replacing customers here keeps infoWindowClickListener matching against the
                // markers just drawn.
                customers = surroundingCustomersList;
                for (SurroundingCustomersEntity entity : surroundingCustomersList) {
                    LatLng posMars = LocationService.Companion.get().convert(this, new LatLng(Double.parseDouble(entity.getLat()), Double.parseDouble(entity.getLng())));
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                            loadScaledIcon(R.mipmap.icon_map_company, 1.4f));
                    map.addMarker(new MarkerOptions().position(posMars).title(entity.getName()).icon(
                            icon).snippet(entity.getAddress()));
                }
                // Clearing the map removed the current-location icon, so it is drawn again when a
                // fix is known.
                if (currentLocation != null) {
                    showCurrentLocation(currentLocation);
                }
            }
        }
    }

    /**
     * Sent only when the feature flag is on. onFailed parses the reply for this URL and redraws
     * the report markers; the upload dialog calls this again to refresh them.
     */
    public void requestAttendanceReport() {
        if (!FeatureFlags.INSTANCE.isEnabled()){
            return;
        }
        ArrayList<RequestData> data = new ArrayList<>();

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        paramsMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), data, paramsMap,
                this);
    }

    /**
     * Also gated by the feature flag; it passes no RequestData list. onFailed parses the reply
     * into attendanceInfo.
     */
    public void requestAttendanceInfo() {
        if (!FeatureFlags.INSTANCE.isEnabled()){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), (ArrayList<RequestData>) null, params, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Publishes the accumulated debug text plus any pending URL while the screen is paused;
        // onResume publishes the text without the URL.
        AppWebState.debugText = requestDebugData + AppWebState.pendingUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        AppWebState.debugText = requestDebugData;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    //region <<------ ActivityView Methods ------>>
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only request code 2000 with RESULT_OK. A missing latitude or longitude defaults
        // to 0. The map is cleared so only the chosen point and its address remain, and the camera
        // then moves there at zoomLevel.
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == 2000)) {
            if (data != null) {
                double lat = data.getDoubleExtra(StringDecryptor.decrypt("", ""), 0f);
                double lng = data.getDoubleExtra(StringDecryptor.decrypt("", ""), 0f);
                String addressName = data.getStringExtra(StringDecryptor.decrypt("", ""));
                binding.cetSearch.setText(addressName);
                clearMap();
                LatLng pos = new LatLng(lat, lng);
                showCurrentLocation(pos);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoomLevel));
            }
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        //定位
        if (v == binding.tvMyLocation) {
            // Sends a one-off location request. The result is used only when its error code is 0
            // and both coordinates are positive; changeLatLng moves the camera but keeps the
            // current zoom.
            LocationService.Companion.get().requestLocation(new LocationService.LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if ((location.getErrorCode() == 0)) {
                        if ((location.getLatitude() > 0) && (location.getLongitude() > 0)) {
                            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            map.moveCamera(CameraUpdateFactory.changeLatLng(currentLocation));
                        }
                    }
                }
            });
        }
        //语音录入
        else if (v == binding.ivSpeechInput) {
            // Outside one mode, this button behaves like tapping the search field. In that mode,
            // recognised speech fills the field, puts the cursor at the end and starts a POI
            // search.
            if (!mode.equals(StringDecryptor.decrypt("", ""))) {
                openLocationSearch();
                return;
            } else {
                VoiceInputManager.getInstance().startVoiceInputWithCallback(this, text -> {
                    binding.cetSearch.setText(text);
                    binding.cetSearch.setSelection(text.length());
                    searchPoi(String.valueOf(binding.cetSearch.getText()));
                });
            }
        }
        //上传位置
        else if (v == binding.tvUploadPosition) {
            // Needs GPS and attendanceInfo. The first configured address, converted to map
            // coordinates, becomes the company point, and the attendance radius becomes the range.
            // With no addresses, the dialog gets a null point and range 0.
            if (!ServiceManagerPlugin.isGpsEnabled(this)) {
                showToast(getString(R.string.str_please_open_gps));
                return;
            }
            if (attendanceInfo != null) {
                List<AttendanceInfoBean.AddressInfosBean> addressList = new ArrayList<>();
                int rangeLimit = 0;
                if (attendanceInfo != null) {
                    if (attendanceInfo.getAddressInfos() != null) {
                        addressList = attendanceInfo.getAddressInfos();
                        rangeLimit = attendanceInfo.getRadius();
                    }
                }
                LatLng companyPoint = null;
                if (addressList != null && addressList.size() > 0) {
                    AttendanceInfoBean.AddressInfosBean companyAddress = addressList.get(0);
                    companyPoint = LocationService.Companion.get().convert(this, new LatLng(Double.parseDouble(companyAddress.getLatitude()), Double.parseDouble(companyAddress.getLongitude())));
                }
                AttendanceUploadBottomSheetDialog attendanceUploadBottomSheetDialog = new AttendanceUploadBottomSheetDialog();
                attendanceUploadBottomSheetDialog.showDialog(getSupportFragmentManager(), currentLocation, companyPoint, rangeLimit, attendanceInfo.getUserName(), TextUtils.isEmpty(attendanceInfo.getRelatedCustom()) ? "" : attendanceInfo.getRelatedCustom(), "", "", new AttendanceUploadBottomSheetDialog.OnFinishedListener() {
                    @Override
                    public void onFinished() {
                        // Once the upload dialog finishes, the reports are fetched again so that
                        // the new entry appears as a marker.
                        requestAttendanceReport();
                    }
                });
            }
        }
        //上传记录
        else if (v == binding.tvUploadRecode) {
            // Opens the travel list address in BlankActivity, with a fixed substring removed,
            // along with two request-data extras; it does nothing until attendanceInfo has
            // arrived.
            if (attendanceInfo != null) {
                String travelPath = attendanceInfo.getTravelList().replace(StringDecryptor.decrypt("", ""), "");
                Intent intent = new Intent(this, BlankActivity.class);
                intent.putExtra(StringDecryptor.decrypt("", ""), travelPath);
                ArrayList<RequestData> extras = new ArrayList<>();
                extras.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));

                extras.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));

                intent.putExtra(StringDecryptor.decrypt("", ""), extras);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSuccess(@Nullable String url, @Nullable String requestData, @Nullable String response) {
        // Logs the response and records each URL in the debug text only the first time it is seen,
        // then dispatches on the URL inside a try block whose exceptions are passed to
        // ErrorReporter.
        super.onSuccess(url, requestData, response);
        Logger2.debug(logTag, response);
        if (!requestDebugData.contains(url + "")) {
            appendDebugLog(url, requestData);
        }
        try {
            if (StringDecryptor.decrypt("", "")
                    .equals(url)) {
                // A toggle succeeded: clear the pending tag, store the switch state under
                // LocationTracker's preference key and copy it into trackEnabled. Switching off
                // leads into the permission and image-upload flow; switching on clears the map
                // down to the current-location icon. Either way, onTrackStateChanged then draws
                // the start or end marker.
                binding.swTrack.setTag("");
                String cacheKey = LocationTracker.getPrefKey();
                PrefUtils.putBoolean(cacheKey, binding.swTrack.isChecked());
                Logger2.debug(logTag, String.valueOf(PrefUtils.getBoolean(LocationTracker.getPrefKey(), false)));
                trackEnabled = binding.swTrack.isChecked();
                if (!binding.swTrack.isChecked()) {
                    requestLocationPermission();
                    LocationTracker.getInstance().stopTimer();
                } else {
                    clearMap();
                    if (currentLocation != null) {
                        showCurrentLocation(currentLocation);
                    }
                }
                onTrackStateChanged(binding.swTrack.isChecked());
            }
            if (StringDecryptor.decrypt("", "")
                    .equals(url)) {
                // Customer reply: a nested field inside the requestData JSON holds the table JSON,
                // which Gson parses before the markers are drawn.
                JSONObject jsonObject = new JSONObject(requestData);
                String itemTableInfo = jsonObject.getJSONObject(StringDecryptor.decrypt("", "")).getString(StringDecryptor.decrypt("", ""));
                Gson jsonParser = new Gson();
                SurroundingCustomersBean bean = jsonParser.fromJson(itemTableInfo, SurroundingCustomersBean.class);
                showCustomerMarkers(bean);
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
        }
    }

    @Override
    public void onFailed(@Nullable String url, int errCode, @Nullable String errorMsg) {
        // Logs the error and records the URL once. Some replies are handled here by parsing
        // errorMsg as the payload, dispatched by URL.
        super.onFailed(url, errCode, errorMsg);
        Logger2.error(logTag, errorMsg);
        if (!requestDebugData.contains(url + "")) {
            appendDebugLog(url, errorMsg);
        }
        try {
            if (StringDecryptor.decrypt("", "")
                    .equals(url)) {
                // Report reply: Gson fills list fields with ArrayList by default, which the cast
                // depends on, and the markers are rebuilt from the new list.
                Gson jsonParser = new Gson();
                List<AttendanceReportBean.DataBean> data = jsonParser.fromJson(
                        errorMsg, AttendanceReportBean.class).getData();
                reports = (ArrayList<AttendanceReportBean.DataBean>) data;
                redrawTrackMarkers();
            } else if (StringDecryptor.decrypt("", "").equals(url)) {
                // Info reply: it is parsed only when errorMsg starts and ends with given markers.
                // The field-service panel is shown, and the travel line and upload-record button
                // are hidden when there is no travel list.
                if (errorMsg != null) {
                    if (errorMsg.startsWith(StringDecryptor.decrypt("", "")) &&
                            errorMsg.endsWith(StringDecryptor.decrypt("", ""))) {
                        Gson jsonParser = new Gson();
                        attendanceInfo = jsonParser.fromJson(errorMsg, AttendanceInfoBean.class);
                        binding.llFieldService.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(attendanceInfo.getTravelList())) {
                            binding.llWQLine.setVisibility(View.GONE);
                            binding.tvUploadRecode.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Any other URL shows errorMsg as a toast. For a failed toggle, the switch is
                // flipped back, and the tag is cleared only 300 ms later so that the flip does not
                // trigger a new request.
                showToast(errorMsg);
                if (StringDecryptor.decrypt("", "")
                        .equals(url)) {
                    binding.swTrack.setChecked(!binding.swTrack.isChecked());
                    binding.swTrack.postDelayed(() -> binding.swTrack.setTag(""), 300);
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), e);
        }
    }
    //endregion <<------ ActivityView Methods ------>>

}
