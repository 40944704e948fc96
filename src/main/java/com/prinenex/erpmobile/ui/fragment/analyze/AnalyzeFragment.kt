/*
 * Shows an analysis screen made of a header of icon tiles and a grouped list of links, each
 * opening BlankActivity with a "sysa/" path. fetchData first reads cached JSON from the ERP
 * repository in a coroutine and renders it, then posts two requests whose replies come back to
 * onSuccess or onFailed on this fragment. Each reply is cached per host URL, business type and
 * user name, so the next visit can show it before the network answers. The binding from
 * getCachedView and the adapter from initViews must exist before any data arrives, because both
 * parsers write to them.
 */
package com.prinenex.erpmobile.ui.fragment.analyze

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ax.common.bean.RequestData
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.FragmentAnalyzeBinding
import com.prinenex.erpmobile.entity.analyze.AnalyzeBean
import com.prinenex.erpmobile.entity.analyze.AnalyzeGroupBean
import com.prinenex.erpmobile.ui.activity.BlankActivity
import com.prinenex.erpmobile.widget.analyze.ItemFiveView
import com.prinenex.erpmobile.widget.analyze.ItemFourView
import com.prinenex.erpmobile.widget.analyze.ItemOneView
import com.prinenex.erpmobile.widget.analyze.ItemSixView
import com.prinenex.erpmobile.widget.analyze.ItemThreeView
import com.prinenex.erpmobile.widget.analyze.ItemTwoView
import com.prinenex.work.base.BaseFragment
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.AssetHelper
import unnamed.CrashReporter
import unnamed.ErrorDrawables
import unnamed.ErpEntry
import unnamed.ItemViewClickListener
import unnamed.Preferences
import unnamed.StringDecryptor

class AnalyzeFragment : BaseFragment(), OnRefreshListener, ItemViewClickListener {

