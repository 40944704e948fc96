/*
 * Lets the user search points of interest by keyword within a city and hands the chosen place back
 * to a web page as JSON. initView wires the views, adapter and listeners, then checks GPS and
 * location permission so that a location fix can fill in the city; the region picker opened from
 * the select row can replace that city. Typing, pressing Enter, tapping the search button and a
 * voice result all go through search, which calls searchPois; its listener maps each PoiItem to a
 * LocationSearchBean and either replaces or extends the adapter data depending on pageIndex.
 * Tapping a row packs the place into JSON, passes it to JsCallbackHelper with the first element of
 * jsonArray, and dismisses the dialog. The city, keyword and pageIndex fields carry state between
 * these steps.
 */
package com.prinenex.erpmobile.ui.dialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.permission.base.IPermission;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.entity.LocationSearchBean;
import com.prinenex.erpmobile.entity.RegionRepository;
import com.prinenex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BaseDialog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsCallbackHelper;
import kotlin.collections.CollectionsKt;
import unnamed.LocationService;
import unnamed.OnPickerCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionList;
import unnamed.PermissionRequester;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.PickerManager;
import unnamed.PoiSearchManager;
import unnamed.ScreenUtils;
import unnamed.ServiceManagerPlugin;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;
import unnamed.ToastUtils2;
import unnamed.VoiceInputManager;

/**
 * Builds on BaseDialog, using its rootView, bindClick, setWindowLayout, show and dismiss; a
 * second, plain Dialog is managed separately through showDialog and dismissDialog.
 */
public final class LocationSearchDialog extends BaseDialog {

    @NotNull
    public final Activity activity;
    @NotNull
    public final WebView webView;
    /**
     * Element 0 is passed to JsCallbackHelper.invokeCallback when a row is tapped, and element 1
     * becomes the title text in initView, so the array needs at least two elements.
     */
    @NotNull
    public final JSONArray jsonArray;
    /**
     * Sent as the page size with every POI query.
     */
    public final int pageSize;
    /**
     * Starts at 1 and is sent as the page number; the search listener replaces the list when it is
     * 1 and appends to it otherwise.
     */
    public int pageIndex;
    /**
     * Holds the last non-empty text that search read from the search box.
     */
    @NotNull
    public String keyword;
    /**
     * Empty until either a location fix or a picker selection sets it; it is passed to every POI
     * query as the city scope.
     */
    @NotNull
    public String city;
    /**
     * Region JSON loaded from RegionRepository in initView; the select-row branch of onClick
     * parses it into first-level names and their child name lists.
     */
    @NotNull
    public String jsonSource;
    @NotNull
    public String region;

    /**
     * A separate plain Dialog that showDialog builds on first use; it is not this BaseDialog, and
     * dismissDialog closes only this one.
     */
    @Nullable
    public Dialog dialog;
    @Nullable
    public TextView searchButton;
    @Nullable
    public ImageView speechButton;
    @Nullable
    public ClearEditText searchEdit;
    @Nullable
    public SmartRefreshLayout refreshLayout;
    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public TextView boxValueView;
    /**
     * Inflated once by createEmptyView and reused on later calls.
     */
    public View emptyView;
    /**
     * Assigned in initView; each use is preceded by a check that throws if initView has not run
     * yet.
     */
    public BaseQuickAdapter<LocationSearchBean, BaseViewHolder> adapter;
    @Nullable
    public LinearLayout selectLayout;
    @Nullable
    public TextView rightView;
    @Nullable
    public TextView titleView;

    /**
     * Checks that all three arguments are non-null and stores them; paging starts at page 1 with
     * 25 results per page, and keyword, city and jsonSource start empty.
     */
    public LocationSearchDialog(@NotNull Activity activity, @NotNull WebView webView, @NotNull JSONArray jsonArray) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(webView, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(jsonArray, StringDecryptor.decrypt("", ""));

        this.activity = activity;
        this.webView = webView;
        this.jsonArray = jsonArray;

        pageSize = 25;
        pageIndex = 1;
        keyword = "";
        city = "";
        jsonSource = "";
        region = StringDecryptor.decrypt("", "");
    }

