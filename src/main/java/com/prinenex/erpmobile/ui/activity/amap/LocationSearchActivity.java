/*
 * Runs a place-search screen. The user submits a keyword by the search button, the Enter key or
 * voice input, and the activity queries PoiSearchManager one page of 20 at a time. Each PoiItem
 * becomes a LocationSearchBean in the list, and the first page may start with a "current position"
 * row built from coordinates the caller passed in. The fields keyword and pageIndex are shared
 * state: doSearch resets them and onLoadMore moves to the next page. Tapping a row returns its
 * latitude, longitude and title with RESULT_OK and closes the screen.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityLocationSearchBinding;
import com.prinenex.erpmobile.entity.LocationSearchBean;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.PoiSearchManager;
import unnamed.StringDecryptor;
import unnamed.VoiceInputManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * class:位置搜索界面
 */
public final class LocationSearchActivity extends BaseActivity implements OnLoadMoreListener {

    /**
     * 视图绑定对象
     */
    public ActivityLocationSearchBinding binding;
    /**
     * 列表适配器
     */
    public BaseQuickAdapter<LocationSearchBean, BaseViewHolder> adapter;

    /**
     * 每页数量
     */
    public final int pageSize = 20;

    /**
     * 页码
     */
    public int pageIndex = 1;

    /**
     * 当前位置纬度
     */
    public double currentLatitude;

    /**
     * 当前位置经度
     */
    public double currentLongitude;

    /**
     * 搜索关键字
     */
    @NotNull
    public String keyword = "";

    /**
     * Activity getLayoutId
     */
    @Override
    public int getLayoutId() {
        // No layout resource id is given here; the content view comes from the view binding
        // inflated in getLayoutView.
        return 0;
    }

    /**
     * Activity getLayoutView
     */
    @NotNull
    @Override
    public View getLayoutView() {
        // binding is assigned only here, and getSmartRefreshLayout, initView and listener all
        // dereference it.
        binding = ActivityLocationSearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Activity getSmartRefreshLayout
     */
    @NotNull
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return binding.smartSearch;
    }

