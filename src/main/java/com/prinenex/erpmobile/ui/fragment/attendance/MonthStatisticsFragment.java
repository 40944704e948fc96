/*
 * Shows a month-by-month attendance summary: a paged strip of months from startYear through next
 * year, and a list of attendance totals for the chosen month. initViews sets selectedYear and
 * selectedMonth to today and builds both adapters. Clicking a month stores it in selectedDate and
 * queryDate, then requestStatistics posts the id and month to the API with this fragment as the
 * callback. The returned JSON is parsed into AttendanceMonthBean items in onFailed and handed to
 * attendanceAdapter. selectedYear and selectedMonth stay at today, so comparing them with
 * selectedDate decides the page title and whether the reset control shows.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.ax.common.bean.RequestData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FrgamentMonthStatisticsBinding;
import com.prinenex.erpmobile.entity.attendance.AttendanceMonthBean;
import com.prinenex.erpmobile.entity.attendance.DateYearMonthBean;
import com.prinenex.erpmobile.ui.activity.attendance.AttendanceStatisticsRecodeActivity;
import com.prinenex.widget.pagergrid.PagerGridLayoutManager;
import com.prinenex.work.base.BaseFragment;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.ApiRequest;
import unnamed.DateHelper;
import unnamed.ErrorReporter;
import unnamed.AppWebState;
import com.google.gson.Gson;
import unnamed.Logger2;
import unnamed.GridPageSnapHelper;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;

/**
 * 月份考勤统计
 */
public final class MonthStatisticsFragment extends BaseFragment {

    /**
     * Factory holder; create() only builds a fresh fragment with the defaults set in the
     * constructor.
     */
    @NonNull
    public static final Companion companion = new Companion();
    /**
     * First year of the month strip; setupMonthList adds every month from here through next year.
     */
    public final int startYear;

    /**
     * Pages the month strip; the page arithmetic in this class assumes six months per page.
     */
    public PagerGridLayoutManager pagerLayoutManager;
    public BaseQuickAdapter<DateYearMonthBean, BaseViewHolder> dateAdapter;
    public BaseQuickAdapter<AttendanceMonthBean, BaseViewHolder> attendanceAdapter;

    /**
     * Assigned in getCachedView; every other method reaches its views through this binding, so it
     * must be inflated before initViews runs.
     */
    public FrgamentMonthStatisticsBinding binding;

    /**
     * Month the user has picked, in DateHelper.formatRange form; it is compared by string equality
     * with other formatRange results to find the highlighted item.
     */
    @NonNull
    public String selectedDate;
    /**
     * Set to today's month in initViews and not changed by month clicks, so it marks the "current"
     * page the reset control returns to.
     */
    public int selectedMonth;
    public int selectedYear;

    @NonNull
    public String queryId;

    @NonNull
    public String queryDate;

    public MonthStatisticsFragment() {
        this.startYear = 2003;
        this.selectedDate = StringDecryptor.decode("", "");
        // Both values are replaced in initViews with today's year and month.
        this.selectedMonth = 1;
        this.selectedYear = 2023;
        this.queryId = "";
        this.queryDate = "";
    }

    // Maps a page count to the page index used for the current month.
    public final int toMonthOffset(int i) {
        // With twelve months per year at six per page, each year fills two pages, and the list
        // ends with next year's pair, so the current year sits three or four pages before the
        // count. Example: in 2024 the list spans 2003 to 2025, which is 276 items and a count of
        // 46; July to December gives page 43, January to June page 42.
        return selectedMonth > 6 ? i - 3 : i - 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgament_month_statistics;
    }

    @NonNull
    @Override
    public View getCachedView() {
        binding = FrgamentMonthStatisticsBinding.inflate(getLayoutInflater());
        NestedScrollView root = binding.getRoot();
        return root;
    }

