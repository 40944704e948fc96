/*
 * Shows a navigation menu as a vertical list of titled sections, each a five-column grid of
 * entries that open pages when tapped, with a tab strip mirroring the sections. fetchData renders
 * any menu JSON stored in the ERP repository and also posts a network request; onSuccess stores
 * the reply, parses it and rebinds the adapter and tabs. Each parsed section adds one tab and one
 * list item in the same order, so a tab's index equals its section's list position. The
 * userTouching, ignoreTabSelect and lastFirstVisible flags let finger scrolls move the selected
 * tab without that selection scrolling the list back.
 */
package com.prinenex.erpmobile.ui.fragment.navigation

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ax.common.bean.RequestData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.databinding.FragmentNavigationBinding
import com.prinenex.erpmobile.entity.MyCustomTabEntity
import com.prinenex.erpmobile.entity.navigation.MenuBean
import com.prinenex.work.base.BaseFragment
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.AssetHelper
import unnamed.DensityUtils
import unnamed.ErpEntry
import unnamed.ErrorReporter
import com.google.gson.Gson
import unnamed.FontScaleHelper
import unnamed.MessageCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PagerIntentManager
import unnamed.PlaceholderProvider
import unnamed.PrefUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RomUtils
import unnamed.ServiceManagerPlugin
import unnamed.StringDecryptor
import com.flyco.tablayout.listener.CustomTabEntity

class NavigationFragment : BaseFragment(), OnRefreshListener, MessageCallback {
    /**
     * Outer adapter with one item per menu section; its positions must match tab indices, which
     * the scroll and tab listeners depend on.
     */
    var adapter: BaseQuickAdapter<MenuBean, BaseViewHolder>? = null
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Screen height minus the status bar and 110 dp, computed in initViews.
     */
    private var availableHeight = 0
    /**
     * Built once in initData and reused for every tab tap; its target position is set again before
     * each start.
     */
    var scroller: RecyclerView.SmoothScroller? = null

    /**
     * 界面布局绑定类
     */
    lateinit var mBinding: FragmentNavigationBinding
    /**
     * First visible position seen by the last handled finger scroll. It starts at -1, the value of
     * NO_POSITION, so a first scroll that lands on position 0 still counts as a change.
     */
    private var lastFirstVisible = -1
    /**
     * Set by any touch-down or move on the list and cleared only when a tab tap starts a
     * programmatic scroll. This lets onScrolled sync tabs during finger scrolls and flings but not
     * during tab-driven scrolls.
     */
    private var userTouching = false
    /**
     * Marks tab selections made by onScrolled so that onTabSelected consumes them instead of
     * scrolling the list. It is cleared by that consumption or when scrolling goes idle.
     */
    private var ignoreTabSelect = false


    /**
     * Upserts the response body into the ERP repository, keyed by the stored host URL, the request
     * URL and the stored user name. An existing row is updated with the new body; otherwise a new
     * ErpEntry is saved. This stored body is what getErpEntry later feeds to parseMenuJson.
     */
    private fun addErpEntry(hurl: String?, erpShowName: String) {
        //插入Entry数据表
        lifecycleScope.launch {

            // Host and user name come from PrefUtils using keys returned by StringDecryptor, with
            // an empty string as the default.
            val hosturl = PrefUtils.getString(
                StringDecryptor.decrypt("", ""), ""
            )


            val userName = PrefUtils.getString(
                StringDecryptor.decrypt("", ""), ""
            )

            val existingEntry =
                com.prinenex.erpmobile.app.PrineNexApp.getAppInstance().databaseHelper.getErpRepository().fetchErpEntry(
                    hosturl!!, hurl!!, userName!!
                )
            if (existingEntry != null) {
                com.prinenex.erpmobile.app.PrineNexApp.getAppInstance().databaseHelper.getErpRepository().updateErpEntry(
                    erpShowName, existingEntry
                )
            } else {
                val newEntry = ErpEntry(
                    hostUrl = hosturl!!, url = hurl!!, userName = userName!!, json = erpShowName
                )
                com.prinenex.erpmobile.app.PrineNexApp.getAppInstance().databaseHelper.getErpRepository().saveErpEntry(
                    newEntry
                )
            }
        }
    }