    /**
     * Set only in getCachedView; every view access below assumes that call came first.
     */
    private lateinit var binding: FragmentAnalyzeBinding
    /**
     * Outer list adapter, null until initAnalyzeList runs, which is why each use goes through a
     * safe call.
     */
    private var analyzeAdapter: BaseQuickAdapter<AnalyzeGroupBean.DataBean.FieldsBean, BaseViewHolder>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_analyze
    }

    override fun getCachedView(): View {
        binding = FragmentAnalyzeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Handles taps on the header tiles: the tapped URL has a substring replaced before getting the
     * "sysa/" prefix, and a one-entry RequestData list rides along as a second extra.
     */
    override fun onItemClick(position: Int, url: String) {
        val context: Context = mActivity
        val intent = Intent(context, BlankActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), "sysa/" + url.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        val mRequestDatas = ArrayList<RequestData>()
        mRequestDatas.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        intent.putExtra(StringDecryptor.decrypt("", ""), mRequestDatas)
        context.startActivity(intent)
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.analyzeSmart
    }

    override fun initViews(rootView: View?) {
        initAnalyzeList()
        // Nested scrolling is turned off so the list scrolls with the refresh layout instead of on
        // its own.
        binding.rvAnalyzeList.isNestedScrollingEnabled = false
    }

    override fun fetchData() {
        getErpEntry()
        loadAnalyzeList()
    }

    override fun initData() {
        binding.analyzeSmart.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled here; the screen has no paging, so load-more stays off.
        binding.analyzeSmart.setEnableLoadMore(false)
    }

    /**
     * 缓存接口返回的数据
     */
    private fun addErpEntry(bizType: String, json: String) {
        // Works as an upsert: if a row for this host, business type and user exists, its JSON is
        // replaced; otherwise a new row is saved with id 0.
        lifecycleScope.launch {
            val hosturl = Preferences.getString(StringDecryptor.decrypt("", ""), "")
            val userName = Preferences.getString(StringDecryptor.decrypt("", ""), "")
            val erpEntry: ErpEntry? = PrineNexApp.getAppInstance().databaseHelper.erpRepository.fetchErpEntry(hosturl!!, bizType, userName!!)
            if (erpEntry != null) {
                PrineNexApp.getAppInstance().databaseHelper.erpRepository.updateErpEntry(json, erpEntry)
            } else {
                PrineNexApp.getAppInstance().databaseHelper.erpRepository.saveErpEntry(ErpEntry(0, hosturl, bizType, userName, json))
            }
        }
    }

    /**
     * 获取统计列表
     */
    private fun loadAnalyzeList() {
        // Clears the shared log buffer so appendLog in the callbacks starts fresh for this round
        // of requests.
        logBuffer = ""
        // With an empty view set, the adapter's itemCount is 1 both when the empty view is showing
        // and when exactly one group is listed, so the loading indicator shows in those two cases
        // only.
        if (analyzeAdapter?.itemCount == 1) {
            showRequestLoading()
        }
        val mRequestDatas = ArrayList<RequestData>()
        mRequestDatas.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        // Both calls pass this fragment as the callback and share the same RequestData list; each
        // reply is told apart by its bizType.
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), mRequestDatas, this)
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), mRequestDatas, this)
    }

    /**
     * 获取记录的数据
     */
    private fun getErpEntry() {
        // Reads two cached entries for the saved host URL and user name. The first feeds the
        // header parser and the second feeds the list parser, and a missing entry is simply
        // skipped.
        lifecycleScope.launch {
            val hosturl = Preferences.getString(StringDecryptor.decrypt("", ""), "")
            val userName = Preferences.getString(StringDecryptor.decrypt("", ""), "")
            val getErpEntry: ErpEntry? = PrineNexApp.getAppInstance().databaseHelper.erpRepository.fetchErpEntry(hosturl!!, StringDecryptor.decrypt("", ""), userName!!)
            if (getErpEntry!=null){
                parseAnalyzeData(getErpEntry.json)
            }
            val getErpEntry1: ErpEntry? = PrineNexApp.getAppInstance().databaseHelper.erpRepository.fetchErpEntry(hosturl!!, StringDecryptor.decrypt("", ""), userName!!)
            if (getErpEntry1!=null){
                parseAnalyzeList(getErpEntry1.json)
            }
        }
    }

    /**
     * Rv
     */
    private fun initAnalyzeList() {
        // Each outer item is a titled group whose own RecyclerView gets a fresh inner adapter on
        // every bind, filled from that group's source list.
        analyzeAdapter = object : BaseQuickAdapter<AnalyzeGroupBean.DataBean.FieldsBean, BaseViewHolder>(R.layout.adapter_item_analyze_footer) {
            override fun convert(holder: BaseViewHolder, item: AnalyzeGroupBean.DataBean.FieldsBean) {
                holder.setText(R.id.tvItemFooterTitle, item.name)
                val rvItemFooterList: RecyclerView = holder.getView<RecyclerView>(R.id.rvItemFooterList)
                val analyzeFooterAdapter: BaseQuickAdapter<AnalyzeGroupBean.DataBean.FieldsBean.SourceBean, BaseViewHolder> = object : BaseQuickAdapter<AnalyzeGroupBean.DataBean.FieldsBean.SourceBean, BaseViewHolder>(R.layout.adapter_item_analyze_footer_list) {
                    override fun convert(holder: BaseViewHolder, item: AnalyzeGroupBean.DataBean.FieldsBean.SourceBean) {
                        holder.setText(R.id.tvItemFooterTitle, item.caption)
                        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
                        // Icons come from assets at icos/statistic/<ico>.png, for example ico
                        // "sale" gives icos/statistic/sale.png. Glide shows the shared error
                        // drawable if loading fails.
                        val loadUrlFormAssets = AssetHelper.getInstanceLazy().value.getImage("icos/statistic/" + item.ico + ".png",item.ico)
                        Glide.with(context)
                            .asBitmap()
                            .load(loadUrlFormAssets)
                            .error(ErrorDrawables.getErrorImage())
                            .into(ivIcon)
                    }
                }
                rvItemFooterList.adapter = analyzeFooterAdapter
                analyzeFooterAdapter.setNewInstance(item.source)
                // Inner taps open BlankActivity with "sysa/" plus the item's URL unchanged, unlike
                // onItemClick, which rewrites part of the URL first.
                analyzeFooterAdapter.setOnItemClickListener { adapter, view, position ->
                    val url = (adapter.getItem(position) as AnalyzeGroupBean.DataBean.FieldsBean.SourceBean).url
                    val context: Context = mActivity
                    val intent = Intent(context, BlankActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt("", ""), "sysa/" + url)
                    val mRequestDatas = ArrayList<RequestData>()
                    mRequestDatas.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
                    intent.putExtra(StringDecryptor.decrypt("", ""), mRequestDatas)
                    context.startActivity(intent)
                }
            }
        }
        binding.rvAnalyzeList.adapter = analyzeAdapter
        // The empty view created here is what makes itemCount read 1 when there is no data.
        analyzeAdapter?.setEmptyView(createNotDataView(0, false, resources.getString(R.string.str_analyze_not_data)))
    }

    /**
     * 初始化分析头部
     */
    private fun showHeadView(list: List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean>) {
        // Old tiles are removed first so repeated loads, cached and then network, never stack
        // header views.
        binding.flHead.removeAllViews()
        // An empty list hides the blue line and shows the empty line instead.
        binding.viewBlueLine.visibility =  if ( list.size > 0) View.VISIBLE else View.GONE
        binding.viewEmptyLine.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            // Header layout is chosen by tile count, for example 3 icons give ItemThreeView.
            // Counts above 6 add no view, yet the blue line still shows.
            when (list.size) {
                1 -> {
                    val itemOneView = ItemOneView(requireActivity())
                    itemOneView.setData(list)
                    itemOneView.setOnItemViewClickListener(this)
                    binding.flHead.addView(itemOneView)
                }
                2 -> {
                    val itemTwoView = ItemTwoView(requireActivity())
                    itemTwoView.setData(list)
                    itemTwoView.setOnItemViewClickListener(this)
                    binding.flHead.addView(itemTwoView)
                }
                3 -> {
                    val itemThreeView = ItemThreeView(requireActivity())
                    itemThreeView.setData(list)
                    itemThreeView.setOnItemViewClickListener(this)
                    binding.flHead.addView(itemThreeView)
                }
                4 -> {
                    val itemFourView = ItemFourView(requireActivity())
                    itemFourView.setData(list)
                    itemFourView.setOnItemViewClickListener(this)
                    binding.flHead.addView(itemFourView)
                }
                5 -> {
                    val itemFiveView = ItemFiveView(requireActivity())
                    itemFiveView.setData(list)
                    itemFiveView.setOnItemViewClickListener(this)
                    binding.flHead.addView(itemFiveView)
                }
                6 -> {
                    val itemSixView = ItemSixView(requireActivity())
                    itemSixView.setData(list)
                    itemSixView.setOnItemViewClickListener(this)
                    binding.flHead.addView(itemSixView)
                }
                else -> { }
            }
        }
    }

    /**
     * 列表数据
     */
    private fun parseAnalyzeList(json: String) {
        // Only a code of 200 with a non-empty data list changes the adapter. Fields come from the
        // first data element only; null or empty fields clear the list and refresh it.
        val groupBean = Gson().fromJson(json, AnalyzeGroupBean::class.java)
        if (groupBean.code == 200){
            groupBean.data?.let {
                if (it.size > 0) {
                    val fields: MutableList<AnalyzeGroupBean.DataBean.FieldsBean>? = it[0].fields
                    if (!fields.isNullOrEmpty() && fields.size > 0) {
                        analyzeAdapter?.setNewInstance(fields)
                    } else {
                        analyzeAdapter?.data?.clear()
                        analyzeAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun parseAnalyzeData(json: String) {
        try {
            // The header JSON sits as a string inside a nested object, so it is pulled out with
            // org.json before Gson parses it.
            val replaceElement = JSONObject(json).getJSONObject(StringDecryptor.decrypt("", "")).getString(StringDecryptor.decrypt("", ""))
            val bean: AnalyzeBean? = Gson().fromJson(replaceElement, AnalyzeBean::class.java)
            if (bean != null) {
                val groups = bean.groups!!
                // The header is drawn only when there are at least two groups, although only the
                // first group's first field supplies the icons. Any null hit by the !! operators
                // throws, and the exception is caught below.
                if (groups.isNotEmpty() && groups.size > 1) {
                    val fields = groups[0].fields!!
                    if (fields.isNotEmpty()) {
                        val icoviewBeanList: List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> = fields[0].source.icoview!!
                        showHeadView(icoviewBeanList)
                    }
                }
            }
        } catch (e: Exception) {
            // Parse failures are reported rather than shown, so the header simply stays as it was.
            CrashReporter.reportException(StringDecryptor.decrypt("", ""), e)
        }
    }

    /**
     * Public entry point for callers to refetch from the network only; the cache is not reread.
     */
    fun reload() {
        loadAnalyzeList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadAnalyzeList()
    }

    /**
     * A failure reply for one business type is still inspected. If its message contains a given
     * marker, it is parsed as list JSON, and code 200 caches it and fills the list just as
     * parseAnalyzeList does.
     */
    override fun onFailed(bizType: String?, errorCode: Int, errorMessage: String?) {
        super.onFailed(bizType, errorCode, errorMessage)
        appendLog(bizType, errorMessage)
        errorMessage?.let {
            try {
                if (bizType == StringDecryptor.decrypt("", "") && it.contains(StringDecryptor.decrypt("", ""))) {
                    val groupBean = Gson().fromJson(it, AnalyzeGroupBean::class.java)
                    if ( groupBean.code == 200 ) {
                        addErpEntry(bizType, it)
                        groupBean.data?.let {
                            if (it.size > 0) {
                                val fields: MutableList<AnalyzeGroupBean.DataBean.FieldsBean>? = it[0].fields
                                if (!fields.isNullOrEmpty() && fields.size > 0) {
                                    analyzeAdapter?.setNewInstance(fields)
                                } else {
                                    analyzeAdapter?.data?.clear()
                                    analyzeAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server's message as a toast.
                        toast(groupBean.message)
                    }
                }
            } catch (e:Exception){
                CrashReporter.reportException(StringDecryptor.decrypt("", ""), e)
            }
        }
    }

    /**
     * Every successful reply is cached under its own bizType before parsing, even if it later
     * fails to parse as header data.
     */
    override fun onSuccess(bizType: String?, response: String?, type: String?) {
        super.onSuccess(bizType, response, type)
        appendLog(bizType, response)
        if (bizType != null && response != null) {
            addErpEntry(bizType, response)
        }
        try {
            // Every reply is tried as header data; a reply without the expected object or key
            // makes the JSONObject calls throw, and the catch below reports it.
            val replaceElement = JSONObject(response).getJSONObject(StringDecryptor.decrypt("", "")).getString(StringDecryptor.decrypt("", ""))
            val bean: AnalyzeBean? = Gson().fromJson(replaceElement, AnalyzeBean::class.java)
            if (bean != null) {
                val groups = bean.groups!!
                if (groups.isNotEmpty() && groups.size > 1) {
                    val fields = groups[0].fields!!
                    if (fields.isNotEmpty()) {
                        val icoviewBeanList: List<AnalyzeBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> = fields[0].source.icoview!!
                        showHeadView(icoviewBeanList)
                    }
                }
            }
        } catch (e: Exception) {
            CrashReporter.reportException(StringDecryptor.decrypt("", ""), e)
        }
    }

    companion object {

        /**
         * Plain factory with no arguments; the fragment reads all its settings from Preferences at
         * load time.
         */
        fun createInstance(): AnalyzeFragment {
            return AnalyzeFragment()
        }
    }
}