    @Override
    public void initViews(@Nullable View view) {
        // Labels the statistics as running up to today, formatted with a fixed pattern.
        binding.tvStatisticsEndTime.setText(String.format(getResources().getString(R.string.str_statistics_end_time), new SimpleDateFormat(StringDecryptor.decode("", "")).format(new Date())));
        Calendar instance = Calendar.getInstance();
        int i = instance.get(Calendar.YEAR);
        int i2 = instance.get(Calendar.MONTH) + 1;
        selectedYear = i;
        selectedMonth = i2;
        // selectedDate starts equal to the current month, so the reset control stays hidden until
        // another month is picked.
        selectedDate = DateHelper.formatRange(i, i2);
        binding.tvTimeDate.setText(selectedDate);

        // Both adapters are created here; initData dereferences dateAdapter, so it relies on this
        // having run first.
        setupMonthList();
        setupAttendanceList();
    }

    @Override
    public void fetchData() {
        requestStatistics();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initData() {
        // Month click: highlight the item, show the reset control only if the pick differs from
        // today's month, then copy the pick into queryDate before requesting so the request does
        // not fall back to the current month.
        this.dateAdapter.setOnItemClickListener((adapter, view, position) -> {
            DateYearMonthBean item = this.dateAdapter.getItem(position);
            this.selectedDate = DateHelper.formatRange(item.getYear(), item.getMonth());
            binding.tvTimeDate.setText(this.selectedDate);
            // A full refresh is needed because the previously highlighted item must also be
            // redrawn as unselected.
            this.dateAdapter.notifyDataSetChanged();

            if (!Objects.equals(this.selectedDate, DateHelper.formatRange(this.selectedYear, this.selectedMonth))) {
                binding.tvTimeDateReset.setVisibility(View.VISIBLE);
            } else {
                binding.tvTimeDateReset.setVisibility(View.GONE);
            }

            updateYearMonth();

            requestStatistics();
        });

        bindClickListener(binding.tvTimeDateReset);
        bindClickListener(binding.tvEnterDetails);
    }

    public final void setupMonthList() {
        this.pagerLayoutManager = new PagerGridLayoutManager(1, 6, 1);
        binding.rvMonth.setLayoutManager(this.pagerLayoutManager);
        this.dateAdapter = new BaseQuickAdapter<DateYearMonthBean, BaseViewHolder>(R.layout.adapter_item_month, null) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, DateYearMonthBean dateYearMonthBean) {
                // Items whose formatted month equals selectedDate are drawn bold in one colour;
                // all others are redrawn normal in another, since recycled views can carry the old
                // style.
                CardView card = (CardView) baseViewHolder.getView(R.id.cardSelectBg);
                TextView tvMonth = (TextView) baseViewHolder.getView(R.id.tvMonth);
                tvMonth.setText(DateHelper.monthName(dateYearMonthBean.getMonth()));

                if (Objects.equals(DateHelper.formatRange(dateYearMonthBean.getYear(), dateYearMonthBean.getMonth()), selectedDate)) {
                    tvMonth.setTextColor(MonthStatisticsFragment.this.getResources().getColor(2131099726));
                    tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    return;
                }

                tvMonth.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMonth.setTextColor(MonthStatisticsFragment.this.getResources().getColor(2131099730));
            }
        };

        this.binding.rvMonth.setAdapter(this.dateAdapter);

        ArrayList dataList = new ArrayList();
        int endPoint = Calendar.getInstance().get(Calendar.YEAR) + 1;
        int firstPoint = this.startYear;
        if (firstPoint <= endPoint) {
            int currentYear = this.startYear;
            // Builds twelve beans per year; the break sits after the month loop so endPoint's own
            // year is included.
            do {
                for (int month = 1; month < 13; month++) {
                    DateYearMonthBean bean = new DateYearMonthBean();
                    bean.setMonth(month);
                    bean.setYear(currentYear);
                    int days = DateHelper.daysInMonth(currentYear, month);
                    ArrayList<Integer> monthDateList = new ArrayList<>();
                    int index = 1;
                    if (1 <= days) {
                        // Fills the bean's day list with 1 through days; for a 30-day month that
                        // is 1, 2, …, 30. A non-positive count leaves it empty.
                        do {
                            monthDateList.add(index);
                        } while (index++ != days);
                    }

                    bean.setDays(monthDateList);
                    dataList.add(bean);
                }

                if (currentYear == endPoint) {
                    break;
                }

                currentYear++;
            } while (true);
        }

