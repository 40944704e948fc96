/*
 * Runs the attendance sign-in screen: an AMap map with the user's position, the company sign-in
 * areas, an optional recorded movement track and location-report markers, plus a bottom sheet with
 * staff details and the sign-in card. fetchData posts the attendance-info request to infoPath. Its
 * reply comes back through onFailed and goes to handleAttendanceInfo, which stores attendanceInfo,
 * loads the apply list and asks for location permission. Once permission is granted,
 * initLocation's listener keeps currentLatLng and currentAddress up to date. sign and
 * showUploadDialog read that shared state, and the sign reply returns through onFailed to
 * handleSignResult. Any code that reads attendanceInfo first checks isInitialized, because the
 * info request may not have answered yet.
 */
package com.prinenex.erpmobile.ui.fragment.attendance

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.ax.common.bean.RequestData
import com.ax.common.util.MimeTypeEnum
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinenex.erpmobile.R
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.databinding.FragmentAttendanceSignBinding
import com.prinenex.erpmobile.entity.attendance.ApplyAndAppealBean
import com.prinenex.erpmobile.entity.attendance.AttendanceInfoBean
import com.prinenex.erpmobile.entity.attendance.AttendanceReportBean
import com.prinenex.erpmobile.ui.activity.BlankActivity
import com.prinenex.erpmobile.ui.activity.attendance.AttendanceActivity
import com.prinenex.erpmobile.ui.dialog.AttendanceUploadBottomSheetDialog
import unnamed.StatusBarUtils
import com.prinenex.work.base.BaseFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApplyListRepository as ApplyListLoader
import unnamed.BitmapUtils
import unnamed.ClickUtils
import top.zibin.luban.OnCompressListener
import unnamed.DensityUtils
import unnamed.DeviceHelper
import unnamed.ErrorLogger
import unnamed.FileUtils
import unnamed.ServiceManagerPlugin as GpsUtils
import top.zibin.luban.Luban
import com.google.gson.Gson
import unnamed.LiveBus
import unnamed.LocationService as LocationHelper
import unnamed.LogUtils
import unnamed.MarkerInfoWindowAdapter
import unnamed.ApiRequest
import unnamed.ResultListener
import unnamed.AppWebState
import unnamed.PermissionRequester
import unnamed.PermissionList
import unnamed.PermissionHelper
import unnamed.FeatureFlags as ReportConfig
import unnamed.ScreenUtils
import unnamed.SignResultDialog
import unnamed.SpUtils
import unnamed.LocationTracker as TrackManager
import unnamed.ApiConfig
import unnamed.WifiUtils
import unnamed.StringDecryptor

/**
 * The suppression covers the deprecated Resources.getDrawable and getColor calls used further down
 * for marker bitmaps and circle colours.
 */
@Suppress("DEPRECATION")
class AttendanceSignFragment : BaseFragment() {

