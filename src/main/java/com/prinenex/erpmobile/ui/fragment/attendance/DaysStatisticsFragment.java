/*
 * Shows one day of attendance for a user: a calendar with coloured event dots, that day's clock-in
 * records, time-period records with appeal buttons, and a horizontal strip of apply and appeal
 * items. Every date change goes through loadAttendanceForDate, which posts the attendance record
 * request and, for a real day pick, clears the strip and sends the two list requests. Responses
 * return through the onSuccess and onFailed callbacks: onSuccess pulls a content string and sends
 * follow-up list requests built by buildRequestParams, while onFailed reads the record and list
 * bodies into the adapters and calendar. UID, firstUid, queryDate, reloadFirstData and the three
 * date strings are shared state across these paths. initViews must run before any load, because it
 * creates the adapters that the load path touches.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.bean.RequestData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FrgamentDaysStatisticsBinding;
import com.prinenex.erpmobile.entity.attendance.ApplyAndAppealBean;
import com.prinenex.erpmobile.entity.attendance.AttendanceRecodeBean;
import com.prinenex.erpmobile.entity.attendance.CustomIndexParerBean;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.widget.calendar.CalendarView;
import com.prinenex.work.base.BaseFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.AppWebState;
import unnamed.DateHelper;
import unnamed.DensityUtils;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.FeatureFlags;
import unnamed.ImagePreviewHelper;
import com.google.gson.Gson;
import unnamed.LabelParams;
import unnamed.Logger2;
import unnamed.PathHelper;
import unnamed.PrefUtils;
import unnamed.RomUtils;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;

/**
 * BaseFragment drives the lifecycle hooks overridden here, and ApiRequest calls back onSuccess and
 * onFailed because this fragment is passed as the callback.
 */
public final class DaysStatisticsFragment extends BaseFragment {

    /**
     * Static holder that lets callers write DaysStatisticsFragment.Companion.newInstance().
     */
    @NonNull
    public static final Companion Companion = new Companion();

    /**
     * Created in getCachedView; every view access goes through it, so getCachedView must run
     * before initViews.
     */
    private FrgamentDaysStatisticsBinding binding;

    /**
     * Filled in onAttach with a MineStatisticsFragment from the parent manager; it stays null when
     * none is found, which is why onFailed checks it.
     */
    MineStatisticsFragment listener;
    /**
     * Today's date, written with the dateFormat pattern once in initViews; it is the reset target
     * and the reference for updateResetVisibility and isDateAllowed.
     */
    private String initDate = "";//常态初始化时间
    /**
     * Date the calendar points at, in the dateFormat pattern; whenever it differs from initDate
     * the reset button is shown.
     */
    private String currentDate = "";//日期联动
    /**
     * Format pattern from resources that takes year, month and day; it builds the header text.
     */
    private String displayDateFormat = "";
    /**
     * Format pattern from resources that takes year, 1-based month and day; initDate and
     * currentDate are built with it.
     */
    private String dateFormat = "";//日期格式
    /**
     * SimpleDateFormat pattern used in fetchData, in updateCalendarSelection, in the reset click
     * and in isDateAllowed, so it must match the strings those paths build.
     */
    private final String mDatePattern = StringDecryptor.decrypt("", "");
    /**
     * Month records from the latest attendance response, passed to applyRemindDates for the
     * calendar dots.
     */
    private ArrayList<AttendanceRecodeBean.MonthRecordBean> monthRecords = new ArrayList<>();


    /**
     * Content string taken from one kind of onSuccess response and passed as the content entry of
     * the type-0 follow-up request.
     */
    private String applyJson = "";
    /**
     * Content string taken from the other kind of onSuccess response and passed to the type-1
     * follow-up request.
     */
    private String appealJson = "";
    /**
     * Date of the last loadAttendanceForDate call; both list requests append it as ByDate so the
     * strip matches the loaded day.
     */
    private String queryDate = "";
    /**
     * User whose records are loaded; when empty, the attendance URL has no uid parameter.
     */
    private String UID = "";

    /**
     * True after a real day pick, the reset click or at start; false after a month page change.
     * When false, the load skips clearing the day list and the list requests, and onFailed leaves
     * the day list as it is.
     */
    private boolean reloadFirstData = true;
    /**
     * Last date chosen by tapping a day or by reset; isDateAllowed only returns true while it
     * still equals initDate.
     */
    private String lastSelectDate = "";
    /**
     * Set before the time-period appeal page opens, so that onResume reloads once on return.
     */
    private boolean refreshWork;
    /**
     * First UID ever passed to setUserId; while a different UID is shown, the list requests are
     * skipped and the strip is emptied.
     */
    private String firstUid = "";
    /**
     * Written by onDateSelected in the display pattern, and on a month change only while it is
     * still empty.
     */
    private String rangeStart = "";
    /**
     * Makes the first setUserId call only record the user, without a reload.
     */
    private boolean first = true;

    @Override
    public int getLayoutId() {
        // Layout resource id reported to BaseFragment; the view actually used comes from the
        // binding in getCachedView.
        return R.layout.frgament_days_statistics;
    }