        GridPageSnapHelper snapper = new GridPageSnapHelper();
        snapper.attachToRecyclerView(binding.rvMonth);
        this.dateAdapter.setNewInstance(dataList);
        this.pagerLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int position) {
                Logger2.log(StringDecryptor.decode("", ""), "onPageSelect== " + position);
                // Despite its name this holds the page count, which toMonthOffset turns into the
                // current month's page.
                int lastPageIndex = dateAdapter.getItemCount() / 6;
                List data = dateAdapter.getData();
                // The last item of page p is at index (p + 1) * 6 - 1, e.g. page 43 ends at index
                // 263; the check avoids reading past a short list.
                if (data.size() > (position + 1) * 6 - 1) {
                    int year = ((DateYearMonthBean) data.get((position + 1) * 6 - 1)).getYear();
                    binding.tvTimeDate.post(() -> {
                        // On today's page the title shows the full current month; on any other
                        // page it shows only that page's year with the year suffix.
                        if (selectedYear == year && position == toMonthOffset(lastPageIndex)) {
                            binding.tvTimeDate.setText(DateHelper.formatRange(selectedYear, selectedMonth));
                        } else {
                            binding.tvTimeDate.setText(year + getString(R.string.str_year));
                        }
                    });
                }

                // The reset control hides only while today's page is shown.
                if (dateAdapter.getItemCount() > 0 && position == toMonthOffset(lastPageIndex)) {
                    binding.tvTimeDateReset.setVisibility(View.GONE);
                } else {
                    binding.tvTimeDateReset.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSizeChanged(int position) {
                // Once the layout reports a positive page count, jumps to the current month's page
                // after a short delay.
                if (position > 0) {
                    binding.rvMonth.postDelayed(() -> {
                        pagerLayoutManager.scrollToPage(toMonthOffset(position));
                    }, 100L);
                }
            }
        });
    }

    public final void setupAttendanceList() {
        this.attendanceAdapter = new BaseQuickAdapter<AttendanceMonthBean, BaseViewHolder>(R.layout.adapter_item_month_attendance_recode, null) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, AttendanceMonthBean monthBean) {
                // A value of zero or less greys both texts; a positive late, early-departure or
                // absence count turns the value red, and other types use the normal colour.
                // parseDouble throws on a non-numeric value.
                TextView value = (TextView) baseViewHolder.getView(R.id.tvMonthOfDay);
                TextView name = (TextView) baseViewHolder.getView(R.id.tvAttendanceType);
                name.setText(monthBean.getName());
                value.setText(monthBean.getValue());

                String strValue = monthBean.getValue();
                if (Double.parseDouble(strValue) <= 0) {
                    name.setTextColor(MonthStatisticsFragment.this.getResources().getColor(com.prinenex.widget.R.color.color_ad));
                    value.setTextColor(MonthStatisticsFragment.this.getResources().getColor(com.prinenex.widget.R.color.color_ad));
                    return;
                }

                String typeName = monthBean.getName();
                if (Objects.equals(typeName, MonthStatisticsFragment.this.getString(R.string.str_be_late)) ||
                        Objects.equals(typeName, MonthStatisticsFragment.this.getString(R.string.str_early_departure)) ||
                        Objects.equals(typeName, MonthStatisticsFragment.this.getString(R.string.str_absenteeism))) {
                    value.setTextColor(MonthStatisticsFragment.this.getResources().getColor(com.prinenex.widget.R.color.color_red2));
                } else {
                    value.setTextColor(MonthStatisticsFragment.this.getResources().getColor(2131099730));
                }

                name.setTextColor(MonthStatisticsFragment.this.getResources().getColor(2131099728));
            }
        };

        binding.rvAttendanceRecode.setAdapter(this.attendanceAdapter);
    }

    public final void requestStatistics() {
        // Parameters are the query id, the year label built from selectedDate, and a fixed value.
        ArrayList<RequestData> params = new ArrayList<>();
        params.add(new RequestData(StringDecryptor.decode("", ""), queryId));
        // Before the first request, queryDate and selectedDate are both reset to the current
        // month, which also makes later setQueryId calls fetch.
        if (TextUtils.isEmpty(queryDate)) {
            Calendar instance = Calendar.getInstance();
            queryDate = selectedDate = DateHelper.formatRange(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1);
        }

        params.add(new RequestData(StringDecryptor.decode("", ""), DateHelper.formatYearLabel(selectedDate)));
        params.add(new RequestData(StringDecryptor.decode("", ""), StringDecryptor.decode("", "")));
        // Results come back to this fragment's callbacks, keyed by the API name.
        ApiRequest.getInstance().postJsonBody(StringDecryptor.decode("", ""), params, this);
    }

    public final void updateYearMonth() {
        // Keeps queryDate in step with the picked month so requestStatistics does not treat it as
        // empty.
        queryDate = selectedDate;
    }

    public final void setQueryId(@NonNull String str) {
        this.queryId = str;
        // If no request has run yet, the new id is stored and used when fetchData first runs.
        if (!TextUtils.isEmpty(this.queryDate)) {
            fetchData();
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        super.onClick(view);
        if (Objects.equals(view, binding.tvTimeDateReset)) {
            // Jumps back to today's page, re-highlights today's month and reloads its statistics;
            // with an empty strip the click does nothing.
            if (dateAdapter.getItemCount() != 0) {
                pagerLayoutManager.scrollToPage(toMonthOffset(dateAdapter.getItemCount() / 6));
                selectedDate = DateHelper.formatRange(selectedYear, selectedMonth);
                dateAdapter.notifyDataSetChanged();
                requestStatistics();
                binding.tvTimeDateReset.setVisibility(View.GONE);
                return;
            }
        } else if (Objects.equals(view, binding.tvEnterDetails)) {
            Activity activity = this.activity;
            Intent intent = new Intent(activity, AttendanceStatisticsRecodeActivity.class);
            intent.putExtra(StringDecryptor.decode("", ""), queryId);
            // Spaces are stripped from the month text before it is passed on; the host activity
            // starts the screen with request code 110, so the result returns to that activity.
            intent.putExtra(StringDecryptor.decode("", ""), StringsKt.replace(selectedDate, " ", "", false));
            activity.startActivityForResult(intent, 110);
        }
    }

    @Override
    public void onFailed(@Nullable String apiName, int errorCode, @Nullable String jsonString) {
        super.onFailed(apiName, errorCode, jsonString);

        // Logs the response before parsing, so it is recorded even when parsing fails.
        appendLog(apiName, jsonString);
        if (jsonString != null) {
            try {
                // Only responses for the statistics API that contain the expected marker are
                // parsed into the attendance list; any parse error is reported rather than thrown.
                if (Objects.equals(StringDecryptor.decode("", ""), apiName) &&
                        StringsKt.contains(jsonString, StringDecryptor.decode("", ""), false)) {

                    Type type = new AttendanceMonthListType().getType();
                    ArrayList data = (ArrayList) new Gson().fromJson(jsonString, type);

                    attendanceAdapter.setNewInstance(data);
                    if (data.size() == 0) {
                        // An empty result shows the no-statistics placeholder instead of a blank
                        // list.
                        attendanceAdapter.setEmptyView(createNotDataView(0, true, getString(R.string.str_not_statistic_result)));
                    }
                }
            } catch (Exception exception) {
                ErrorReporter.instance.report(StringDecryptor.decode("", ""), exception);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Copies the collected log text out only while the attendance tab value is 1.
        if (AppWebState.attendanceTab == 1) {
            AppWebState.debugText = logBuffer;
        }
    }

    @Override
    public void onSuccess(@Nullable String apiName, @Nullable String response, @Nullable String message) {
        super.onSuccess(apiName, response, message);
    }

    public static final class Companion {
        public Companion() {}

        @NonNull
        public final MonthStatisticsFragment create() {
            return new MonthStatisticsFragment();
        }
    }
}