    /**
     * These values are shared by every instance and outlive the fragment. handleAttendanceInfo
     * overwrites each one only when the server sends a non-empty value, so an older value is kept
     * when a later reply leaves that field empty.
     */
    companion object {

        var travelList: String = ""

        var visitationList: String = ""

        var visitationReport: String = ""

        /**
         * Stores the request path and the extra parameters under decrypted keys, and initViews
         * reads them back with the same keys. The params text is later parsed as a JSON array by
         * submitSign whenever it is non-empty and differs from a decrypted sentinel.
         */
        fun newInstance(path: String, params: String): AttendanceSignFragment {
            val fragment = AttendanceSignFragment()
            val bundle = Bundle()
            bundle.putString(StringDecryptor.decrypt("", ""), path)
            bundle.putString(StringDecryptor.decrypt("", ""), params)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays false until tracking is first switched on successfully. After that, every later
     * switch-on clears the map before a new track starts.
     */
    private var trackStarted = false

    /**
     * Set by fetchApplyList when today's applications include a field-service entry and clockStyle
     * is not 1. While it is set, queryAddress writes the resolved address into the position status
     * line.
     */
    private var isFieldService = false

    /**
     * Set by fetchApplyList when today's applications include an overtime entry.
     */
    private var isOvertime = false

    private lateinit var binding: FragmentAttendanceSignBinding

    private lateinit var cardClickSign: LinearLayout

    private lateinit var tvSignResult: TextView

    private lateinit var tvCurrentTime: TextView

    private lateinit var ivCurrentPos: ImageView

    private lateinit var tvCurrentPosition: TextView

    /**
     * Holds the parsed location reports. It stays null until the first report reply arrives, and
     * until then drawReportMarkers returns at once.
     */
    private var reportList: ArrayList<AttendanceReportBean.DataBean>? = null

    /**
     * Markers currently drawn for reports. drawReportMarkers removes them before it draws again,
     * so markers are not stacked on each redraw.
     */
    private var reportMarkers: ArrayList<Marker> = ArrayList()

    /**
     * Rebuilt together with reportMarkers. It keeps only the report beans that have coordinates,
     * in the order their markers were added.
     */
    private var reportPoints: ArrayList<AttendanceReportBean.DataBean> = ArrayList()

    private var locationManager: LocationManager? = null

    private var gnssCallback: GnssStatus.Callback? = null

    /**
     * True when the screen was opened with extra params. Such a session opens the upload dialog by
     * itself and, after a finished upload or a successful sign, broadcasts on LiveBus and closes
     * the activity.
     */
    private var isExternalSign = false

    /**
     * Makes sure the automatic upload dialog opens at most once. Both handleAttendanceInfo and the
     * my-location listener try to open it, and whichever first has both the info and a position
     * wins.
     */
    private var autoUploadShown = false

    private var page: Int = 1

    /**
     * MapView.onCreate has to receive the bundle saved in onCreate before the map object is read.
     * Calling toString on a nullable argument turns a missing argument into the literal text
     * "null" rather than an empty string.
     */
    override fun initViews(view: View?) {
        this.binding.mMapView.onCreate(this.savedState)
        this.aMap = this.binding.mMapView.map
        this.setMapStyle()
        this.infoPath = arguments?.getString(StringDecryptor.decrypt("", "")).toString()
        this.extraParams = arguments?.getString(StringDecryptor.decrypt("", "")).toString()
        // Only a real parameter list marks the session as external: the value must be non-empty
        // and must differ from the decrypted sentinel.
        if (!TextUtils.isEmpty(this.extraParams) && this.extraParams != StringDecryptor.decrypt("", "")) {
            this.isExternalSign = true
        }
        // The sign card views live inside this content layout, so it must be set before the
        // findView lookups below, or they find nothing.
        this.binding.attendanceStatusLayout.setContentView(R.layout.layout_attendance_sign)
        this.cardClickSign = findView(R.id.cardClickSign) as LinearLayout
        this.tvSignResult = findView(R.id.tvSignResult) as TextView
        this.tvCurrentTime = findView(R.id.tvCurrentTime) as TextView
        this.ivCurrentPos = findView(R.id.ivCurrentPos) as ImageView
        this.tvCurrentPosition = findView(R.id.tvCurrentPosition) as TextView
        this.binding.attendanceStatusLayout.setNoPermissionView(createStatusView(0, false, resources.getString(R.string.str_attendance_not_permission), R.mipmap.icon_attendance_not_permission))
        this.binding.attendanceStatusLayout.setNotOpenView(R.layout.layout_not_open_attendance)
        // The staff sheet starts expanded. The callback added in initData later keeps it from
        // being hidden.
        this.getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        // Mirrors the tracking state that TrackManager reports into the switch and into
        // isTrackOpen. loadTrack relies on isTrackOpen to decide between drawing the track and
        // showing only the company region.
        this.isTrackOpen = TrackManager.isTrackingEnabled()
        this.binding.swTrack.isChecked = this.isTrackOpen
    }

    override fun fetchData() {
        this.fetchAttendanceInfo()
    }

    /**
     * Each registered view sends its clicks to onClick. The fast-click guards there stop a double
     * tap from firing two requests.
     */
    override fun initData() {
        addClickListener(binding.ivSwitchIndicator2)
        addClickListener(binding.tvLocation)
        addClickListener(binding.tvUploadPosition)
        addClickListener(cardClickSign)
        addClickListener(tvSignResult)
        addClickListener(binding.tvAttendanceTeam)
        addClickListener(binding.tvApply)
        // Consume touches on the staff sheet so they don't reach the map below
        this.binding.clStaffInfo.setOnTouchListener { _, _ -> true }
        this.getBottomSheetBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The sheet must never be hidden completely
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    return
                }
                this@AttendanceSignFragment.getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })
        // A toggle made while GPS is off is undone straight away and sends nothing. Turning the
        // switch on also asks TrackManager for background location permission before the server
        // request goes out.
        this.binding.swTrack.setOnCheckedChangeListener { _, isChecked ->
            if (!GpsUtils.isGpsEnabled(context)) {
                showToast(getString(R.string.str_please_open_gps))
                this.binding.swTrack.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                TrackManager.getInstance().requestBackgroundPermission(mActivity)
            }
            // A non-empty tag means the switch was changed by code, not by the user
            if (this.binding.swTrack.tag != null && this.binding.swTrack.tag != "") {
                return@setOnCheckedChangeListener
            }
            // Sends the new switch state to the server. The switch and the stored state are only
            // confirmed in onSuccess, or flipped back in onFailed.
            this.switchTrack()
        }
        // Redraws the recorded track whenever this LiveBus channel posts, but only while tracking
        // is on, because loadTrack reads the track file.
        LiveBus.with(StringDecryptor.decrypt("", "")).observe(this, false) { _: String ->
            if (this.isTrackOpen) {
                this.loadTrack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so that initViews can pass it to MapView.onCreate. The map view needs the state
        // from the fragment's own onCreate.
        this.savedState = savedInstanceState
    }

    override fun onResume() {
        super.onResume()
        // AMap's MapView has to get the host's lifecycle calls forwarded to it, here and in
        // onPause and onDestroyView.
        this.binding.mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        this.binding.mMapView.onPause()
        // Records pageId into AppWebState.debugText only while attendance tab 0 is the one
        // selected.
        if (AppWebState.attendanceTab == 0) {
            AppWebState.debugText = pageId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding.mMapView.onDestroy()
        // A cancelled java.util.Timer cannot schedule again. Nulling it lets startClock create a
        // fresh Timer if the view is built again.
        this.timer?.cancel()
        this.timer = null
    }

    override fun onLeftClick() {
        super.onLeftClick()
        mActivity?.finish()
    }

    /**
     * Replies arrive here by customId. For the track-switch reply, the tag is cleared first so the
     * switch listener reacts to the user again. Then the confirmed switch state is saved under
     * TrackManager's preference key and copied to isTrackOpen.
     */
    override fun onSuccess(customId: String?, classCode: String?, responseJson: String?) {
        super.onSuccess(customId, classCode, responseJson)
        handleResponse(customId, classCode)
        if (customId == StringDecryptor.decrypt("", "")) {
            this.binding.swTrack.tag = ""
            val saveKey: String = TrackManager.getPrefKey()
            SpUtils.putBoolean(saveKey, this.binding.swTrack.isChecked)
            LogUtils.e(TAG, SpUtils.getBoolean(TrackManager.getPrefKey(), false).toString())
            this.isTrackOpen = this.binding.swTrack.isChecked
            // Switching tracking off also asks for camera and media permission and stops
            // TrackManager's timer, before onTrackSwitched draws the end marker.
            if (!this.binding.swTrack.isChecked) {
                this.requestCameraPermission()
                TrackManager.getInstance().stopTimer()
            }
            this.onTrackSwitched(this.binding.swTrack.isChecked)
        }
    }

    /**
     * The attendance-info reply comes through this failure path. It is parsed only when msg is
     * bracketed by the two decrypted markers. The location permission request, though, runs after
     * every infoPath reply, parsed or not, so the map can still start.
     */
    override fun onFailed(customId: String?, code: Int, msg: String?) {
        super.onFailed(customId, code, msg)
        handleResponse(customId, msg)
        if (this.infoPath == customId) {
            if (msg != null && msg.startsWith(StringDecryptor.decrypt("", "")) && msg.endsWith(StringDecryptor.decrypt("", ""))) {
                this.handleAttendanceInfo(msg)
                this.fetchApplyList()
            }
            this.requestLocationPermission()
        }
        if (customId == StringDecryptor.decrypt("", "")) {
            showToast(msg)
            // Flips the switch back to its state before the request. The tag set in switchTrack is
            // still there, so the listener ignores this flip and sends nothing. The tag is cleared
            // 300 ms later so user taps count again.
            this.binding.swTrack.isChecked = !this.binding.swTrack.isChecked
            this.binding.swTrack.postDelayed({ this.binding.swTrack.tag = "" }, 300L)
        }
        // Every reply to the sign request goes to handleSignResult, which handles both bracketed
        // JSON and plain message text.
        if (StringDecryptor.decrypt("", "") == customId) {
            this.handleSignResult(msg)
        }
        // A report reply that passes the bracket check replaces reportList as a whole. The markers
        // are then redrawn from it.
        if (StringDecryptor.decrypt("", "") == customId && msg != null && msg.startsWith(StringDecryptor.decrypt("", "")) && msg.endsWith(StringDecryptor.decrypt("", ""))) {
            val data = Gson().fromJson(msg, AttendanceReportBean::class.java).data
            this.reportList = data as ArrayList<AttendanceReportBean.DataBean>
            this.drawReportMarkers()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.ivSwitchIndicator2 -> {
                // Toggles the sheet only between collapsed and expanded. The hidden state is
                // undone by the sheet callback anyway.
                if (this.getBottomSheetBehavior().state == BottomSheetBehavior.STATE_COLLAPSED) {
                    this.getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    this.getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            binding.tvLocation -> {
                if (!ClickUtils.isFastClick()) {
                    if (!GpsUtils.isGpsEnabled(context)) {
                        showToast(getString(R.string.str_please_open_gps))
                        return
                    }
                    // Asks for a single fix. Only fixes with errorCode 0 and both latitude and
                    // longitude above zero are accepted, and anything else is dropped without a
                    // message.
                    LocationHelper.getInstance().requestLocation(object : LocationHelper.LocationCallback {
                        override fun onLocationChanged(location: AMapLocation) {
                            if (location.errorCode == 0 && location.latitude > 0.0 && location.longitude > 0.0) {
                                this@AttendanceSignFragment.currentLatLng = LatLng(
                                    location.latitude,
                                    location.longitude
                                )
                                this@AttendanceSignFragment.aMap.moveCamera(
                                    CameraUpdateFactory.changeLatLng(this@AttendanceSignFragment.currentLatLng)
                                )
                                // Fills the address from this fix only when none is known yet. An
                                // address already set by queryAddress is kept.
                                if (TextUtils.isEmpty(this@AttendanceSignFragment.currentAddress)) {
                                    this@AttendanceSignFragment.currentAddress = location.address
                                }
                            }
                        }
                    })
                }
            }

            binding.tvUploadPosition -> {
                if (!ClickUtils.isFastClick()) {
                    this.showUploadDialog()
                }
            }

            cardClickSign -> {
                if (!ClickUtils.isFastClick()) {
                    this.sign()
                }
            }

            tvSignResult -> {
                (mActivity as AttendanceActivity).syncTabToPage(1, true)
            }

            binding.tvAttendanceTeam -> {
                showSchedulePopup(binding.tvAttendanceTeam)
            }

            binding.tvApply -> {
                if (!ClickUtils.isFastClick()) {
                    // Opens BlankActivity with a decrypted extra and a list of two RequestData
                    // pairs, which are passed under another decrypted extra key.
                    val context: Context = requireActivity()
                    val i = Intent(context, BlankActivity::class.java)
                    i.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    val params = ArrayList<RequestData>()
                    params.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
                    params.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
                    i.putExtra(StringDecryptor.decrypt("", ""), params)
                    context.startActivity(i)
                }
            }
        }
    }

    /**
     * The loading indicator stays up until the base callbacks answer. The info reply is matched by
     * infoPath, and the report list is requested right after it.
     */
    private fun fetchAttendanceInfo() {
        this.showLoading()
        val params = HashMap<String, Any>()
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        ApiRequest.getInstance().postJsonWithParams(this.infoPath, null, params, this)
        this.fetchReportPath()
    }

    /**
     * Report markers are fetched only while ReportConfig is enabled. The reply is matched in
     * onFailed by a decrypted id and fills reportList.
     */
    private fun fetchReportPath() {
        if (!ReportConfig.isEnabled()) {
            return
        }
        val requestParams = ArrayList<RequestData>()
        val params = HashMap<String, Any>()
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), requestParams, params, this)
    }

    /**
     * Sends the switch state the user has just set. The tag is set in both branches so that a
     * revert done by code in onFailed does not start a second request.
     */
    private fun switchTrack() {
        this.showLoading()
        val checked = this.binding.swTrack.isChecked
        val params = HashMap<String, Any>()
        params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        params[StringDecryptor.decrypt("", "")] = if (checked) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
        val requestParams = ArrayList<RequestData>()
        // Switching off uploads the recorded points. Records joined by the decrypted separator are
        // split apart and empty pieces are dropped, so "a<sep>b<sep>" gives [a, b]. Text without
        // the separator is sent as one record, and a missing file sends an empty list.
        if (!checked) {
            this.binding.swTrack.tag = StringDecryptor.decrypt("", "")
            val records = TrackManager.readLocationFile(PrineNexApp.getAppInstance(), 1)
            LogUtils.e(TAG, "" + records)
            val recordList = ArrayList<String>()
            if (!TextUtils.isEmpty(records)) {
                if (records!!.contains(StringDecryptor.decrypt("", ""))) {
                    for (record in records.split(StringDecryptor.decrypt("", ""))) {
                        if (!TextUtils.isEmpty(record)) {
                            recordList.add(record)
                        }
                    }
                } else {
                    recordList.add(records)
                }
            }
            requestParams.add(RequestData(StringDecryptor.decrypt("", ""), recordList))
        } else {
            this.binding.swTrack.tag = StringDecryptor.decrypt("", "")
        }
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), requestParams, params, this)
    }

