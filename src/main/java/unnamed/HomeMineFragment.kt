package unnamed

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.ax.common.bean.RequestData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.FragmentMineBinding
import com.prinenex.erpmobile.entity.mine.MineBean
import com.prinenex.erpmobile.entity.mine.MineNewBean
import com.prinenex.erpmobile.ui.activity.HomeActivity
import com.prinenex.erpmobile.ui.activity.MyWebActivity
import com.prinenex.erpmobile.ui.activity.login.LoginActivity
import com.prinenex.erpmobile.ui.activity.mine.AboutActivity
import com.prinenex.erpmobile.ui.activity.mine.LoginPCActivity
import com.prinenex.erpmobile.ui.activity.mine.MyInfoActivity
import com.prinenex.erpmobile.ui.activity.mine.SettingActivity
import com.prinenex.widget.BottomSheetDialog
import com.prinenex.work.base.BaseFragment

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Shows the signed-in user's profile page and menu rows. It passes itself as the request listener,
 * so profile responses reach the onSuccess and onFailed overrides at the end of the class.
 * Pull-to-refresh calls back through OnRefreshListener.
 */
class HomeMineFragment : BaseFragment(),  OnRefreshListener{

    companion object {
        fun newInstance(): HomeMineFragment = HomeMineFragment()
    }

    /**
     * Upserts a cached response body keyed by the triple (host, url, user). It runs in
     * lifecycleScope, so it is cancelled once the fragment's lifecycle is destroyed.
     */
    private fun addErpEntry(url: String, json: String) {
        lifecycleScope.launch {
            // The host and user come from preferences under decryptor-provided keys and default to
            // "" when absent. They must be read the same way as in getErpEntry, or cached rows
            // will never be found again.
            val host = PrefUtils.getString(StringDecryptor.get("", ""), "")
            val user = PrefUtils.getString(StringDecryptor.get("", ""), "")
            val repo = PrineNexApp.getAppInstance().databaseHelper.erpRepository

            // If a row already exists for this triple, only its JSON is replaced. Otherwise a new
            // row is built with 0 as its first field and the json as its last.
            val existing = repo.fetchErpEntry(host!!, url, user!!)
            if (existing != null) {
                // 更新已有记录
                PrineNexApp.getAppInstance().databaseHelper.erpRepository.updateErpEntry(json, existing)
            } else {
                // 插入新记录
                val entry = ErpEntry(0, host!!, url, user!!, json)
                PrineNexApp.getAppInstance().databaseHelper.erpRepository.saveErpEntry(entry)
            }
        }
    }

    /**
     * Renders the last cached profile JSON, if any, before fresh data arrives. It reads the same
     * host and user preferences that addErpEntry writes under.
     */
    private fun getErpEntry() {
        lifecycleScope.launch {
            val host = PrefUtils.getString(StringDecryptor.get("", ""), "")
            val user = PrefUtils.getString(StringDecryptor.get("", ""), "")
            val repo = PrineNexApp.getAppInstance().databaseHelper.erpRepository

            // 1. 查询对应的 entry
            val erpEntry = repo.fetchErpEntry(host!!,StringDecryptor.get("", ""), user!!)

            // 2. 检查是否存在
            if (erpEntry != null) {
                val json = erpEntry.json
                parseAndBind(json)
            }
        }
    }

    /**
     * Set in getCachedView. Any access to binding before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMineBinding
    /**
     * Delegates to BaseFragment's bindClickListener. The views registered here are handled in
     * onClick, which compares the clicked view against each binding field.
     */
    private fun click(view: View) = bindClickListener(view)
    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun getCachedView(): View {
        binding = FragmentMineBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.mineSmart
    }

    /**
     * Shows the loading indicator, then starts the cache read and the network request one after
     * the other. Both are asynchronous, so either one may bind the views first.
     */
    override fun fetchData() {
        showRequestLoading()
        getErpEntry()
        fetchMineInfo()
    }

