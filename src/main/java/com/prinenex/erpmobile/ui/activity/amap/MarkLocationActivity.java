/*
 * Lets the user pick a place on an AMap map and returns it to the caller. onCreate binds the map,
 * applies a vector style and checks GPS and location permission. Once permission is granted,
 * setupMap wires the my-location fix, the location style and the camera listener. Every time the
 * camera settles, its centre becomes selectedLatLng and is reverse-geocoded into the address
 * label. Searching by city and keyword fills a bottom-sheet list, and tapping a row moves the
 * camera there. The right title icon converts the selection to GPS coordinates and returns
 * latitude, longitude and address with RESULT_OK.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityMarkLoactionBinding;
import com.prinenex.erpmobile.entity.GPS;
import com.prinenex.erpmobile.entity.LocationSearchBean;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ServiceManagerPlugin;
import unnamed.PoiSearchManager;
import unnamed.LocationService;
import kotlin.collections.CollectionsKt;
import unnamed.BitmapUtils2;
import unnamed.PermissionHelper;
import unnamed.CustomInfoWindowAdapter;
import unnamed.PermissionRequester;
import unnamed.PermissionList;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.StringDecryptor;

/**
 * 描述 ：地图
 */
public final class MarkLocationActivity extends BaseActivity {
    @NotNull
    public final String logTag = StringDecryptor.decrypt("", "");
    public ActivityMarkLoactionBinding binding;
    public MapView mapView;
    public AMap aMap;
    public MyLocationStyle myLocationStyle;
    /**
     * The current pick. It is written by location fixes, camera settles, search-row taps and the
     * my-location button. It stays null until one of these happens, and onRightIconRightClick
     * returns no data while it is null.
     */
    @Nullable
    public LatLng selectedLatLng;
    /**
     * Starts at 18 and tracks the zoom of the last settled camera. It is read only when the first
     * fix centres the map.
     */
    public float zoomLevel = 18F;
    public BaseQuickAdapter<LocationSearchBean, BaseViewHolder> searchAdapter;
    /**
     * Set by the first accepted fix so the camera is centred on the user only once, and later
     * fixes do not pull the view away from where the user panned.
     */
    public boolean locationCentered;
    /**
     * Built by showMarkerAt and reused by showMarkerWithInfo.
     */
    @Nullable
    public MarkerOptions markerOptions;
    /**
     * The last reverse-geocoded address, sent back with the result. It stays empty when geocoding
     * has produced nothing.
     */
    @NotNull
    public String address = "";

    /**
     * GPS is checked before any permission prompt, so with GPS off only a toast appears.
     * PermissionRequester shows the reason text first; applyPermission then makes the real
     * request. If the user cancels, setupMap never runs, so there is no camera listener and no
     * reverse geocoding.
     */
    private void requestLocationPermission() {
        // 判断 gps 是否开启
        if (!ServiceManagerPlugin.isGpsEnabled(this)) {
            showToast(getString(R.string.str_please_open_gps));
            return;
        }
        // 获取定位权限
        List<IPermission> permissions = CollectionsKt.listOf(
                PermissionList.fineLocation(),
                PermissionList.coarseLocation()
        );
        String reason = getString(R.string.str_use_location_permission);
        String message = getString(R.string.str_location_customers_address);
        PermissionRequester requester = new PermissionRequester(this, reason, message);
        requester.requestPermissions(permissions, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(MarkLocationActivity.this)
                        .permissions(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onResult(List<? extends IPermission> grantedList, List<? extends IPermission> permissionList) {
                                // The second list holds the permissions not granted. If any are
                                // missing, the permission settings screen opens and map setup is
                                // skipped.
                                if (!permissionList.isEmpty()) {
                                    PermissionHelper.startPermissionActivity(MarkLocationActivity.this, (List) permissionList);
                                    showToast(MarkLocationActivity.this.getString(R.string.str_please_open_location_permission));
                                    return;
                                }
                                // 注册定位回调
                                setupMap();
                            }
                        });
            }