    /**
     * With GPS off, only the status line is refreshed, using whatever position is known. Otherwise
     * a rationale dialog comes first and then the system request. initLocation runs only when
     * nothing is denied, and cancelling leaves the map without live location.
     */
    private fun requestLocationPermission() {
        if (!GpsUtils.isGpsEnabled(context)) {
            showToast(getString(R.string.str_please_open_gps))
            this.refreshRegionStatus()
            return
        }
        val permissions = listOf(
            PermissionList.fineLocation(),
            PermissionList.coarseLocation()
        )
        PermissionRequester(
            mActivity,
            this.getString(R.string.str_use_location_permission),
            this.getString(R.string.str_location_attendance)
        ).requestPermissions(
            permissions,
            object : PermissionRequester.PermissionCallback {
                override fun applyPermission() {
                    PermissionHelper.with(mActivity).permissions(permissions)
                        .request { _, deniedList ->
                            if (deniedList.isEmpty()) {
                                this@AttendanceSignFragment.initLocation()
                            }
                        }
                }

                override fun cancelPermission() {
                }
            }
        )
    }

    /**
     * Drives the once-a-second clock on the sign card. It is cancelled and nulled in
     * onDestroyView.
     */
    private var timer: Timer? = null

    private var timerTask: TimerTask? = null

    /**
     * Reuses the existing Timer and adds a task that runs at once and then every 1000 ms. The time
     * is formatted on the timer thread and set on the UI thread through runOnUiThread, because
     * views may only be touched there.
     */
    fun startClock() {
        if (this.timer == null) {
            this.timer = Timer()
        }
        val task = object : TimerTask() {
            @SuppressLint("SimpleDateFormat")
            override fun run() {
                try {
                    val time = System.currentTimeMillis()
                    val timeTxt = "" + SimpleDateFormat(StringDecryptor.decrypt("", "")).format(time)
                    mActivity.runOnUiThread {
                        this@AttendanceSignFragment.tvCurrentTime.text = timeTxt
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(StringDecryptor.decrypt("", ""), e)
                }
            }
        }
        this.timerTask = task
        this.timer?.schedule(task, 0L, 1000L)
    }

    @SuppressLint("")
    fun showSchedulePopup(v: View?) {
        if (!this::attendanceInfo.isInitialized) {
            return
        }
        if (this.attendanceInfo.isAttendanceTeam) {
            if (this.attendanceInfo.isAppClock) {
                if (!this.attendanceInfo.isSetClasses) {
                    return
                }
                val popupWindow = PopupWindow(mActivity)
                // A background drawable is set so that touches outside can dismiss the popup.
                // PopupWindow on older Android versions ignores outside touches when it has no
                // background.
                popupWindow.setBackgroundDrawable(BitmapDrawable(resources))
                val inflateView: View =
                    View.inflate(mActivity, R.layout.pop_scheduling_info, null)
                val tvTodayDate = inflateView.findViewById(R.id.tvTodayDate) as TextView
                val tvSchedulingTime = inflateView.findViewById(R.id.tvSchedulingTime) as TextView
                popupWindow.contentView = inflateView

                tvTodayDate.text =
                    "${this.attendanceInfo.dateTxt}  ${this.attendanceInfo.weekTxt}"
                // There are three outcomes. A scheduled day with both start and end times gives
                // two formatted lines. A scheduled day missing either time shows the rest text. A
                // day with no schedule shows the not-scheduled text.
                val schedulingText = if (this.attendanceInfo.isSchedule) {
                    if (!TextUtils.isEmpty(this.attendanceInfo.clockSign) && !TextUtils.isEmpty(this.attendanceInfo.clockSignOut)) {
                        "${
                            getString(R.string.str_attendance_sign_start_time).format(
                                this.attendanceInfo.clockSign
                            )
                        }\n${
                            getString(R.string.str_attendance_sign_start_end).format(
                                this.attendanceInfo.clockSignOut
                            )
                        }"
                    } else {
                        this.resources.getString(R.string.str_attendance_rest)
                    }
                } else {
                    this.resources.getString(R.string.str_attendance_not_schedule2)
                }
                tvSchedulingTime.text = schedulingText

                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                // Shows the popup 10 px below the team label it is anchored to.
                popupWindow.showAsDropDown(v, 0, 10)
            }
        }
    }

