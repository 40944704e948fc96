package com.prinenex.erpmobile.ui.fragment.message

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ax.common.bean.RequestData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.FragmentRemindBinding
import com.prinenex.erpmobile.entity.message.MessageBean
import com.prinenex.erpmobile.ui.activity.HomeActivity
import com.prinenex.erpmobile.ui.activity.message.RemindSettingActivity
import com.prinenex.work.base.BaseFragment
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import org.json.JSONObject
import unnamed.ApiRequest
import unnamed.ErpEntry
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FeatureFlags
import unnamed.HeaderFactory
import unnamed.AssetHelper
import unnamed.ImageDefaults
import com.google.gson.Gson
import unnamed.LanguageViewModel
import unnamed.FontScaleHelper
import unnamed.PagerIntentManager
import unnamed.PrefUtils
import unnamed.StringDecryptor
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.TextHighlighter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RemindFragment : BaseFragment(), OnRefreshListener, XiaozhiFragment.StateListener {
    private lateinit var groupAdapter: BaseQuickAdapter<MessageBean.GroupsBean, BaseViewHolder>
    private lateinit var noticeAdapter: BaseQuickAdapter<MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean, BaseViewHolder>
    var dataLoaded = false
    private var remindCount = 0
    private var autoSizeApplied = false

    private lateinit var chatFragment: XiaozhiFragment
    private lateinit var binding: FragmentRemindBinding
    // 标记是否应该显示历史记录按钮
    private var ivLeft1Visible=false
    // 标记是否设置了xiaozhi图标
    private var xiaozhiIconSet = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_remind
    }

    override fun getCachedView(): View {
        binding =  FragmentRemindBinding.inflate(layoutInflater)
        return binding.root  // 返回绑定视图的根视图
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.remindSmart
    }

    /** 初始化View控件 */
    override fun initViews(rootView: View?) {

        // 初始化适配器
        initNoticeAdapter()

        // 初始化适配器
        initRemindAdapter()

        // 收到事件后重新请求数据
        EventTracker.bind<String>(StringDecryptor.decrypt("", "")).observe(this, false) {
            // 初始化请求数据
            loadData()
        }

        /**新功能-对话式功能 */
        if (FeatureFlags.isEnabled()) {

            binding.remindNav.setTvTitle("")

            val state = View.VISIBLE
            binding.xzFrameLayout.visibility = state
            binding.tbNavLayout.visibility = state

            var fragment: Fragment? =
                childFragmentManager.findFragmentByTag(StringDecryptor.decrypt("", ""))
            var isAutoLoad = true

            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
                isAutoLoad = false
            }

            chatFragment = XiaozhiFragment()
            fragment = chatFragment
            fragment.setListener(this)
            fragment.setAutoLoad(isAutoLoad)
            binding.remindNav.setRightVisible(true)
            binding.tbNavLayout.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when(tab.position){
                        0->{
                            binding.remindNav.setIvToRight(R.mipmap.icon_login_setting)
                            binding.ivLeft1.visibility= View.GONE

                            childFragmentManager.beginTransaction()
                                .hide(fragment)
                                .commit()
                        }
                        1->{
                            if (childFragmentManager.findFragmentByTag(StringDecryptor.decrypt("", "")) == null) {
                                childFragmentManager.beginTransaction()
                                    .add(R.id.xzFrameLayout, fragment, StringDecryptor.decrypt("", ""))
                                    .commit()
                            }

                            // 根据保存的状态显示左侧按钮
                            if (ivLeft1Visible) {
                                binding.ivLeft1.visibility = View.VISIBLE
                            } else {
                                binding.ivLeft1.visibility = View.GONE
                            }
                            // 根据保存的状态设置右侧图标
                            if (xiaozhiIconSet) {
                                binding.remindNav.setIvToRight(R.mipmap.icon_xiaozhi_session)
                            } else {
                                binding.remindNav.setIvToRight(0)
                            }

                            childFragmentManager.beginTransaction()
                                .show(fragment)
                                .commit()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })

            // 左侧按钮返回首页
            binding.ivLeft1.setOnClickListener {
                (fragment as XiaozhiFragment).loadStartPage()
            }

            //动态设置提示图标的位置
            val viewSize: ConstraintLayout.LayoutParams =
                binding.tvUnReadNoticeMsgPointMine.layoutParams as ConstraintLayout.LayoutParams
            if(LanguageViewModel.getInstance().language == StringDecryptor.decrypt("", "")){
                viewSize.horizontalBias = 0.43f
            }else {
                viewSize.horizontalBias= 0.44f
            }
            binding.tvUnReadNoticeMsgPointMine.layoutParams=viewSize
        }
    }

    /** 初始化请求数据 */
    override fun fetchData() {
        // 显示加载状态（如果数据尚未加载）
        if (!dataLoaded) {
            showRequestLoading()
        }
        
        // 1. 优先从本地获取数据
        getErpEntry()
        // 2. 下拉刷新数据，自动加载并覆盖本地
        loadData()
    }

    /** 初始化数据 */
    override fun initData() {
        // 接收数据刷新事件
        EventTracker.bind<String>(StringDecryptor.decrypt("", "")).observe(this, false) { hash ->
            // 根据事件标签判断是否需要刷新
            val needsRefresh = when (hash) {
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") -> true
                else -> false
            }

            if (needsRefresh && dataLoaded) {
                loadData()
            }
        }
        
        // 设置刷新监听
        binding.remindSmart.setOnRefreshListener(this)
        binding.remindSmart.setEnableLoadMore(false)

        // 设置通知的Item点击
        noticeAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean
            PagerIntentManager.openPage(requireActivity(), item.url, item.caption)
        }

        // 设置消息的Item点击
        groupAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i) as MessageBean.GroupsBean
            val layoutUrl = (item.fields[0] as MessageBean.GroupsBean.FieldsBean).source.table.layout.url
            PagerIntentManager.openPage(requireActivity(), layoutUrl!!, item.caption)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /** 初始化消息列表的样式 */
    private fun initRemindAdapter() {
        // 初始化适配器
        groupAdapter = object : BaseQuickAdapter<MessageBean.GroupsBean, BaseViewHolder>(R.layout.adapter_item_remind) {
            override fun convert(holder: BaseViewHolder, item: MessageBean.GroupsBean) {
                val fieldsBean = item.fields[0] as MessageBean.GroupsBean.FieldsBean
                val row = fieldsBean.source.table.rows[0] as List<*>
                
                // 加载图标
                val imageView = holder.getView<ImageView>(R.id.ivItemIcon)
                Glide.with(this@RemindFragment.mActivity)
                    .asBitmap()
                    .load(AssetHelper.getInstanceLazy().value.getImage("icos/notice/${row[2]}.png", row[2] as String))
                    .error(ImageDefaults.errorDrawable())
                    .into(imageView)

                // 获取未读消息数量
                val unReadCount = (row[3] as String).toInt()

                // 设置基本信息
                holder.setText(R.id.tvItemRemindMsgTitle, item.caption)
                    .setText(R.id.tvItemRemindMsgDesc, row[0] as CharSequence)
                    .setText(R.id.tvItemRemindMsgTime, row[1] as CharSequence)
                    // 设置未读消息数量
                    .setText(R.id.tvItemRemindMsgNum, if (unReadCount > 99) StringDecryptor.decrypt("", "") else unReadCount.toString())
            }
        }

        // 设置适配器的样式并绑定
        binding.rvRemindMsgList.layoutManager  = LinearLayoutManager(activity)
        binding.rvRemindMsgList .adapter = groupAdapter
        groupAdapter.setEmptyView( createNotDataView(0,false,resources.getString(R.string.str_msg_remind_not_data)))
    }

    /** 初始化通知的样式 */
    private fun initNoticeAdapter() {
        // 初始化适配器
        noticeAdapter = object : BaseQuickAdapter<MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean, BaseViewHolder>(R.layout.adapter_item_notice_menu) {
            override fun convert(holder: BaseViewHolder, item: MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean) {
                // 获取未读消息数量
                val unReadCount = item.tiptxt.toInt()

                // 0表示没有提示数=>默认隐藏该布局
                if (unReadCount == 0) {
                    holder.setGone(R.id.tvUnReadNotice, true)
                } else {
                    holder.setGone(R.id.tvUnReadNotice, false)
                }
                // 加载图标
                val icon = holder.getView<ImageView>(R.id.ivItemNavigationMenuIcon)
                Glide.with(this@RemindFragment.mActivity)
                    .asBitmap()
                    .load(AssetHelper.getInstanceLazy().value.getImage("icos/notice/${item.ico}.png", item.ico))
                    .error(ImageDefaults.errorDrawable())
                    .into(icon)

                // 关联界面的数据
                holder.setText(R.id.tvUnReadNotice, if (unReadCount > 99) StringDecryptor.decrypt("", "") else unReadCount.toString())
                    .setText(R.id.tvItemNavigationMenuTitle, item.caption)
                (holder.getView<TextView>(R.id.tvItemNavigationMenuTitle)).setLines(FontScaleHelper.getInstance().titleLines)
            }
        }

        // 设置适配器的样式并绑定
        binding.rvRemindWork.layoutManager = GridLayoutManager(activity, 4)
        binding.rvRemindWork.adapter =  noticeAdapter
        noticeAdapter.setEmptyView( createNotDataView(0,false,resources.getString(R.string.str_work_remind_not_data)))
    }

    /** 请求数据 */
    private fun loadData() {
        logBuffer = ""

        val datas = ArrayList<RequestData>()
        datas.add(
            RequestData(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            )
        )
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), datas, this)
    }

    override fun onSuccess(url: String?, jsonStr: String?, method: String?) {
        super.onSuccess(url, jsonStr, method)
        dataLoaded = true
        appendLog(url, jsonStr)
        // 缓存接口数据
        if (url != null && jsonStr != null) {
            addErpEntry(url, jsonStr)
        }
        // 解析消息
        try {
            val jsonObject = JSONObject(jsonStr)
            val body = Gson()
                .fromJson(
                    jsonObject
                        .getJSONObject(StringDecryptor.decrypt("", ""))
                        .getString(StringDecryptor.decrypt("", "")),
                    MessageBean::class.java
                )

            if (body != null) {
                val groups = body.groups!!
                if (groups.isNotEmpty()) {

                    remindCount = 0

                    // 提醒消息
                    val group = groups[0]
                    binding.tvMyRemindMsgWork.text = group.caption
                    val icoview : List<MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> =
                        (group.fields[0] as MessageBean.GroupsBean.FieldsBean).source.icoview!!
                    if (icoview.isEmpty()) {
                        // 设置空布局的mHeight
                        binding.rvRemindWork.minimumHeight = HeaderFactory.sp2px(requireActivity(), 208f)
                        // 隐藏提醒消息数
                        binding.tvRemindMsgWorkNum.visibility = View.GONE
                        // 清空通知列表数据
                        noticeAdapter.setList(null)
                    } else {
                        // 计算所有通知列表的未读消息总数（一个标题可能多条消息）
                        var count = 0
                        for (iconBean in icoview) {
                            count += iconBean.tiptxt.toInt()
                        }
                        // 消息数
                        binding.tvRemindMsgWorkNum.visibility = if (count > 0) View.VISIBLE else View.GONE
                        if (count > 0) {
                            binding.tvRemindMsgWorkNum.text= TextHighlighter.highlight(String.format(resources.getString(R.string.str_work_count_total), count.toString()), count.toString(),resources.getColor(R.color.theme_main_color))
                        } else {
                            binding.tvRemindMsgWorkNum.text = ""
                        }
                        remindCount += count

                        noticeAdapter.setNewInstance(icoview.toMutableList())
                        // 设置界面高度
                        binding.rvRemindWork.minimumHeight= HeaderFactory.dp2px(requireActivity(), 208f)
                    }

                    binding.tvUnRemindMsg.text = resources.getString(R.string.str_msg_remind)

                    // 普通消息
                    val msgs = java.util.ArrayList<MessageBean.GroupsBean>()
                    if (groups.size > 1) {
                        for (i in 1 until groups.size) {
                            msgs.add(groups[i])
                        }
                    }
                    binding.tvRemindMsg.visibility = if (msgs.size > 0) View.VISIBLE else View.GONE
                    if (msgs.size > 0) {
                        var count = 0
                        for (messageBean in msgs) {
                            val fieldsBean = messageBean.fields[0] as MessageBean.GroupsBean.FieldsBean
                            count += ((fieldsBean.source.table.rows[0] as List<*>)
                                .get(3) as String).toInt()
                        }
                        remindCount += count

                        if (count > 0) {
                            binding.tvRemindMsg.text=TextHighlighter.highlight(String.format(resources.getString(R.string.str_msg_count_total), count.toString()), count.toString(),resources.getColor(R.color.theme_main_color))
                        } else {
                            binding.tvRemindMsg.text =  ""
                        }
                        groupAdapter.setNewInstance( msgs)
                    } else {
                        groupAdapter.setList(null)
                    }

                    // 更新未读消息
                    updateUnreadBadge()
                }
                // 对适配器中的控件大小进行适配
                if (!autoSizeApplied) {
                    autoSizeApplied = true
                    AutoSize.autoConvertDensityOfGlobal(activity)
                }
            }
        } catch (err: Exception) {
            ErrorReporter.report(StringDecryptor.decrypt("", ""), err)
        }
    }

    // 更新未读消息
    private fun updateUnreadBadge() {
        if (activity is HomeActivity) {
            (activity as HomeActivity).updateUnreadCount(remindCount)
            if (FeatureFlags.isEnabled()) {
                if (remindCount > 0) {
                    binding.tvUnReadNoticeMsgPointMine.visibility = View.VISIBLE
                } else {
                    binding.tvUnReadNoticeMsgPointMine.visibility = View.INVISIBLE
                }
            }
        }
    }
    override fun onRightIconRightClick() {
        super.onRightIconRightClick()

        if (binding.ivLeft1.visibility == View.VISIBLE) {
            chatFragment.loadHomePage()
        } else {
            mActivity.startActivity(Intent(mActivity, RemindSettingActivity::class.java))
        }
    }

    override fun onStateChanged(hasHistory: Boolean, isNewSession: Boolean) {
        binding.remindNav.post{
            if (hasHistory) {
                binding.ivLeft1.visibility = View.VISIBLE
            } else {
                binding.ivLeft1.visibility = View.GONE
            }

            if (isNewSession) {
                binding.remindNav.setIvToRight(R.mipmap.icon_xiaozhi_session)
            } else {
                binding.remindNav.setIvToRight(0)
            }

            // 更新保存的状态
            ivLeft1Visible = hasHistory
            xiaozhiIconSet = isNewSession
        }
    }

    /**
     * 保存数据
     */
    private fun addErpEntry(url: String, json: String) {
        lifecycleScope.launch {
            val hosturl = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            val userName = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            val repo = PrineNexApp.getAppInstance().databaseHelper.getErpRepository()

            // 查询本地数据
            val entry = repo.fetchErpEntry(hosturl!!, url, userName!!)

            if (entry != null) {
                // 更新数据
                PrineNexApp.getAppInstance().databaseHelper.getErpRepository().updateErpEntry(json, entry)
            } else {
                // 添加数据
                val newEntry = ErpEntry(hostUrl = hosturl!!, url = url, userName = userName!!, json = json)
                PrineNexApp.getAppInstance().databaseHelper.getErpRepository().saveErpEntry(newEntry)
            }
        }
    }

    /**
     * 获取本地数据
     */
    private fun getErpEntry() {
        lifecycleScope.launch {
            val hosturl = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            val userName = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
            val repo = PrineNexApp.getAppInstance().databaseHelper.getErpRepository()

            val entry = repo.fetchErpEntry(hosturl!!, StringDecryptor.decrypt("", ""), userName!!)
            if (entry != null) {
                val json = entry.json
                // 处理消息数据
                handleRemindJson(json)
            }
        }
    }
    
    /**
     * 处理消息数据 - 从本地数据库
     */
    private fun handleRemindJson(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val apiResult = Gson()
                .fromJson(
                    jsonObject
                        .getJSONObject(StringDecryptor.decrypt("", ""))
                        .getString(StringDecryptor.decrypt("", "")),
                    MessageBean::class.java
                )
                
            if (apiResult != null) {
                val groups = apiResult.groups!!
                if (groups.isNotEmpty()) {
                    remindCount = 0
                    
                    // 提醒消息
                    val group = groups[0]
                    binding.tvMyRemindMsgWork.text = group.caption
                    val icoview: List<MessageBean.GroupsBean.FieldsBean.SourceBean.IcoviewBean> =
                        (group.fields[0] as MessageBean.GroupsBean.FieldsBean).source.icoview!!
                        
                    if (icoview.isEmpty()) {
                        binding.rvRemindWork.minimumHeight = HeaderFactory.sp2px(requireActivity(), 208f)
                        binding.tvRemindMsgWorkNum.visibility = View.GONE
                        noticeAdapter.setList(null)
                    } else {
                        var count = 0
                        for (item in icoview) {
                            count += item.tiptxt.toInt()
                        }
                        binding.tvRemindMsgWorkNum.visibility = if (count > 0) View.VISIBLE else View.GONE
                        if (count > 0) {
                            binding.tvRemindMsgWorkNum.text = TextHighlighter.highlight(String.format(getString(R.string.str_work_count_total), count.toString()), count.toString(), getResources().getColor(R.color.theme_main_color))
                        } else {
                            binding.tvRemindMsgWorkNum.text = ""
                        }
                        remindCount += count
                        
                        noticeAdapter.setNewInstance(icoview.toMutableList())
                        binding.rvRemindWork.minimumHeight = HeaderFactory.dp2px(requireActivity(), 208f)
                    }
                    
                    binding.tvUnRemindMsg.text = getString(R.string.str_msg_remind)
                    
                    // 普通消息
                    var msgs = ArrayList<MessageBean.GroupsBean>()
                    if (groups.size > 1) {
                        for (i in 1 until groups.size) {
                            msgs.add(groups[i])
                        }
                    }
                    
                    binding.tvRemindMsg.visibility = if (msgs.size > 0) View.VISIBLE else View.GONE
                    if (msgs.size > 0) {
                        var count = 0
                        for (messageBean in msgs) {
                            val fieldsBean = messageBean.fields[0] as MessageBean.GroupsBean.FieldsBean
                            count += ((fieldsBean.source.table.rows[0] as List<*>).get(3) as String).toInt()
                        }
                        remindCount += count
                        
                        if (count > 0) {
                            binding.tvRemindMsg.text = TextHighlighter.highlight(String.format(getString(R.string.str_msg_count_total), count.toString()), count.toString(), getResources().getColor(R.color.theme_main_color))
                        } else {
                            binding.tvRemindMsg.text = ""
                        }
                        groupAdapter.setNewInstance(msgs)
                    } else {
                        groupAdapter.setList(null)
                    }
                    
                    // 更新未读消息
                    updateUnreadBadge()
                }
                
                // 对适配器中的控件大小进行适配
                if (!autoSizeApplied) {
                    autoSizeApplied = true
                    AutoSize.autoConvertDensityOfGlobal(getActivity())
                }
            }
        } catch (err: Exception) {
            ErrorReporter.report(StringDecryptor.decrypt("", ""), err)
        }
    }

    /** 刷新数据 */
    fun refreshData() {
        loadData()
    }

    companion object {
        fun newInstance(): RemindFragment {
            return RemindFragment()
        }
    }

}
