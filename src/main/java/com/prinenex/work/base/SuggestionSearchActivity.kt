/*
 * Lets the user pick an address from keyword suggestions and hands it back to the calling activity
 * as a result. initData first locates the device, stores its city and searches with the located
 * address. Pressing the keyboard's search action then searches the typed text in that stored city.
 * Results fill a quick adapter, and tapping a row puts its address and city into the result intent
 * and finishes.
 */
package com.prinenex.work.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.ax.common.bean.LocationManager
import com.ax.common.bean.SuggestionInfoManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import databinding.SuggestionSearchBinding
import map.LocationHelper
import map.SuggestionSearchHelper

class SuggestionSearchActivity : BaseActivity() {

    lateinit var binding: SuggestionSearchBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_suggestion_search
    }

    /**
     * binding is lateinit, so initView and listener throw if they read it before this hook has
     * run.
     */
    override fun getLayoutView(): View {
        binding = SuggestionSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.resultList.layoutManager = LinearLayoutManager(this)
        adapter = object : BaseQuickAdapter<SuggestionInfoManager, BaseViewHolder>(R.layout.adapter_item_address_list) {
            override fun convert(holder: BaseViewHolder, item: SuggestionInfoManager) {
                // When address is empty the row falls back to city and district, e.g. city
                // Beijing, district Haidian shows Beijing-Haidian.
                holder.setText(R.id.tvSearchTitle, item.key).setText(R.id.tvSearchAddress, if (!TextUtils.isEmpty(item.address)) item.address else item.city + "-" + item.district)
            }
        }
        binding.resultList.adapter = adapter
        val view: View = getViewNotData(0, false, "")
        // BaseQuickAdapter shows this view whenever it holds no items, including before the first
        // search returns.
        adapter.setEmptyView(view)
    }

    override fun listener() {
        // The lambda's adapter parameter shadows the field; onSuggestionClick gets the adapter of
        // the clicked list.
        adapter.setOnItemClickListener { adapter, view, position ->
            onSuggestionClick(adapter, view, position)
        }


        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val search   = binding.searchInput.text.toString()
                val manager  = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                //隐藏软键盘
                manager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
                searchSuggestions(if (search.isEmpty()) "" else search)
                // Returning true marks the search action as handled; any other action returns
                // false so the editor's default handling runs.
                true
            } else{
                false
            }
        }
    }

    override fun initData() {
        showRequestLoading()
        LocationHelper.getInstance().startLocation(this, true, object : LocationHelper.LocationCallback {
            override fun onFailed(errorCode: Int) {
                hintRequestLoading()
                // Only errorCode -1 gets the permission toast; other failures just hide the
                // loading indicator.
                if (errorCode == -1) {
                    showToast("请开启您的手机定位权限")
                }
            }

            override fun onSuccess(manager: LocationManager?) {
                manager?.let {
                    // city is set before searching because searchSuggestions reads the field for
                    // its scope.
                    city = it.city
                    searchSuggestions(it.address)
                }
            }
        })
    }


    private fun onSuggestionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is SuggestionInfoManager) {
            val intent: Intent = Intent()
            // Uses the same fallback as the list row, so the returned address matches what the
            // user tapped.
            if (!TextUtils.isEmpty(item.address)) {
                intent.putExtra("address", item.address)
            } else {
                intent.putExtra("address", item.city + "-" + item.district)
            }
            intent.putExtra("city", item.city)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun searchSuggestions(keyword: String) {
        showRequestLoading()
        SuggestionSearchHelper.getInstance().search(city, keyword, object : SuggestionSearchHelper.SearchCallback {
            override fun onFailed(errorCode: Int) {
                hintRequestLoading()
                showToast("暂未搜到相关信息")
            }

            override fun onSuccess(data: MutableList<SuggestionInfoManager>?) {
                hintRequestLoading()
                // setNewInstance replaces all rows; a null or empty result keeps the previous rows
                // and only shows a toast.
                if (data != null && data.size > 0) {
                    adapter.setNewInstance(data)
                } else {
                    showToast("暂未搜到相关信息")
                }
            }
        })
    }


    lateinit var adapter: BaseQuickAdapter<SuggestionInfoManager, BaseViewHolder>
    /**
     * Stays at its initial value until a location fix succeeds, and every search reads it.
     */
    var city = ""
}