    @NonNull
    @Override
    public View getCachedView() {
        // A new binding is inflated on each call and its root is returned, so the field always
        // refers to the latest view tree.
        binding = FrgamentDaysStatisticsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initViews(@Nullable View savedInstanceState) {
        // Both patterns are read here before anything formats dates with them.
        displayDateFormat = getString(R.string.str_date_format);
        dateFormat = getString(R.string.str_date_format2);//日历日期格式
        // Fills the end-time tip with the current time formatted by a fixed pattern.
        binding.tvStatisticsEndTime.setText(String.format(getResources().getString(R.string.str_statistics_end_time),
                new SimpleDateFormat(StringDecryptor.decrypt("", "")).format(new Date())));
        //date default
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is 0-based while dateFormat expects a 1-based month, so month index 2 is
        // written as 3.
        initDate = String.format(dateFormat, year, month + 1, day);
        // All three dates start equal, so the reset button starts hidden and isDateAllowed can
        // pass.
        lastSelectDate = initDate;
        currentDate = initDate;

        binding.tvTimeDate.setText(DateHelper.formatTemplate(displayDateFormat, year, month + 1, day));


        // Highlights the initDate cell by parsing it with mDatePattern, so that pattern must
        // accept strings made by dateFormat.
        updateCalendarSelection();
        // The calendar can page from the first month of 2003 up to December of next year.
        binding.dayCalendarView.setMinYearMonth(2003,1);
        binding.dayCalendarView.setMaxYearMonth(year+1, 12);
        //reset的显示隐藏,初始化reset
        updateResetVisibility();
        // The three adapters are created here; they must exist before fetchData or setUserId,
        // because the load path uses dayRecordAdapter and applyAdapter.
        this.initDayStateList();
        this.initDayRecordList();
        this.initTimePeriodList();
    }

    @Override
    public void fetchData() {
        // Formats the current time with mDatePattern and loads that day; reloadFirstData keeps
        // whatever value it last had.
        String format = new SimpleDateFormat(mDatePattern).format(System.currentTimeMillis());
        loadAttendanceForDate(format);
    }

    @Override
    public void initData() {
        // Both clicks are handled in onClick.
        bindClickListener(binding.tvTimeDateReset);
        bindClickListener(binding.ivCloseTips);
        binding.dayCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onMonthChanged(boolean quick, int year, int month, int day) {
                // Months from the calendar are 1-based here, unlike java.util.Calendar, so they
                // are formatted without adding one.
                String localDate = DateHelper.formatTemplate(dateFormat, year, month, day);
                // A month page change only needs the record request for dots and time periods, so
                // the day list and the apply strip stay as they are.
                reloadFirstData = false;
                // rangeStart is derived from currentDate only while it has not been set yet.
                if (TextUtils.isEmpty(rangeStart)) {
                    rangeStart = currentDate.replace(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                }
                if (!currentDate.equals(localDate)) {
                    currentDate = localDate;
                }
                binding.tvTimeDate.setText(DateHelper.formatRangeText(currentDate));
                // First shows or hides reset by comparing with initDate; isDateAllowed may then
                // hide it again for a page at or before today.
                updateResetVisibility();
                if (isDateAllowed(quick, year, month, day)) {
                    binding.tvTimeDateReset.setVisibility(View.GONE);
                }
                // The date string is not padded, so month 3 day 5 becomes "-3-5" after the year.
                loadAttendanceForDate(year + "-" + month + "-" + day);
            }

            @Override
            public void onDateSelected(int year, int month, int day) {
                // A real day pick reloads everything, including the day list and the strip.
                reloadFirstData = true;
                currentDate = String.format(dateFormat, year, month, day);
                rangeStart = String.format(displayDateFormat, year, month, day);
                // lastSelectDate moves with the pick, so isDateAllowed fails for later month
                // changes until reset.
                lastSelectDate = currentDate;
                updateResetVisibility();
                binding.tvTimeDate.setText(DateHelper.formatTemplate(displayDateFormat, year, month, day));
                // Same unpadded year-month-day string as in onMonthChanged.
                loadAttendanceForDate(year + "-" + month + "-" + day);
            }
        });
        // Reload the data whenever the observed event is posted
        EventTracker.INSTANCE.get(StringDecryptor.decrypt("", "")).observe(this, false, value -> fetchData());
    }

    /**
     * Splits on a fixed separator and passes the first three parts, in order, as integers; fewer
     * than three parts throws IndexOutOfBoundsException and non-digits throw
     * NumberFormatException.
     */
    public LabelParams parseCalendarDate(String calendarDate) {
        List<String> valueList = StringsKt.split(calendarDate, new String[]{StringDecryptor.decrypt("", "")}, false, 0);
        return new LabelParams(
                Integer.parseInt((String) valueList.get(0)),
                Integer.parseInt((String) valueList.get(1)),
                Integer.parseInt((String) valueList.get(2))
        );
    }

    /**
     * Empties the strip, then sends the first step of both list requests with no parameters;
     * onSuccess answers each with a follow-up request that carries the built parameters.
     */
    public void clearApplyList() {
        applyAdapter.getData().clear();
        for (ApplyAndAppealBean data : applyAdapter.getData()) {
            applyAdapter.remove(data);
        }
        // Redraws the strip empty while the new lists load.
        applyAdapter.notifyDataSetChanged();
        // Both requests pass the firstUid check, so a different user only gets the strip cleared.
        requestDetailData(StringDecryptor.decrypt("", ""), null);
        requestApplyData(StringDecryptor.decrypt("", ""), null);
    }

    private void clearSelectionState() {
        // Only a day-level reload empties the day records, so a month change keeps the current
        // list on screen.
        if (this.reloadFirstData) {
            dayRecordAdapter.setNewInstance(new ArrayList<>());
        }
    }

    /**
     * Posts the attendance record request for the given date and, on a day-level reload, restarts
     * the apply and appeal lists.
     */
    private void loadAttendanceForDate(String date) {
        clearSelectionState();
        // Set before clearApplyList runs, because both list requests read queryDate for ByDate.
        this.queryDate = date;
        String attendanceUrl = TextUtils.isEmpty(this.UID)
                ? "SYSN/json/attendance/GetAttendanceRecord.ashx?date=" + date
                : "SYSN/json/attendance/GetAttendanceRecord.ashx?date=" + date + "&uid=" + this.UID;
        // No body is sent; the result arrives in onSuccess or onFailed on this fragment.
        ApiRequest.getInstance().postJsonBody(attendanceUrl, null, this);
        // The list requests are sent only for a day-level reload; a month change skips them.
        if (this.reloadFirstData) {
            clearApplyList();
        }
    }

    /**
     * Both are null until initTimePeriodList and initDayRecordList run.
     */
    private BaseQuickAdapter<AttendanceRecodeBean.TimePeriodRecordBean, BaseViewHolder> timePeriodAdapter;
    private BaseQuickAdapter<AttendanceRecodeBean.DayRecordBean, BaseViewHolder> dayRecordAdapter;