    /**
     * Activity initView
     */
    @Override
    public void initView() {
        // These coordinates come from the launching intent and default to 0.0. A 0.0 value later
        // suppresses the current-position row, because that row needs both values to be above
        // zero.
        currentLatitude = getIntent().getDoubleExtra(StringDecryptor.decrypt("", ""), 0.0);
        currentLongitude = getIntent().getDoubleExtra(StringDecryptor.decrypt("", ""), 0.0);
        // Rows with an empty address hide the address line, for example the current-position row,
        // whose address is set to "".
        adapter = new BaseQuickAdapter<LocationSearchBean, BaseViewHolder>(R.layout.adapter_item_address) {
            @Override
            public void convert(BaseViewHolder holder, LocationSearchBean item) {
                holder.setText(R.id.tvSearchTitle, item.getTitle())
                        .setText(R.id.tvSearchAddress, item.getAddress())
                        .setGone(R.id.tvSearchAddress, TextUtils.isEmpty(item.getAddress()));
            }
        };
        binding.rvLocationAddress.setAdapter(adapter);
        adapter.setEmptyView(getViewNotData(0, false, getString(R.string.str_not_find_result)));
        // Focus and the soft-keyboard request are posted to run 500 ms later on the search field;
        // the input method manager is fetched by a system-service name.
        binding.cetSearch.postDelayed(() -> {
            binding.cetSearch.setFocusable(true);
            binding.cetSearch.setFocusableInTouchMode(true);
            binding.cetSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decrypt("", ""));
            imm.showSoftInput(binding.cetSearch, 0);
        }, 500);
    }

    /**
     * Activity initData
     */
    @Override
    public void initData() {
    }

    /**
     * Activity listener
     */
    @Override
    public void listener() {
        binding.smartSearch.setOnLoadMoreListener(this);
        // Only load-more paging is enabled; a new query always goes through doSearch.
        binding.smartSearch.setEnableRefresh(false);
        setOnClickListener(binding.tvSearch);
        setOnClickListener(binding.ivSpeechInput);
        // Enter starts a search only on ACTION_DOWN and consumes that event; the matching
        // ACTION_UP returns false and is not consumed.
        binding.cetSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                    return true;
                }
            }
            return false;
        });
        // listener() relies on initView having created adapter, or this call would fail. The
        // picked row's coordinates and title go back to the caller as intent extras.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LocationSearchBean model = (LocationSearchBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decrypt("", ""), model.getLatitude());
            intent.putExtra(StringDecryptor.decrypt("", ""), model.getLongitude());
            intent.putExtra(StringDecryptor.decrypt("", ""), model.getTitle());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    /**
     * 执行搜索操作
     */
    public final void doSearch() {
        // A blank field shows a hint toast and sends no request.
        if (TextUtils.isEmpty(String.valueOf(binding.cetSearch.getText()))) {
            showToast(getString(R.string.str_hint_search_content));
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decrypt("", ""));
        View v = getCurrentFocus();
        // When nothing has focus, a null window token is passed.
        imm.hideSoftInputFromWindow((v == null ? null : v.getWindowToken()), InputMethodManager.HIDE_NOT_ALWAYS);
        // A new search always restarts at page 1 and saves the text in keyword so that onLoadMore
        // can repeat the same query.
        pageIndex = 1;
        requestPoi(keyword = String.valueOf(binding.cetSearch.getText()));
    }

    /**
     * 请求位置信息
     */
    private void requestPoi(final String keyword) {
        // The loading indicator is hidden only inside the search callback.
        showRequestLoading();
        PoiSearchManager.Companion.getInstance().searchPoi(keyword, "", "", pageSize, pageIndex, new PoiSearchManager.PoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult) {
                hintRequestLoading();
                // The load-more footer is finished on every callback, including a null result,
                // which otherwise changes nothing.
                binding.smartSearch.finishLoadMore();
                if (poiResult != null) {
                    ArrayList<PoiItem> poiItems = poiResult.getPois();
                    if (!poiItems.isEmpty()) {
                        List<LocationSearchBean> data = new ArrayList<>();
                        // The current-position row is added only on page 1, only when this page
                        // has results and only when both coordinates are positive. For example,
                        // 31.2/121.5 adds the row, but a negative latitude such as -33.9 does not.
                        if (currentLatitude > 0.0 && currentLongitude > 0.0 && pageIndex == 1) {
                            LocationSearchBean model = new LocationSearchBean();
                            model.setTitle(getString(R.string.str_current_position));
                            model.setAddress("");
                            model.setLatitude(currentLatitude);
                            model.setLongitude(currentLongitude);
                            data.add(model);
                        }
                        for (PoiItem poiItem : poiItems) {
                            if (poiItem != null) {
                                LocationSearchBean model = new LocationSearchBean();
                                model.setAddress(formatAddress(poiItem));
                                model.setAdName(poiItem.getAdName());
                                model.setCityCode(poiItem.getCityCode());
                                model.setCityName(poiItem.getCityName());
                                model.setTitle(poiItem.getTitle());
                                model.setLatitude(poiItem.getLatLonPoint().getLatitude());
                                model.setLongitude(poiItem.getLatLonPoint().getLongitude());
                                data.add(model);
                            }
                        }
                        // Page 1 replaces the list; later pages are appended.
                        if (pageIndex == 1) {
                            adapter.setNewInstance(data);
                        } else {
                            adapter.addData(data);
                        }
                        // A non-empty page re-enables further load-more.
                        binding.smartSearch.setNoMoreData(false);
                    } else {
                        // An empty first page clears the old results from a previous keyword. Any
                        // other empty page, such as page 3, or a first page with an already empty
                        // list, marks no more data.
                        if (adapter.getItemCount() > 0 && pageIndex == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.smartSearch.setNoMoreData(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Activity onClick
     */
    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        if (v == binding.tvSearch) {
            doSearch();
        } else if (v == binding.ivSpeechInput) {
            // The recognised text replaces the field, the cursor moves to its end and the search
            // runs right away.
            VoiceInputManager.getInstance().startVoiceInputWithCallback(this, result -> {
                binding.cetSearch.setText(result);
                binding.cetSearch.setSelection(result.length());
                doSearch();
            });
        }
    }

    /**
     * 格式化搜索结果的地址
     */
    public final String formatAddress(PoiItem poiItem) {
        // Missing names become "". When province and city match, the province is dropped: province
        // "A", city "A", area "B" and snippet "C" give "ABC", not "AABC". Two empty names also
        // match, which yields area plus snippet.
        String province = TextUtils.isEmpty(poiItem.getProvinceName()) ? "" : poiItem.getProvinceName();
        String city = TextUtils.isEmpty(poiItem.getCityName()) ? "" : poiItem.getCityName();
        String area = TextUtils.isEmpty(poiItem.getAdName()) ? "" : poiItem.getAdName();
        if (province.equals(city)) {
            return city + area + poiItem.getSnippet();
        } else {
            return province + city + area + poiItem.getSnippet();
        }
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, and the saved keyword is reused, not the
        // field's current text.
        pageIndex++;
        requestPoi(keyword);
    }
}