    /**
     * Makes the search box focusable (including in touch mode), focuses it and asks the input
     * method to show the soft keyboard for it; initView posts this call with a 500 ms delay.
     */
    public static final void showKeyboard(LocationSearchDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, StringDecryptor.decrypt("", ""));
        View editView = dialog.searchEdit;

        if (editView != null) {
            editView.setFocusable(true);
        }

        editView = dialog.searchEdit;
        if (editView != null) {
            editView.setFocusableInTouchMode(true);
        }

        editView = dialog.searchEdit;
        if (editView != null) {
            editView.requestFocus();
        }

        Object systemService = dialog.activity.getSystemService(StringDecryptor.decrypt("", ""));
        // The cast that follows requires the returned system service to be an InputMethodManager.
        Intrinsics.checkNotNull(systemService, StringDecryptor.decrypt("", ""));
        ((InputMethodManager) systemService).showSoftInput(dialog.searchEdit, 0);
    }

    /**
     * KeyEvent code 66 is Enter and action 0 is ACTION_DOWN, so a search runs once per press and
     * not again on key up; returning true consumes the event, while other keys fall through to
     * default handling.
     */
    public static final boolean onSearchKey(LocationSearchDialog dialog, View v, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(dialog, StringDecryptor.decrypt("", ""));
        if (keyCode == 66 && event.getAction() == 0) {
            dialog.search();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs a search on every text change; when the box becomes empty, search shows the hint toast
     * and sends no query.
     */
    public static final void onSearchTextChanged(LocationSearchDialog dialog, String it) {
        Intrinsics.checkNotNullParameter(dialog, StringDecryptor.decrypt("", ""));
        dialog.search();
    }

    /**
     * Turns the tapped row into a JSON payload for the web page and then closes the dialog.
     */
    public static final void onItemClick(LocationSearchDialog dialog, BaseQuickAdapter adapter, View view, int position) {
        try {
            Intrinsics.checkNotNullParameter(dialog, StringDecryptor.decrypt("", ""));
            Intrinsics.checkNotNullParameter(adapter, StringDecryptor.decrypt("", ""));
            Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt("", ""));
            BaseQuickAdapter<LocationSearchBean, BaseViewHolder> quickAdapter = dialog.adapter;
            if (quickAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            }
            // The position comes from the adapter's click callback, so it indexes the current data
            // list.
            LocationSearchBean entity = quickAdapter.getItem(position);

            JSONObject params = new JSONObject();
            params.put(StringDecryptor.decrypt("", ""), entity.getLatitude());
            params.put(StringDecryptor.decrypt("", ""), entity.getLongitude());
            params.put(StringDecryptor.decrypt("", ""), entity.getAddress());
            params.put(StringDecryptor.decrypt("", ""), entity.getTitle());
            // Joins province, city and district with '&'; for example "Guangdong", "Shenzhen" and
            // "Nanshan" become "Guangdong&Shenzhen&Nanshan".
            params.put(StringDecryptor.decrypt("", ""), entity.getProvinceName() + "&" + entity.getCityName() + "&" + entity.getAdName());

            JsCallbackHelper.INSTANCE.invokeCallback(dialog.webView, 1, dialog.jsonArray.get(0).toString(), params.toString());
            dialog.dismiss();
        } catch (Throwable throwable) {
            // JSONException from put or get is rethrown unchanged, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Puts the recognised text into the search box, moves the cursor to its end so further typing
     * appends, and runs a search.
     */
    public static final void onSpeechResult(LocationSearchDialog dialog, String text) {
        Intrinsics.checkNotNullParameter(dialog, StringDecryptor.decrypt("", ""));
        TextView textView = dialog.searchEdit;
        if (textView != null) {
            textView.setText(text);
        }
        EditText editText = dialog.searchEdit;
        if (editText != null) {
            editText.setSelection(text.length());
        }
        dialog.search();
    }

    /**
     * Shows the toast with the application context, so the toast does not depend on the activity.
     */
    public static final void showToast(String msg) {
        ToastUtils2.show(AppContext.getContext(), msg);
    }

    /**
     * These static helpers let the anonymous listener classes below read and write this dialog's
     * state through a passed-in instance.
     */
    public static final String formatAddress(LocationSearchDialog dialog, PoiItem item) {
        return dialog.formatAddressText(item);
    }

    public static final BaseQuickAdapter getAdapter(LocationSearchDialog dialog) {
        return dialog.adapter;
    }

    public static final int getPageIndex(LocationSearchDialog dialog) {
        return dialog.pageIndex;
    }

    public static final SmartRefreshLayout getRefreshLayout(LocationSearchDialog dialog) {
        return dialog.refreshLayout;
    }

    public static final TextView getBoxValueView(LocationSearchDialog dialog) {
        return dialog.boxValueView;
    }

    public static final void setCity(LocationSearchDialog dialog, String city) {
        dialog.city = city;
    }

    public static final void showMessage(LocationSearchDialog dialog, String msg) {
        dialog.showToastOnUiThread(msg);
    }

    /**
     * Queries one page of POIs for content within region and city; the listener converts the
     * results and updates the list, so it must not run before initView has created the adapter.
     */
    public final void searchPois(String content) {
        PoiSearchManager.Companion.getInstance().searchPoi(content, this.region, this.city, this.pageSize, this.pageIndex, new PoiSearchManager.PoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult) {
                SmartRefreshLayout refresh = LocationSearchDialog.getRefreshLayout(LocationSearchDialog.this);
                if (refresh != null) {
                    // The load-more state is finished before any check on the result, so it also
                    // ends when poiResult is null.
                    refresh.finishLoadMore();
                }

                // A null result leaves the list as it is.
                if (poiResult != null) {
                    LocationSearchDialog searchDialog = LocationSearchDialog.this;
                    ArrayList<PoiItem> poiInfos = poiResult.getPois();
                    Intrinsics.checkNotNull(poiInfos);
                    if (!poiInfos.isEmpty()) {
                        ArrayList<LocationSearchBean> datas = new ArrayList<>();
                        Iterator<PoiItem> iterator = poiInfos.iterator();
                        Intrinsics.checkNotNullExpressionValue(iterator, StringDecryptor.decrypt("", ""));

                        while (iterator.hasNext()) {
                            PoiItem poiInfo = iterator.next();
                            // Null entries are skipped, so the bean list can be shorter than the
                            // POI list.
                            if (poiInfo == null) {
                                continue;
                            }

                            LocationSearchBean location = new LocationSearchBean();
                            location.setAddress(formatAddress(searchDialog, poiInfo));
                            location.setAdName(poiInfo.getAdName());
                            location.setCityCode(poiInfo.getCityCode());
                            location.setCityName(poiInfo.getCityName());
                            location.setProvinceName(poiInfo.getProvinceName());
                            location.setTitle(poiInfo.getTitle());
                            // Each non-null POI is expected to carry a LatLonPoint for its
                            // coordinates.
                            location.setLatitude(poiInfo.getLatLonPoint().getLatitude());
                            location.setLongitude(poiInfo.getLatLonPoint().getLongitude());
                            datas.add(location);
                        }

                        // Page 1 replaces the whole list with the new results; any later page
                        // appends them.
                        if (getPageIndex(searchDialog) == 1) {
                            BaseQuickAdapter quickAdapter = getAdapter(searchDialog);
                            if (quickAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                            }

                            quickAdapter.setNewInstance(datas);
                        } else {
                            BaseQuickAdapter quickAdapter = getAdapter(searchDialog);
                            if (quickAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                            }

                            quickAdapter.addData(datas);
                        }

                        refresh = LocationSearchDialog.getRefreshLayout(searchDialog);
                        if (refresh != null) {
                            // A non-empty page re-enables further loading.
                            refresh.setNoMoreData(false);
                        }
                    } else {
                        BaseQuickAdapter quickAdapter = getAdapter(searchDialog);
                        if (quickAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                        }

                        // An empty page 1 that follows earlier results clears the list in place,
                        // so stale rows vanish; for example, "cafe" shows 10 rows, then "cafex"
                        // returns nothing and the list is emptied. In every other empty case the
                        // layout is only marked as having no more data.
                        if (quickAdapter.getItemCount() > 0 && getPageIndex(searchDialog) == 1) {
                            quickAdapter = getAdapter(searchDialog);
                            if (quickAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                            }

                            quickAdapter.getData().clear();
                            quickAdapter.notifyDataSetChanged();
                        } else {
                            refresh = LocationSearchDialog.getRefreshLayout(searchDialog);
                            if (refresh != null) {
                                refresh.setNoMoreData(true);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Builds the plain Dialog on first call from an inflated layout, with outside touches not
     * cancelling it, no dimming and a transparent decor background; on each call it is shown only
     * if it is not already showing.
     */
    public final void showDialog() {
        if (this.dialog == null) {
            this.dialog = new Dialog(this.activity);
            View localView = LayoutInflater.from(this.activity).inflate(2131493155, null);
            Intrinsics.checkNotNullExpressionValue(localView, StringDecryptor.decrypt("", ""));
            Dialog innerDialog = this.dialog;
            if (innerDialog != null) {
                innerDialog.setContentView(localView);
            }

            innerDialog = this.dialog;
            if (innerDialog != null) {
                innerDialog.setCanceledOnTouchOutside(false);
            }

            innerDialog = this.dialog;
            if (innerDialog != null) {
                Window window = innerDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0.0F);
                }
            }

            innerDialog = this.dialog;
            if (innerDialog != null) {
                Window window = innerDialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        decorView.setBackgroundColor(0);
                    }
                }
            }
        }

        Dialog innerDialog = this.dialog;
        if (innerDialog != null && !innerDialog.isShowing()) {
            innerDialog.show();
        }

    }

    /**
     * Posts the toast to the UI thread, so location, permission and search callbacks can call it
     * from any thread.
     */
    public final void showToastOnUiThread(String msg) {
        this.activity.runOnUiThread(() -> showToast(msg));
    }

    @Override
    public void initData() {
    }

    public final void search() {
        AppCompatEditText editText = this.searchEdit;
        // Blank input shows a hint toast and leaves keyword unchanged without querying.
        if (TextUtils.isEmpty(String.valueOf(editText != null ? editText.getText() : null))) {
            this.showToastOnUiThread(this.activity.getString(R.string.str_hint_search_content));
        } else {
            editText = this.searchEdit;
            this.keyword = String.valueOf(editText != null ? editText.getText() : null);
            this.searchPois(this.keyword);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_location_search;
    }

    /**
     * Binds the views, builds the adapter and listeners, starts the location permission flow,
     * loads the region JSON, and sets the title from jsonArray element 1.
     */
    @Override
    public void initView() {
        try {
            this.searchButton = (TextView) this.rootView.findViewById(R.id.tvSearch);
            this.speechButton = (ImageView) this.rootView.findViewById(R.id.ivSpeechInput);
            this.searchEdit = (ClearEditText) this.rootView.findViewById(R.id.cetSearch);
            this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.smartSearch);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rvLocationAddress);
            this.boxValueView = (TextView) this.rootView.findViewById(R.id.tvBoxValue);
            this.rightView = (TextView) this.rootView.findViewById(R.id.tv_right);
            this.selectLayout = (LinearLayout) this.rootView.findViewById(R.id.llSelect);
            this.titleView = (TextView) this.rootView.findViewById(R.id.tv_title);
            this.adapter = new BaseQuickAdapter<LocationSearchBean, BaseViewHolder>(R.layout.adapter_item_address) {
                @Override
                public void convert(BaseViewHolder holder, LocationSearchBean item) {
                    Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt("", ""));
                    Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt("", ""));
                    // The address line is hidden when the address is empty, so rows without an
                    // address show only their title.
                    holder.setText(R.id.tvSearchTitle, item.getTitle()).setText(R.id.tvSearchAddress, item.getAddress()).setGone(R.id.tvSearchAddress, TextUtils.isEmpty(item.getAddress()));
                }
            };
            RecyclerView recycler = this.recyclerView;
            if (recycler != null) {
                recycler.setAdapter(this.adapter);
            }

            BaseQuickAdapter<LocationSearchBean, BaseViewHolder> quickAdapter = this.adapter;
            if (quickAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            }
            // The empty view uses a top margin of 0 and the "no result" text, and is shown by the
            // adapter when its list is empty.
            quickAdapter.setEmptyView(this.createEmptyView(0, this.activity.getString(R.string.str_not_find_result)));

            View editView = this.searchEdit;
            if (editView != null) {
                // The keyboard request is delayed by 500 ms instead of being made right away.
                editView.postDelayed(() -> showKeyboard(this), 500L);
            }

            editView = this.searchEdit;
            if (editView != null) {
                editView.setOnKeyListener((v, keyCode, event) -> onSearchKey(this, v, keyCode, event));
            }

            ClearEditText clearEditText = this.searchEdit;
            if (clearEditText != null) {
                clearEditText.setOnTextChangeListener(text -> onSearchTextChanged(this, text));
            }

            quickAdapter = this.adapter;
            if (quickAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            }
            quickAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));

            this.checkLocationPermission();
            this.jsonSource = RegionRepository.INSTANCE.getJsonSource();
            SmartRefreshLayout refresh = this.refreshLayout;
            if (refresh != null) {
                // Both pull gestures are turned off, so the list changes only through search;
                // searchPois still updates the load-more state.
                refresh.setEnableLoadMore(false);
            }

            refresh = this.refreshLayout;
            if (refresh != null) {
                refresh.setEnableRefresh(false);
            }

            // onClick tells these four views apart by identity.
            this.bindClick(this.searchButton);
            this.bindClick(this.speechButton);
            this.bindClick(this.selectLayout);
            this.bindClick(this.rightView);
            TextView title = this.titleView;
            if (title != null) {
                title.setText(this.jsonArray.get(1).toString());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setWindowSize() {
        // Full screen width and three quarters of the height; for example a 1080×2400 screen gives
        // a 1080×1800 window.
        this.setWindowLayout(ScreenUtils.getScreenWidth(this.activity), ScreenUtils.getScreenHeight(this.activity) * 3 / 4, 80, 0);
    }

    @Override
    public void onClick(@Nullable View v) {
        try {
            super.onClick(v);
            InputMethodManager imm;
            // Each branch compares v with a stored view; clicks on any other view only reach
            // super.onClick.
            if (Intrinsics.areEqual(v, this.searchButton)) {
                Object systemService = this.activity.getSystemService(StringDecryptor.decrypt("", ""));
                Intrinsics.checkNotNull(systemService, StringDecryptor.decrypt("", ""));
                imm = (InputMethodManager) systemService;
                View currentFocus = this.getCurrentFocus();
                // Flag 2 is HIDE_NOT_ALWAYS; when nothing has focus the window token passed is
                // null.
                imm.hideSoftInputFromWindow(currentFocus != null ? currentFocus.getWindowToken() : null, 2);
                this.search();
            } else if (Intrinsics.areEqual(v, this.speechButton)) {
                VoiceInputManager.getInstance().startVoiceInputWithCallback(this.activity, text -> onSpeechResult(this, text));
            } else if (Intrinsics.areEqual(v, this.selectLayout)) {
                // Each entry gives one first-level name, plus a child-name list that is empty when
                // the entry has no child array, so options2.get(i) always matches options1.get(i);
                // for example two provinces, the second without children, give options1 of size 2
                // and options2 holding one filled list and one empty list.
                JSONArray pickerData = new JSONArray(this.jsonSource);
                ArrayList<String> options1 = new ArrayList<>();
                ArrayList<ArrayList<String>> options2 = new ArrayList<>();
                int length = pickerData.length();

                for (int i = 0; i < length; ++i) {
                    options1.add(pickerData.optJSONObject(i).optString(StringDecryptor.decrypt("", "")));
                    JSONArray jsonArray = pickerData.optJSONObject(i).optJSONArray(StringDecryptor.decrypt("", ""));
                    ArrayList<String> array = new ArrayList<>();
                    if (jsonArray == null) {
                        options2.add(array);
                    } else {
                        int childLength = jsonArray.length();

                        for (int j = 0; j < childLength; ++j) {
                            array.add(jsonArray.optJSONObject(j).optString(StringDecryptor.decrypt("", "")));
                        }

                        options2.add(array);
                    }
                }

                Object systemService = this.activity.getSystemService(StringDecryptor.decrypt("", ""));
                Intrinsics.checkNotNull(systemService, StringDecryptor.decrypt("", ""));
                imm = (InputMethodManager) systemService;
                View currentFocus = this.getCurrentFocus();
                imm.hideSoftInputFromWindow(currentFocus != null ? currentFocus.getWindowToken() : null, 2);
                // The dialog is dismissed before the picker opens, and both picker outcomes call
                // show again, so the search dialog returns whether the user picks or cancels.
                this.dismiss();
                PickerManager.getInstance().setOptions(options1).setSecondOptions(options2).setThirdOptions(new ArrayList<>()).showPickerWithoutTitle(this.activity, "", new OnPickerCallback<String>() {
                    @Override
                    public void onCancel() {
                        LocationSearchDialog.this.show();
                    }

                    @Override
                    public void onSelected(String result) {
                        Intrinsics.checkNotNullParameter(result, StringDecryptor.decrypt("", ""));
                        LocationSearchDialog.this.show();
                        // Only results that split into two or more parts update the city, and the
                        // second part is used; a single-part result leaves both the city label and
                        // the city field unchanged.
                        List val = StringsKt.split(result, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
                        if (val.size() > 1) {
                            TextView boxValue = LocationSearchDialog.getBoxValueView(LocationSearchDialog.this);
                            if (boxValue != null) {
                                boxValue.setText((CharSequence) val.get(1));
                            }

                            LocationSearchDialog.setCity(LocationSearchDialog.this, (String) val.get(1));
                        }
                    }
                });
            } else if (Intrinsics.areEqual(v, this.rightView)) {
                // The right-hand title action closes the dialog with no callback to the web page.
                this.dismiss();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * With GPS off, shows a toast and returns without asking for any permission. Otherwise
     * PermissionRequester presents the title and message; if the user goes on, fine and coarse
     * location are requested, any denied permission opens the permission settings page with a
     * toast, and full approval starts location updates.
     */
    public final void checkLocationPermission() {
        if (!ServiceManagerPlugin.isGpsEnabled(this.activity)) {
            this.showToastOnUiThread(this.activity.getString(R.string.str_please_open_gps));
            return;
        }

        List permissions = CollectionsKt.listOf(new IPermission[]{PermissionList.fineLocation(), PermissionList.coarseLocation()});
        Activity currentActivity = this.activity;
        String title = currentActivity.getString(R.string.str_use_location_permission);
        Intrinsics.checkNotNullExpressionValue(title, StringDecryptor.decrypt("", ""));
        String message = this.activity.getString(R.string.str_location_camara);
        Intrinsics.checkNotNullExpressionValue(message, StringDecryptor.decrypt("", ""));
        final PermissionRequester permissionRequester = new PermissionRequester(currentActivity, title, message);

        final PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(LocationSearchDialog.this.getActivity())
                    .permissions(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onResult(List<? extends IPermission> permissions, List<? extends IPermission> errorStatus) {
                            Intrinsics.checkNotNullParameter(permissions, StringDecryptor.decrypt("", ""));
                            Intrinsics.checkNotNullParameter(errorStatus, StringDecryptor.decrypt("", ""));
                            if (!errorStatus.isEmpty()) {
                                PermissionHelper.startPermissionActivity(LocationSearchDialog.this.getActivity(), (List) errorStatus);
                                LocationSearchDialog.showMessage(LocationSearchDialog.this, LocationSearchDialog.this.getActivity().getString(R.string.str_please_open_location_permission));
                                return;
                            }

                            LocationService.Companion.getInstance().startLocation(new LocationService.LocationCallback() {
                                @Override
                                public void onLocationChanged(AMapLocation location) {
                                    Intrinsics.checkNotNullParameter(location, StringDecryptor.decrypt("", ""));
                                    // Only error code 0 counts as a fix.
                                    if (location.getErrorCode() == 0) {
                                        // Only strictly positive latitude and longitude update the
                                        // city, so a fix at longitude -0.1 or exactly 0 leaves the
                                        // label and the city unchanged.
                                        if (location.getLatitude() > 0.0 && location.getLongitude() > 0.0) {
                                            TextView boxValue = LocationSearchDialog.getBoxValueView(LocationSearchDialog.this);
                                            if (boxValue != null) {
                                                boxValue.setText(location.getCity());
                                            }

                                            LocationSearchDialog.setCity(LocationSearchDialog.this, location.getCity());
                                        }

                                    }
                                }
                            });
                        }
                    });
            }

            @Override
            public void cancelPermission() {
            }
        };

        permissionRequester.requestPermissions(permissions, callback);
    }

    /**
     * Joins the non-empty province, city and district names and then the snippet; for example
     * "Zhejiang", "Hangzhou", "Xihu" and snippet "1 Lake Rd" give "ZhejiangHangzhouXihu1 Lake Rd",
     * while equal province and city "Beijing" with "Chaoyang" give "BeijingChaoyang" plus the
     * snippet.
     */
    public final String formatAddressText(PoiItem info) {
        String provinceName;
        if (TextUtils.isEmpty(info.getProvinceName())) {
            provinceName = "";
        } else {
            provinceName = info.getProvinceName();
        }

        String cityName;
        if (TextUtils.isEmpty(info.getCityName())) {
            cityName = "";
        } else {
            cityName = info.getCityName();
        }

        String adName = "";
        if (!TextUtils.isEmpty(info.getAdName())) {
            adName = info.getAdName();
        }

        // the province is left out when it equals the city
        String region = Intrinsics.areEqual(provinceName, cityName) ? cityName + adName : provinceName + cityName + adName;
        return region + info.getSnippet();
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @NotNull
    public final JSONArray getJsonArray() {
        return this.jsonArray;
    }

    /**
     * Inflates the empty view only on the first call, so topMargin takes effect only then; later
     * calls just update the message, and an empty msg keeps the current text.
     */
    public final View createEmptyView(int topMargin, String msg) {
        if (this.emptyView == null) {
            // -1 is MATCH_PARENT, so the empty view fills its parent in both directions.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.topMargin = topMargin;
            View inflated = LayoutInflater.from(this.activity).inflate(2131493042, null);

            this.emptyView = inflated;

            if (inflated == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            }
            inflated.setLayoutParams(layoutParams);
        }

        View view = this.emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
        }

        View notDataView = view.findViewById(R.id.tvNotData);
        Intrinsics.checkNotNullExpressionValue(notDataView, StringDecryptor.decrypt("", ""));
        TextView textView = (TextView) notDataView;
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }

        view = this.emptyView;
        if (view != null) {
            return view;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
            return null;
        }
    }

    @NotNull
    public final WebView getWebView() {
        return this.webView;
    }

    /**
     * Closes only the Dialog built by showDialog; this dialog itself stays open.
     */
    public final void dismissDialog() {
        Dialog innerDialog = this.dialog;
        if (innerDialog != null) {
            innerDialog.dismiss();
        }

    }

    // rethrows checked exceptions (e.g. JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable pass without a throws clause, and the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so that the code
        // after the call counts as unreachable.
        throw (T) thrown;
    }
}
