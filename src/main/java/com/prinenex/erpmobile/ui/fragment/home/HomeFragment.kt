/*
 * Drives the home dashboard: it shows the cached home JSON first, then requests fresh data and
 * splits the server's section array by numeric type into a banner, a to-do grid, a message
 * marquee, a shortcut grid, sales and ranking lists, and an OS switcher. Network replies reach
 * onSuccess or onFailed keyed by request; home and OS-list payloads are parsed from the message
 * passed to onFailed, while a token-and-language reply and a message-count reply come through
 * onSuccess. Switching OS sets switchPending, currentOsId and baseUrl and repoints the shared base
 * URL, then either reloads or posts device info. The next non-empty home payload commits the
 * switch in handleSwitchAfter, and a failure under a fixed key rolls it back to savedOsId.
 * initData and fetchData rely on the views and adapters that initViews sets up.
 */
package com.prinenex.erpmobile.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ax.common.bean.RequestData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.stx.xhb.androidx.XBanner
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.FragmentHomeBinding
import com.prinenex.erpmobile.entity.BannerInfoBean
import com.prinenex.erpmobile.entity.home.CustomHomeBean
import com.prinenex.erpmobile.entity.home.CustomHomeBean.FieldsBean
import com.prinenex.erpmobile.entity.home.CustomHomeBean.FieldsBean.SourceBean
import com.prinenex.erpmobile.entity.message.MessageBean
import com.prinenex.erpmobile.ui.activity.HomeActivity
import com.prinenex.erpmobile.ui.activity.home.CommonActivity
import com.prinenex.erpmobile.ui.activity.message.RemindSettingActivity
import com.prinenex.erpmobile.ui.fragment.message.RemindFragment
import com.prinenex.erpmobile.widget.xmarquee.XMarqueeView
import com.prinenex.widget.pagergrid.PagerGridLayoutManager
import com.prinenex.work.base.BaseFragment
import com.prinenex.work.base.CommonDialog
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiConfig
import unnamed.ApiRequest
import unnamed.AppVersion
import unnamed.AssetHelper
import unnamed.DefaultIcons
import unnamed.DensityUtils
import unnamed.DeviceHelper
import unnamed.ErpEntry
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FontScaleHelper
import unnamed.GridPageSnapHelper
import unnamed.GridSpacingDecoration
import unnamed.HeaderFactory
import unnamed.HomeMarqueeAdapter
import com.google.gson.Gson
import unnamed.LanguageUtils
import unnamed.LanguageViewModel
import unnamed.Logger2
import unnamed.MessageBus
import unnamed.OsSwitchConfig
import unnamed.PagerIntentManager
import unnamed.PrefUtils
import unnamed.ResultListener
import unnamed.RetrofitProvider
import unnamed.ScreenHelper
import unnamed.ScreenTypeHelper
import unnamed.SessionManager
import unnamed.StringDecryptor
import unnamed.TextHighlighter
import unnamed.ThreadHelper

/**
 * Acts as the listener for banner taps, pull-to-refresh and taps in the to-do and shortcut grids,
 * and as the result listener for every request posted with this fragment.
 */
class HomeFragment : BaseFragment(), XBanner.OnItemClickListener, OnRefreshListener, OnItemClickListener {

    /**
     * Copy of the stored hide-amount preference, read by todaySaleAdapter on each bind; only
     * refreshAmountVisibility updates it.
     */
    private var amountHidden = false
    /**
     * True from the moment an OS switch repoints the base URL until handleSwitchAfter commits it
     * or handleLoginError cancels it.
     */
    private var switchPending = false
    /**
     * Tracks whether the OS popup is open, so that the switch button closes it instead of opening
     * a second one; the popup's dismiss listener resets it.
     */
    private var popupShowing = false
    /**
     * Lets parseHomeResponse send the initial-config request at most once for the life of this
     * fragment.
     */
    private var firstLoad = true

    /**
     * OS id of the current or pending selection; it can run ahead of savedOsId while a switch is
     * in progress.
     */
    private var currentOsId: String = ""
    /**
     * The chosen entry's iscenter value; when non-empty it takes precedence over the stored
     * boolean in requestHomeData.
     */
    private var selectedCenter: String = ""
    /**
     * The center state used for the last home request, checked by handleLoginError to decide
     * whether selectedCenter must be reset.
     */
    private var lastCenter: String = ""
    /**
     * Target base URL of the pending switch, always ending in a slash; saveAndSyncBaseUrl persists
     * it and applies it.
     */
    private var baseUrl: String = ""
    /**
     * The last committed OS id, set only by setCurrentOsId, which handleLoginError restores after
     * a failed switch.
     */
    private var savedOsId: String = ""
    /**
     * Compared in rankingAdapter against a fixed marker to decide between the real amount and a
     * replacement text; updateRankingList and the eye toggle reassign it.
     */
    private var maskText: String = StringDecryptor.decrypt("", "")
    /**
     * URL that marks the synthetic "more" entry added by updateMsgList, so that both the icon
     * binding and onItemClick can recognise it.
     */
    private val moreUrl: String = StringDecryptor.decrypt("", "")
    /**
     * Lowest numeric OS version that may be switched to; both bindOsItemClick and showOsPopup
     * compare the parsed type against it.
     */
    private val minVersion = 3211

    private lateinit var binding: FragmentHomeBinding
    private lateinit var todaySaleAdapter: BaseQuickAdapter<SourceBean, BaseViewHolder>
    private lateinit var noticeMenuAdapter: BaseQuickAdapter<SourceBean, BaseViewHolder>
    private lateinit var rankingAdapter: BaseQuickAdapter<SourceBean, BaseViewHolder>
    private lateinit var monthSaleAdapter: BaseQuickAdapter<SourceBean, BaseViewHolder>
    private lateinit var navAdapter: BaseQuickAdapter<SourceBean, BaseViewHolder>
    private lateinit var marqueeAdapter: HomeMarqueeAdapter
    /**
     * Entries of the OS switch list, filled from preferences in requestHomeData or from a type-8
     * section in updateOsSwitch; a null value stops showOsPopup.
     */
    private var osList: MutableList<SourceBean>? = null
    private lateinit var pagerLayoutManager: PagerGridLayoutManager
    private lateinit var popupWindow: PopupWindow
    /**
     * The list last handed to the banner, kept so that a banner tap can look up the entry at the
     * same position.
     */
    private var banners: ArrayList<BannerInfoBean>? = null
    /**
     * Marquee sources in display order, so that a marquee tap can map its index back to an entry's
     * URL.
     */
    private var sourceList: List<SourceBean>? = null

    private lateinit var rvHomeRanking: RecyclerView
    private lateinit var rvHomeTodaySale2: RecyclerView
    private lateinit var ivHomeTodaySale: ImageView
    private lateinit var ivHomeTodaySale2: ImageView
    private lateinit var ivHomeMonthRanking: ImageView
    private lateinit var tvHomeTodaySale: TextView
    private lateinit var clHomeTodaySale2: ConstraintLayout
    private lateinit var clHomeTodaySale: ConstraintLayout
    private lateinit var clHomeTodayRanking: ConstraintLayout
    private lateinit var tvHomeMonthRanking: TextView
    private lateinit var tvHomeTodaySale2: TextView
    private lateinit var rvHomeMsg: RecyclerView
    private lateinit var rvHomeNva: RecyclerView
    private lateinit var homeXMarqueeView: XMarqueeView
    private lateinit var xBanner: XBanner
    private lateinit var cvBanner: CardView
    private lateinit var ivHomeMsgEdit: ImageView
    private lateinit var ivHomeNavEdit: ImageView
    private lateinit var homeScrollView: NestedScrollView
    private lateinit var flEmptyMsg: FrameLayout
    private lateinit var flEmptyMenu: FrameLayout
    private lateinit var llNavMagicIndicator: LinearLayout
    private lateinit var tvNotMsg: TextView
    private lateinit var ivHomeUnMsg: ImageView
    private lateinit var homeMyWork: TextView
    private lateinit var tvHomeMsgTotal: TextView
    private lateinit var clMessageList: ConstraintLayout
    private lateinit var clCommonTools: ConstraintLayout
    private lateinit var tvHomeNav: TextView
    private lateinit var rvHomeTodaySale: RecyclerView

