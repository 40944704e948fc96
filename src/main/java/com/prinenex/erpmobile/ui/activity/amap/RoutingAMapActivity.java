/*
 * Shows a map with markers from the device's current location to a destination passed in the
 * launching intent, and can load a shareable driving-route URL into an embedded web view. onCreate
 * reads the destination name, driving mode and coordinates, then sets up the map view, its style
 * and the route and share searchers before asking LocationService for a fix. A successful fix sets
 * the start point, places both markers and animates the camera to frame them, and
 * MapAnimationCallback hides the loading animation when that animation ends. Tapping tvRouting
 * runs shareRoute, whose asynchronous result comes back through the share callbacks, and tapping
 * tvRound opens GDTrackOverlayActivity. MapView lifecycle calls are forwarded from the matching
 * activity callbacks.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.share.ShareSearch;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityMapRoutingBinding;
import com.prinenex.work.base.BaseActivity;

import unnamed.BitmapUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocationService;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StartActivityUtils;
import unnamed.StringDecryptor;

@SourceDebugExtension("SMAP\nRoutingAMapActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RoutingAMapActivity.kt\ncom/prinenex/erpmobile/ui/activity/amap/RoutingAMapActivity\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n*L\n1#1,352:1\n41#2,4:353\n*S KotlinDebug\n*F\n+ 1 RoutingAMapActivity.kt\ncom/prinenex/erpmobile/ui/activity/amap/RoutingAMapActivity\n*L\n196#1:353,4\n*E\n")
public final class RoutingAMapActivity extends BaseActivity implements AMap.OnMapClickListener, RouteSearch.OnRouteSearchListener, ShareSearch.OnShareSearchListener {

    @NotNull
    public static final String LOG_TAG = StringDecryptor.decrypt("", "");

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set in getLayoutView; listener and the share-URL callbacks read it to reach tvRouting,
     * tvRound and the mUrlView web view.
     */
    public ActivityMapRoutingBinding binding;

    @Nullable
    public BusRouteResult busRouteResult;

    @Nullable
    public DriveRouteResult driveRouteResult;
    /**
     * Destination point, built in onCreate from the startLatitude/startLongitude extras;
     * addStartEndMarkers and shareRoute both read it.
     */
    public LatLonPoint endPoint;
    public AMap aMap;

    @Nullable
    public LatLng currentLocation;
    /**
     * Driving mode from the intent, 0 when the extra is absent, passed unchanged into the
     * driving-route share query.
     */
    public int drivingMode;
    public boolean isLocated;
    public MapView mapView;

    @Nullable
    public RouteSearch routeSearch;

    @Nullable
    public ShareSearch shareSearch;
    /**
     * Origin point, assigned only after a successful location fix; until then shareRoute returns
     * early, and addStartEndMarkers must not be called.
     */
    public LatLonPoint startPoint;
    /**
     * Destination coordinates from the intent, defaulting to 0.0 when an extra is absent; they
     * also form one corner of the camera bounds after a fix.
     */
    public double startLatitude;
    public double startLongitude;

    @Nullable
    public WalkRouteResult walkRouteResult;
    public float zoomLevel = 16.0f;

    /**
     * Destination label used in the shared route; holds the empty string until onCreate replaces
     * it.
     */
    @NotNull
    public String toName = "";

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_routing;
    }

    @Override
    @NotNull
    public View getLayoutView() {
        // The binding is stored before its root is returned, so later handlers can reach its views
        // through this.binding.
        ActivityMapRoutingBinding binding = ActivityMapRoutingBinding.inflate(getLayoutInflater());
        this.binding = binding;
        ActivityMapRoutingBinding activityMapRoutingBinding = binding;
        if (activityMapRoutingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityMapRoutingBinding = null;
        }
        ConstraintLayout root = activityMapRoutingBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
        return root;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void listener() {
        ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
        if (activityMapRoutingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityMapRoutingBinding = null;
        }
        RoutingAMapActivity activity = this;
        // tvRouting requests a shareable driving-route URL, and tvRound opens the around-customer
        // track screen.
        activityMapRoutingBinding.tvRouting.setOnClickListener(view -> listener$lambda$0(activity, view));
        ActivityMapRoutingBinding activityMapRoutingBinding2 = this.binding;
        if (activityMapRoutingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            activityMapRoutingBinding2 = null;
        }
        activityMapRoutingBinding2.tvRound.setOnClickListener(view -> listener$lambda$1(activity, view));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so toName is never null.
        String stringExtra = getIntent().getStringExtra(StringDecryptor.decrypt("", ""));
        this.toName = String.valueOf(stringExtra);
        this.drivingMode = getIntent().getIntExtra(StringDecryptor.decrypt("", ""), 0);
        this.startLatitude = getIntent().getDoubleExtra(StringDecryptor.decrypt("", ""), 0.0d);
        this.startLongitude = getIntent().getDoubleExtra(StringDecryptor.decrypt("", ""), 0.0d);
        // The destination comes from the startLatitude/startLongitude extras, while the route's
        // start comes from the location fix requested below.
        this.endPoint = new LatLonPoint(this.startLatitude, this.startLongitude);
        this.mapView = (MapView) findViewById(R.id.amapView);
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            mapView = null;
        }
        // The map view gets the saved state before getMap is called; setMapStyle and
        // setMapClickListener then depend on aMap being set.
        mapView.onCreate(bundle);
        MapView mapView2 = this.mapView;
        if (mapView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            mapView2 = null;
        }
        this.aMap = mapView2.getMap();
        setMapStyle();
        // If constructing RouteSearch throws AMapException, the trace is printed, routeSearch
        // stays null and creation continues.
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            this.routeSearch = routeSearch;
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        setMapClickListener();
        // This loading animation is hidden either by MapAnimationCallback after the camera move or
        // directly when locating fails.
        showLoadingAnim();
        LocationService.Companion.getInstance().requestLocation(new LocationService.LocationCallback() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Intrinsics.checkNotNullParameter(aMapLocation, StringDecryptor.decrypt("", ""));
                // Only error code 0 counts as a usable fix; any other code just hides the loading
                // animation and leaves startPoint unset.
                if (aMapLocation.getErrorCode() == 0) {
                    RoutingAMapActivity.this.currentLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // startPoint has to be assigned before addStartEndMarkers, which reads it.
                    RoutingAMapActivity.this.startPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    RoutingAMapActivity.this.addStartEndMarkers();
                    AMap aMap = RoutingAMapActivity.this.aMap;
                    if (aMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                        aMap = null;
                    }
                    // The bounds span the fix and the destination, 400 is the padding around them,
                    // and 1000L is the animation duration in milliseconds.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(RoutingAMapActivity.this.buildBounds(aMapLocation.getLatitude(), aMapLocation.getLongitude(), RoutingAMapActivity.this.startLatitude, RoutingAMapActivity.this.startLongitude), 400), 1000L, new MapAnimationCallback(RoutingAMapActivity.this));
                    return;
                }
                RoutingAMapActivity.this.hintLoadingAnim();
            }
        });
        // ShareSearch is built on the application context; on AMapException it stays null, and
        // shareRoute then skips the request without any message.
        try {
            ShareSearch shareSearch = new ShareSearch(getApplicationContext());
            this.shareSearch = shareSearch;
            shareSearch.setOnShareSearchListener(this);
        } catch (AMapException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Static click handler for tvRouting that only forwards to shareRoute on the given activity.
     */
    public static final void listener$lambda$0(RoutingAMapActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, StringDecryptor.decrypt("", ""));
        this$0.shareRoute();
    }

    public static final void listener$lambda$1(RoutingAMapActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        StartActivityUtils.Companion companion = StartActivityUtils.Companion;
        Intent intent = new Intent(activity, GDTrackOverlayActivity.class);
        // The title extra comes from the str_around_customer resource; the second extra is a fixed
        // value.
        intent.putExtra(StringDecryptor.decrypt("", ""), activity.getString(R.string.str_around_customer));
        intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarding destroy, pause, resume and save-state to the MapView keeps the map's own
        // lifecycle in step with the activity.
        this.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            mapView = null;
        }
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            mapView = null;
        }
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, StringDecryptor.decrypt("", ""));
        super.onSaveInstanceState(outState);
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            mapView = null;
        }
        // Lets the map view store its state in the same bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    private final void setMapStyle() {
        AMap aMap = this.aMap;
        if (aMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            aMap = null;
        }
        // Applies a world vector map style; it needs aMap, so onCreate calls it only after getMap.
        aMap.setWorldVectorMapStyle(StringDecryptor.decrypt("", ""));
    }

    /**
     * Converts the search-service point type into the map-model type that marker positions
     * require.
     */
    public final LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    // Orders both coordinate pairs so the bounds run from the smaller to the larger values
    public final LatLngBounds buildBounds(double d, double d2, double d3, double d4) {
        // Here d and d3 are latitudes and d2 and d4 are longitudes. For example, with d=31.2,
        // d2=121.5, d3=30.0 and d4=122.0, the latitudes stay as they are and the longitudes swap,
        // giving southwest (30.0, 121.5) and northeast (31.2, 122.0).
        if (!(d >= d3)) {
            double tmp = d3;
            d3 = d;
            d = tmp;
        }
        if (!(d2 >= d4)) {
            double tmp = d4;
            d4 = d2;
            d2 = tmp;
        }
        return new LatLngBounds(new LatLng(d3, d4), new LatLng(d, d2));
    }

    public final void setMapClickListener() {
        AMap aMap = this.aMap;
        if (aMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            aMap = null;
        }
        // Registers this activity as the map's click handler; onMapClick takes no action.
        aMap.setOnMapClickListener(this);
    }

    /**
     * Adds one marker at startPoint and one at endPoint, each with a mipmap icon at factor 1.1, so
     * both points must be set first; each call adds a new pair of markers.
     */
    public final void addStartEndMarkers() {
        AMap aMap = this.aMap;
        LatLonPoint latLonPoint = null;
        if (aMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            aMap = null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        LatLonPoint latLonPoint2 = this.startPoint;
        if (latLonPoint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            latLonPoint2 = null;
        }
        aMap.addMarker(markerOptions.position(toLatLng(latLonPoint2)).icon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(R.mipmap.map_start, 1.1f))));
        AMap aMap2 = this.aMap;
        if (aMap2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            aMap2 = null;
        }
        MarkerOptions markerOptions2 = new MarkerOptions();
        LatLonPoint latLonPoint3 = this.endPoint;
        if (latLonPoint3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
        } else {
            latLonPoint = latLonPoint3;
        }
        aMap2.addMarker(markerOptions2.position(toLatLng(latLonPoint)).icon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(R.mipmap.map_end, 1.1f))));
    }

    private final Bitmap loadScaledBitmap(int i, float f) {
        // Converts the drawable resource to a bitmap through BitmapUtils2 with factor f, and
        // checks the result for null before it becomes a marker icon.
        Bitmap bitmap = BitmapUtils2.drawableToBitmap(getResources().getDrawable(i), f);
        Intrinsics.checkNotNullExpressionValue(bitmap, StringDecryptor.decrypt("", ""));
        return bitmap;
    }

    public final void shareRoute() {
        LatLonPoint latLonPoint = this.startPoint;
        if (latLonPoint == null) {
            // no location fix yet (or locating failed): there is no start to share a route from
            return;
        }
        LatLonPoint latLonPoint2 = this.endPoint;
        if (latLonPoint2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            latLonPoint2 = null;
        }
        // Pairs the fix with the destination, labelled with the my-position string and toName, and
        // queries with drivingMode; the URL arrives later in onDrivingRouteShareUrlSearched.
        ShareSearch.ShareFromAndTo shareFromAndTo = new ShareSearch.ShareFromAndTo(latLonPoint, latLonPoint2);
        shareFromAndTo.setFromName(getString(R.string.str_my_position));
        shareFromAndTo.setToName(this.toName);
        ShareSearch.ShareDrivingRouteQuery shareDrivingRouteQuery = new ShareSearch.ShareDrivingRouteQuery(shareFromAndTo, this.drivingMode);
        ShareSearch shareSearch = this.shareSearch;
        // When ShareSearch failed to construct in onCreate, the tap does nothing.
        if (shareSearch != null) {
            shareSearch.searchDrivingRouteShareUrlAsyn(shareDrivingRouteQuery);
        }
    }

    @Override
    public void onMapClick(@Nullable LatLng latLng) {
    }

    /**
     * Ride, walk, bus and drive route results all arrive in empty callbacks, so nothing is drawn
     * from them.
     */
    @Override
    public void onRideRouteSearched(@Nullable RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(@Nullable WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onBusRouteSearched(@Nullable BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(@Nullable DriveRouteResult driveRouteResult, int i) {
    }

    @Override
    public void onLocationShareUrlSearched(@Nullable String str, int i) {
        // Only code 1000 with a non-null URL loads the page into mUrlView; code 1000 with a null
        // URL does nothing, and any other code is shown as a toast with the raw number.
        if (i == 1000) {
            if (str != null) {
                ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
                if (activityMapRoutingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityMapRoutingBinding = null;
                }
                activityMapRoutingBinding.mUrlView.loadUrl(str);
                return;
            }
            return;
        }
        showToast(String.valueOf(i));
    }

    @Override
    public void onPoiShareUrlSearched(@Nullable String str, int i) {
        // Same handling as the location-share callback: code 1000 loads a non-null URL, and any
        // other code is shown as a toast.
        if (i == 1000) {
            if (str != null) {
                ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
                if (activityMapRoutingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityMapRoutingBinding = null;
                }
                activityMapRoutingBinding.mUrlView.loadUrl(str);
                return;
            }
            return;
        }
        showToast(String.valueOf(i));
    }

    @Override
    public void onWalkRouteShareUrlSearched(@Nullable String str, int i) {
        // Same code-1000 check; the walking-route URL replaces whatever mUrlView was showing.
        if (i == 1000) {
            if (str != null) {
                ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
                if (activityMapRoutingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityMapRoutingBinding = null;
                }
                activityMapRoutingBinding.mUrlView.loadUrl(str);
                return;
            }
            return;
        }
        showToast(String.valueOf(i));
    }

    @Override
    public void onDrivingRouteShareUrlSearched(@Nullable String str, int i) {
        // shareRoute's driving query is answered here, and a returned URL replaces the page
        // currently in mUrlView.
        if (i == 1000) {
            if (str != null) {
                ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
                if (activityMapRoutingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityMapRoutingBinding = null;
                }
                activityMapRoutingBinding.mUrlView.loadUrl(str);
                return;
            }
            return;
        }
        showToast(String.valueOf(i));
    }

    @Override
    public void onBusRouteShareUrlSearched(@Nullable String str, int i) {
        // Bus-route share results follow the same rule: load the page on 1000, otherwise toast the
        // code.
        if (i == 1000) {
            if (str != null) {
                ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
                if (activityMapRoutingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityMapRoutingBinding = null;
                }
                activityMapRoutingBinding.mUrlView.loadUrl(str);
                return;
            }
            return;
        }
        showToast(String.valueOf(i));
    }

    @Override
    public void onNaviShareUrlSearched(@Nullable String str, int i) {
        // Navigation share results follow the same rule as the other share callbacks.
        if (i == 1000) {
            if (str != null) {
                ActivityMapRoutingBinding activityMapRoutingBinding = this.binding;
                if (activityMapRoutingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                    activityMapRoutingBinding = null;
                }
                activityMapRoutingBinding.mUrlView.loadUrl(str);
                return;
            }
            return;
        }
        showToast(String.valueOf(i));
    }
}