    /**
     * Sets the status icon and text from the current rules. When both address and Wi-Fi apply,
     * being in an area wins over Wi-Fi. When neither applies, the line shows the reverse-geocoded
     * address, but only once a position is known.
     */
    fun refreshRegionStatus() {
        if (!this::attendanceInfo.isInitialized) {
            return
        }
        if (this.attendanceInfo.isAddress && this.attendanceInfo.isWifi) {
            this.ivCurrentPos.visibility = View.VISIBLE
            val statusText: String
            if (this.isInRegion(this.attendanceInfo.addressInfos)) {
                this.ivCurrentPos.setImageResource(R.mipmap.icon_attendance_region)
                statusText = this.resources.getString(R.string.str_attendance_enter_region)
            } else {
                if (this.isInWifi(this.attendanceInfo.wifiInfos)) {
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_wifi_blue)
                    statusText = this.resources.getString(R.string.str_attendance_enter_region)
                } else {
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_not_attendance_region)
                    // In the outside case the text ends with the device's current Wi-Fi MAC, so
                    // the user can compare it with the configured one.
                    statusText =
                        this.resources.getString(R.string.str_attendance_not_enter_wifi_region) + "" + WifiUtils.getWifiMac(
                            PrineNexApp.getAppInstance()
                        )
                }
            }
            this.tvCurrentPosition.text = statusText
        } else {
            if (this.attendanceInfo.isAddress) {
                this.ivCurrentPos.visibility = View.VISIBLE
                val statusText: String
                if (this.isInRegion(this.attendanceInfo.addressInfos)) {
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_attendance_region)
                    statusText = this.resources.getString(R.string.str_attendance_enter_region)
                } else {
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_map_location)
                    statusText = this.getString(R.string.str_attendance_not_enter_region)
                }
                this.tvCurrentPosition.text = statusText
            } else if (this.attendanceInfo.isWifi) {
                this.ivCurrentPos.visibility = View.VISIBLE
                val statusText: String
                if (this.isInWifi(this.attendanceInfo.wifiInfos)) {
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_wifi_blue)
                    statusText = this.resources.getString(R.string.str_attendance_enter_region)
                } else {
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_wifi_gray)
                    statusText =
                        getString(R.string.str_attendance_not_link_wifi) + "" + WifiUtils.getWifiMac(PrineNexApp.getAppInstance())
                }
                this.tvCurrentPosition.text = statusText
            } else {
                if (this.currentLatLng != null) {
                    queryAddress(tvCurrentPosition)
                }
            }
        }
    }

    /**
     * Returns false when there is no position yet or the list is empty. Each configured point goes
     * through LocationHelper.convert before the distance in metres is compared with the shared
     * radius. With a radius of 200, a point 150 m away gives true, even if other points are
     * farther off.
     */
    fun isInRegion(addressInfosBeans: List<AttendanceInfoBean.AddressInfosBean>): Boolean {
        var flag = false
        if (this.currentLatLng != null) {
            for (address in addressInfosBeans) {
                val latlng = LocationHelper.getInstance().convert(
                    mActivity,
                    LatLng(address.latitude.toDouble(), address.longitude.toDouble())
                )
                val distance = AMapUtils.calculateLineDistance(this.currentLatLng, latlng)
                if (distance <= this.attendanceInfo.radius) {
                    flag = true
                }
            }
        }
        return flag
    }

    /**
     * Matching ignores case. An entry that contains the decrypted separator is treated as a
     * prefix, so aa:bb:cc<sep>x matches a local aa:bb:cc:dd:ee:ff. An entry with nothing before
     * the separator matches every MAC. Any other entry must equal the local MAC exactly.
     */
    fun isInWifi(wifiInfosBeans: List<AttendanceInfoBean.WifiInfosBean>): Boolean {
        val localMac =
            WifiUtils.getWifiMac(PrineNexApp.getAppInstance()).lowercase(Locale.ROOT)
        for (wifi in wifiInfosBeans) {
            val macMsg =
                wifi.macmsg.lowercase(Locale.ROOT)
            if (macMsg.contains(StringDecryptor.decrypt("", ""))) {
                // Configured as a prefix: compare only the part before the separator
                val macPs = macMsg.split(StringDecryptor.decrypt("", ""))
                if (macPs.size > 1 && localMac.startsWith(macPs[0])) {
                    return true
                }
                continue
            }
            if (localMac == macMsg) {
                return true
            }
        }
        return false
    }

    /**
     * The toast depends only on whether the given text is empty: empty shows success and anything
     * else shows failure. Both upload callbacks pass their text in here.
     */
    private fun onUploadResult(extraMsg: String?) {
        this.hideLoading()
        this.showToast(
            if (TextUtils.isEmpty(extraMsg))
                getString(R.string.str_upload_success)
            else
                getString(R.string.str_upload_fail)
        )
    }

    /**
     * Luban writes the compressed copy next to the source and leaves files under 100 KB as they
     * are. Null or empty paths, and paths ending in the decrypted suffix (compared without case),
     * are filtered out. The loading indicator shown in onStart is hidden on error or once the
     * upload finishes.
     */
    private fun compressImage(path: String?) {
        if (path != null) {
            val file = File(path)
            Luban.with(mActivity).load(file).setTargetDir(file.parent).ignoreBy(100)
                .filter { it != null && it.length != 0 && !it.endsWith(StringDecryptor.decrypt("", ""), true) }
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(index: Int, file: File?) {
                        this@AttendanceSignFragment.uploadImage(file)
                    }

                    override fun onError(index: Int, e: Throwable?) {
                        this@AttendanceSignFragment.hideLoading()
                    }

                    override fun onStart() {
                        this@AttendanceSignFragment.showLoading()
                    }
                }).launch()
        }
    }

    /**
     * Without an account tag or a compressed file, it only hides the loading indicator. The local
     * file is deleted only after a successful upload, so after a failure it stays on disk.
     */
    private fun uploadImage(file: File?) {
        if (TextUtils.isEmpty(TrackManager.accountTag)) {
            this.hideLoading()
            return
        }
        if (file == null) {
            this.hideLoading()
            return
        }
        val param = HashMap<String, Any>()
        param[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        param[StringDecryptor.decrypt("", "")] = 1
        param[StringDecryptor.decrypt("", "")] = SpUtils.getString(StringDecryptor.decrypt("", ""), "")

        ApiRequest.getInstance().uploadFile(
            ApiConfig.getHost(),
            TrackManager.accountTag,
            param,
            file,
            MimeTypeEnum.getFileType(file.absolutePath),
            object : ResultListener {
                override fun onFailed(customId: String?, code: Int, msg: String?) {
                    this@AttendanceSignFragment.onUploadResult(msg)
                }

                override fun onSuccess(customId: String?, classCode: String?, responseJson: String?) {
                    this@AttendanceSignFragment.onUploadResult(responseJson)
                    FileUtils.deleteFile(file)
                }
            }, null
        )
    }

    /**
     * Opens only when the info is loaded, GPS is on and a position is known. The first configured
     * address, converted to map coordinates, is the dialog's reference point. With no addresses,
     * the reference is null and the radius is 0.
     */
    fun showUploadDialog() {
        if (!this::attendanceInfo.isInitialized) {
            return
        }

        if (!GpsUtils.isGpsEnabled(context)) {
            showToast(getString(R.string.str_please_open_gps))
            return
        }

        val locationLatLng = this.currentLatLng ?: return

        var addressList: List<AttendanceInfoBean.AddressInfosBean>? = ArrayList()
        var addressLatLng: LatLng? = null
        var radius = 0

        if (this.attendanceInfo.addressInfos != null) {
            addressList = this.attendanceInfo.addressInfos
            radius = this.attendanceInfo.radius
        }

        if (addressList != null && addressList.size > 0) {
            val firstAddress = addressList[0]
            addressLatLng = LocationHelper.getInstance().convert(
                mActivity, LatLng(
                    firstAddress.latitude.toDouble(),
                    firstAddress.longitude.toDouble()
                )
            )
        }
        val dlg = AttendanceUploadBottomSheetDialog()
        val fragmentManager: FragmentManager = mActivity.supportFragmentManager
        dlg.showDialog(
            fragmentManager,
            locationLatLng,
            addressLatLng,
            radius,
            this.binding.tvStaffName.text.toString(),
            if (TextUtils.isEmpty(this.attendanceInfo.relatedCustom)) "" else this.attendanceInfo.relatedCustom!!,
            this.currentAddress,
            this.extraParams,
            object : AttendanceUploadBottomSheetDialog.OnFinishedListener {
                // In an external session, a finished upload broadcasts on LiveBus and closes the
                // activity. Otherwise the report list is fetched again so the new report appears
                // as a marker.
                override fun onFinished() {
                    if (this@AttendanceSignFragment.isExternalSign) {
                        LiveBus.with(StringDecryptor.decrypt("", "")).post(StringDecryptor.decrypt("", ""))
                        this@AttendanceSignFragment.mActivity?.finish()
                        return
                    }
                    this@AttendanceSignFragment.fetchReportPath()
                }
            })
    }

    /**
     * Each object in the extra JSON array adds one RequestData made from two decrypted fields. A
     * value that is not a JSON array makes the JSONArray constructor throw. In a normal session
     * the params are cleared after use, so a later sign does not send them again. In an external
     * session they are kept.
     */
    fun submitSign(params: ArrayList<RequestData>) {
        this.showLoading()
        if (!TextUtils.isEmpty(this.extraParams) && this.extraParams != StringDecryptor.decrypt("", "")) {
            val extraArray = JSONArray(this.extraParams)
            val length = extraArray.length()
            for (i in 0 until length) {
                params.add(
                    RequestData(
                        extraArray.getJSONObject(i).optString(StringDecryptor.decrypt("", "")),
                        extraArray.getJSONObject(i).optString(StringDecryptor.decrypt("", ""))
                    )
                )
            }
        }
        if (!this.isExternalSign) {
            this.extraParams = ""
        }
        // The device UUID is always added last. The request body is the RequestData list alone,
        // with no params map.
        params.add(RequestData(StringDecryptor.decrypt("", ""), DeviceHelper(mActivity).getDeviceUuid()))
        ApiRequest.getInstance().postJsonWithParams(StringDecryptor.decrypt("", ""), params, null, this)
    }

    /**
     * Checks the gates in this order: app clocking allowed, classes set, scheduled today.
     * Report-location rules and clockStyle 2 skip the direct sign and open the upload dialog. The
     * rest pick area, Wi-Fi or free signing.
     */
    fun sign() {
        if (!this::attendanceInfo.isInitialized) {
            return
        }
        val info = this.attendanceInfo
        if (!info.isAppClock) {
            showToast(getString(R.string.str_attendance_not_permission))
            return
        }
        if (!info.isSetClasses) {
            showToast(resources.getString(R.string.str_attendance_not_set_classes))
            return
        }
        if (!info.isSchedule) {
            showToast(getString(R.string.str_attendance_not_schedule))
            return
        }

        if (info.isReportLocation) {
            this.showUploadDialog()
            return
        }

        if (info.clockStyle == 2) {
            this.showUploadDialog()
            return
        }
        var params: ArrayList<RequestData> = ArrayList()
        var isLocation = false
        // Outside every allowed area or Wi-Fi, clockStyle 1 stops right after the toast. Other
        // styles go on with an empty list, which the isEmpty check below also stops. For example,
        // address-only, outside and clockStyle 0 gives a toast and no request.
        if (info.isAddress && info.isWifi) {
            if (this.isInRegion(info.addressInfos)) {
                params = this.buildSignParams(0)
                isLocation = true
            } else {
                if (this.isInWifi(info.wifiInfos)) {
                    params = this.buildSignParams(1)
                } else {
                    showToast(resources.getString(R.string.str_attendance_not_enter_wifi_region))
                    if (info.clockStyle == 1) {
                        return
                    }
                }
            }
        } else if (info.isAddress) {
            if (this.isInRegion(info.addressInfos)) {
                params = this.buildSignParams(0)
                isLocation = true
            } else {
                showToast(getString(R.string.str_attendance_not_enter_region))
                if (info.clockStyle == 1) {
                    return
                }
            }
        } else if (info.isWifi) {
            if (this.isInWifi(info.wifiInfos)) {
                params = this.buildSignParams(1)
            } else {
                showToast(getString(R.string.str_attendance_not_link_wifi))
                if (info.clockStyle == 1) {
                    return
                }
            }
        } else {
            // With no area or Wi-Fi rule, signing is free. Coordinates are converted to GPS and
            // also sent as one "lat,lon" text, or sent as two empty values when there is no
            // position yet. The sign counts as location-based.
            val locationLatLng = this.currentLatLng
            if (locationLatLng == null) {
                params.add(RequestData(StringDecryptor.decrypt("", ""), ""))
                params.add(RequestData(StringDecryptor.decrypt("", ""), ""))
            } else {
                val locationGpsInfo = LocationHelper.getInstance().convertToGps(
                    mActivity, LatLng(
                        locationLatLng.latitude,
                        locationLatLng.longitude
                    )
                )
                params.add(RequestData(StringDecryptor.decrypt("", ""), locationGpsInfo.lat))
                params.add(RequestData(StringDecryptor.decrypt("", ""), locationGpsInfo.lon))
                params.add(RequestData(StringDecryptor.decrypt("", ""), "${locationGpsInfo.lat},${locationGpsInfo.lon}"))
            }

            params.add(RequestData(StringDecryptor.decrypt("", ""), ""))
            if (TextUtils.isEmpty(this.currentAddress)) {
                this.currentAddress = ""
            }
            params.add(RequestData(StringDecryptor.decrypt("", ""), this.currentAddress))
            params.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            isLocation = true
        }

        // For every clockStyle other than 0, a location-based sign needs a known address. Without
        // one it is refused with a toast.
        if (info.clockStyle != 0 && isLocation && TextUtils.isEmpty(this.currentAddress)) {
            showToast(getString(R.string.str_not_location_not_sign))
            return
        }
        if (params.isEmpty()) {
            return
        }

        if (isLocation && !GpsUtils.isGpsEnabled(context)) {
            showToast(getString(R.string.str_please_open_gps))
            return
        }

        // Asks for one more fresh fix before sending. The list built above keeps the coordinates
        // it already holds, and the new fix is used for the camera and for the strict area
        // re-check. A failed fix refuses the sign with a toast.
        if (isLocation) {
            // Refresh the position once more before signing
            LocationHelper.getInstance().requestLocation(
                object : LocationHelper.LocationCallback {
                    override fun onLocationChanged(location: AMapLocation) {
                        if (location.errorCode == 0 && location.latitude > 0.0 && location.longitude > 0.0) {
                            this@AttendanceSignFragment.currentLatLng = LatLng(
                                location.latitude,
                                location.longitude
                            )
                            this@AttendanceSignFragment.aMap.moveCamera(
                                CameraUpdateFactory.changeLatLng(this@AttendanceSignFragment.currentLatLng)
                            )

                            if (this@AttendanceSignFragment.attendanceInfo.isAddress) {
                                if (!isInRegion(this@AttendanceSignFragment.attendanceInfo.addressInfos)) {
                                    if (this@AttendanceSignFragment.attendanceInfo.clockStyle == 1) {
                                        showToast(getString(R.string.str_attendance_not_enter_region))
                                        return
                                    }
                                }
                            }

                            submitSign(params)
                            return
                        }
                        showToast(getString(R.string.str_not_location_not_sign))
                    }
                }
            )
            return
        }
        submitSign(params)
    }

    /**
     * Confirming closes the dialog and reloads the attendance info, so the card and status show
     * the new sign state.
     */
    fun showSignResultDialog(jsonObject: JSONObject) {
        val activity = requireActivity() as AppCompatActivity
        val dialog = SignResultDialog(activity, jsonObject)
        dialog.setOnConfirmListener(object : SignResultDialog.OnConfirmListener {
            override fun onConfirm() {
                dialog.dismiss()
                this@AttendanceSignFragment.fetchAttendanceInfo()
            }
        })
        dialog.show()
    }

    /**
     * Type 0 builds an area sign: GPS lat and lon, the combined "lat,lon" text, the address and a
     * decrypted type value. Type 1 builds a Wi-Fi sign: lat and lon (empty without a position),
     * the address, its type value and the device MAC. Any other type returns an empty list.
     */
    fun buildSignParams(signType: Int): ArrayList<RequestData> {
        val list: ArrayList<RequestData> = ArrayList()
        when (signType) {
            0 -> {
                val locationLatLng = this.currentLatLng
                if (locationLatLng != null) {
                    val locationGpsInfo = LocationHelper.getInstance().convertToGps(
                        mActivity, LatLng(
                            locationLatLng.latitude,
                            locationLatLng.longitude
                        )
                    )
                    list.add(RequestData(StringDecryptor.decrypt("", ""), locationGpsInfo.lat))
                    list.add(RequestData(StringDecryptor.decrypt("", ""), locationGpsInfo.lon))
                    list.add(RequestData(StringDecryptor.decrypt("", ""), "${locationGpsInfo.lat},${locationGpsInfo.lon}"))
                }
                list.add(RequestData(StringDecryptor.decrypt("", ""), this.currentAddress))
                list.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
            }

            1 -> {
                val locationLatLng = this.currentLatLng
                if (locationLatLng != null) {
                    val locationGpsInfo = LocationHelper.getInstance().convertToGps(
                        mActivity, LatLng(
                            locationLatLng.latitude,
                            locationLatLng.longitude
                        )
                    )
                    list.add(RequestData(StringDecryptor.decrypt("", ""), locationGpsInfo.lat))
                    list.add(RequestData(StringDecryptor.decrypt("", ""), locationGpsInfo.lon))
                }
                if (this.currentLatLng == null) {
                    list.add(RequestData(StringDecryptor.decrypt("", ""), ""))
                    list.add(RequestData(StringDecryptor.decrypt("", ""), ""))
                }
                list.add(RequestData(StringDecryptor.decrypt("", ""), this.currentAddress))
                list.add(RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")))
                list.add(RequestData(StringDecryptor.decrypt("", ""), WifiUtils.getWifiMac(PrineNexApp.getAppInstance())))
            }
        }
        return list
    }

    /**
     * Parses the whole reply into attendanceInfo, replacing any earlier value. An external session
     * whose position is already known opens the upload dialog from here, at most once.
     */
    fun handleAttendanceInfo(msg: String) {
        this.attendanceInfo = Gson().fromJson(msg, AttendanceInfoBean::class.java)
        if (this.isExternalSign && this.currentLatLng != null && !this.autoUploadShown) {
            this.autoUploadShown = true
            this.showUploadDialog()
        }

        val info = this.attendanceInfo
        if (!TextUtils.isEmpty(info.userName)) {
            this.binding.tvStaffName.text = info.userName
        }
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_default_avatar)
            .fallback(R.mipmap.icon_default_avatar)
            .error(R.mipmap.icon_default_avatar)
        // The avatar address is the API host followed by the photos path. The default avatar
        // covers loading, a null path and errors.
        Glide.with(mActivity).load(ApiConfig.getHost() + info.photos).apply(options)
            .into(this.binding.ivAvatar)

        val isActionPath = info.isActionPath
        this.binding.llTrackOverlay.visibility = if (isActionPath) View.VISIBLE else View.GONE

        // Picks the status screen. A user outside an attendance team sees not-open. Team members
        // without app clocking see no-permission. Everyone else sees the sign content with a
        // running clock, and if classes are not set, a status telling them so.
        if (info.isAttendanceTeam) {
            if (info.isAppClock) {
                val clockTip = info.clockTip
                if (info.isShowClockTip && !TextUtils.isEmpty(clockTip)) {
                    showToast(clockTip)
                }

                this.startClock()
                this.binding.attendanceStatusLayout.showContent()

                if (info.isSetClasses) {
                    if (!info.isSchedule) {
                        this.ivCurrentPos.visibility = View.GONE
                    } else {
                        this.ivCurrentPos.visibility = View.GONE
                    }
                } else {
                    this.ivCurrentPos.visibility = View.VISIBLE
                    this.binding.tvAttendanceTeam.visibility = View.GONE
                    this.ivCurrentPos.setImageResource(R.mipmap.icon_not_attendance_region)
                    this.tvCurrentPosition.text =
                        this.resources.getString(R.string.str_attendance_not_set_classes)
                }
            } else {
                this.binding.attendanceStatusLayout.showNoPermission()
                this.binding.tvAttendanceTeam.visibility = View.GONE
            }
        } else {
            this.binding.attendanceStatusLayout.showNotOpen()
            this.binding.tvAttendanceTeam.visibility = View.GONE
        }

        // Each non-empty list is stored in the companion and posted on its own LiveBus channel, so
        // other screens get the new value.
        if (!TextUtils.isEmpty(info.travelList)) {
            travelList = info.travelList
            LiveBus.with(StringDecryptor.decrypt("", "")).post(info.travelList)
        }

        if (!TextUtils.isEmpty(info.visitationList)) {
            visitationList = info.visitationList
            LiveBus.with(StringDecryptor.decrypt("", "")).post(info.visitationList)
        }

        if (!TextUtils.isEmpty(info.visitationReport)) {
            visitationReport = info.visitationReport
            LiveBus.with(StringDecryptor.decrypt("", "")).post(info.visitationReport)
        }
    }

    /**
     * A missing result counts as empty text. Bracketed text is read as JSON. A missing success or
     * message field throws, and the exception is only logged. Any other text is shown as a toast
     * and, in an external session, closes the activity.
     */
    fun handleSignResult(result: String?) {
        val msg = result ?: ""
        if (msg.startsWith(StringDecryptor.decrypt("", "")) && msg.endsWith(StringDecryptor.decrypt("", ""))) {
            try {
                val jsonObject = JSONObject(msg)
                val success = jsonObject.getBoolean(StringDecryptor.decrypt("", ""))
                val message = jsonObject.getString(StringDecryptor.decrypt("", ""))
                if (!TextUtils.isEmpty(message) && message != StringDecryptor.decrypt("", "")) {
                    showToast(message)
                }
                // A successful sign is broadcast on LiveBus. An external session also posts on a
                // second channel and closes, skipping the result dialog.
                if (success) {
                    LiveBus.with(StringDecryptor.decrypt("", "")).post(StringDecryptor.decrypt("", ""))
                    if (this.isExternalSign) {
                        LiveBus.with(StringDecryptor.decrypt("", "")).post(StringDecryptor.decrypt("", ""))
                        mActivity?.finish()
                        return
                    }
                }
                // A data field that is empty or equals the decrypted sentinel only triggers a
                // LiveBus post. A data object whose decrypted array is not empty opens the result
                // dialog.
                if (jsonObject.has(StringDecryptor.decrypt("", ""))) {
                    val data = jsonObject.getString(StringDecryptor.decrypt("", ""))
                    if (TextUtils.isEmpty(data) || data == StringDecryptor.decrypt("", "")) {
                        LiveBus.with(StringDecryptor.decrypt("", "")).post(StringDecryptor.decrypt("", ""))
                        return
                    }
                    val dataObject = jsonObject.getJSONObject(StringDecryptor.decrypt("", ""))
                    if (dataObject.getJSONArray(StringDecryptor.decrypt("", "")).length() != 0) {
                        this.showSignResultDialog(dataObject)
                        return
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(StringDecryptor.decrypt("", ""), e)
            }
        } else {
            showToast(msg)
            if (this.isExternalSign) {
                mActivity?.finish()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun fetchApplyList() {
        val now = SimpleDateFormat(StringDecryptor.decrypt("", "")).format(System.currentTimeMillis())
        ApplyListLoader().requestApplyDetail(
            "SYSN/view/attendance/attendancemanage/ApplyManagement.ashx?IsSelf=1&ByDate=" + now,
            object : ApplyListLoader.ApplyResultCallback {
                override fun onResult(data: ArrayList<ApplyAndAppealBean>?) {
                    if (data != null && !data.isEmpty()) {
                        for (applyBean in data) {
                            // Application types are matched against localized strings, so they
                            // must equal the server's type text exactly. A field-service entry is
                            // ignored under clockStyle 1.
                            if (applyBean.applyType == getString(R.string.str_field_service)) {
                                if (this@AttendanceSignFragment.attendanceInfo.clockStyle != 1) {
                                    this@AttendanceSignFragment.isFieldService = true
                                }
                                continue
                            }
                            if (applyBean.applyType == getString(R.string.str_work_overtime)) {
                                this@AttendanceSignFragment.isOvertime = true
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fetches the behaviour again on each call. BottomSheetBehavior.from throws if clStaffInfo
     * does not carry a BottomSheetBehavior inside a CoordinatorLayout.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<ConstraintLayout> {
        val bottomSheetBehavior = BottomSheetBehavior
            .from(binding.clStaffInfo)
        return bottomSheetBehavior
    }

    /**
     * Reverse-geocodes the current position, using 0,0 when none is known. Adding the result to ""
     * makes a null address the text "null". The TextView is updated through post, so its text
     * changes on the UI thread.
     */
    fun queryAddress(tvLocation: TextView?) {
        val lp = this.currentLatLng
        val point = LatLonPoint(lp?.latitude ?: 0.0, lp?.longitude ?: 0.0)
        LocationHelper.getInstance().getAddress(mActivity, point, object :
            LocationHelper.AddressCallback {
            override fun onAddress(address: String?) {
                this@AttendanceSignFragment.currentAddress = "" + address
                LogUtils.e(StringDecryptor.decrypt("", ""), this@AttendanceSignFragment.currentAddress)
                tvLocation?.let {
                    it.post {
                        it.text = this@AttendanceSignFragment.currentAddress
                    }
                }
                if (this@AttendanceSignFragment.isFieldService) {
                    this@AttendanceSignFragment.ivCurrentPos.visibility = View.VISIBLE
                    this@AttendanceSignFragment.ivCurrentPos.setImageResource(R.mipmap.icon_map_location)
                    this@AttendanceSignFragment.tvCurrentPosition.text = this@AttendanceSignFragment.currentAddress
                }
            }
        })
    }

    /**
     * Set in initViews from the MapView. Every marker, circle, polyline and camera call below goes
     * through it.
     */
    private lateinit var aMap: AMap

    private lateinit var myLocationStyle: MyLocationStyle

    /**
     * Becomes true at the first my-location fix, so the camera is centred and the track loaded
     * only once.
     */
    private var hasLocated: Boolean = false

    /**
     * Track points already converted to map coordinates. loadTrack rebuilds the list, and
     * drawTrack and onTrackSwitched read it.
     */
    private val trackPoints: ArrayList<LatLng> = ArrayList()

    /**
     * Last known position in map coordinates. The my-location listener and the one-shot location
     * requests update it, and region checks, sign params and the upload dialog read it.
     */
    private var currentLatLng: LatLng? = null

    private var startLatLng: LatLng? = null

    /**
     * Starts at 16 and then follows the zoom the user leaves the map at, so recentring keeps their
     * zoom.
     */
    private var zoomLevel: Float = 16f

    private var isTrackOpen: Boolean = false

    /**
     * Set in onCreate and passed to MapView.onCreate in initViews.
     */
    private var savedState: Bundle? = null

    /**
     * The area circle most recently drawn by drawRegionCircle.
     */
    private var regionCircle: Circle? = null

    override fun getCachedView(): View {
        // The binding is created here. Every later use of binding depends on this having run.
        binding = FragmentAttendanceSignBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_attendance_sign
    }

    /**
     * Filled only by handleAttendanceInfo. Callers check isInitialized first, because a lateinit
     * read before the reply throws.
     */
    private lateinit var attendanceInfo: AttendanceInfoBean

    private var infoPath: String = ""

    private var extraParams: String = ""

    private var minCompressSize: Int = 100

    /**
     * Address text sent with sign params and shown in the dialog. It is filled by queryAddress or
     * by the one-shot location fix.
     */
    private var currentAddress: String = ""

    /**
     * Reads the cached track file named by TrackManager. loadTrack expects one point per line.
     */
    private fun readTrackFile(): String? {
        return FileUtils.readCacheFile(PrineNexApp.getAppInstance(), TrackManager.trackFile)
    }

    private fun removeTrackFile(name: String) {
        FileUtils.deleteCacheFile(PrineNexApp.getAppInstance(), name)
    }

    /**
     * Every my-location update sets currentLatLng, refreshes the status line and reverse-geocodes
     * the address. The first update also centres the map at the saved zoom and loads the track. An
     * external session may open its upload dialog here once the info is loaded.
     */
    private fun initLocation() {
        this.initLocationStyle()
        this.aMap.addOnMyLocationChangeListener { location ->
            val latLng = LatLng(location.latitude, location.longitude)
            LogUtils.e(TAG, "\u3010latitude\u3011" + latLng.latitude + ",\u3010longitude\u3011" + latLng.longitude)
            this.currentLatLng = latLng
            if (this.isExternalSign && this::attendanceInfo.isInitialized && !this.autoUploadShown) {
                this.autoUploadShown = true
                this.showUploadDialog()
            }
            // Center the map on the first fix only
            if (!this.hasLocated) {
                this.hasLocated = true
                this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.zoomLevel))
                this.loadTrack()
            }
            this.refreshRegionStatus()
            this.queryAddress(null)
        }

        val cameraChangeListener = object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            // Saves the zoom level when a camera move ends, so later camera moves that use
            // zoomLevel keep the user's zoom.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                val zoom = cameraPosition?.zoom
                if (zoom != null) {
                    this@AttendanceSignFragment.zoomLevel = zoom
                    LogUtils.e(
                        this@AttendanceSignFragment.TAG,
                        "" + this@AttendanceSignFragment.zoomLevel
                    )
                }
            }
        }

        this.aMap.setOnCameraChangeListener(cameraChangeListener)
    }

    private fun initLocationStyle() {
        this.myLocationStyle = MyLocationStyle()

        // Updates every 2000 ms. The accuracy circle's stroke and fill are transparent, so only
        // the custom icon is visible.
        this.myLocationStyle.interval(2000L)
        this.myLocationStyle.strokeColor(Color.TRANSPARENT)
        this.myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        this.myLocationStyle.myLocationType(6)

        this.myLocationStyle.showMyLocation(true)
        this.myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromBitmap(
                this.getScaledBitmap(
                    R.mipmap.icon_map_curr,
                    1.0f
                )
            )
        )

        this.aMap.setMyLocationStyle(this.myLocationStyle)
        // Turning on the my-location layer is what starts the updates that the listener in
        // initLocation receives.
        this.aMap.setMyLocationEnabled(true)
        this.aMap.uiSettings.setZoomControlsEnabled(false)
    }

    /**
     * Scales the drawable by the given factor through BitmapUtils. Markers use 1.0 to 1.6 so icons
     * differ in size.
     */
    private fun getScaledBitmap(resId: Int, scale: Float): Bitmap {
        val drawable = resources.getDrawable(resId)
        val bitmap = BitmapUtils.zoomDrawable(
            drawable,
            scale
        )
        return (bitmap)
    }

    private fun requestCameraPermission() {
        // Below Android 13 it asks for camera plus storage read and write. From Android 13 it asks
        // for camera plus read-media-images, because the storage permissions no longer cover
        // images there. The result is not checked.
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            listOf(
                PermissionList.camera(),
                PermissionList.readStoragePermission(),
                PermissionList.writeStoragePermission()
            )
        } else {
            listOf(
                PermissionList.camera(),
                PermissionList.readMediaImagesPermission()
            )
        }
        PermissionRequester(
            mActivity,
            getString(R.string.str_use_camara_permission),
            getString(R.string.str_location_attendance_camara)
        ).requestPermissions(
            permissions,
            object : PermissionRequester.PermissionCallback {
                override fun cancelPermission() {
                }

                override fun applyPermission() {
                    PermissionHelper.with(mActivity).permissions(permissions)
                        .request { _, _ -> }
                }
            }
        )
    }

    /**
     * No points draws nothing. One point only adds a start marker on top of the current map. Two
     * or more clear the map, so the line, start marker, company area and report markers are all
     * drawn again, and the camera moves to the last point.
     */
    private fun drawTrack() {
        if (this.trackPoints.size == 0) {
            return
        }
        if (this.trackPoints.size < 2) {
            addStartMarker(this.trackPoints[0], R.mipmap.icon_map_start, 1.6f)
            return
        }
        this.clearMap()
        this.drawTrackLine()
        addStartMarker(this.trackPoints[0], R.mipmap.icon_map_start, 1.6f)
        this.showCompanyRegion()
        if (!this.trackPoints.isEmpty()) {
            this.aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    this.trackPoints[this.trackPoints.size - 1],
                    zoomLevel
                )
            )
        }
        this.drawReportMarkers()
    }

    // Slight offset so the start marker doesn't cover the end marker
    private fun addStartMarker(lng: LatLng, resId: Int, scale: Float) {
        // Remembers the real start point. The marker itself is drawn slightly up and left of it.
        this.startLatLng = lng
        addMarker(
            LatLng(
                lng.latitude + 0.000004,
                lng.longitude - 0.000004
            ), resId, scale
        )
    }

    /**
     * Coordinates in each report are split by the decrypted separator, with longitude first and
     * latitude second. That order is the reverse of the track file. Image URLs are joined with
     * commas into the snippet, so [a, b, c] becomes "a,b,c" for the info window adapter.
     */
    private fun drawReportMarkers() {
        val reports = this.reportList ?: return

        if (reportMarkers.size > 0) {
            for (marker in reportMarkers) {
                marker.remove()
            }
        }

        reportMarkers = ArrayList()
        reportPoints = ArrayList()
        for (bean in reports) {
            if (!TextUtils.isEmpty(bean.currcoords)) {
                reportPoints.add(bean)
                val latLngList = bean.currcoords.split(StringDecryptor.decrypt("", ""))
                val latLng = LocationHelper.getInstance().convert(
                    mActivity,
                    LatLng(
                        latLngList[1].toDouble(),
                        latLngList[0].toDouble()
                    )
                )
                val images = bean.imageUrl
                val imgStr = StringBuilder()
                for (i in 0 until images.size) {
                    if (i > 0) {
                        imgStr.append("," + images[i])
                    } else {
                        imgStr.append(images[i])
                    }
                }
                val markerOptions = MarkerOptions()
                    .position(latLng).title(bean.addressName).snippet(imgStr.toString())
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            getScaledBitmap(
                                R.mipmap.icon_location_report,
                                1.6f
                            )
                        )
                    )
                // The same info-window adapter is set again for each report. It shows the title
                // and snippet when a marker is tapped.
                this.aMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(mActivity))
                this.aMap.setOnInfoWindowClickListener(MarkerInfoWindowAdapter(mActivity))
                val marker = this.aMap.addMarker(markerOptions)
                this.reportMarkers.add(marker)
            }
        }
    }

    private fun addMarker(position: LatLng, resId: Int, scale: Float): Marker {
        return this.aMap.addMarker(
            MarkerOptions().position(position).icon(
                BitmapDescriptorFactory.fromBitmap(
                    getScaledBitmap(resId, scale)
                )
            )
        )
    }

    /**
     * Draws the marker down and left by 0.000004 degrees, while the start marker goes up and left.
     * A one-point track therefore shows both icons apart.
     */
    private fun addEndMarker(lng: LatLng, resId: Int, scale: Float) {
        this.addMarker(
            LatLng(
                lng.latitude - 0.000004,
                lng.longitude - 0.000004
            ), resId, scale
        )
    }

    /**
     * With tracking on, it rebuilds trackPoints from the file. Each line holds latitude first and
     * longitude second, split by the decrypted separator, and is converted to map coordinates. An
     * empty file leaves the map as it is. With tracking off, only the company area is shown.
     */
    private fun loadTrack() {
        if (this.isTrackOpen) {
            if (!this.trackPoints.isEmpty()) {
                this.trackPoints.clear()
            }

            val content = this.readTrackFile()
            val data = content ?: ""

            if (TextUtils.isEmpty(data)) {
                return
            }

            // One "latitude<sep>longitude" point per line
            for (value in data.split("\n")) {
                if (!TextUtils.isEmpty(value)) {
                    val latLngList = value.split(StringDecryptor.decrypt("", ""))
                    val latLng = LocationHelper.getInstance().convert(
                        mActivity,
                        LatLng(
                            latLngList[0].toDouble(),
                            latLngList[1].toDouble()
                        )
                    )
                    this.trackPoints.add(LatLng(latLng.latitude, latLng.longitude))
                }
            }

            this.drawTrack()
            return
        }
        this.showCompanyRegion()
    }

    /**
     * Switching on deletes the cached track and the GPS send files and starts the track timer, so
     * a new recording begins. Only a second or later switch-on clears the map. Switching off stops
     * the timer and places the end marker on the last point.
     */
    private fun onTrackSwitched(isCheck: Boolean) {
        if (isCheck) {
            if (this.trackStarted) {
                this.clearMap()
            } else {
                this.trackStarted = true
            }

            removeTrackFile(TrackManager.trackFile)
            removeTrackFile(TrackManager.gpsDataSendFile)
            TrackManager.getInstance().scheduleTimer()
            if (!this.trackPoints.isEmpty()) {
                this.addStartMarker(this.trackPoints[0], R.mipmap.icon_map_start, 1.6f)
            }
        } else {
            TrackManager.getInstance().stopTimer()
            if (!this.trackPoints.isEmpty()) {
                if (this.trackPoints.size > 1) {
                    this.addEndMarker(this.trackPoints[this.trackPoints.size - 1], R.mipmap.icon_map_end, 1.6f)
                } else {
                    this.addEndMarker(this.trackPoints[0], R.mipmap.icon_map_end, 1.6f)
                }
            }
        }

        // Report markers are drawn again on every switch, because clearing the map removes them.
        this.drawReportMarkers()
    }

    private fun clearMap() {
        // Removes every overlay, including the area circle, company markers and report markers.
        // Each caller redraws what it needs.
        this.aMap.clear()
    }

    private fun moveToLocation(location: LatLng) {
        this.addMarker(location, R.mipmap.icon_map_curr, 1.0f)
        this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, this.zoomLevel))
    }

    fun showCompanyRegion() {
        // The map centre is x at half the screen width, and y at a third of the height minus 50 dp
        // minus the status bar. On a 1080x2400 screen at density 3 with a 72 px status bar, that
        // gives y = 800 - 150 - 72 = 578.
        this.aMap.setPointToCenter(
            ScreenUtils.getScreenWidth(
                mActivity
            ) / 2, ScreenUtils.getScreenHeight(
                mActivity
            ) / 3 - DensityUtils.dp2px(
                mActivity, 50f
            ) - StatusBarUtils.getStatusBarHeight(
                mActivity
            )
        )

        if (!this::attendanceInfo.isInitialized) {
            return
        }

        if (this.attendanceInfo.isAddress) {
            // Each configured address gets a company marker with its info window open, and its
            // area circle is drawn as part of building the marker options.
            for (bean in this.attendanceInfo.addressInfos) {
                val latlng = LatLng(
                    bean.latitude.toDouble(),
                    bean.longitude.toDouble()
                )
                this.aMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(mActivity))
                this.aMap.setOnInfoWindowClickListener(MarkerInfoWindowAdapter(mActivity))
                this.aMap.addMarker(
                    createCompanyMarkerOptions(latlng, this.attendanceInfo.radius.toDouble())
                        .title(bean.addressmsg).snippet("")
                ).showInfoWindow()
            }
        }
    }

    /**
     * Converts the position into map coordinates and draws its area circle as a side effect. The
     * marker is anchored at its bottom centre, so the icon's tip sits on the point.
     */
    fun createCompanyMarkerOptions(position: LatLng, radius: Double): MarkerOptions {
        val latLng = LocationHelper.getInstance().convert(mActivity, position)
        drawRegionCircle(latLng, radius)
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromBitmap(getScaledBitmap(R.mipmap.icon_map_company, 1.4f)))
        options.anchor(0.5f, 1.0f)
        options.setFlat(true)
        options.period(60)
        return options
    }

    /**
     * The radius is in metres, the same radius isInRegion compares against, so the drawn circle
     * matches the sign-in check.
     */
    fun drawRegionCircle(position: LatLng, radius: Double) {
        if (this.regionCircle != null) {
            this.regionCircle = null
        }
        this.regionCircle = this.aMap.addCircle(
            CircleOptions().center(position)
                .radius(radius)
                .fillColor(
                    this.resources.getColor(
                        com.prinenex.widget.R.color.background_attendance_region
                    )
                )
                .strokeColor(this.resources.getColor(R.color.attendance_region_stroke))
                .setStrokeDottedLineType(1)
                .strokeWidth(6f)
        )
    }

    /**
     * Joins the track points in order into a 24 px blue polyline with no gradient.
     */
    private fun drawTrackLine() {
        val polylineOptions = PolylineOptions()
        polylineOptions.addAll(this.trackPoints)
        polylineOptions.width(24f)
        polylineOptions.color(Color.BLUE)
        polylineOptions.useGradient(false)
        this.aMap.addPolyline(polylineOptions)
    }

    private fun setMapStyle() {
        // Applies the world vector map style given by a decrypted value.
        this.aMap.setWorldVectorMapStyle(StringDecryptor.decrypt("", ""))
    }
}