            @Override
            public void cancelPermission() {
                // 不做任何处理
            }
        });
    }

    /**
     * Joins the region names with the POI snippet. For province P, city C, district D and snippet
     * S the result is "PCDS". When the province name equals the city name, the province is dropped
     * to avoid repeating it, giving "CDS". An empty name becomes "".
     */
    private String buildFullAddress(PoiItem item) {
        String province = TextUtils.isEmpty(item.getProvinceName()) ? "" : item.getProvinceName();
        String city = TextUtils.isEmpty(item.getCityName()) ? "" : item.getCityName();
        String adName = TextUtils.isEmpty(item.getAdName()) ? "" : item.getAdName();
        String add = "";
        if (province.equals(city)) {
            add += (city + adName);
        } else {
            add += (province + city + adName);
        }
        add += item.getSnippet();
        return add;
    }

    /**
     * Asks LocationService for the address of the point. The callback stores the address, or ""
     * for null. On null, the label is not touched, so it keeps showing its previous text.
     */
    private void reverseGeocode(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        LocationService.instance.get().requestAddress(this, latLonPoint, new LocationService.AddressCallback() {
            @Override
            public void onAddress(String address) {
                Logger2.error(logTag, address);
                MarkLocationActivity.this.address = address != null ? address : "";
                if (address != null) {
                    binding.tvLocationInfo.setVisibility(View.VISIBLE);
                    binding.tvLocationInfo.setText(address);
                }
            }
        });
    }

    /**
     * Turns the drawable into a bitmap scaled by the factor. Both callers pass 1.0, which keeps
     * the original size.
     */
    private Bitmap loadScaledBitmap(int resId, float scale) {
        return BitmapUtils2.scale(getResources().getDrawable(resId), scale);
    }

    /**
     * The transparent stroke and fill hide the accuracy circle, and showMyLocation(false) hides
     * the location dot. Enabling my-location starts the fixes that reach onLocationUpdated through
     * the listener setupMap added just before this call.
     */
    private void configureMyLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(0L);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(false);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(R.mipmap.icon_map_curr, 1.0f)));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // Zoom and rotate controls are turned off, and marker taps go to markerClickListener.
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Only the end of a camera move matters. Panning, the my-location button and search-row taps
     * all end here, so each of them refreshes selectedLatLng and the address label.
     */
    private void setupCameraChangeListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                if (position != null) {
                    zoomLevel = position.zoom;
                }
                if (position != null) {
                    selectedLatLng = position.target;
                    reverseGeocode(selectedLatLng);
                }
            }
        });
    }

    /**
     * Opens the tapped marker's info window. Returning false lets the map's default marker-click
     * handling run as well.
     */
    @NotNull
    public AMap.OnMarkerClickListener markerClickListener = marker -> {
        marker.showInfoWindow();
        return false;
    };

    private void setMapStyle() {
        aMap.setWorldVectorMapStyle(StringDecryptor.decrypt("", ""));
    }

    /**
     * Looks up the behaviour attached to clLocationList on each call, so it needs binding to be
     * inflated first.
     */
    public final BottomSheetBehavior<ConstraintLayout> getBottomSheetBehavior() {
        return BottomSheetBehavior.from(binding.clLocationList);
    }

    /**
     * The fix listener is added before configureMyLocationStyle enables my-location, so the first
     * fix is not missed.
     */
    public void setupMap() {
        aMap.addOnMyLocationChangeListener(this::onLocationUpdated);
        configureMyLocationStyle();
        setupCameraChangeListener();
    }

    @Override
    @NotNull
    public View getLayoutView() {
        binding = ActivityMarkLoactionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mark_loaction;
    }

    @Override
    public void initView() {
        // The title comes from an intent extra and is applied only when it is non-empty; otherwise
        // the default title stays.
        String content = getIntent().getStringExtra(StringDecryptor.decrypt("", ""));
        if (!TextUtils.isEmpty(content)) {
            setTitle(content);
        }
        // Starts hidden. The callback added in listener() turns any HIDDEN state into COLLAPSED,
        // so the sheet does not stay hidden once that callback sees it.
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        // 初始化列表适配器
        searchAdapter = new BaseQuickAdapter<LocationSearchBean, BaseViewHolder>(R.layout.adapter_item_address, null) {
            @Override
            public void convert(BaseViewHolder viewHolder, LocationSearchBean locationSearchBean) {
                // Each row hides the search icon. The check icon shows only on the row marked as
                // current, and the address line is gone when the address is empty.
                viewHolder.getView(R.id.ivSearch);
                viewHolder.setGone(R.id.ivSearch, true);
                if (locationSearchBean.isCurrentLocation()) {
                    viewHolder.setVisible(R.id.ivSelect, true);
                } else {
                    viewHolder.setGone(R.id.ivSelect, true);
                }
                viewHolder.setText(R.id.tvSearchTitle, locationSearchBean.getTitle())
                        .setText(R.id.tvSearchAddress, locationSearchBean.getAddress())
                        .setGone(R.id.tvSearchAddress, TextUtils.isEmpty(locationSearchBean.getAddress()));
            }
        };
        binding.rvSearchLocation.setAdapter(searchAdapter);
        // The no-result view shows whenever the list is empty, for example after a search with no
        // hits.
        searchAdapter.setEmptyView(getViewNotData(0, false, getString(R.string.str_not_find_result)));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void listener() {
        // 点击事件
        setOnClickListener(binding.ivSearch);
        setOnClickListener(binding.tvMyLocation);
        setOnClickListener(binding.tvWindowControl);
        // The radio group switches the map between normal and satellite. Any other id leaves the
        // map type unchanged.
        binding.rgMapModel.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbNormal:
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    break;
                case R.id.rbGnss:
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    break;
                default:
                    break;
            }
        });
        // Consuming every touch on the search panel keeps those touches from reaching the map
        // below it.
        binding.clSearchList.setOnTouchListener((v, event) -> true);
        // Keeps the toggle button text in step with drags as well as with button presses.
        getBottomSheetBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int state) {
                switch (state) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        binding.tvWindowControl.setText(getString(R.string.str_show_list));
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        binding.tvWindowControl.setText(getString(R.string.str_hide_list));
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // Moving the camera makes onCameraChangeFinish fire later, which reverse-geocodes the
        // point and overwrites selectedLatLng with the final target. Only the tapped row is
        // flagged current, so exactly one check mark shows. The sheet is then toggled, which
        // collapses it when it is expanded.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocationSearchBean bean = (LocationSearchBean) searchAdapter.getItem(position);
            selectedLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(selectedLatLng));
            try {
                int numData = searchAdapter.getData().size();
                for (int i = 0; i < numData; i++) {
                    searchAdapter.getItem(i).setCurrentLocation(i == position);
                }
                searchAdapter.notifyDataSetChanged();
            } catch (Exception ignored) {
                // A failure while re-flagging rows is reported, and the camera has already moved
                // by then.
                ErrorReporter.INSTANCE.report(logTag, ignored);
            }
            toggleListExpanded();
        });
    }

    /**
     * Only COLLAPSED expands. Any other state, including expanded, dragging or settling, collapses
     * the sheet. The button text is set here as well as in the sheet callback.
     */
    public void toggleListExpanded() {
        if (getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            // 翻转按钮状态
            binding.tvWindowControl.setText(getString(R.string.str_hide_list));
        } else {
            getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            // 翻转按钮状态
            binding.tvWindowControl.setText(getString(R.string.str_show_list));
        }
    }

    /**
     * 控件点击事件监听
     */
    @Override
    public void onClick(@Nullable View v) {
        // Both searching and locating need GPS on. A search also needs a city and a keyword; when
        // one is empty, that field's hint is shown as the toast.
        super.onClick(v);
        if (v == binding.ivSearch) {
            // 判断 gps 是否开启
            if (!ServiceManagerPlugin.isGpsEnabled(this)) {
                showToast(getString(R.string.str_please_open_gps));
                return;
            }
            // 搜索地址
            String cities = String.valueOf(binding.cetSearchCity.getText());
            if (TextUtils.isEmpty(cities)) {
                showToast(binding.cetSearchCity.getHint().toString());
                return;
            }
            String address = String.valueOf(binding.cetSearchAddress.getText());
            if (TextUtils.isEmpty(address)) {
                showToast(binding.cetSearchAddress.getHint().toString());
                return;
            }
            // 隐藏软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt("", ""));
            // With no focused view, a null token is passed.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus() != null ? getCurrentFocus().getWindowToken() : null, InputMethodManager.HIDE_NOT_ALWAYS);
            // 执行搜索
            searchPoi(cities, address);
        } else if (v == binding.tvMyLocation) {
            // 判断 gps 是否开启
            if (!ServiceManagerPlugin.isGpsEnabled(this)) {
                showToast(getString(R.string.str_please_open_gps));
                return;
            }
            // 请求定位
            showRequestLoading();
            // Makes a single location request. The loading indicator is cleared whatever the
            // result. The camera moves only on success with positive latitude and longitude; for
            // example, latitude 0 or a western longitude is ignored.
            LocationService.instance.get().requestLocation(new LocationService.LocationCallback() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    hintRequestLoading();
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                            selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(selectedLatLng));
                        }
                    }
                }
            });
        } else if (v == binding.tvWindowControl) {
            // The same toggle that a row tap triggers.
            toggleListExpanded();
        }
    }

    /**
     * Each fix with positive latitude and longitude replaces selectedLatLng. Only the first such
     * fix moves the camera, using zoomLevel, which is 18 unless a camera move has already
     * finished. Later fixes change the selection without moving the view, until the next camera
     * settle overwrites it.
     */
    private void onLocationUpdated(Location location) {
        LatLng currLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (location.getLatitude() > 0 && location.getLongitude() > 0) {
            selectedLatLng = currLatLng;
            if (!locationCentered) {
                locationCentered = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currLatLng, zoomLevel));
            }
        }
    }

    /**
     * Asks for page 1 with 20 results, filtered by city and with an empty type filter. The loading
     * indicator is hidden before the null check, so it also clears on a null result.
     */
    public void searchPoi(String city, String keyword) {
        showRequestLoading();
        PoiSearchManager.instance.get().searchPoi(keyword, "", city, 20, 1, new PoiSearchManager.PoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result) {
                hintRequestLoading();
                if (result == null) {
                    return;
                }
                ArrayList<PoiItem> list = result.getPois();
                // Null items are skipped. The full address is built by buildFullAddress, and
                // coordinates come from each item's LatLonPoint. setNewInstance replaces all rows,
                // and none is flagged current.
                if (!list.isEmpty()) {
                    ArrayList<LocationSearchBean> data = new ArrayList<>();
                    for (Iterator<PoiItem> it = list.iterator(); it.hasNext(); ) {
                        PoiItem item = it.next();
                        if (item != null) {
                            LocationSearchBean bean = new LocationSearchBean();
                            bean.setAddress(buildFullAddress(item));
                            bean.setAdName(item.getAdName());
                            bean.setCityCode(item.getCityCode());
                            bean.setCityName(item.getCityName());
                            bean.setTitle(item.getTitle());
                            bean.setLatitude(item.getLatLonPoint().getLatitude());
                            bean.setLongitude(item.getLatLonPoint().getLongitude());
                            data.add(bean);
                        }
                    }
                    searchAdapter.setNewInstance(data);
                } else {
                    // No hits clears the old rows in place, so the empty view shows instead of
                    // stale results.
                    searchAdapter.getData().clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * aMap.clear removes every overlay on the map, so at most this one marker remains afterwards.
     * The marker uses the same icon as the location style, cannot be dragged and is not flat.
     */
    public void showMarkerAt(LatLng latLng) {
        this.markerOptions = new MarkerOptions();
        this.markerOptions.position(latLng);
        if (this.markerOptions != null) {
            this.markerOptions.draggable(false);
        }
        if (this.markerOptions != null) {
            this.markerOptions.icon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(R.mipmap.icon_map_curr, 1.0f)));
        }
        if (this.markerOptions != null) {
            this.markerOptions.setFlat(false);
        }
        aMap.clear();
        aMap.addMarker(this.markerOptions);
    }

    /**
     * Adds another marker from the options of the last showMarkerAt call, with the text set as its
     * snippet. CustomInfoWindowAdapter draws the text, and the info window opens at once.
     */
    public void showMarkerWithInfo(String markInfoText) {
        if (this.markerOptions != null) {
            this.markerOptions.title("").snippet(markInfoText);
        }
        CustomInfoWindowAdapter infoWindowAdapter = new CustomInfoWindowAdapter(this, markInfoText);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.addMarker(this.markerOptions).showInfoWindow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must already be in place after super.onCreate, because the map view is found
        // by id here. mapView.onCreate gets the saved state before getMap is called.
        mapView = this.findViewById(R.id.amapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // 设置矢量地图样式
        setMapStyle();
        // 申请定位权限
        requestLocationPermission();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightIconRightClick() {
        // With no selection, the activity finishes without calling setResult. Otherwise the map
        // coordinates are converted through LocationService.convertToGps, and the converted
        // latitude, converted longitude and last geocoded address go back under three keys.
        if (selectedLatLng != null) {
            Intent intent = new Intent();
            GPS gps = LocationService.instance.get().convertToGps(MarkLocationActivity.this, new LatLng(selectedLatLng.latitude, selectedLatLng.longitude));
            intent.putExtra(StringDecryptor.decrypt("", ""), gps.getLat());
            intent.putExtra(StringDecryptor.decrypt("", ""), gps.getLon());
            intent.putExtra(StringDecryptor.decrypt("", ""), address);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        //mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //mapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

}