    /**
     * Renders the menu from the stored body, if one exists for the current host and user, possibly
     * before the network reply arrives. Parse failures such as a missing key or a malformed body
     * are logged and leave the list unchanged, because parseMenuJson throws before it touches the
     * adapter.
     */
    private fun getErpEntry() {
        //查询Entry数据表
        lifecycleScope.launch {

            val hosturl = PrefUtils.getString(
                StringDecryptor.decrypt("", ""), ""
            )


            val userName = PrefUtils.getString(
                StringDecryptor.decrypt("", ""), ""
            )

            val existing =
                com.prinenex.erpmobile.app.PrineNexApp.getAppInstance().databaseHelper.getErpRepository().fetchErpEntry(
                    hosturl!!, StringDecryptor.decrypt("", ""), userName!!
                )
            if (existing != null) {
                try {
                    parseMenuJson(existing.json)
                } catch (e: Exception) {
                    ErrorReporter.logError(StringDecryptor.decrypt("", ""), e)
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_navigation
    }

    /**
     * Inflates the view binding. mBinding is lateinit, so reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun getCachedView(): View {
        mBinding = FragmentNavigationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * 获取到刷新布局对象
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return mBinding.navSmart
    }

    /**
     * For example, a 2000 px screen with a 60 px status bar at density 3 gives 2000 - 60 - 330 =
     * 1610 px.
     */
    override fun initViews(view: View?) {
        //取得实际可用总高度
        availableHeight = RomUtils.getScreenHeight(
            activity
        ) - mBinding.navNavigation.statusBarHeight - DensityUtils.dipToPx(
            activity, 110f
        )
        initRecyclerView()
    }


    /**
     * Both the stored-copy render and the network request start without waiting on each other.
     * Both call setNewInstance on success, so whichever parse finishes later decides what the list
     * shows.
     */
    override fun fetchData() {
        showRequestLoading()
        getErpEntry()
        requestMenu()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        mBinding.navSmart.setOnRefreshListener(this)
        mBinding.navSmart.setEnableRefresh(true) //支持下拉刷新
        mBinding.navSmart.setEnableLoadMore(false) //不支持加载更多

        // Returning false leaves the event to the RecyclerView, so the listener only flags
        // userTouching and normal scrolling still works.
        mBinding.rvNavigation.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                userTouching = true
            }
            return@setOnTouchListener false
        }

        mBinding.rvNavigation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Resetting at idle matters because onScrolled sets the flag even when no
                // onTabSelected follows, such as when the first visible item did not change or its
                // tab was already selected (which goes to onTabReselected). Without this reset,
                // the next real tab tap would be swallowed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ignoreTabSelect = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skips scrolls that were not started by a finger, such as the smooth scroll
                // started by a tab tap, since that tap already chose the tab.
                if (!userTouching) return
                try {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // Set before selectTab so that the resulting onTabSelected returns early
                    // instead of smooth-scrolling the list back to the tab's section.
                    ignoreTabSelect = true
                    // For example, if the first visible item moves from 2 to 3, tab 3 is selected.
                    // Further scrolling within item 3 keeps returning 3 and selects nothing.
                    if (lastFirstVisible != firstVisiblePosition) {
                        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                            mBinding.tbNavigationSliding.selectTab(
                                mBinding.tbNavigationSliding.getTabAt(
                                    firstVisiblePosition
                                )
                            )
                        } else {
                            //说明滚动到底部
                            adapter?.let {
                                // When findFirstVisibleItemPosition reports NO_POSITION, the tab
                                // at the adapter's itemCount - 1 is selected.
                                mBinding.tbNavigationSliding.selectTab(
                                    mBinding.tbNavigationSliding.getTabAt(
                                        it.itemCount - 1
                                    )
                                )
                            }
                        }
                    }
                    // Recorded after every touched scroll, so repeating the same position selects
                    // nothing.
                    lastFirstVisible = firstVisiblePosition
                } catch (e: Exception) {
                    ErrorReporter.logError(StringDecryptor.decrypt("", ""), e)
                }
            }
        })

        // NavSmoothScroller puts the target section's top at the list's top.
        scroller =
            NavSmoothScroller(
                activity
            )



        mBinding.tbNavigationSliding.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            //未选中状态回调
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            //选中状态回调
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selections made by onScrolled arrive here with the flag set. The flag is
                // consumed, so only that one selection is skipped.
                if (ignoreTabSelect) {
                    ignoreTabSelect = false
                    return
                }

                // 处理点击事件
                val position = tab.position
                // Clearing userTouching stops onScrolled from reselecting tabs while the smooth
                // scroll passes over other sections.
                userTouching = false

                // The tab index is used directly as the adapter position, which holds because
                // setupTabs adds one tab per section in adapter order. Tapping the already
                // selected tab goes to onTabReselected, which does nothing, so it does not scroll.
                scroller?.setTargetPosition(position)
                mBinding.rvNavigation.layoutManager?.startSmoothScroll(scroller)
            }

            //再次选中状态回调
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Posts one RequestData pair as a JSON body with this fragment as the callback, so the reply
     * reaches onSuccess. logBuffer is emptied first, and onSuccess later calls appendLog with the
     * reply.
     */
    fun requestMenu() {
        logBuffer = ""
        val data = ArrayList<RequestData>()
        data.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        ApiRequest.getInstance().postJsonBody(
            StringDecryptor.decrypt("", ""), data, this
        )
    }

    /**
     * Each section item shows its title above a nested five-column grid of its nodes. A new child
     * adapter is built on every bind and given that section's nodes.
     */
    fun initRecyclerView() {
        this.layoutManager = LinearLayoutManager(activity);
        mBinding.rvNavigation.setLayoutManager(
            LinearLayoutManager(activity)
        )
        adapter = object :
            BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.adapter_item_navigation) {
            override fun convert(baseViewHolder: BaseViewHolder, menuBean: MenuBean) {
                baseViewHolder.setText(
                    R.id.tvItemNavigationTitle, menuBean.text
                )
                val rv = baseViewHolder.getView<RecyclerView>(R.id.rvItemNavigationMenu)

                // Keeps up to 8 off-screen grid cells cached for each nested list.
                rv.setItemViewCacheSize(8)
                rv.setLayoutManager(GridLayoutManager(context, 5))
                val childAdapter = object : BaseQuickAdapter<MenuBean.NodesBean, BaseViewHolder>(
                    R.layout.adapter_item_nav2
                ) {
                    override fun convert(baseViewHolder: BaseViewHolder, nodesBean: MenuBean.NodesBean) {
                        baseViewHolder.setText(
                            R.id.tvItemNva, nodesBean.text
                        )
                        val mIvHead = baseViewHolder.getView<ImageView>(R.id.ivItemNva)
                        // The icon bitmap comes from AssetHelper using the path
                        // icos/work/<ico>.png plus the ico value; for example, ico "stock" gives
                        // icos/work/stock.png. If loading fails, Glide shows the error
                        // placeholder.
                        Glide.with(
                            mActivity
                        ).asBitmap().load(
                            AssetHelper.getInstanceLazy().value
                                .getImage("icos/work/" + nodesBean.ico + ".png", nodesBean.ico)
                        )
                            .error(
                                PlaceholderProvider.getErrorPlaceholder()
                            ).into(mIvHead)

                        // The line count for each entry title comes from FontScaleHelper.
                        baseViewHolder.getView<TextView>(R.id.tvItemNva)
                            .setLines(FontScaleHelper.getInstance().getTitleLines())
                    }
                }
                rv.setAdapter(childAdapter)
                childAdapter.setNewInstance(menuBean.nodes)
                // Tapping a grid cell opens a page through PagerIntentManager with that node's url
                // and text.
                childAdapter.setOnItemClickListener { adapter, view, i ->
                    val nodesBean = adapter.getItem(i) as MenuBean.NodesBean
                    PagerIntentManager.openPage(
                        requireActivity(), nodesBean.url, nodesBean.text
                    )
                }
            }
        }

        mBinding.rvNavigation.setAdapter(adapter)
        // The empty layout shows while the list holds no sections, for example before any menu has
        // parsed.
        adapter?.setEmptyView(R.layout.layout_view_empty)
    }

    /**
     * Walks three nested objects and then an array, each looked up by a key from StringDecryptor.
     * Every array element becomes a MenuBean through Gson and a tab titled with its text, or a
     * blank title when the text is null or empty. A missing key or a malformed element throws
     * before the adapter is touched, so callers must catch exceptions.
     */
    fun parseMenuJson(jso: String?) {
        val mainMenuList = ArrayList<MenuBean>()
        val listTab = ArrayList<CustomTabEntity>()
        val json =
            JSONObject(jso).getJSONObject(StringDecryptor.decrypt("", ""))
                .getJSONObject(StringDecryptor.decrypt("", ""))
                .getJSONObject(StringDecryptor.decrypt("", ""))
                .getJSONArray(StringDecryptor.decrypt("", ""))
        val size = json.length()
        // For example, a three-element array gives three beans and three tabs, and setupTabs then
        // shows the strip because 3 > 2.
        for (i in 0..<size) {
            val bean: MenuBean = Gson().fromJson<MenuBean?>(
                json.getString(i), MenuBean::class.java
            )
            val title: String = if (TextUtils.isEmpty(bean.text)) ("") else bean.text
            listTab.add(MyCustomTabEntity(title))
            mainMenuList.add(bean)
        }
        // The adapter is replaced before the tabs are rebuilt, so both end up with the same count
        // in the same order.
        adapter?.setNewInstance(
            mainMenuList
        )

        setupTabs(listTab)
    }

    /**
     * Requests the menu from the network again without reading the stored copy.
     */
    fun reload() {
        requestMenu()
    }

    /**
     * Replaces all tabs with one per entry, in order. The strip is shown only with more than two
     * tabs: two sections hide it and three show it. Hidden tabs still exist, so scroll syncing
     * keeps selecting them.
     */
    fun setupTabs(listTab: MutableList<CustomTabEntity>) {
        mBinding.tbNavigationSliding.removeAllTabs()
        for (name in listTab) {
            // TabLayout selects the first tab added to an empty layout, which reaches
            // onTabSelected and smooth-scrolls the list toward position 0 unless ignoreTabSelect
            // is set.
            val tab = mBinding.tbNavigationSliding.newTab()
            tab.setText(name.tabTitle)
            mBinding.tbNavigationSliding.addTab(tab)
        }
        mBinding.tbNavigationSliding.setVisibility(if (listTab.size > 2) View.VISIBLE else View.GONE)
        // 禁用每个tab的长按事件提示
        val tabLayout = mBinding.tbNavigationSliding
        for (i in 0..<tabLayout.getTabCount()) {
            val tab = tabLayout.getTabAt(i)
            // 禁用长按事件导致的Toast提示
            tab?.view?.setLongClickable(false)
            // 清除TabView的tooltip提示文字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // tooltipText exists only from API 26 (O) onward, which is why the version check
                // is needed.
                tab?.view?.tooltipText = null
            }
        }
    }


    /**
     * 下拉刷新触发
     *
     * @param refreshLayout 刷新布局
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestMenu()
    }

    /**
     * Handles only replies whose apiUrl equals the URL returned by StringDecryptor. It logs the
     * body, queues it for storage through addErpEntry, then parses and binds it the same way
     * parseMenuJson does. A parse exception is logged and leaves the list and tabs unchanged, even
     * though the body was already queued for storage.
     */
    override fun onSuccess(apiUrl: String?, responseBody: String?, statusCode: String?) {
        super.onSuccess(apiUrl, responseBody, statusCode)
        try {
            if (apiUrl == StringDecryptor.decrypt("", "")) {
                appendLog(apiUrl, responseBody)

                // A null body is not stored.
                if (responseBody != null) {
                    addErpEntry(apiUrl, responseBody)
                }

                val mainMenuList = ArrayList<MenuBean>()
                val listTab = ArrayList<CustomTabEntity>()
                val json =
                    JSONObject(responseBody).getJSONObject(StringDecryptor.decrypt("", ""))
                        .getJSONObject(StringDecryptor.decrypt("", ""))
                        .getJSONObject(StringDecryptor.decrypt("", ""))
                        .getJSONArray(StringDecryptor.decrypt("", ""))
                val size = json.length()
                for (i in 0..<size) {
                    val bean: MenuBean = Gson().fromJson<MenuBean?>(
                        json.getString(i), MenuBean::class.java
                    )
                    val title: String = if (TextUtils.isEmpty(bean.text)) ("") else bean.text
                    listTab.add(MyCustomTabEntity(title))
                    mainMenuList.add(bean)
                }

                adapter?.setNewInstance(
                    mainMenuList
                )

                setupTabs(listTab)
            }
        } catch (e: Exception) {
            ErrorReporter.logError(StringDecryptor.decrypt("", ""), e)
        }
    }



    /**
     * Both message callbacks ignore the message content and pass null to the service helper's
     * setCallback.
     */
    override fun onTextMessage(message: String?) {
        //取消监听
        ServiceManagerPlugin.getServiceHelper().setCallback(null)
    }

    override fun onJsonMessage(message: JSONObject?) {
        //取消监听
        ServiceManagerPlugin.getServiceHelper().setCallback(null)
    }

    companion object {
        /**
         * Plain factory that sets no arguments on the fragment.
         */
        fun createInstance(): NavigationFragment {
            val fragment = NavigationFragment()
            return fragment
        }
    }
}