    override fun initViews(view: View?) {
        // Only the PC-login row uses setLineShown(false); the about and setting rows hide their
        // divider with setLineVisible(false).
        binding.tbvpclogin.setIconVisible(true).setIconResource(R.mipmap.icon_mine_pc_login).setTitleText(resources.getString(R.string.str_login_pc)).setEndIconVisible(true).setLineShown(false);
        binding.tbvfeedback.setIconVisible(true).setIconResource(R.mipmap.icon_mine_feedback).setTitleText(resources.getString(R.string.str_feedback)).setEndIconVisible(true);
        binding.tbvhelp.setIconVisible(true).setIconResource(R.mipmap.icon_mine_help).setTitleText(resources.getString(R.string.str_help)).setEndIconVisible(true);
        binding.tbvabout.setIconVisible(true).setIconResource(R.mipmap.icon_mine_about).setTitleText(resources.getString(R.string.str_about)).setLineVisible(false).setEndIconVisible(true);
        binding.tbvsetting.setIconVisible(true).setIconResource(R.mipmap.icon_mine_setting).setTitleText(resources.getString(R.string.str_setting)).setEndIconVisible(true).setLineVisible(false);
        updateHelpVisibility()
    }

    override fun initData() {
        // Disables load-more, so only pull-down refresh is active; it routes to onRefresh.
        binding.mineSmart.setEnableLoadMore(false)
        binding.mineSmart.setOnRefreshListener(this)
        // The setting row is registered directly rather than through click(), but it still ends up
        // in onClick.
        binding.tbvsetting.setOnClickListener(this);
        click(binding.btlogout)
        click(binding.tbvabout)
        click(binding.tbvpclogin)
        click(binding.clMyInfo)
        click(binding.tbvhelp)
        click(binding.tbvfeedback)
    }


    /**
     * Clears the inherited logBuffer, then posts a single RequestData pair. Because this fragment
     * is passed as the listener, the reply arrives in onSuccess or onFailed below.
     */
    private fun fetchMineInfo(){
        logBuffer = ""//重置日志
        val requestDatas = ArrayList<RequestData>()
        requestDatas.add(RequestData(StringDecryptor.get("", ""),StringDecryptor.get("", "")))
        ApiRequest.getInstance().postJsonBody(StringDecryptor.get("", ""), requestDatas, this)
    }


    /**
     * Holds the last bound profile source and is forwarded to SettingActivity. It stays null until
     * some response or cache entry has been bound.
     */
    var sourceBean:MineNewBean.DataBean.FieldsBean.SourceBean?=null