    /**
     * Builds the time-period list: each row shows start and end times, a coloured status chip, an
     * appeal-state chip and an appeal button that opens the appeal page.
     */
    public void initTimePeriodList() {

        // 申诉item
        timePeriodAdapter = new BaseQuickAdapter<AttendanceRecodeBean.TimePeriodRecordBean, BaseViewHolder>(R.layout.adapter_item_classes_group, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AttendanceRecodeBean.TimePeriodRecordBean item) {
                // Hides the divider on the last row: with 3 rows, layout position 2 gives 3, which
                // equals the count.
                int positions = helper.getLayoutPosition() + 1;
                if (positions == timePeriodAdapter.getItemCount()) {
                    helper.setGone(R.id.viewLine, true);
                } else {
                    helper.setVisible(R.id.viewLine, true);
                }
                // A missing time is shown as a fixed placeholder text.
                String firstDate = TextUtils.isEmpty(item.getFirstDate())
                        ? StringDecryptor.decrypt("", "")
                        : item.getFirstDate();

                String lastDate = TextUtils.isEmpty(item.getLastDate())
                        ? StringDecryptor.decrypt("", "")
                        : item.getLastDate();

                helper.setText(R.id.tvStartTime, firstDate)
                        .setText(R.id.tvEndTime, lastDate);
                // Rows are recycled, so every branch below sets each view's visibility again
                // instead of relying on defaults.
                helper.setGone(R.id.tvAttendanceAppeal, !item.isAppeal());
                TextView tvAttendanceState = (TextView) helper.getView(R.id.tvAttendanceState);

                // Allows long statuses to wrap over up to 20 lines.
                tvAttendanceState.setMaxLines(20);
                String title = item.getStatus();

                // Statuses are matched against the app's own string resources, so server text must
                // equal the localized strings to get the abnormal style.
                if (TextUtils.equals(title, getString(R.string.str_absenteeism))
                        || TextUtils.equals(title, getString(R.string.str_be_late))
                        || TextUtils.equals(title, getString(R.string.str_early_departure))
                        || TextUtils.equals(title, getString(R.string.str_be_late_and_early_departure))) {
                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_abnormal_attendance)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_msg_bg))
                            .setText(R.id.tvAttendanceState, title)
                            .setVisible(R.id.tvAttendanceState, true);
                } else if (TextUtils.equals(title, getString(R.string.str_normal)) || TextUtils.equals(title, getString(R.string.str_rest))) {
                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_appeal_attendance)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_main_blue))
                            .setText(R.id.tvAttendanceState, title)
                            .setVisible(R.id.tvAttendanceState, true);
                } else if (TextUtils.equals(title, getString(R.string.str_work_overtime))) {
                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_appeal_attendance_work)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_green_attendance))
                            .setText(R.id.tvAttendanceState, title)
                            .setVisible(R.id.tvAttendanceState, true);
                } else if(!TextUtils.isEmpty(title)) {
                    // Any other non-empty status is cut to its first 5 characters plus "...": a
                    // 7-character status shows 5 characters and the dots.
                    int maxLen = 5;
                    if(title.length() > maxLen)
                        title = title.substring(0, maxLen) + "...";

                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_appeal_attendance_state3)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_orange_attendance_state))
                            .setText(R.id.tvAttendanceState, title)
                            .setVisible(R.id.tvAttendanceState, true);
                }else{
                    // An empty or null status hides the chip.
                    helper.setGone(R.id.tvAttendanceState, true);
                }

                // The chip text comes from the server; only the processed text gets the blue
                // style, and every other value gets grey.
                if (!TextUtils.isEmpty(item.getAppealbtnText())) {
                    // 处理中，已处理，已驳回
                    if (item.getAppealbtnText().equals(getString(R.string.str_processed))) {
                        helper.setBackgroundResource(R.id.tvAttendanceAppealState, R.drawable.shape_appeal_attendance_state)
                                .setTextColor(R.id.tvAttendanceAppealState, getResources().getColor(com.prinenex.widget.R.color.color_main_blue));
                    } else {
                        helper.setBackgroundResource(R.id.tvAttendanceAppealState, R.drawable.shape_appeal_attendance_state_2)
                                .setTextColor(R.id.tvAttendanceAppealState, getResources().getColor(com.prinenex.widget.R.color.color_border_out_gray));
                    }
                    helper.setVisible(R.id.tvAttendanceAppealState, true)
                            .setText(R.id.tvAttendanceAppealState, item.getAppealbtnText());
                } else {
                    helper.setGone(R.id.tvAttendanceAppealState, true);
                }
            }

        };

        binding.rvClassesGroups.setAdapter(timePeriodAdapter);
        // Only the appeal button is registered, so the child-click listener sees no other view.
        timePeriodAdapter.addChildClickViewIds(R.id.tvAttendanceAppeal);

        timePeriodAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvAttendanceAppeal) {
                // Makes onResume reload once the user returns from the appeal page.
                refreshWork = true;
                AttendanceRecodeBean.TimePeriodRecordBean periodRecordBean = (AttendanceRecodeBean.TimePeriodRecordBean) adapter.getItem(position);
                Context context = requireActivity();
                Intent intent = new Intent(context, BlankActivity.class);
                intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                // Twelve fields of the tapped record are passed as a RequestData list extra, in a
                // fixed order, next to a page key extra.
                ArrayList<RequestData> requestData = new ArrayList<>();
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getUID()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getDAY()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getWEEK()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getREASONID()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getSHOULD()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getCLOCKID()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getFIRST()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getLAST()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getTitle()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getAppealBeginDate()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getAppealEndDate()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getUnusualWorkType()));
                intent.putExtra(StringDecryptor.decrypt("", ""), requestData);
                context.startActivity(intent);


            }
        });
    }

    /**
     * Builds the day record list: clock time, a label, a status chip, an appeal button or
     * appeal-state chip, location, photos, an optional customer row and colours set by the nouse
     * flag.
     */
    public void initDayRecordList() {

        // 申诉item
        dayRecordAdapter = new BaseQuickAdapter<AttendanceRecodeBean.DayRecordBean, BaseViewHolder>(R.layout.adapter_item_day_recode, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, AttendanceRecodeBean.DayRecordBean item) {
                // Three cases: a record with images shows the upload label, one with no clock time
                // shows its title in the time slot, and any other shows the sign label.
                if (item.getImageData() != null && !item.getImageData().isEmpty() ) {
                    helper.setVisible(R.id.tvDescTime2, true)
                            .setText(R.id.tvDescTime2, getString(R.string.str_attendance_upload));
                    helper.setText(R.id.tvDescTime, item.getClockTime());
                } else if(item.getClockTime() == null){
                    helper.setGone(R.id.tvDescTime2, true);
                    getString(R.string.str_not_work_day);
                    helper.setText(R.id.tvDescTime, item.getTitle());
                }else{
                    helper.setVisible(R.id.tvDescTime2, true)
                            .setText(R.id.tvDescTime2, getString(R.string.str_attendance_sign));
                    helper.setText(R.id.tvDescTime, item.getClockTime());
                }

                // This runs before the appeal-state check below, which can still hide the button.
                helper.setGone(R.id.tvAttendanceAppeal, !item.isAppeal());

                String title = item.getStatus();
                // The status picks the style, but the chip shows the record's title; statuses
                // outside these groups hide the chip, with no truncation branch here.
                if (TextUtils.equals(title, getString(R.string.str_absenteeism))
                        || TextUtils.equals(title, getString(R.string.str_be_late))
                        || TextUtils.equals(title, getString(R.string.str_early_departure))
                        || TextUtils.equals(title, getString(R.string.str_be_late_and_early_departure))) {
                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_abnormal_attendance)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_msg_bg))
                            .setText(R.id.tvAttendanceState, item.getTitle())
                            .setVisible(R.id.tvAttendanceState, true);
                } else if (TextUtils.equals(title, getString(R.string.str_normal)) || TextUtils.equals(title, getString(R.string.str_rest))) {
                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_appeal_attendance)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_main_blue))
                            .setText(R.id.tvAttendanceState, item.getTitle())
                            .setVisible(R.id.tvAttendanceState, true);
                } else if (TextUtils.equals(title, getString(R.string.str_work_overtime))) {
                    helper.setBackgroundResource(R.id.tvAttendanceState, R.drawable.shape_appeal_attendance_work)
                            .setTextColor(R.id.tvAttendanceState, getResources().getColor(com.prinenex.widget.R.color.color_green_attendance))
                            .setText(R.id.tvAttendanceState, item.getTitle())
                            .setVisible(R.id.tvAttendanceState, true);
                } else {
                    helper.setGone(R.id.tvAttendanceState, true);
                }
                if (!TextUtils.isEmpty(item.getAppealbtnText())) {
                    // Once an appeal-state text exists, the appeal button is hidden even if
                    // isAppeal is true.
                    helper.setGone(R.id.tvAttendanceAppeal, true);
                    // 处理中，已处理，已驳回
                    if (item.getAppealbtnText().equals(getString(R.string.str_processed))) {
                        helper.setBackgroundResource(R.id.tvAttendanceAppealState, R.drawable.shape_appeal_attendance_state)
                                .setTextColor(R.id.tvAttendanceAppealState, getResources().getColor(com.prinenex.widget.R.color.color_main_blue));
                    } else {
                        helper.setBackgroundResource(R.id.tvAttendanceAppealState, R.drawable.shape_appeal_attendance_state_2)
                                .setTextColor(R.id.tvAttendanceAppealState, getResources().getColor(com.prinenex.widget.R.color.color_border_out_gray));
                    }
                    helper.setVisible(R.id.tvAttendanceAppealState, true)
                            .setText(R.id.tvAttendanceAppealState, item.getAppealbtnText());
                } else {
                    helper.setGone(R.id.tvAttendanceAppealState, true);
                }

                AttendanceRecodeBean.DayRecordBean.AddressBean address = item.getAddress();
                // Three known address types each set an icon. Only the first one falls back to the
                // not-located text when its message is empty. Unknown types hide the icon and
                // blank the text only when the message is empty.
                if (address != null) {
                    String attrType = address.getAttr_type();

                    if (attrType != null && attrType.equals(StringDecryptor.decrypt("", ""))) {
                        if (TextUtils.isEmpty(address.getAttr_msg())) {
                            helper.setGone(R.id.ivSignType, true);
                            helper.setText(R.id.tvDescAddress, getString(R.string.str_not_location));
                        } else {
                            helper.setText(R.id.tvDescAddress, String.valueOf(address.getAttr_msg()));
                            helper.setVisible(R.id.ivSignType, true)
                                    .setImageResource(R.id.ivSignType, R.mipmap.icon_address_grey_recode)
                                    .setVisible(R.id.ivSignType, true);
                        }
                    } else if (attrType != null && attrType.equals(StringDecryptor.decrypt("", ""))) {
                        helper.setText(R.id.tvDescAddress, String.valueOf(address.getAttr_msg()));
                        helper.setVisible(R.id.ivSignType, true)
                                .setImageResource(R.id.ivSignType, R.mipmap.icon_wifi_gray_recode)
                                .setVisible(R.id.ivSignType, true);
                    } else if (attrType != null && attrType.equals(StringDecryptor.decrypt("", ""))) {
                        helper.setText(R.id.tvDescAddress, String.valueOf(address.getAttr_msg()));
                        helper.setVisible(R.id.ivSignType, true)
                                .setImageResource(R.id.ivSignType, R.mipmap.icon_pc_sign)
                                .setVisible(R.id.ivSignType, true);
                    } else {
                        if (TextUtils.isEmpty(address.getAttr_msg())) {
                            helper.setText(R.id.tvDescAddress, "");
                        }
                        helper.setGone(R.id.ivSignType, true);
                    }

                } else {
                    // With no address at all, the row shows the not-located text without an icon.
                    helper.setGone(R.id.ivSignType, true);
                    helper.setText(R.id.tvDescAddress, getString(R.string.str_not_location));
                }

                RecyclerView rvPhoto = helper.getView(R.id.rvPhoto);
                List<String> lstImageID = item.getImageData();

                // Images get a new horizontal photo adapter on every bind, filled with this
                // record's image id list.
                if (lstImageID != null && lstImageID.size() > 0) {
                    rvPhoto.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager layoutManagers = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    rvPhoto.setLayoutManager(layoutManagers);
                    BaseQuickAdapter<String, BaseViewHolder> drawInvoiceAdapters
                            = new AttendancePhotoAdapter(DaysStatisticsFragment.this);
                    rvPhoto.setAdapter(drawInvoiceAdapters);
                    drawInvoiceAdapters.setNewInstance(lstImageID);
                    // Tapping a photo builds one preview item per image from the host plus a
                    // formatted path, then opens the preview at the tapped position.
                    drawInvoiceAdapters.setOnItemClickListener((adapter, view, position) -> {
                        List<?> data = adapter.getData();
                        ArrayList<LocalMedia> lstMediaData = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(ApiConfig.getHost() + PathHelper.INSTANCE.formatPath(String.valueOf(data.get(i))));
                            lstMediaData.add(media);
                        }
                        ImagePreviewHelper.Companion.getInstance().show(activity, lstMediaData, position, new MediaPreviewCallback());
                    });
                } else {
                    // Hidden again so a recycled row does not keep another record's photos.
                    rvPhoto.setVisibility(View.GONE);

                }
                // Same last-row divider rule as the time-period list.
                int positions = helper.getLayoutPosition() + 1;
                if (positions == dayRecordAdapter.getItemCount()) {
                    helper.setGone(R.id.viewLineS, true);
                } else {
                    helper.setVisible(R.id.viewLineS, true);
                }

                // The customer row shows only when the feature flag is on and the related customer
                // has a name.
                if (FeatureFlags.INSTANCE.isEnabled()) {
                    AttendanceRecodeBean.DayRecordBean.RelatedCustomBean relatedCustom = item.getRelatedCustom();
                    if (relatedCustom != null && !TextUtils.isEmpty(relatedCustom.getName())) {
                        helper.setVisible(R.id.llCustomer, true)
                                .setText(R.id.tvCustomer, relatedCustom.getName());
                        // Without permission the name is grey and a tap shows a toast; with
                        // permission it is blue and a tap opens its URL with one segment removed
                        // and fromPage=native appended.
                        boolean hasPower = relatedCustom.isHasPower();
                        if (hasPower) {
                            helper.setTextColor(R.id.tvCustomer, getResources().getColor(com.prinenex.widget.R.color.color_main_blue));
                        } else {
                            helper.setTextColor(R.id.tvCustomer, getResources().getColor(com.prinenex.widget.R.color.color_words_hint_gray));
                        }
                        TextView tvCustomer = helper.getView(R.id.tvCustomer);
                        tvCustomer.setOnClickListener(v -> {
                            if (!hasPower) {
                                toast(getResources().getString(R.string.str_not_details_permission));
                            } else {
                                String customUrl = relatedCustom.getCustomUrl();
                                customUrl = customUrl.replace(StringDecryptor.decrypt("", ""), "");
                                Context context = requireActivity();
                                Intent intent = new Intent(context, BlankActivity.class);
                                intent.putExtra(StringDecryptor.decrypt("", ""), customUrl + "&fromPage=native");
                                context.startActivity(intent);
                            }
                        });
                        // The customer title colour depends on nouse: 1 gives the hint grey, any
                        // other value gives the 999 colour.
                        helper.setTextColor(R.id.tvCustomerTitle, item.getNouse() == 1
                                ? getResources().getColor(com.prinenex.widget.R.color.color_words_hint_gray)
                                : getResources().getColor(com.prinenex.widget.R.color.color_999));

                    } else {
                        helper.setGone(R.id.llCustomer, true);
                    }
                } else {
                    helper.setGone(R.id.llCustomer, true);
                }

                // A nouse of 0 greys the time, label and address and uses the grey dot; any other
                // value uses the other colours and the blue dot.
                if (item.getNouse() == 0) {
                    helper.setTextColor(R.id.tvDescTime2, getResources().getColor(com.prinenex.widget.R.color.color_999))
                            .setTextColor(R.id.tvDescTime, getResources().getColor(com.prinenex.widget.R.color.color_999))
                            .setTextColor(R.id.tvDescAddress, getResources().getColor(com.prinenex.widget.R.color.color_999))
                            .setBackgroundResource(R.id.ivStatePoint, R.drawable.shape_point_recode_gray);
                } else {
                    helper.setTextColor(R.id.tvDescTime2, getResources().getColor(2131099730))
                            .setTextColor(R.id.tvDescTime, getResources().getColor(com.prinenex.widget.R.color.color_words_hint_gray))
                            .setTextColor(R.id.tvDescAddress, getResources().getColor(2131099728))
                            .setBackgroundResource(R.id.ivStatePoint, R.drawable.shape_point_recode_blue);
                }
            }
        };

        binding.rvDaySignRecode.setAdapter(dayRecordAdapter);
        dayRecordAdapter.addChildClickViewIds(R.id.tvAttendanceAppeal);

        // Opens the same appeal page with the same twelve fields; refreshWork is not set here, so
        // returning from it does not reload.
        dayRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvAttendanceAppeal) {
                AttendanceRecodeBean.DayRecordBean periodRecordBean = (AttendanceRecodeBean.DayRecordBean) adapter.getItem(position);
                Context context = requireActivity();
                Intent intent = new Intent(context, BlankActivity.class);
                intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                ArrayList<RequestData> requestData = new ArrayList<>();
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getUID()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getDAY()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getWEEK()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getREASONID()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getSHOULD()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getCLOCKID()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getFIRST()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getLAST()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getTitle()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getAppealBeginDate()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getAppealEndDate()));
                requestData.add(new RequestData(StringDecryptor.decrypt("", ""), periodRecordBean.getUnusualWorkType()));
                intent.putExtra(StringDecryptor.decrypt("", ""), requestData);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds the horizontal strip of apply and appeal items; a tap opens the item's URL plus its
     * id.
     */
    public void initDayStateList() {
        binding.rvDayState.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 申诉item
        applyAdapter = new BaseQuickAdapter<ApplyAndAppealBean, BaseViewHolder>(R.layout.adapter_item_day_state, null) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ApplyAndAppealBean item) {
                helper.setText(R.id.tvTypeName, item.getApplyType())
                        .setText(R.id.tvStateName, item.getApplyState());
                // Card width depends on the item count: on a 360dp-wide screen, several items give
                // 248dp cards (360 minus 112) and a single item gives 330dp; height is 43dp and
                // the end margin 24dp.
                if (applyAdapter.getItemCount() > 1) {
                    ConstraintLayout llAppealStateBg = (ConstraintLayout) helper.getView(R.id.llAppealStateBg);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RomUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 112), DensityUtils.dpToPx(getContext(), 43));
                    params.setMarginEnd(DensityUtils.dpToPx(getContext(), 24));
                    llAppealStateBg.setLayoutParams(params);
                } else {
                    ConstraintLayout llAppealStateBg = (ConstraintLayout) helper.getView(R.id.llAppealStateBg);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RomUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 30), DensityUtils.dpToPx(getContext(), 43));
                    params.setMarginEnd(DensityUtils.dpToPx(getContext(), 24));
                    llAppealStateBg.setLayoutParams(params);
                }

            }
        };
        binding.rvDayState.setAdapter(applyAdapter);
        applyAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApplyAndAppealBean dateDirectory = (ApplyAndAppealBean) adapter.getItem(position);
            Context context = requireActivity();
            Intent intent = new Intent(context, BlankActivity.class);
            // The page URL is the item URL with its id appended, and two fixed RequestData entries
            // go with it.
            intent.putExtra(StringDecryptor.decrypt("", ""), dateDirectory.getUrl() + dateDirectory.getId());
            ArrayList<RequestData> requestData = new ArrayList<>();
            requestData.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            requestData.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            intent.putExtra(StringDecryptor.decrypt("", ""), requestData);
            context.startActivity(intent);
        });

    }

    /**
     * Filled by both list responses in onFailed and cleared by clearApplyList and the firstUid
     * checks.
     */
    private BaseQuickAdapter<ApplyAndAppealBean, BaseViewHolder> applyAdapter;

    /**
     * @return  判断选择的日期 是否允许点击重置
     */
    private boolean isDateAllowed(boolean quick, int year, int month, int day) {
        // Only a page in the current month, with a 1-based month, can return true; any other month
        // falls through to false.
        try {
            Calendar calendar = Calendar.getInstance();
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH);
            int curDay = calendar.get(Calendar.DAY_OF_MONTH);
            if (curYear == year && curMonth + 1 == month) {
                if (quick) {
                    // On a quick change, the week of today is compared with the week of calendarS,
                    // and the day must not be after today while no other date is selected.
                    int weekOfMonthS = calendar.get(Calendar.WEEK_OF_MONTH);
                    Calendar calendarS = Calendar.getInstance();
                    calendarS.set(year, month, day + 1);
                    int weekOfMonthE = calendarS.get(Calendar.WEEK_OF_MONTH);
                    return weekOfMonthS == weekOfMonthE
                            && curDay >= day && lastSelectDate.equals(initDate);

                } else {
                    // Both dates are built as unpadded strings and parsed with the same pattern,
                    // so they compare as Dates.
                    String date1 = " " + curYear + "-" + (curMonth + 1) + "-" + (curDay);
                    String date2 = " " + year + "-" + (month) + "-" + day;
                    @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat(StringDecryptor.decrypt("", ""));//转换格式
                    Date d1 = null;
                    Date d2 = null;
                    d1 = df.parse(date1);
                    d2 = df.parse(date2);
                    // && binds tighter than ||, so a date equal to today passes by itself, while
                    // an earlier date also needs lastSelectDate to equal initDate.
                    return d2.equals(d1) || d2.before(d1) && lastSelectDate.equals(initDate);
                }


            }
        } catch (ParseException e) {
            // ParseException is checked; sneakyThrow rethrows it without a throws clause.
            throw sneakyThrow(e);
        }
        return false;
    }

    /**
     * Updates calendar selection
     */
    public void updateCalendarSelection() {
        // Parses initDate with mDatePattern to highlight its cell.
        binding.dayCalendarView.setSelectedBg(DateHelper.parseDate(this.initDate, this.mDatePattern));
    }

    /**
     * Sets the calendar dots from month records, only when leavePage contains a marker text;
     * redraws only when the label set changed.
     */
    public void applyRemindDates(String leavePage, List<AttendanceRecodeBean.MonthRecordBean> lstCalendar) {
        if (StringsKt.contains(leavePage, StringDecryptor.decrypt("", ""), false)) {
            ArrayList<LabelParams> remindDateS = new ArrayList<>();
            ArrayList<Integer> eventDots = new ArrayList<>();
            // Builds two parallel lists, one label and one colour per record; records whose txt is
            // null or matches none of the three types get no dot.
            for (AttendanceRecodeBean.MonthRecordBean calendarBean : lstCalendar) {
                String type = calendarBean.getTxt();
                if (type == null) {
                    continue;
                }
                if (type.equals(StringDecryptor.decrypt("", ""))) {
                    remindDateS.add(parseCalendarDate(calendarBean.getDate()));
                    eventDots.add(getResources().getColor(com.prinenex.widget.R.color.color_red_attendance));
                } else if (type.equals(StringDecryptor.decrypt("", ""))) {
                    remindDateS.add(parseCalendarDate(calendarBean.getDate()));
                    eventDots.add(getResources().getColor(com.prinenex.widget.R.color.color_green_attendance));
                } else if (type.equals(StringDecryptor.decrypt("", ""))) {
                    remindDateS.add(parseCalendarDate(calendarBean.getDate()));
                    eventDots.add(getResources().getColor(com.prinenex.widget.R.color.color_main_blue));
                }
            }
            // A redraw is skipped only when the shown labels are non-empty, have the same count
            // and match label by label in order: 4 shown and 4 equal skips it, while 5 new labels
            // always redraw. Colour changes alone are not detected.
            boolean changes = true;
            List<LabelParams> labels = binding.dayCalendarView.getListRemindDate();
            // Same size as the shown dates: compare them one by one
            if (labels != null && !labels.isEmpty() && labels.size() == remindDateS.size()) {
                changes = false;
                int index = 0;

                for (LabelParams parsedLabel : labels) {
                    if (!Objects.equals(parsedLabel.getLabel(), remindDateS.get(index).getLabel())) {
                        changes = true;
                        break;
                    }
                    index++;
                }
            }
            //上面是判断数据是否刷新
            Float dotSize = PrefUtils.getFloat(StringDecryptor.decrypt("", ""), 1f);
            if (changes)
                binding.dayCalendarView.setEventDots(remindDateS, eventDots, dotSize);

        }
    }

    /**
     * Records the shown user; every call after the first reloads today's data for that user.
     */
    public void setUserId(@NonNull String UID) {
        this.UID = UID;
        // firstUid is set once, so later users differ from it and the strip stays empty for them.
        if (TextUtils.isEmpty(firstUid)) {
            firstUid = UID;
        }
        // The first call only records the user; later calls reload
        if (first) {
            // The first call only stores the UID; the flag flips so later calls reach fetchData.
            first = false;
            return;
        }
        fetchData();
    }

    private void updateResetVisibility() {
        // Reset is shown exactly when the calendar points somewhere other than initDate.
        if (!initDate.equals(currentDate)) {
            binding.tvTimeDateReset.setVisibility(View.VISIBLE);
        } else {
            binding.tvTimeDateReset.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        // Reset puts the calendar, header and state back on initDate and reloads that day in full.
        if (v == binding.tvTimeDateReset) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            currentDate = initDate;
            lastSelectDate = currentDate;
            binding.tvTimeDate.setText(DateHelper.formatTemplate(displayDateFormat, year, month + 1, day));
            binding.tvTimeDateReset.setVisibility(View.GONE);
            // setSelectedDate takes a 1-based month, so the 0-based Calendar month is increased by
            // one.
            binding.dayCalendarView.setSelectedDate(year, month + 1, day);
            String dateString = DateHelper.formatDayLabel(DateHelper.formatTemplate(dateFormat, year, month + 1, day));
            binding.dayCalendarView.setSelectedBg(DateHelper.parseDate(dateString, this.mDatePattern));
            // Parsing and formatting again turns the unpadded year-month-day string into the
            // mDatePattern form.
            DateFormat format = new SimpleDateFormat(this.mDatePattern);
            String dateString2;
            try {
                dateString2 = format.format(format.parse(year + "-" + (month + 1) + "-" + day));
            } catch (ParseException e) {
                throw sneakyThrow(e);
            }
            // Forces the day-level reload, so the day list and strip are cleared and fetched
            // again.
            reloadFirstData = true;
            loadAttendanceForDate(dateString2);
        } else if (v == binding.ivCloseTips) {
            // Closing the tips only hides the panel; it comes back when the view is recreated.
            binding.clAttendanceTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(@Nullable String url, @Nullable String data, @Nullable String tag) {
        super.onSuccess(url, data, tag);
        // Adds the response to the log that onPause may publish.
        appendLog(url, data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Reads one string two objects deep; a missing object throws NullPointerException,
            // which the catch below reports.
            String attendanceContent = jsonObject.optJSONObject(StringDecryptor.decrypt("", ""))
                    .optJSONObject(StringDecryptor.decrypt("", ""))
                    .optString(StringDecryptor.decrypt("", ""));
            // A null URL is treated as empty. One URL marker stores the content and sends the
            // type-0 follow-up request; the other marker sends type 1. The list rows are read only
            // in onFailed.
            if (StringsKt.contains(url != null ? url : "", StringDecryptor.decrypt("", ""), false)) {
                applyJson = attendanceContent;
                requestApplyData(StringDecryptor.decrypt("", ""), buildRequestParams(applyJson, 0));
            } else {
                if (StringsKt.contains(url != null ? url : "", StringDecryptor.decrypt("", ""), false)) {
                    appealJson = attendanceContent;
                    requestDetailData(StringDecryptor.decrypt("", ""), buildRequestParams(appealJson, 1));
                }
            }
        } catch (Exception exception) {
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), exception);
        }
    }

    /**
     * Builds the follow-up list request: fixed entries, the content string, a paging object with
     * fixed numbers and two one-element JSON arrays; type 0 puts two empty fields where type 1
     * puts one fixed field.
     */
    private ArrayList<RequestData> buildRequestParams(String content, int type) throws JSONException {
        ArrayList<RequestData> requestData = new ArrayList<>();
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), ""));
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), content));
        JSONObject pageObject = new JSONObject();
        pageObject.put(StringDecryptor.decrypt("", ""), 0);
        pageObject.put(StringDecryptor.decrypt("", ""), 0);
        pageObject.put(StringDecryptor.decrypt("", ""), 100);
        pageObject.put(StringDecryptor.decrypt("", ""), 1);
        pageObject.put(StringDecryptor.decrypt("", ""), 0);
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), pageObject.toString()));
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
        JSONArray firstArray = new JSONArray();
        JSONObject firstObject = new JSONObject();
        if (type == 0) {
            firstObject.put(StringDecryptor.decrypt("", ""), "");
            firstObject.put(StringDecryptor.decrypt("", ""), "");
        } else {
            firstObject.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        firstObject.put(StringDecryptor.decrypt("", ""), "");
        firstObject.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        firstArray.put(firstObject);
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), firstArray.toString()));
        JSONArray secondArray = new JSONArray();
        JSONObject secondObject = new JSONObject();
        secondObject.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        secondObject.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        secondObject.put(StringDecryptor.decrypt("", ""), "");
        secondArray.put(secondObject);
        requestData.add(new RequestData(StringDecryptor.decrypt("", ""), secondArray.toString()));
        // Logs the full parameter list before returning it.
        Logger2.e(StringDecryptor.decrypt("", ""), requestData.toString());
        return requestData;
    }

    private void requestApplyData(String listUrl, ArrayList<RequestData> requestData) {
        // When a user other than the first is shown, no request is sent and the strip is emptied:
        // with firstUid "A" and UID "B" the strip is cleared.
        if (!TextUtils.isEmpty(firstUid) && !firstUid.equals(UID)) {
            applyAdapter.getData().clear();
            applyAdapter.notifyDataSetChanged();
            return;
        }
        // ByDate is joined with "&", so listUrl must already contain a query string.
        ApiRequest.getInstance().postJsonBody(listUrl + "&ByDate=" + queryDate, requestData, this);
    }

    /**
     * Turns a table-shaped JSON body into strip items: column names pick the indexes of six wanted
     * columns for the given status, and each row's values at those indexes fill one bean.
     */
    private ArrayList<ApplyAndAppealBean> parseApplyList(int status, String s) {
        if (s == null) {
            return null;
        }
        ArrayList<ApplyAndAppealBean> applyList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(s);

            JSONArray rowArray = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));
            if (rowArray.length() == 0) {
                // Null input and a body with no rows both give null, which callers skip.
                return null;
            }
            ArrayList<CustomIndexParerBean> lstData = new ArrayList<>();
            JSONArray columnArray = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));
            int length = columnArray.length();
            // For columns [x, a, b] where a and b are wanted, lstData keeps indexes 1 and 2 with
            // their names.
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject1 = columnArray.getJSONObject(i);
                String keyName = jsonObject1.optString(StringDecryptor.decrypt("", ""));
                if (status == 0) {
                    if (keyName != null
                            && (keyName.equals(StringDecryptor.decrypt("", ""))
                            || keyName.equals(StringDecryptor.decrypt("", ""))
                            || keyName.equals(StringDecryptor.decrypt("", ""))
                            || keyName.equals(StringDecryptor.decrypt("", ""))
                            || keyName.equals(StringDecryptor.decrypt("", ""))
                            || keyName.equals(StringDecryptor.decrypt("", "")))) {
                        lstData.add(new CustomIndexParerBean(i, keyName, ""));
                    }
                } else if (keyName != null
                        && (keyName.equals(StringDecryptor.decrypt("", ""))
                        || keyName.equals(StringDecryptor.decrypt("", ""))
                        || keyName.equals(StringDecryptor.decrypt("", ""))
                        || keyName.equals(StringDecryptor.decrypt("", ""))
                        || keyName.equals(StringDecryptor.decrypt("", ""))
                        || keyName.equals(StringDecryptor.decrypt("", "")))) {
                    lstData.add(new CustomIndexParerBean(i, keyName, ""));
                }
            }

            int rowCount = rowArray.length();
            for (int i = 0; i < rowCount; i++) {
                JSONArray dataRow = rowArray.getJSONArray(i);
                ApplyAndAppealBean applyAndAppealBean = new ApplyAndAppealBean();
                int size = lstData.size();
                for (int j = 0; j < size; j++) {
                    CustomIndexParerBean customIndexParerBean = lstData.get(j);
                    // With those indexes, a row ["p","q","r"] gives "q" and "r" to the setters
                    // matched by name; if no column matched, the row still adds an empty bean.
                    String data = dataRow.get(customIndexParerBean.getIndex()).toString();
                    String keyName = customIndexParerBean.getKeyName();

                    if (status == 0) {
                        if (keyName != null) {
                            if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyState(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyStartTime(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyType(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyName(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setId(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyEndTime(data);
                            }
                        }
                        // The URL is set per row from a fixed value that depends on the status.
                        applyAndAppealBean.setUrl(StringDecryptor.decrypt("", ""));
                    } else {
                        if (keyName != null) {
                            if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyStartTime(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyType(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyName(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyState(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setId(data);
                            } else if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                                applyAndAppealBean.setApplyEndTime(data);
                            }
                        }
                        applyAndAppealBean.setUrl(StringDecryptor.decrypt("", ""));
                    }
                }
                applyList.add(applyAndAppealBean);
            }

        } catch (Exception exception) {
            // On a parse error the rows read so far are still returned.
            ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), exception);
        }
        return applyList;
    }

    private void requestDetailData(String listUrl, ArrayList<RequestData> requestData) {
        // Same first-user check as requestApplyData, so a different user only clears the strip.
        if (!TextUtils.isEmpty(firstUid) && !firstUid.equals(UID)) {
            applyAdapter.getData().clear();
            applyAdapter.notifyDataSetChanged();
            return;
        }
        ApiRequest.getInstance().postJsonBody(listUrl + "&ByDate=" + queryDate, requestData, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the attendance tab index is 0, the log buffer is published to
        // AppWebState.debugText.
        if (AppWebState.attendanceTab == 0) {
            AppWebState.debugText = logBuffer;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Takes the first MineStatisticsFragment among the parent manager's fragments as listener;
        // without one, listener stays null.
        FragmentManager manager = getParentFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MineStatisticsFragment) {
                MineStatisticsFragment statisticsFragment = (MineStatisticsFragment) fragment;
                Logger2.e(StringDecryptor.decrypt("", ""), statisticsFragment.getTag());
                this.listener = statisticsFragment;
                break;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before fetchData, so each appeal visit reloads once.
        if (refreshWork) {
            refreshWork = false;
            fetchData();
        }
    }

    @Override
    public void onFailed(@Nullable String url, int code, @Nullable String errorMsg) {
        super.onFailed(url, code, errorMsg);
        // errorMsg is read as a response body below and is logged like data in onSuccess.
        appendLog(url, errorMsg);
        if (errorMsg != null) {
            if (url == null) {
                url = "";
            }
            try {
                // The attendance record is parsed with Gson only when the URL has its marker and
                // the body starts and ends with the expected delimiters.
                if (StringsKt.contains(url, StringDecryptor.decrypt("", ""), false) &&
                        errorMsg.startsWith(StringDecryptor.decrypt("", "")) && errorMsg.endsWith(StringDecryptor.decrypt("", ""))) {
                    Gson gson = new Gson();
                    AttendanceRecodeBean attendanceRecodeBean = gson.fromJson(errorMsg, AttendanceRecodeBean.class);
                    String userNames = attendanceRecodeBean.getUserName();
                    // Passes the returned user name to the parent fragment for its switch control.
                    if (listener != null)
                        listener.updateSwitchOtherVisibility(userNames);
                    String leavePage = attendanceRecodeBean.getDateText();
                    List<AttendanceRecodeBean.ClassesBean> classesS = attendanceRecodeBean.getClasses();
                    boolean isNo = false;
                    boolean isRest = false;
                    if (classesS != null) {
                        // Each loop pass overwrites both flags, so they reflect only the last
                        // class: isNo means no clock time and no name, isRest means no clock time
                        // and the rest name.
                        for (AttendanceRecodeBean.ClassesBean classes : classesS) {
                            if (TextUtils.isEmpty(classes.getClockTime()) && TextUtils.isEmpty(classes.getName())) {
                                isNo = true;
                            } else {
                                isNo = false;
                            }
                            if (TextUtils.isEmpty(classes.getClockTime()) && TextUtils.equals(getString(R.string.str_rest), classes.getName())) {
                                isRest = true;
                            } else {
                                isRest = false;
                            }
                        }
                    }
                    // Only a day-level reload touches the day list; a month change keeps it.
                    if (reloadFirstData) {
                        List<AttendanceRecodeBean.DayRecordBean> dayStatesS = attendanceRecodeBean.getDayRecord();
                        List<AttendanceRecodeBean.DayRecordBean> dayS = new ArrayList<>();
                        // When records exist, isNo depends only on whether the first title is the
                        // no-classes text, and isRest is cleared, so the class flags matter only
                        // for an empty list.
                        if (dayStatesS != null && dayStatesS.size() > 0) {
                            isNo = TextUtils.equals(dayStatesS.get(0).getTitle(), getString(R.string.str_not_set_classes));
                            if (!isNo) {
                                dayS.addAll(dayStatesS);
                            }
                            isRest = false;
                        }
                        dayRecordAdapter.setNewInstance(dayS);
                        // Empty-view order: no classes first, then rest day with its icon, then an
                        // empty list; otherwise the list is set.
                        if (isNo) {
                            dayRecordAdapter.setEmptyView(createNotDataView(80, false, getString(R.string.str_not_statistic_result)));
                        } else if (isRest) {
                            dayRecordAdapter.setEmptyView(createNotDataViewWithIcon(80, false, getString(R.string.str_rest_day),
                                    R.mipmap.icon_attendance_rest));
                        } else if (dayS.isEmpty()) {
                            dayRecordAdapter.setEmptyView(createNotDataView(80, false, getString(R.string.str_not_statistic_result)));
                        } else {
                            dayRecordAdapter.setNewInstance(dayS);
                        }


                    }
                    List<AttendanceRecodeBean.MonthRecordBean> monthDaysSs = attendanceRecodeBean.getMonthRecord();
                    // The month records are kept and drawn as calendar dots.
                    monthRecords = (ArrayList<AttendanceRecodeBean.MonthRecordBean>) monthDaysSs;
                    applyRemindDates(leavePage, monthRecords);
                    List<AttendanceRecodeBean.TimePeriodRecordBean> timePeriods
                            = attendanceRecodeBean.TimePeriodRecord;
                    // An empty or missing time-period list hides its RecyclerView and empties the
                    // adapter.
                    if (timePeriods == null || timePeriods.isEmpty()) {
                        timePeriodAdapter.setNewInstance(new ArrayList<>());
                        binding.rvClassesGroups.setVisibility(View.GONE);
                    } else {
                        binding.rvClassesGroups.setVisibility(View.VISIBLE);
                        timePeriodAdapter.setNewInstance(attendanceRecodeBean.TimePeriodRecord);
                    }

                }
                // Status-0 list rows are appended to the strip, not replacing it, so both lists
                // share the strip that clearApplyList emptied.
                if (StringsKt.contains(url, StringDecryptor.decrypt("", ""), false)
                        && errorMsg.startsWith(StringDecryptor.decrypt("", ""))) {
                    ArrayList<ApplyAndAppealBean> applyAndAppealBeanList = parseApplyList(0, errorMsg);
                    if (applyAndAppealBeanList != null) {
                        for (ApplyAndAppealBean applyAndAppealBean : applyAndAppealBeanList) {
                            applyAdapter.addData(applyAndAppealBean);
                        }
                        applyAdapter.notifyDataSetChanged();
                    }
                }
                // Status-1 list rows are appended the same way, after any status-0 rows already
                // shown.
                if (StringsKt.contains(url, StringDecryptor.decrypt("", ""), false)
                        && errorMsg.startsWith(StringDecryptor.decrypt("", ""))) {
                    ArrayList<ApplyAndAppealBean> applyAndAppealBeanList = parseApplyList(1, errorMsg);
                    if (applyAndAppealBeanList != null) {
                        for (ApplyAndAppealBean applyAndAppealBean : applyAndAppealBeanList) {
                            applyAdapter.addData(applyAndAppealBean);
                        }
                        applyAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception exception) {
                // Any parse or cast failure above is reported, and the views keep what was last
                // set.
                ErrorReporter.INSTANCE.report(StringDecryptor.decrypt("", ""), exception);
            }

        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception passes
        // without a throws clause; the RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        @NonNull
        public final DaysStatisticsFragment newInstance() {
            // Each call returns a fresh fragment with the default state above.
            return new DaysStatisticsFragment();
        }
    }

}