    /**
     * Registered as a field initializer so that it exists before the fragment is created, as the
     * Activity Result API requires; home data is reloaded whatever result CommonActivity returns.
     */
    private val switchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { requestHomeData() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Inflates the binding here, so every later use of binding, including getRefreshLayout,
     * depends on this method having run first.
     */
    override fun getCachedView(): View {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.smartHome
    }

    /**
     * Binds the views before any adapter is created, because the adapters are attached to
     * RecyclerViews that bindViews looks up.
     */
    override fun initViews(view: View?) {
        // The inner layout has to be set as the status view's content before bindViews can find
        // the home widgets in it.
        binding.homeStatus.setContentView(R.layout.layout_home_fragment)
        // Stores the current base URL so that later reads, such as the rollback in
        // handleLoginError, have a value to fall back to.
        PrefUtils.put(StringDecryptor.decrypt("", ""), RetrofitProvider.getInstance().getBaseUrl())
        bindViews(view)
        // The loading view stays up until parseHomeResponse calls showContent on the first valid
        // payload.
        binding.homeStatus.setLoadingView(createStatusView(0, false, ""))
        binding.homeStatus.showLoading()
        // To-do grid cell: it shows an unread badge, an icon looked up by bean.ico under
        // icos/notice/, and the caption.
        noticeMenuAdapter =
            object : BaseQuickAdapter<SourceBean, BaseViewHolder>(R.layout.adapter_item_notice_menu) {
                override fun convert(holder: BaseViewHolder, bean: SourceBean) {
                    // tiptxt has to hold an integer; a zero count hides the badge.
                    val unreadCount = Integer.parseInt(bean.tiptxt)
                    if (unreadCount == 0) {
                        holder.setGone(R.id.tvUnReadNotice, true)
                    } else {
                        holder.setGone(R.id.tvUnReadNotice, false)
                    }
                    val iconView = holder.getView<ImageView>(R.id.ivItemNavigationMenuIcon)
                    // The synthetic "more" entry is matched on both URL and caption and gets a
                    // local icon instead of an asset lookup.
                    if (bean.url == moreUrl && bean.caption == resources.getString(R.string.str_more)) {
                        iconView.setImageResource(R.mipmap.icon_home_more)
                    } else {
                        Glide.with(mActivity).asBitmap()
                            .load(
                                AssetHelper.getInstanceLazy().value.getImage(
                                    "icos/notice/" + bean.ico + ".png",
                                    bean.ico
                                )
                            )
                            .error(DefaultIcons.getErrorIcon())
                            .into(iconView)
                    }
                    // Counts above 99 are replaced by a fixed text instead of the number, so the
                    // badge keeps its width.
                    holder.setText(
                        R.id.tvUnReadNotice,
                        if (unreadCount > 99) StringDecryptor.decrypt("", "") else unreadCount.toString()
                    ).setText(R.id.tvItemNavigationMenuTitle, bean.caption)
                    // The title's line count follows the current font scale from FontScaleHelper.
                    holder.getView<TextView>(R.id.tvItemNavigationMenuTitle)
                        .setLines(FontScaleHelper.getInstance().getTitleLines())
                }
            }
        // Four columns, so the eight entries that updateMsgList allows fill two rows.
        rvHomeMsg.layoutManager = GridLayoutManager(requireActivity(), 4)
        rvHomeMsg.adapter = noticeMenuAdapter

        // Shortcut grid cell: its icon comes from icos/work/ by bean.ico and falls back to the
        // default error icon.
        navAdapter = object : BaseQuickAdapter<SourceBean, BaseViewHolder>(R.layout.adapter_item_nva) {
            override fun convert(holder: BaseViewHolder, bean: SourceBean) {
                holder.setText(R.id.tvItemNva, bean.caption)
                val itemView = holder.getView<ImageView>(R.id.ivItemNva)
                Glide.with(mActivity).asBitmap()
                    .load(
                        AssetHelper.getInstanceLazy().value
                            .getImage("icos/work/" + bean.ico + ".png", bean.ico)
                    )
                    .error(DefaultIcons.getErrorIcon())
                    .into(itemView)
                holder.getView<TextView>(R.id.tvItemNva).setLines(FontScaleHelper.getInstance().getTitleLines())
            }
        }
        // Starts as one row of four; updateNavList swaps in a two-row manager once there are more
        // than four items.
        pagerLayoutManager = PagerGridLayoutManager(1, 4, 1)
        rvHomeNva.adapter = navAdapter
        // Marquee tap handler: the tapped index is checked against sourceList's size before it is
        // used, and an entry with an empty URL opens nothing.
        marqueeAdapter = HomeMarqueeAdapter(ArrayList<String>(), activity).apply {
            homeXMarqueeView.setAdapter(this)
            setOnItemClickListener { index ->
                val sources = sourceList
                if (sources != null && sources.size > index) {
                    val url = sources[index].url
                    if (!TextUtils.isEmpty(url)) {
                        PagerIntentManager.openPage(requireActivity(), url, "")
                    }
                }
            }
        }
        // Ranking row: places 1 to 3 show medal images with an empty number text, and places from
        // 4 on show the number with the image hidden.
        rankingAdapter = object : BaseQuickAdapter<SourceBean, BaseViewHolder>(R.layout.adapter_item_home_ranking) {
            override fun convert(holder: BaseViewHolder, bean: SourceBean) {
                holder.setText(R.id.tvProductTitle, bean.productName)
                val ranking = holder.layoutPosition + 1
                val rankingIcon = holder.getView<ImageView>(R.id.ivItemRanking)
                // A match with the fixed marker shows the sale amount and its unit; otherwise the
                // unit is gone and a replacement text stands in for the amount.
                if (maskText == StringDecryptor.decrypt("", "")) {
                    holder.setText(R.id.tvProductSaleNum, bean.saleCost)
                        .setText(R.id.tvProductSaleNumUnit, bean.showUnit)
                    holder.setVisible(R.id.tvProductSaleNumUnit, true)
                } else {
                    holder.setGone(R.id.tvProductSaleNumUnit, true)
                    holder.setText(R.id.tvProductSaleNum, StringDecryptor.decrypt("", ""))
                }
                // ranking is layoutPosition plus one, so the fourth row (position 3) is the first
                // to show a plain number.
                if (ranking > 3) {
                    // INVISIBLE rather than GONE keeps the number aligned with the medal rows
                    // above it.
                    rankingIcon.visibility = View.INVISIBLE
                    holder.setText(R.id.tvItemRanking, ranking.toString())
                } else {
                    rankingIcon.visibility = View.VISIBLE
                    holder.setText(R.id.tvItemRanking, "")
                    when (ranking) {
                        1 -> rankingIcon.setImageResource(R.mipmap.icon_sale_ranking1)
                        2 -> rankingIcon.setImageResource(R.mipmap.icon_sale_ranking2)
                        3 -> rankingIcon.setImageResource(R.mipmap.icon_sale_ranking3)
                    }
                }
                // Hides the divider under the last row; with 5 items it is hidden only when
                // ranking equals 5.
                holder.setGone(R.id.viewLineRaking, ranking == rankingAdapter.itemCount)
            }
        }
        rvHomeRanking.layoutManager = LinearLayoutManager(activity)
        rvHomeRanking.adapter = rankingAdapter
        // Today-sale tile: when amountHidden is set, the value becomes a fixed text and the unit
        // is blanked; only the first tile shows its image.
        todaySaleAdapter = object : BaseQuickAdapter<SourceBean, BaseViewHolder>(R.layout.adapter_item_home_sale) {
            override fun convert(holder: BaseViewHolder, bean: SourceBean) {
                holder.setText(R.id.tvItemTitle, bean.name)
                    .setText(R.id.tvItemNum, if (amountHidden) StringDecryptor.decrypt("", "") else bean.value)
                    .setText(R.id.tvItemUnit, if (amountHidden) "" else bean.unit)
                holder.setGone(R.id.ivItemImg, holder.layoutPosition > 0)
                // Position 0 uses bg2 with color_sale_words, position 2 uses bg3 with
                // color_sale_words3, and every other position uses bg2 with color_sale_words2.
                when (holder.layoutPosition) {
                    0 -> {
                        holder.setBackgroundResource(R.id.clHomeTodaySale, R.drawable.shape_home_sale_bg2)
                        holder.setTextColor(
                            R.id.tvItemTitle,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words)
                        ).setTextColor(
                            R.id.tvItemNum,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words)
                        ).setTextColor(
                            R.id.tvItemUnit,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words)
                        )
                    }

                    2 -> {
                        holder.setBackgroundResource(R.id.clHomeTodaySale, R.drawable.shape_home_sale_bg3)
                        holder.setTextColor(
                            R.id.tvItemTitle,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words3)
                        ).setTextColor(
                            R.id.tvItemNum,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words3)
                        ).setTextColor(
                            R.id.tvItemUnit,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words3)
                        )
                    }

                    else -> {
                        holder.setBackgroundResource(R.id.clHomeTodaySale, R.drawable.shape_home_sale_bg2)
                        holder.setTextColor(
                            R.id.tvItemTitle,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words2)
                        ).setTextColor(
                            R.id.tvItemNum,
                            resources.getColor(com.prinenex.widget.R.color.color_sale_words2)
                        ).setTextColor(R.id.tvItemUnit, resources.getColor(com.prinenex.widget.R.color.color_sale_words2))
                    }
                }
            }
        }
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        rvHomeTodaySale.layoutManager = gridLayoutManager
        // an odd item count lets the first item span the whole row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: with 3 tiles, tile 0 spans both columns and tiles 1 and 2 share the
                // next row; with 4 tiles each takes one column.
                return if (position == 0 && todaySaleAdapter.itemCount % 2 == 1) 2 else 1
            }
        }
        rvHomeTodaySale.addItemDecoration(GridSpacingDecoration(mActivity, 6f))
        rvHomeTodaySale.adapter = todaySaleAdapter
        // On tablets the banner card is made 290dp tall.
        if (ScreenTypeHelper.isPad(PrineNexApp.getAppInstance())) {
            val layoutParams = cvBanner.layoutParams
            layoutParams.height = DensityUtils.dp2px(PrineNexApp.getAppInstance(), 290f)
            cvBanner.layoutParams = layoutParams
        }
        // Runs only after todaySaleAdapter is assigned, because it calls notifyDataSetChanged on
        // it.
        refreshAmountVisibility()
    }

    /**
     * position indexes banners, the same list handed to the banner view in updateBanner; an entry
     * with an empty URL does nothing.
     */
    override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
        val bannerList = banners
        if (bannerList != null) {
            val item = bannerList[position]
            if (!TextUtils.isEmpty(item.url)) {
                PagerIntentManager.openPage(requireActivity(), item.url, "")
            }
        }
    }

    /**
     * Renders the cached home payload first and then asks the network, so stored content can
     * appear before the fresh reply; the event sync runs only when a stored flag is set.
     */
    override fun fetchData() {
        if (PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
            EventTracker.getInstance().sync()
        }
        getErpEntry()
        requestHomeData()
    }

    /**
     * Wires listeners after initViews has created the adapters and views that these calls need.
     */
    override fun initData() {
        binding.smartHome.setOnRefreshListener(this)
        binding.smartHome.setEnableLoadMore(false)
        xBanner.setOnItemClickListener(this)
        bindClickListener(ivHomeMsgEdit)
        bindClickListener(ivHomeNavEdit)
        bindClickListener(ivHomeTodaySale)
        bindClickListener(ivHomeTodaySale2)
        bindClickListener(ivHomeMonthRanking)
        noticeMenuAdapter.setOnItemClickListener(this)
        navAdapter.setOnItemClickListener(this)
        bindClickListener(binding.llSwitchOS)
        // Two separate bus channels each trigger a fresh home request when they fire.
        MessageBus.with(StringDecryptor.decrypt("", "")).observe(this, false) {
            requestHomeData()
        }
        MessageBus.with(StringDecryptor.decrypt("", "")).observe(this, false) {
            requestHomeData()
        }
    }

    /**
     * Must be called with the inflated root before any of these lateinit fields is read; with a
     * null view they stay unassigned.
     */
    fun bindViews(view: View?) {
        if (view != null) {
            rvHomeRanking = view.findViewById(R.id.rvHomeRanking)
            rvHomeTodaySale2 = view.findViewById(R.id.rvHomeTodaySale2)
            ivHomeTodaySale = view.findViewById(R.id.ivHomeTodaySale)
            ivHomeTodaySale2 = view.findViewById(R.id.ivHomeTodaySale2)
            ivHomeMonthRanking = view.findViewById(R.id.ivHomeMonthRanking)
            tvHomeTodaySale = view.findViewById(R.id.tvHomeTodaySale)
            clHomeTodaySale2 = view.findViewById(R.id.clHomeTodaySale2)
            clHomeTodaySale = view.findViewById(R.id.clHomeTodaySale)
            clHomeTodayRanking = view.findViewById(R.id.clHomeTodayRanking)
            tvHomeMonthRanking = view.findViewById(R.id.tvHomeMonthRanking)
            tvHomeTodaySale2 = view.findViewById(R.id.tvHomeTodaySale2)
            rvHomeMsg = view.findViewById(R.id.rvHomeMsg)
            rvHomeNva = view.findViewById(R.id.rvHomeNva)
            homeXMarqueeView = view.findViewById(R.id.homeXMarqueeView)
            xBanner = view.findViewById(R.id.xBanner)
            cvBanner = view.findViewById(R.id.cv_banner)
            ivHomeMsgEdit = view.findViewById(R.id.ivHomeMsgEdit)
            ivHomeNavEdit = view.findViewById(R.id.ivHomeNavEdit)
            homeScrollView = view.findViewById(R.id.homeScrollView)
            flEmptyMsg = view.findViewById(R.id.flEmptyMsg)
            flEmptyMenu = view.findViewById(R.id.flEmptyMenu)
            llNavMagicIndicator = view.findViewById(R.id.llNavMagicIndicator)
            tvNotMsg = view.findViewById(R.id.tvNotMsg)
            ivHomeUnMsg = view.findViewById(R.id.ivHomeUnMsg)
            homeMyWork = view.findViewById(R.id.homeMyWork)
            tvHomeMsgTotal = view.findViewById(R.id.tvHomeMsgTotal)
            clMessageList = view.findViewById(R.id.clMessageList)
            clCommonTools = view.findViewById(R.id.clCommonTools)
            tvHomeNav = view.findViewById(R.id.tvHomeNav)
            rvHomeTodaySale = view.findViewById(R.id.rvHomeTodaySale)
        }
    }

    /**
     * Updates the cached entry for this host, key and user if one exists and inserts a new one
     * otherwise, inside the fragment's lifecycle scope.
     */
    private fun saveHomeCache(key: String, data: String) {
        lifecycleScope.launch {
            val repo = PrineNexApp.getAppInstance().databaseHelper.erpRepository
            // The stored host and user strings are asserted non-null with !!; a missing preference
            // makes PrefUtils return the empty default rather than null here.
            val host = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")!!
            val user = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")!!
            repo.fetchErpEntry(host, key, user)?.let { repo.updateErpEntry(data, it) } ?: repo.saveErpEntry(ErpEntry(0, host, key, user, data))
        }
    }

    /**
     * Builds and posts the home-page request; the reply is handled in onFailed, which passes it to
     * parseHomeResponse with caching on.
     */
    private fun requestHomeData() {
        // Clears the text that appendLog fills, so the buffer covers only this round of requests.
        logBuffer = ""
        // The full-screen loading state appears only before the scroll content is visible, so a
        // refresh leaves the current content on screen.
        if (homeScrollView.visibility != View.VISIBLE) {
            showRequestLoading()
        }
        val data = ArrayList<RequestData>().apply {
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            add(RequestData(StringDecryptor.decrypt("", ""), RetrofitProvider.getInstance().getBaseUrl()))
        }
        val homeUrl = PrefUtils.getString(StringDecryptor.decrypt("", ""), ApiConfig.MUTABLE_HOME_INDEX_URL)
        // A choice made in the OS popup (selectedCenter non-empty) wins over the stored flag that
        // records the last committed center state.
        val isCenter = if (!TextUtils.isEmpty(selectedCenter)) {
            selectedCenter == StringDecryptor.decrypt("", "")
        } else {
            PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)
        }
        // Both branches record lastCenter and overwrite the shared MUTABLE_HOME_INDEX_URL, so any
        // later request that reads it, such as requestOsList, uses the address chosen here.
        if (isCenter) {
            lastCenter = StringDecryptor.decrypt("", "")
            ApiConfig.MUTABLE_HOME_INDEX_URL = homeUrl!!.replace(StringDecryptor.decrypt("", ""), "")
        } else {
            lastCenter = StringDecryptor.decrypt("", "")
            ApiConfig.MUTABLE_HOME_INDEX_URL = StringDecryptor.decrypt("", "")
        }
        // Restores the OS list saved by updateOsSwitch, so the switch button works before the
        // network reply arrives; only the first field's source is used.
        val osJson = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
        if (!TextUtils.isEmpty(osJson)) {
            binding.llSwitchOS.visibility = View.VISIBLE
            osList = Gson().fromJson(osJson, CustomHomeBean::class.java).fields[0].source
        }
        ApiRequest.getInstance().postJsonBody(ApiConfig.MUTABLE_HOME_INDEX_URL, data, this)
    }

    /**
     * Looks up the cached home JSON under one of two keys chosen by a stored flag and renders it
     * without saving it again; with no cache nothing changes.
     */
    private fun getErpEntry() {
        lifecycleScope.launch {
            val userKey = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            val hostKey = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            val cache = if (!PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                PrineNexApp.getAppInstance().databaseHelper.erpRepository
                    .fetchErpEntry(hostKey!!, StringDecryptor.decrypt("", ""), userKey!!)
            } else {
                PrineNexApp.getAppInstance().databaseHelper.erpRepository
                    .fetchErpEntry(hostKey!!, ApiConfig.HOMEPAGE_URL, userKey!!)
            }
            if (cache != null) {
                handleHomeJson(cache.json)
            }
        }
    }

    /**
     * Handles a tap in the OS popup: it ignores the OS already in use, checks version and binding,
     * then switches either through the server (dialog or OS list request) or locally by repointing
     * the base URL.
     */
    fun bindOsItemClick(adapter: BaseQuickAdapter<SourceBean, BaseViewHolder>) {
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            val bean = clickedAdapter.getItem(position) as SourceBean
            // Without an isCurrent value, the current OS is recognised by comparing ids with
            // currentOsId; with one, only the fixed marker counts as current.
            if (TextUtils.isEmpty(bean.comment.isCurrent)) {
                if (currentOsId == bean.id) {
                    popupWindow.dismiss()
                    return@setOnItemClickListener
                }
            } else if (StringDecryptor.decrypt("", "") == bean.comment.isCurrent) {
                popupWindow.dismiss()
                return@setOnItemClickListener
            }
            // Entries with an empty iscenter skip every switch step and only close the popup.
            if (!TextUtils.isEmpty(bean.comment.iscenter)) {
                if (TextUtils.isEmpty(bean.type)) {
                    toast(getString(R.string.str_switch_os_tips3))
                    return@setOnItemClickListener
                }
                val type = bean.type
                // A fixed substring is removed from type before parsing; if the rest is not a
                // number, parseInt throws. Example: "3210" is below minVersion 3211 and shows the
                // tip, while "3211" passes.
                if (Integer.parseInt(type.replace(StringDecryptor.decrypt("", ""), "")) < minVersion) {
                    toast(getString(R.string.str_switch_os_tips3))
                    return@setOnItemClickListener
                }
                // Any non-marker iscenter requires a username; without one the switch stops with a
                // not-bound message.
                if (bean.comment.iscenter != StringDecryptor.decrypt("", "")
                    && TextUtils.isEmpty(bean.comment.username)
                ) {
                    toast(resources.getString(R.string.str_not_bind_child_os))
                    return@setOnItemClickListener
                }
                selectedCenter = bean.comment.iscenter
                // Server-side switching either asks for confirmation first or posts for the OS
                // list directly; switchToOs completes the switch when that list arrives.
                if (OsSwitchConfig.isServerSwitch()) {
                    if (!TextUtils.isEmpty(bean.comment.isSwitch)
                        && StringDecryptor.decrypt("", "") == bean.comment.isSwitch
                    ) {
                        showSwitchDialog(bean)
                        return@setOnItemClickListener
                    }
                    requestOsList("${bean.id}")
                } else {
                    // Local switching: a center target gets its session stored, and the base URL
                    // is repointed before the home page is reloaded or device info is posted.
                    if (selectedCenter == StringDecryptor.decrypt("", "")) {
                        PrefUtils.put(StringDecryptor.decrypt("", ""), bean.comment.session)
                    }
                    switchPending = true
                    currentOsId = "${bean.id}"
                    var source = bean.source
                    // Ensures a trailing slash, so relative request paths join the base URL
                    // correctly.
                    if (!source.endsWith(StringDecryptor.decrypt("", ""))) {
                        source = "$source/"
                    }
                    baseUrl = source
                    switchBaseUrl(source)
                    showRequestLoading()
                    if (selectedCenter == StringDecryptor.decrypt("", "")) {
                        requestHomeData()
                    } else {
                        sendDeviceInfo(bean.comment.username, bean.comment.session)
                    }
                }
            }
            // Reached by every path that does not return early, including the server-side request
            // path.
            popupWindow.dismiss()
        }
    }

    /**
     * Posts for the OS list to the current home index URL; the payload is handled in onFailed, and
     * onSuccess ignores its reply.
     */
    fun requestOsList(osId: String?) {
        val data = ArrayList<RequestData>().apply {
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        }
        ApiRequest.getInstance().postJsonBody(ApiConfig.MUTABLE_HOME_INDEX_URL, data, object : ResultListener {
            override fun onSuccess(key: String?, message: String?, baseUrl: String?) {}

            override fun onFailed(key: String?, status: Int, message: String?) {
                appendLog(key, message)
                // Only a message that starts with the fixed prefix is parsed; anything else is
                // logged by appendLog and dropped.
                if (message == null || !message.startsWith(StringDecryptor.decrypt("", ""))) {
                    return
                }
                val json = JSONObject(message)
                if (json.optInt(StringDecryptor.decrypt("", "")) == 200) {
                    val datas = json.getJSONArray(StringDecryptor.decrypt("", ""))
                    for (index in 0 until datas.length()) {
                        val item = datas.getString(index)
                        if (!TextUtils.isEmpty(item) && StringDecryptor.decrypt("", "") != item) {
                            val type = datas.getJSONObject(index).optInt(StringDecryptor.decrypt("", ""))
                            val itemJson = datas.getString(index)
                            val fields = Gson().fromJson(itemJson, CustomHomeBean::class.java).fields
                            // Only type-8 sections carry the OS list; each one found is passed to
                            // switchToOs with the requested id.
                            if (type == 8) {
                                switchToOs(osId, fields)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestHomeData()
    }

    /**
     * Finds the entry with id os in the first field's sources and switches to it by repointing the
     * base URL and posting device info; an unknown id does nothing.
     */
    fun switchToOs(os: String?, fields: List<FieldsBean>?) {
        if (fields != null && fields.isNotEmpty()) {
            val sources = fields[0].source
            for (bean in sources) {
                if (os == bean.id) {
                    // A marker-center entry with no username cannot be connected, so the switch
                    // stops with a message.
                    if (StringDecryptor.decrypt("", "") == bean.comment.iscenter
                        && TextUtils.isEmpty(bean.comment.username)
                    ) {
                        toast(resources.getString(R.string.str_not_connect_os))
                        return
                    }
                    switchPending = true
                    currentOsId = "${bean.id}"
                    var source = bean.source
                    if (!source.endsWith(StringDecryptor.decrypt("", ""))) {
                        source = "$source/"
                    }
                    baseUrl = source
                    switchBaseUrl(source)
                    showRequestLoading()
                    // A missing username is sent as an empty string.
                    val username = if (TextUtils.isEmpty(bean.comment.username)) "" else bean.comment.username
                    val session = bean.comment.session
                    sendDeviceInfo(username, session)
                }
            }
        }
    }

    /**
     * Posts a one-field request under a fixed key with this fragment as the listener.
     */
    fun requestInitialConfig() {
        val data = ArrayList<RequestData>().apply {
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        }
        val key = StringDecryptor.decrypt("", "")
        ApiRequest.getInstance().postJsonBody(key, data, this@HomeFragment)
    }

    /**
     * Eight shortcuts fit on a page (2 rows of 4). Example: 9 items give 1 + 1 = 2 pages, 8 give
     * 1, and 0 or a negative size gives 0.
     */
    fun calculatePageCount(size: Int): Int {
        if (size <= 0) {
            return 0
        }
        val base = size / 8
        return if (size % 8 != 0) base + 1 else base
    }

    /**
     * Builds the OS popup list: each row shows the type (or a fixed fallback), two spaces and the
     * name, with a check mark on the current OS.
     */
    fun createOsSwitchAdapter(): BaseQuickAdapter<SourceBean, BaseViewHolder> {
        return object : BaseQuickAdapter<SourceBean, BaseViewHolder>(R.layout.adapter_pop_os_switch) {
            override fun convert(holder: BaseViewHolder, bean: SourceBean) {
                val list = osList
                // The divider is hidden on the last row, going by osList's size rather than the
                // adapter's own count.
                if (list != null && holder.layoutPosition + 1 == list.size) {
                    holder.setGone(R.id.viewLine, true)
                } else {
                    holder.setVisible(R.id.viewLine, true)
                }
                holder.setText(
                    R.id.tvOsName,
                    "" + (if (TextUtils.isEmpty(bean.type)) StringDecryptor.decrypt("", "") else bean.type) +
                        "  " + bean.name
                )
                // Without isCurrent, the check mark follows the stored OS id; otherwise it shows
                // only when isCurrent equals the fixed marker.
                if (TextUtils.isEmpty(bean.comment.isCurrent)) {
                    if (PrefUtils.getString(StringDecryptor.decrypt("", ""), "") == "${bean.id}") {
                        holder.setVisible(R.id.ivSelect, true)
                    } else {
                        holder.setGone(R.id.ivSelect, true)
                    }
                } else if (StringDecryptor.decrypt("", "") == bean.comment.isCurrent) {
                    holder.setVisible(R.id.ivSelect, true)
                } else {
                    holder.setGone(R.id.ivSelect, true)
                }
            }
        }
    }

    /**
     * Builds a new adapter for every type-7 section and attaches it to the second sales list.
     */
    fun setupMonthSaleAdapter(sources: MutableList<SourceBean>) {
        monthSaleAdapter = object : BaseQuickAdapter<SourceBean, BaseViewHolder>(R.layout.adapter_item_main_os_sale) {
            override fun convert(holder: BaseViewHolder, bean: SourceBean) {
                holder.setText(R.id.tvSaleTotal, bean.name)
                    .setText(R.id.tvSaleYear, bean.year + getString(R.string.str_unit_year))
                    .setText(R.id.tvHomeTodaySaleTotalNum, bean.money)
                    .setText(R.id.tvHomeTodaySaleTotalNumUnit, getString(R.string.str_unit_money_10k))
                    .setText(R.id.tvBNum, bean.rate + "%")
                // An empty rate counts as 0; a non-empty one has to parse as a float. The color is
                // picked by sign: 0, positive (e.g. "12.5") or negative (e.g. "-3") each get a
                // fixed color.
                val rate =
                    if (TextUtils.isEmpty(bean.rate)) 0f else bean.rate.toFloat()
                if (rate == 0f) {
                    holder.setTextColor(R.id.tvBNum, Color.parseColor(StringDecryptor.decrypt("", "")))
                } else if (rate > 0) {
                    holder.setTextColor(R.id.tvBNum, Color.parseColor(StringDecryptor.decrypt("", "")))
                } else {
                    holder.setTextColor(R.id.tvBNum, Color.parseColor(StringDecryptor.decrypt("", "")))
                }
                // Only the second card (position 1) gets the money icon and the bg5 background.
                if (holder.layoutPosition == 1) {
                    holder.setImageResource(R.id.ivIcon, R.mipmap.icon_home_sale_money)
                    holder.itemView.setBackgroundResource(R.drawable.shape_home_sale_bg5)
                } else {
                    holder.setImageResource(R.id.ivIcon, R.mipmap.icon_home_sale)
                    holder.itemView.setBackgroundResource(R.drawable.shape_home_sale_bg4)
                }
            }
        }
        rvHomeTodaySale2.adapter = monthSaleAdapter
        monthSaleAdapter.setNewInstance(sources)
    }

    /**
     * Fills the to-do grid and sizes it to the rows needed, showing an empty-state view when there
     * are no entries.
     */
    fun updateMsgList(sources: MutableList<SourceBean>, isHaveTodo: Boolean) {
        // a full first page gets a "more" entry appended
        if (sources.size == 7 && isHaveTodo) {
            val sourceBean = SourceBean().apply {
                url = moreUrl
                caption = resources.getString(R.string.str_more)
                tiptxt = StringDecryptor.decrypt("", "")
            }
            sources.add(sourceBean)
        }
        ivHomeMsgEdit.visibility = if (isHaveTodo) View.VISIBLE else View.GONE
        noticeMenuAdapter.setNewInstance(sources)
        val layoutParams = rvHomeMsg.layoutParams
        // Heights: no entries use 186dp unscaled; more than four use 200dp (when the stored scale
        // is above 1) or 186dp, both scaled by FontScaleHelper; one to four use 100dp scaled.
        layoutParams.height = if (sources.size <= 0) {
            HeaderFactory.dp2px(mActivity, 186f)
        } else if (sources.size > 4) {
            if (PrefUtils.getFloat(StringDecryptor.decrypt("", ""), 1.0f) > 1f) {
                HeaderFactory.dp2px(requireActivity(), FontScaleHelper.getInstance().scale(200f))
            } else {
                HeaderFactory.dp2px(requireActivity(), FontScaleHelper.getInstance().scale(186f))
            }
        } else {
            HeaderFactory.dp2px(requireActivity(), FontScaleHelper.getInstance().scale(100f))
        }
        rvHomeMsg.layoutParams = layoutParams
        // The empty-state container is cleared on every call, so repeated reloads never stack
        // status views.
        flEmptyMsg.removeAllViews()
        if (sources.size == 0) {
            flEmptyMsg.addView(
                createStatusView(
                    0,
                    false,
                    resources.getString(R.string.str_set_work_not_data)
                )
            )
        }
    }

    /**
     * Rebuilds the shortcut grid: it picks a one- or two-row pager, sizes the view, shows an empty
     * state when there are no items, and draws page dots when there is more than one page.
     */
    fun updateNavList(items: MutableList<SourceBean>) {
        val snapHelper = GridPageSnapHelper()
        // attachToRecyclerView throws if the RecyclerView already has a fling listener, so the one
        // left by the previous call is cleared first.
        rvHomeNva.onFlingListener = null
        snapHelper.attachToRecyclerView(rvHomeNva)
        navAdapter.setNewInstance(items)
        flEmptyMenu.removeAllViews()
        val layoutParams = rvHomeNva.layoutParams
        // Example: 5 items get the 2×4 pager and 186dp scaled; 3 items get 1×4 and 100dp scaled; 0
        // items keep the current manager and take 186dp.
        layoutParams.height = if (items.size <= 0) {
            HeaderFactory.dp2px(mActivity, FontScaleHelper.getInstance().scale(186f))
        } else if (items.size > 4) {
            pagerLayoutManager = PagerGridLayoutManager(2, 4, 1)
            rvHomeNva.layoutManager = pagerLayoutManager
            HeaderFactory.dp2px(requireActivity(), FontScaleHelper.getInstance().scale(186f))
        } else {
            pagerLayoutManager = PagerGridLayoutManager(1, 4, 1)
            rvHomeNva.layoutManager = pagerLayoutManager
            HeaderFactory.dp2px(requireActivity(), FontScaleHelper.getInstance().scale(100f))
        }
        rvHomeNva.layoutParams = layoutParams
        if (navAdapter.itemCount == 0) {
            flEmptyMenu.addView(
                createStatusView(
                    0,
                    false,
                    resources.getString(R.string.str_set_common_not_data)
                )
            )
            return
        }
        val dots = ArrayList<ImageView>()
        llNavMagicIndicator.removeAllViews()
        // calculatePageCount assumes eight per page; with four or fewer items it returns 1 and no
        // dots are drawn.
        val pageCount = calculatePageCount(navAdapter.itemCount)
        if (pageCount > 1) {
            llNavMagicIndicator.visibility = View.VISIBLE
            for (i in 0 until pageCount) {
                val imageView = ImageView(requireActivity())
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.marginEnd = if (i == pageCount - 1) 0 else HeaderFactory.dp2px(requireActivity(), 4f)
                imageView.layoutParams = params
                imageView.setImageResource(if (i == 0) R.drawable.shape_indicator_blue else R.drawable.shape_indicator_gray)
                llNavMagicIndicator.addView(imageView)
                dots.add(imageView)
                // The tag holds the page index, which the click handler parses back to scroll the
                // pager to that page.
                imageView.tag = i
                imageView.setOnClickListener {
                    pagerLayoutManager.scrollToPage(Integer.parseInt(imageView.tag.toString()))
                }
            }
            // Highlights only the dot of the selected page; an index past the dot list is ignored.
            pagerLayoutManager.setPageListener(object : PagerGridLayoutManager.PageListener {
                override fun onPageSelect(index: Int) {
                    if (dots.size > index) {
                        for (i in dots.indices) {
                            dots[i].setImageResource(
                                if (i == index) R.drawable.shape_indicator_blue
                                else R.drawable.shape_indicator_gray
                            )
                        }
                    }
                }

                // A page count of zero removes the dots and hides the indicator row.
                override fun onPageSizeChanged(index: Int) {
                    if (index == 0) {
                        llNavMagicIndicator.removeAllViews()
                        dots.clear()
                        llNavMagicIndicator.visibility = View.INVISIBLE
                    }
                }
            })
        } else {
            llNavMagicIndicator.visibility = View.GONE
        }
    }

    /**
     * Sets the eye icon and maskText from the stored visibility flag (default shown) before
     * binding the rows, so the first bind already uses the right mask.
     */
    fun updateRankingList(sources: MutableList<SourceBean>) {
        val visible = PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), true)
        if (visible) {
            ivHomeMonthRanking.setImageResource(R.mipmap.icon_home_eye_show)
            maskText = StringDecryptor.decrypt("", "")
        } else {
            ivHomeMonthRanking.setImageResource(R.mipmap.icon_home_eye_hint)
            maskText = StringDecryptor.decrypt("", "")
        }
        rankingAdapter.setNewInstance(sources)
    }

    fun updateTodaySaleList(sources: MutableList<SourceBean>) {
        todaySaleAdapter.setNewInstance(sources)
    }

    /**
     * Each marquee line is the caption followed directly by tiptxt; an empty list shows the "no
     * message" text and hides the unread icon.
     */
    fun updateMarquee(sources: List<SourceBean>) {
        sourceList = sources
        val values = ArrayList<String>()
        for (bean in sources) {
            values.add(bean.caption + "" + bean.tiptxt)
        }
        marqueeAdapter.setItems(values)
        tvNotMsg.visibility = if (marqueeAdapter.getCount() == 0) View.VISIBLE else View.GONE
        ivHomeUnMsg.visibility = if (marqueeAdapter.getCount() == 0) View.GONE else View.VISIBLE
    }

    /**
     * Rebinds the sale tiles and updates the eye icon from the stored flag; called at setup and
     * after each toggle.
     */
    fun refreshAmountVisibility() {
        amountHidden = PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)
        todaySaleAdapter.notifyDataSetChanged()
        if (amountHidden) {
            ivHomeTodaySale.setImageResource(R.mipmap.icon_home_eye_hint)
        } else {
            ivHomeTodaySale.setImageResource(R.mipmap.icon_home_eye_show)
        }
    }

    /**
     * The dialog text depends on whether the target's iscenter equals the fixed marker; confirming
     * posts for the OS list, and switchToOs then finishes the switch.
     */
    fun showSwitchDialog(bean: SourceBean) {
        val content = if (bean.comment.iscenter == StringDecryptor.decrypt("", "")) {
            resources.getString(R.string.str_switch_to_main)
        } else {
            resources.getString(R.string.str_switch_to_child)
        }
        val commonDialog = CommonDialog(
            mActivity,
            "title:" + getString(R.string.str_tips_title),
            "desc:$content",
            "confirm:" + resources.getString(R.string.str_confirm),
            "cancel:" + resources.getString(R.string.str_cancel)
        )
        commonDialog.setConfirmListener { requestOsList("${bean.id}") }
        commonDialog.show()
    }

    /**
     * Loads banner images with Glide and falls back to a language-dependent default image; with no
     * sources a single placeholder banner is shown.
     */
    fun updateBanner(sources: List<SourceBean>) {
        Logger2.e(StringDecryptor.decrypt("", ""), LanguageViewModel.getInstance().language)
        val defaultBitmap =
            if (LanguageViewModel.getInstance().language == StringDecryptor.decrypt("", "")) {
                R.mipmap.img_banner_en
            } else {
                R.mipmap.img_banner
            }
        // Every image uses the default as placeholder and error image; disk caching is turned off,
        // while memory caching stays on.
        xBanner.loadImage { _, model, view, _ ->
            if (model is BannerInfoBean) {
                val imageView = view as ImageView
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this@HomeFragment)
                    .load(model.resId)
                    .placeholder(defaultBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .error(defaultBitmap)
                    .into(imageView)
            }
        }
        val bannerInfos = ArrayList<BannerInfoBean>()
        if (sources.size == 0) {
            bannerInfos.add(BannerInfoBean("", Integer.valueOf(defaultBitmap), StringDecryptor.decrypt("", "")))
        }
        for (bean in sources) {
            // The image URL is the current host plus ico with a fixed substring removed.
            val url = ApiConfig.getHost() + bean.ico.replace(StringDecryptor.decrypt("", ""), "")
            bannerInfos.add(BannerInfoBean(bean.url, url, bean.caption))
        }
        // Kept in sync with the banner data so that onItemClick indexes the same list the banner
        // shows.
        banners = bannerInfos
        xBanner.setBannerData(bannerInfos)
        // With a single banner, auto-play and the page dots are turned off.
        val shouldAutoPlay = bannerInfos.size > 1
        xBanner.setAutoPlayAble(shouldAutoPlay)
        xBanner.setPointsIsVisible(bannerInfos.size > 1)
    }

    /**
     * Renders a cached payload: the empty key and false keep parseHomeResponse from saving it back
     * to the cache.
     */
    fun handleHomeJson(datas: String?) {
        parseHomeResponse("", datas, false)
    }

    /**
     * Accepts only payloads that start with a fixed prefix; these replace the loading view and are
     * cached only when requestLoading is set and a key exists. Parse errors are logged, not
     * rethrown.
     */
    fun parseHomeResponse(key: String?, data: String?, requestLoading: Boolean) {
        if (data != null) {
            try {
                if (data.startsWith(StringDecryptor.decrypt("", ""))) {
                    binding.homeStatus.showContent()
                    if (requestLoading && key != null) {
                        saveHomeCache(key, data)
                    }
                    parseHomeJson(data)
                }
                // Runs even when the prefix check fails, so the initial config is requested once
                // on the first reply whenever the stored flag is unset.
                if (firstLoad && !PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                    firstLoad = false
                    requestInitialConfig()
                    return
                }
            } catch (exception: Exception) {
                ErrorReporter.log(StringDecryptor.decrypt("", ""), exception)
            }
        }
    }

    /**
     * Handles the type-8 section: it hides the tools, message and sale blocks, stores the raw
     * section JSON, and records which OS is current; with no sources the stored value is cleared
     * and the switch button hidden.
     */
    fun updateOsSwitch(os: String?, fields: List<FieldsBean>?) {
        clCommonTools.visibility = View.GONE
        clMessageList.visibility = View.GONE
        clHomeTodaySale.visibility = View.GONE
        if (fields != null && fields.isNotEmpty() && fields[0].source != null && fields[0].source.isNotEmpty()) {
            PrefUtils.put(StringDecryptor.decrypt("", ""), os)
            binding.llSwitchOS.visibility = View.VISIBLE
            osList = fields[0].source
            var centerId = ""
            // If several entries carry the current marker, the last one wins.
            for (bean in fields[0].source) {
                if (StringDecryptor.decrypt("", "") == bean.comment.isCurrent) {
                    centerId = bean.id
                }
            }
            // Without a marked entry, the first source becomes current, but only if no OS has been
            // chosen yet in this fragment.
            if (TextUtils.isEmpty(centerId)) {
                if (currentOsId == "") {
                    setCurrentOsId("${fields[0].source[0].id}")
                }
            } else {
                if (currentOsId == "") {
                    setCurrentOsId(centerId)
                }
                PrefUtils.put(StringDecryptor.decrypt("", ""), centerId)
            }
        } else {
            PrefUtils.put(StringDecryptor.decrypt("", ""), "")
            binding.llSwitchOS.visibility = View.GONE
        }
    }

    fun updateTodoSection(name: String, fields: List<FieldsBean>?) {
        homeMyWork.text = name
        if (fields != null && fields.isNotEmpty()) {
            val comment = fields[0].comment
            // A null comment, a null count or a count equal to the fixed marker leaves the total
            // blank.
            if (comment == null || StringDecryptor.decrypt("", "") == comment.todoCount || comment.todoCount == null) {
                tvHomeMsgTotal.text = ""
            } else {
                tvHomeMsgTotal.text = TextHighlighter.highlight(
                    getString(R.string.str_total_work_num) + "" + comment.todoCount,
                    comment.todoCount.toString(),
                    resources.getColor(R.color.color_d97f00)
                )
            }
            updateMsgList(fields[0].source, comment != null && comment.todoCount != null)
        } else {
            // No fields still calls updateMsgList with an empty list, so the empty-state view and
            // its height are applied.
            updateMsgList(ArrayList(), true)
        }
    }

    /**
     * Commits a pending switch once the new server returns a non-empty section list: it saves the
     * base URL, center flag, lastCenter and OS id, then shows the tabs.
     */
    fun handleSwitchAfter(sources: JSONArray) {
        if (switchPending && sources.length() > 0) {
            switchPending = false
            saveAndSyncBaseUrl()
            PrefUtils.put(StringDecryptor.decrypt("", ""), selectedCenter == StringDecryptor.decrypt("", ""))
            lastCenter = selectedCenter
            setCurrentOsId(currentOsId)
            (mActivity as HomeActivity).updateTabVisibility(true)
            // The initial config is requested only when the stored flag is unset and no
            // RemindFragment in the activity has loaded its data.
            if (!PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false) && !(mActivity as HomeActivity).fragments.any { it is RemindFragment && it.dataLoaded }) {
                requestInitialConfig()
            }
        }
    }

    /**
     * Type-5 sections are routed by title: the monthly-ranking string fills the ranking list, and
     * any other title fills the today-sale grid.
     */
    fun updateRankingSection(name: String, fields: List<FieldsBean>?) {
        if (name == getString(R.string.str_month_hot_ranking)) {
            clHomeTodayRanking.visibility = View.VISIBLE
            tvHomeMonthRanking.text = name
            if (fields != null && fields.isNotEmpty()) {
                updateRankingList(fields[0].source)
            }
        } else {
            clHomeTodaySale.visibility = View.VISIBLE
            tvHomeTodaySale.text = name
            if (fields != null && fields.isNotEmpty()) {
                updateTodaySaleList(fields[0].source)
            }
        }
    }

    /**
     * Undoes a failed switch: it clears switchPending, restores savedOsId, reloads the stored base
     * URL (falling back to the current host) and reapplies it.
     */
    fun handleLoginError(message: String?) {
        if (lastCenter == StringDecryptor.decrypt("", "")) {
            selectedCenter = StringDecryptor.decrypt("", "")
        }
        switchPending = false
        currentOsId = savedOsId
        baseUrl = PrefUtils.getString(StringDecryptor.decrypt("", ""), ApiConfig.getHost())
        saveAndSyncBaseUrl()
        toast(message)
    }

    /**
     * Parses a home payload; a status of 200 dispatches each section by type, and anything else
     * shows the payload's message as a toast.
     */
    @Throws(JSONException::class)
    fun parseHomeJson(result: String) {
        val jsonObject = JSONObject(result)
        if (jsonObject.optInt(StringDecryptor.decrypt("", "")) == 200) {
            // Both sections start hidden and reappear only if a type 5 or 6 section in this
            // payload shows them again.
            clHomeTodayRanking.visibility = View.GONE
            clHomeTodaySale.visibility = View.GONE
            val items = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""))
            for (index in 0 until items.length()) {
                val id = items.getString(index)
                // Empty entries and entries equal to the fixed marker are skipped before Gson
                // parses the rest.
                if (!TextUtils.isEmpty(id) && StringDecryptor.decrypt("", "") != id) {
                    val type = items.getJSONObject(index).optInt(StringDecryptor.decrypt("", ""))
                    val jsonString = items.getString(index)
                    val customHomeBean = Gson().fromJson(jsonString, CustomHomeBean::class.java)
                    val name = customHomeBean.name
                    val fields = customHomeBean.fields
                    // each section of the home page is identified by its type
                    when (type) {
                        1 -> if (fields != null && fields.isNotEmpty()) {
                            val sources = fields[0].source
                            updateBanner(sources)
                        }
                        2 -> updateTodoSection(name, fields)
                        3 -> {
                            clMessageList.visibility = View.VISIBLE
                            if (fields != null && fields.isNotEmpty()) {
                                val sources = fields[0].source
                                updateMarquee(sources)
                            }
                        }
                        4 -> {
                            clHomeTodaySale2.visibility = View.GONE
                            clCommonTools.visibility = View.VISIBLE
                            if (fields != null && fields.isNotEmpty()) {
                                val sources = fields[0].source
                                updateNavList(sources)
                            }
                            tvHomeNav.text = name
                        }
                        5 -> updateRankingSection(name, fields)
                        6 -> {
                            clHomeTodayRanking.visibility = View.VISIBLE
                            tvHomeMonthRanking.text = name
                            if (fields != null && fields.isNotEmpty()) {
                                val sources = fields[0].source
                                updateRankingList(sources)
                            }
                        }
                        7 -> {
                            clHomeTodaySale2.visibility = View.VISIBLE
                            tvHomeTodaySale2.text = name
                            if (fields != null && fields.isNotEmpty()) {
                                val sources = fields[0].source
                                setupMonthSaleAdapter(sources)
                            }
                        }
                        // The whole section JSON string is passed on, because updateOsSwitch
                        // stores it for requestHomeData to read back.
                        8 -> updateOsSwitch(jsonString, fields)
                    }
                }
            }
            // Runs after every section has been applied, so a pending switch commits only after
            // the new server's page is on screen.
            handleSwitchAfter(items)
        } else {
            toast(jsonObject.optString(StringDecryptor.decrypt("", "")))
        }
    }

    /**
     * The only place savedOsId is set, making the id given here the rollback point for
     * handleLoginError.
     */
    fun setCurrentOsId(id: String) {
        currentOsId = id
        savedOsId = id
        PrefUtils.put(StringDecryptor.decrypt("", ""), currentOsId)
    }

    /**
     * The shared ApiRequest is released before the Retrofit base URL changes.
     */
    fun switchBaseUrl(url: String) {
        ApiRequest.release()
        RetrofitProvider.getInstance().setBaseUrl(url)
    }

    /**
     * Opens the OS popup under the title bar; its tip says whether any listed OS is older than
     * minVersion.
     */
    fun showOsPopup() {
        val list = osList ?: return
        var hasOldVersion = false
        // Stops at the first entry with an empty type, so entries after it are not checked; a
        // non-numeric type throws in parseInt.
        for (bean in list) {
            if (TextUtils.isEmpty(bean.type)) {
                break
            }
            val type = bean.type
            if (Integer.parseInt(type.replace(StringDecryptor.decrypt("", ""), "")) < minVersion) {
                hasOldVersion = true
            }
        }
        val tip = if (hasOldVersion) {
            getString(R.string.str_switch_os_tips1)
        } else {
            getString(R.string.str_switch_os_tips2)
        }
        val inflater = LayoutInflater.from(mActivity)
        val popupView = inflater.inflate(R.layout.layout_os_switch_pop, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        popupWindow = PopupWindow(popupView, -1, -2)
        // After 150ms the popup root is stretched to screen height, and a tap on it (outside the
        // list) dismisses the popup.
        popupView.postDelayed(
            {
                val layoutParams = popupView.layoutParams
                layoutParams.height = ScreenHelper.getScreenHeight(mActivity)
                popupView.layoutParams = layoutParams
                popupView.setOnClickListener { popupWindow.dismiss() }
            },
            150L
        )
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.animationStyle = R.style.popup_animation
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rvOS)
        // Every dismissal resets the arrow and popupShowing, whichever path closes the popup.
        popupWindow.setOnDismissListener {
            binding.ivOpenDown.rotation = 0f
            popupShowing = false
        }
        (popupView.findViewById<View>(R.id.tvTips) as TextView).text = tip
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        val osAdapter = createOsSwitchAdapter()
        recyclerView.adapter = osAdapter
        bindOsItemClick(osAdapter)
        osAdapter.setNewInstance(osList)
        popupShowing = true
        popupWindow.showAsDropDown(binding.nvaHome)
    }

    /**
     * Posts the device profile (UUID, model, brand and OS version, app version, package name,
     * username and session) under a fixed key; this fragment receives the reply.
     */
    fun sendDeviceInfo(userName: String?, sessionId: String?) {
        val fields = ArrayList<RequestData>().apply {
            add(RequestData(StringDecryptor.decrypt("", ""), "txt:" + DeviceHelper(mActivity).getDeviceUuid()))
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            add(RequestData(StringDecryptor.decrypt("", ""), Build.MODEL))
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            add(RequestData(StringDecryptor.decrypt("", ""), AppVersion.INSTANCE.getVersionName(false)))
            add(RequestData(StringDecryptor.decrypt("", ""), "txt:$userName"))
            add(RequestData(StringDecryptor.decrypt("", ""), sessionId.toString()))
            // The stored value is sent only when it is non-empty.
            if (!TextUtils.isEmpty(PrefUtils.getString(StringDecryptor.decrypt("", ""), ""))) {
                add(
                    RequestData(
                        StringDecryptor.decrypt("", ""),
                        PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
                    )
                )
            }
            add(
                RequestData(
                    StringDecryptor.decrypt("", ""),
                    "${DeviceHelper(mActivity).getBrand()} ${DeviceHelper(mActivity).getOsVersion()}"
                )
            )
            add(RequestData(StringDecryptor.decrypt("", ""), getActivity()?.packageName))
            add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
        }
        val key = StringDecryptor.decrypt("", "")
        ApiRequest.getInstance().postJsonBody(key, fields, this@HomeFragment)
    }

    /**
     * Writes baseUrl under two preference keys and then applies it to the HTTP client.
     */
    fun saveAndSyncBaseUrl() {
        PrefUtils.put(StringDecryptor.decrypt("", ""), baseUrl)
        PrefUtils.put(StringDecryptor.decrypt("", ""), baseUrl)
        switchBaseUrl(baseUrl)
    }

    /**
     * The language update runs off the calling thread through ThreadHelper.
     */
    private fun applyLanguageConfig(jsonObject: JSONObject) {
        ThreadHelper.runAsync {
            LanguageUtils.INSTANCE.updateConfig(jsonObject, PrineNexApp.getAppInstance())
        }
    }

    /**
     * A failure under the fixed key rolls back the switch; any other key has its message parsed as
     * a home payload and cached, which is how home data and the OS list arrive.
     */
    override fun onFailed(key: String?, status: Int, message: String?) {
        super.onFailed(key, status, message)
        appendLog(key, message)
        if (key == StringDecryptor.decrypt("", "")) {
            handleLoginError(message)
            return
        }
        parseHomeResponse(key, message, true)
    }

    /**
     * The "more" entry moves HomeActivity to tab index 2; every other item opens its URL with the
     * caption as title.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItem(position) as SourceBean
        if (bean.url == moreUrl) {
            val homeActivity = mActivity
            if (homeActivity is HomeActivity) {
                homeActivity.onTabItemSelected(2)
            }
            return
        }
        PagerIntentManager.openPage(requireActivity(), bean.url, bean.caption)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when {
            view === ivHomeNavEdit -> {
                // Launched through switchLauncher so that the home data reloads when
                // CommonActivity returns.
                switchLauncher.launch(Intent(context, CommonActivity::class.java))
            }

            view === ivHomeMsgEdit -> {
                mActivity.startActivity(Intent(mActivity, RemindSettingActivity::class.java))
            }

            // Flips the stored hide-amount flag, then rebinds the sale tiles.
            view === ivHomeTodaySale -> {
                PrefUtils.put(
                    StringDecryptor.decrypt("", ""),
                    !PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), false)
                )
                refreshAmountVisibility()
            }

            view === ivHomeMonthRanking -> {
                // The ranking flag defaults to shown; each tap flips it, updates the icon and
                // maskText, and rebinds every row.
                if (PrefUtils.getBoolean(StringDecryptor.decrypt("", ""), true)) {
                    PrefUtils.put(StringDecryptor.decrypt("", ""), false)
                    ivHomeMonthRanking.setImageResource(R.mipmap.icon_home_eye_hint)
                    maskText = StringDecryptor.decrypt("", "")
                } else {
                    PrefUtils.put(StringDecryptor.decrypt("", ""), true)
                    ivHomeMonthRanking.setImageResource(R.mipmap.icon_home_eye_show)
                    maskText = StringDecryptor.decrypt("", "")
                }
                rankingAdapter.notifyDataSetChanged()
            }

            view === binding.llSwitchOS -> {
                val rotation = binding.ivOpenDown.rotation
                // With the popup open, a tap only dismisses it, and the dismiss listener restores
                // the arrow.
                if (popupShowing) {
                    popupWindow.dismiss()
                    return
                }
                // The arrow's rotation doubles as the open state: 0 opens the popup, and any other
                // value is reset to 0 without opening it.
                if (rotation == 0f) {
                    binding.ivOpenDown.rotation = -180f
                    showOsPopup()
                } else {
                    binding.ivOpenDown.rotation = 0f
                }
            }
        }
    }

    /**
     * Handles two keyed replies: one saves the base URL, OS id and token and applies server
     * language settings; the other totals unread counts for HomeActivity.
     */
    override fun onSuccess(key: String?, data: String?, baseUrl: String?) {
        super.onSuccess(key, data, baseUrl)
        appendLog(key, data)
        if (key == StringDecryptor.decrypt("", "")) {
            saveAndSyncBaseUrl()
            PrefUtils.put(StringDecryptor.decrypt("", ""), currentOsId)
            SessionManager.getInstance().saveToken(data)
            var languageChanged = false
            try {
                val payload = JSONObject(data).getJSONObject(StringDecryptor.decrypt("", ""))
                    .getJSONObject(StringDecryptor.decrypt("", ""))
                // An int of 3 selects one fixed language and any other value the second;
                // languageChanged is true only when the saved language differs from the one
                // required.
                languageChanged = if (payload.has(StringDecryptor.decrypt("", ""))) {
                    val required =
                        if (payload.getInt(StringDecryptor.decrypt("", "")) == 3)
                            StringDecryptor.decrypt("", "")
                        else StringDecryptor.decrypt("", "")
                    LanguageUtils.INSTANCE.getSavedLanguage(PrineNexApp.getAppInstance()) != required
                } else {
                    false
                }
                // When both flags are present and true, a preference records it and the language
                // config is applied in the background; otherwise the preference is cleared and a
                // fixed language is set.
                if (payload.has(StringDecryptor.decrypt("", ""))
                    && payload.getBoolean(StringDecryptor.decrypt("", ""))
                    && payload.has(StringDecryptor.decrypt("", ""))
                ) {
                    activity?.getSharedPreferences(StringDecryptor.decrypt("", ""), Context.MODE_PRIVATE)?.let { prefs ->
                        prefs.edit()?.let { editor ->
                            editor.putBoolean(StringDecryptor.decrypt("", ""), true)?.let { flag ->
                                flag.commit()
                            }
                        }
                    }
                    applyLanguageConfig(payload)
                } else {
                    activity?.getSharedPreferences(StringDecryptor.decrypt("", ""), Context.MODE_PRIVATE)?.let { prefs ->
                        prefs.edit()?.let { editor ->
                            editor.putBoolean(StringDecryptor.decrypt("", ""), false)?.let { flag ->
                                flag.commit()
                            }
                        }
                    }
                    LanguageUtils.INSTANCE.setLanguage(StringDecryptor.decrypt("", ""), PrineNexApp.getAppInstance())
                    LanguageViewModel.getInstance().setLanguage(StringDecryptor.decrypt("", ""))
                }
            } catch (exception: Exception) {
                LanguageViewModel.getInstance().setLanguage(StringDecryptor.decrypt("", ""))
                LanguageUtils.INSTANCE.setLanguage(StringDecryptor.decrypt("", ""), PrineNexApp.getAppInstance())
                ErrorReporter.log(StringDecryptor.decrypt("", ""), exception)
            }
            // With the language unchanged the home data reloads at once; otherwise the activity is
            // restarted instead.
            if (!languageChanged) {
                requestHomeData()
            } else {
                // a changed language needs the activity to be recreated
                try {
                    // After 500ms the activity is finished and started again with its own intent,
                    // so the new language takes effect.
                    xBanner.postDelayed({
                        // a dashboard closed in the meantime has no activity left to recreate
                        if (!isAdded) return@postDelayed
                        val intent = requireActivity().intent
                        requireActivity().finish()
                        startActivity(intent)
                    }, 500L)
                } catch (exception: Exception) {
                    ErrorReporter.log(StringDecryptor.decrypt("", ""), exception)
                }
            }
            return
        }
        if (key == StringDecryptor.decrypt("", "")) {
            try {
                val content = JSONObject(data).getJSONObject(StringDecryptor.decrypt("", ""))
                    .getString(StringDecryptor.decrypt("", ""))
                val messageBean = Gson().fromJson(content, MessageBean::class.java)
                if (messageBean != null && messageBean.groups.isNotEmpty()) {
                    val groups = messageBean.groups
                    // Unread total = sum of the first group's icoview tiptxt values plus, for each
                    // further group, column 3 of its first table row. Example: "2" and "3" plus
                    // one extra group holding "4" gives 9.
                    val workIcons = groups[0].fields[0].source.icoview
                    var totalCount = 0
                    if (workIcons.isNotEmpty()) {
                        for (index in workIcons.indices) {
                            totalCount += Integer.parseInt(workIcons[index].tiptxt)
                        }
                    }
                    val extraGroups = ArrayList<Any>()
                    if (groups.size > 1) {
                        for (index in 1 until groups.size) {
                            extraGroups.add(groups[index])
                        }
                    }
                    if (extraGroups.size > 0) {
                        var extraCount = 0
                        for (index in extraGroups.indices) {
                            // Any missing row or non-numeric cell lands in the catch, and
                            // HomeActivity is not updated.
                            extraCount += Integer.parseInt(
                                (extraGroups[index] as MessageBean.GroupsBean).fields[0].source.table.rows[0][3] as String
                            )
                        }
                        totalCount += extraCount
                    }
                    // The count and the remote-config fetch reach the activity only when it is a
                    // HomeActivity.
                    if (activity is HomeActivity) {
                        val homeActivity = activity as HomeActivity
                        homeActivity.updateUnreadCount(totalCount)
                        homeActivity.fetchRemoteConfig()
                    }
                }
            } catch (exception: Exception) {
                ErrorReporter.log(StringDecryptor.decrypt("", ""), exception)
            }
        }
    }

    /**
     * The marquee scrolls only while the fragment is started; onStop halts it again.
     */
    override fun onStart() {
        super.onStart()
        homeXMarqueeView.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        homeXMarqueeView.stopFlipping()
    }

    companion object {
        /**
         * Builds a plain instance with no arguments, since the fragment reads all its state from
         * preferences and network replies.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