    /**
     * Walks data[0].fields[0].source. An empty data list, an empty fields list or a null source
     * leaves every view and field unchanged.
     */
    private fun bindMineBean(mineBean:MineNewBean?){
        mineBean?.let { mineNewBean->
            mineNewBean.data.let {
                if(it.isNotEmpty()){
                    it[0].fields.let {
                        if(it.isNotEmpty()){
                            it[0].source?.let{
                                sourceBean = it
                                binding.tvname.text = it.name
                                //部门和职务都有值时拼接显示，否则显示其中有值的一项
                                val partName = if(!TextUtils.isEmpty(it.bm) && !TextUtils.isEmpty(it.job)) it.bm+""+it.job
                                else if(TextUtils.isEmpty(it.bm)) if(!TextUtils.isEmpty(it.job)) it.job else ""
                                else it.bm
                                if(TextUtils.isEmpty(partName)){//如果部门和职位都不存在的话
                                    // INVISIBLE hides the text but keeps its space in the layout,
                                    // unlike GONE.
                                    binding.tvpart.visibility= View.INVISIBLE
                                }else{
                                    binding.tvpart.visibility = View.VISIBLE
                                    binding.tvpart.text = partName
                                }

                                // Stored for the My Info click handler, which does nothing while
                                // url is empty.
                                url = it.url
                                // The avatar URL is host + "sysa/" + photos. When photos is empty,
                                // Glide is not called and the image view keeps whatever it already
                                // shows.
                                if(!TextUtils.isEmpty(it.photos)){
                                    val options: RequestOptions = RequestOptions()
                                        .placeholder(R.mipmap.icon_default_avatar)
                                        .fallback(R.mipmap.icon_default_avatar)
                                        .error(R.mipmap.icon_default_avatar)
                                    Glide.with(mActivity).load(ApiConfig.getHost()+"sysa/"+it.photos).apply(options).into(binding.ivAvatar)
                                }
                                // A non-empty prompt both labels the PC-login row and turns on the
                                // red dot in HomeActivity. The cast requires the host activity to
                                // be a HomeActivity, otherwise it throws ClassCastException.
                                if(!TextUtils.isEmpty(it.passwordprompt)){
                                    binding.tbvpclogin.setNoticeText(it.passwordprompt)
                                    (mActivity as HomeActivity).setMineRedDotVisible(true)
                                }else{
                                    binding.tbvpclogin.setNoticeText("")
                                    (mActivity as HomeActivity).setMineRedDotVisible(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gson returns null for a null json string, and bindMineBean ignores null. Malformed JSON
     * throws from fromJson.
     */
    private fun parseAndBind(json:String?){
        val jsonParser = Gson()
        val mineNewBean = jsonParser.fromJson(json, MineNewBean::class.java)
        bindMineBean(mineNewBean)
    }

    /**
     * 退出登陆
     */
    private fun logout(){
        // Resets the language to a decryptor-provided locale, clears one string preference and
        // sets one boolean preference to false. It then opens LoginActivity and finishes the
        // current activity, so Back does not return here.
        val locale = StringDecryptor.get("", "")
        LanguageUtils.INSTANCE.setLanguage(locale,mActivity);
        PrefUtils.put(StringDecryptor.get("", ""),"");
        PrefUtils.put(StringDecryptor.get("", ""), false)
        val context = requireActivity()
        context.startActivity(Intent(context,LoginActivity::class.java));
        requireActivity().finish()
    }

    /**
     * Profile detail URL taken from the bound source. It stays "" until a profile is bound.
     */
    private var url:String=""

    /**
     * @desc: 重新加载数据
     */
    fun reloadData(){
        updateHelpVisibility()
        fetchMineInfo()
    }

    /**
     * @desc: 检查登录凭据，发送请求后无论结果如何都退回登陆界面
     */
    fun checkLoginAndLoad(){
        val tokenSource = PrefUtils.getString("session", "")
        if(TextUtils.isEmpty(tokenSource)){
            logout()
            return
        }
        val tokenList = tokenSource?.split(StringDecryptor.get("", ""))?: emptyList()
        if(tokenList.size<8){
                logout()
                return
            }
            showRequestLoading()
            // Uses its own listener, so this reply bypasses the fragment's onSuccess and onFailed.
            // Both outcomes dismiss the loading indicator and then call logout.
            ApiRequest.getInstance()
                .   postJsonBody("sysa/${tokenList[7]}", null, object:ResultListener{
                    override fun onFailed(api: String?, code: Int, error: String?) {
                        dismissLoading2()
                        logout()//如果出错则退回登陆
                    }

                    override fun onSuccess(api: String?, result: String?, data: String?) {
                        dismissLoading2()
                        logout()//退回登陆
                    }

                })
        }

        /**
         * A true preference hides the help row. The package-name check runs afterwards, so it
         * hides the row even when the preference is false.
         */
        fun updateHelpVisibility() {
            if (PrefUtils.getBoolean(StringDecryptor.get("", ""), false)) {
                binding.tbvhelp.visibility = View.GONE
            } else {
                binding.tbvhelp.visibility = View.VISIBLE
            }
            // 如果是指定包名，强制隐藏
            if (mActivity.packageName == StringDecryptor.get("", "")) {
                binding.tbvhelp.visibility = View.GONE
            }
        }

        /**
         * Only re-requests the profile over the network; the cache is not re-read on refresh.
         */
        override fun onRefresh(refreshLayout: RefreshLayout) {
            fetchMineInfo()
        }

        /**
         * Dispatches by comparing the clicked view with each binding field. super.onClick runs
         * first, for every view.
         */
        override fun onClick(v: View?) {
            super.onClick(v)
            if (v == binding.tbvsetting) {
                activity?.let {
                    val intent = Intent(it, SettingActivity::class.java)
                    // The profile extra is added only after a profile has been bound; otherwise
                    // SettingActivity starts without it.
                    if (sourceBean != null) {
                        intent.putExtra(StringDecryptor.get("", ""), sourceBean)
                    }
                    it.startActivity(intent)
                }
            } else if (v == binding.btlogout) {
                // Only the red confirm item acts: it calls checkLoginAndLoad, which ends in
                // logout. The cancel item just closes the sheet.
                BottomSheetDialog(requireActivity())
                    .addTitle(resources.getString(R.string.str_is_logout))
                    .addClickableItem(resources.getString(R.string.str_logout), resources.getColor(R.color.red)) {
                        checkLoginAndLoad()
                    }
                    .addItem(resources.getString(R.string.str_cancel))
                    .show()
            } else if (v == binding.tbvabout) {
                mActivity.startActivity(Intent(mActivity, AboutActivity::class.java))
            } else if (v == binding.tbvpclogin) {
                // PermissionRequester shows the two explanatory strings first. The camera request
                // itself happens in applyPermission.
                PermissionRequester(
                    mActivity,
                    getString(R.string.str_use_camara_permission),
                    getString(R.string.str_pc_scan_login)
                )
                    .requestPermissions(listOf(PermissionList.camera()), object : PermissionRequester.PermissionCallback {
                        override fun applyPermission() {
                            XXPermissions.with(mActivity)
                                .permission(PermissionList.camera())
                                .request(object : OnPermissionCallback {
                                    override fun onResult(
                                        allGranted: List<IPermission>,
                                        permissionDenied: List<IPermission>
                                    ) {
                                        // A denied permission shows a toast only when it is marked
                                        // do-not-ask-again; an ordinary denial shows nothing. Only
                                        // a full grant opens LoginPCActivity.
                                        if (permissionDenied.isNotEmpty()) {//有权限被拒绝
                                            if (XXPermissions.isDoNotAskAgainPermissions(
                                                    mActivity,
                                                    permissionDenied
                                                )
                                            ) {
                                                toast(resources.getString(R.string.str_camara2_permission))
                                            }
                                        } else { //权限全部允许，跳转PC登录页面
                                            mActivity.startActivity(Intent(mActivity, LoginPCActivity::class.java))
                                        }
                                    }
                                })
                        }

                        // Declining at the explanation step does nothing further.
                        override fun cancelPermission() {
                        }
                    })
            } else if (v == binding.clMyInfo) {
                // Stays inert until bindMineBean has set a non-empty url.
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(mActivity, MyInfoActivity::class.java)
                    intent.putExtra(StringDecryptor.get("", ""), url)
                    mActivity.startActivity(intent)
                }
            } else if (v == binding.tbvhelp) {
                val context = requireActivity()
                val intent = Intent(context, MyWebActivity::class.java)
                // The help page URL is the API host plus a fixed relative path.
                intent.putExtra(StringDecryptor.get("", ""), ApiConfig.getHost() + "SYSN/view/mobileHelpCenter/index.html")
                context.startActivity(intent)
            } else if (v == binding.tbvfeedback) {
                val context = requireActivity()
                val intent = Intent(context, MyWebActivity::class.java)
                intent.putExtra(StringDecryptor.get("", ""), StringDecryptor.get("", ""))
                context.startActivity(intent)
            }
        }


        /**
         * Error bodies that contain one decryptor marker and end with another are treated as
         * profile JSON. Such a body is cached under the api name, then bound to the views.
         * addErpEntry is private and called only here, so the cache that getErpEntry reads is
         * filled only from such error bodies.
         */
        override fun onFailed(api: String?, code: Int, error: String?) {
            super.onFailed(api, code, error)
            appendLog(api,error)
            // Parsing or caching failures are caught and passed to ErrorReporter instead of
            // propagating to the request layer.
            try{
                error?.let {
                    if(it.contains(StringDecryptor.get("", "")) && it.endsWith(StringDecryptor.get("", ""))){//接口错误返回
                        api?.let {
                            addErpEntry(api, error)
                        }
                        val result = error
                        val jsonParser = Gson()
                        val mineNewBean = jsonParser.fromJson(result, MineNewBean::class.java)
                        bindMineBean(mineNewBean)
                    }
                }
            }catch (e1:Exception){
                ErrorReporter.report(StringDecryptor.get("", ""), e1)
            }
        }

        /**
         * For the matching api, the reply is opened as a JSONObject. A nested object is fetched,
         * one of its string fields is read, and that string is parsed into a MineBean. Any missing
         * key or bad JSON is reported through ErrorReporter.
         */
        override fun onSuccess(api: String?, result: String?, data: String?) {
            super.onSuccess(api, result, data)
            try {
                if (api == StringDecryptor.get("", "")) {
                    val json = JSONObject(result)
                    val data = json.getJSONObject(StringDecryptor.get("", ""))
                    val jsonData = data.getString(StringDecryptor.get("", ""))
                    val jsonParser = Gson()
                    val mineBean = jsonParser.fromJson(jsonData, MineBean::class.java)
                }
            } catch (e: Exception) {
                ErrorReporter.report(StringDecryptor.get("", ""), e)
            }
        }

    }
