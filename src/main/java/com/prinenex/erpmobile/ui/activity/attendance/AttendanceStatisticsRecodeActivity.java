/*
 * Shows one employee's attendance statistics for a month as an expandable two-level list and lets
 * the user move between months. The employee id and starting month come from the launching intent
 * in initView. initData and every month change go through updateYearMonth and loadRecords, which
 * post a request with this activity as the callback. The returned list arrives through onFailed,
 * where Gson parses it and hands it to the parent adapter. Each parent row builds its own child
 * adapter for its days, and tapping an abnormal day opens the apply page with that day's details.
 * The shared calendar field keeps the selected month for the date picker.
 */
package com.prinenex.erpmobile.ui.activity.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.common.bean.RequestData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityAttendanceStatisticsRecodeBinding;
import com.prinenex.erpmobile.entity.attendance.AttendanceMonthBean;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.widget.YearAndMonthSwitchView;
import com.prinenex.work.base.BaseActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.ApiRequest;
import unnamed.DateHelper;
import unnamed.DatePickerHelper;
import unnamed.ErrorReporter;
import com.google.gson.Gson;
import unnamed.LanguageViewModel;
import unnamed.Logger2;
import unnamed.OnPickerCallback;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;
import unnamed.ViewAnimator;

public final class AttendanceStatisticsRecodeActivity extends BaseActivity {
   /**
    * Parent list adapter, created in initView; listener and onFailed dereference it, so they rely
    * on initView having run first.
    */
   public BaseQuickAdapter<AttendanceMonthBean, BaseViewHolder> adapter;
   /**
    * Assigned only in getLayoutView; every later view access goes through it.
    */
   public ActivityAttendanceStatisticsRecodeBinding binding;
   /**
    * Both strings default to empty when the intent lacks the extra, because Objects.toString
    * substitutes the fallback for null.
    */
   @NotNull
   public String employeeId = "";
   @NotNull
   public String yearMonth = "";
   /**
    * Selected year, month and day, kept in sync by updateYearMonth and passed to the picker as its
    * initial selection.
    */
   public Calendar calendar = Calendar.getInstance();
   /**
    * Zero means not yet set; showDatePicker fills it with the current year on first use and keeps
    * it afterwards.
    */
   public int baseYear;

   @Override
   @NotNull
   public View getLayoutView() {
      // Keeps the binding so that later methods reach the views through it instead of looking them
      // up.
      ActivityAttendanceStatisticsRecodeBinding inflated = ActivityAttendanceStatisticsRecodeBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;

      LinearLayout root = inflated.getRoot();
      return root;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_attendance_statistics_recode;
   }

   @Override
   public void initView() {
      this.employeeId = Objects.toString(this.getIntent().getStringExtra(StringDecryptor.decrypt("", "")), "");
      this.yearMonth = Objects.toString(this.getIntent().getStringExtra(StringDecryptor.decrypt("", "")), "");
      // The adapter starts with no data; rows appear only once onFailed supplies the parsed month
      // list.
      this.adapter = new BaseQuickAdapter<AttendanceMonthBean, BaseViewHolder>(R.layout.adapter_item_statistics_parent, null) {
         @Override
         public void convert(BaseViewHolder helper, AttendanceMonthBean item) {
            // The number column joins value and unit with no separator, so a value of 3 and a unit
            // of h shows as "3h".
            helper.setText(R.id.tvParentTitle, item.getName()).setText(R.id.tvParentNum, item.getValue() + item.getUnit());
            boolean isOpen = item.isOpen();
            ImageView ivOpen = (ImageView) helper.getView(R.id.ivOpen);
            RecyclerView childList = (RecyclerView) helper.getView(R.id.rvChild);
            List<AttendanceMonthBean.DataBean> childData = item.getData();
            // A null or empty day list disables the row: the arrow is hidden (0 and 8 are VISIBLE
            // and GONE), no child adapter is built, and both texts turn grey.
            boolean hasChild = childData != null && !childData.isEmpty() ? true : false;
            ivOpen.setVisibility(hasChild ? 0 : 8);
            if (hasChild) {
               AttendanceStatisticsRecodeActivity.this.setupChildList(childList, item);
            }

            // Stores the opposite of the current open flag on the row view; nothing in this class
            // reads the tag back.
            helper.itemView.setTag(Boolean.valueOf(!isOpen));
            // The arrow points one way when open (-90 degrees) and the other when closed (90
            // degrees). The animator expands or collapses the child list to match the bean's flag
            // on each bind.
            if (isOpen) {
               ivOpen.setRotation(-90.0F);
               ViewAnimator.expand(childList);
            } else {
               ivOpen.setRotation(90.0F);
               ViewAnimator.collapse(childList);
               childList.setVisibility(View.GONE);
            }

            Resources resources = AttendanceStatisticsRecodeActivity.this.getResources();
            BaseViewHolder titleHolder = helper.setTextColor(R.id.tvParentTitle, hasChild ? resources.getColor(2131099730) : resources.getColor(com.prinenex.widget.R.color.color_ccc));
            int numColor;
            // The number turns red only for a row that has days and whose name counts as an
            // abnormal status; rows without days stay grey whatever their name.
            if (hasChild) {
               String name = item.getName();
               if (AttendanceStatisticsRecodeActivity.this.isAbnormalStatus(name)) {
                  numColor = AttendanceStatisticsRecodeActivity.this.getResources().getColor(com.prinenex.widget.R.color.color_red2);
               } else {
                  numColor = AttendanceStatisticsRecodeActivity.this.getResources().getColor(2131099730);
               }
            } else {
               numColor = AttendanceStatisticsRecodeActivity.this.getResources().getColor(com.prinenex.widget.R.color.color_ccc);
            }

            titleHolder.setTextColor(R.id.tvParentNum, numColor);
         }
      };

      RecyclerView rvMonthRecode = this.binding.rvMonthRecode;
      rvMonthRecode.setAdapter(this.adapter);
   }

   @Override
   public void listener() {
      AttendanceStatisticsRecodeActivity activity = this;
      this.adapter.setOnItemClickListener((quickAdapter, view, position) -> onParentItemClick(activity, quickAdapter, view, position));

      this.binding.viewYearAndMonth.setOnYearMonthSwitchListener(new YearAndMonthSwitchView.OnYearMonthSwitchListener() {
         @Override
         public void onYearMonthSwitched(Date date, String dateStr) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decrypt("", ""));
            String formatted = simpleDateFormat.format(date);
            AttendanceStatisticsRecodeActivity.this.updateYearMonth(formatted);
         }
      });

      this.binding.viewYearAndMonth.setOnYearMonthClickListener(new YearAndMonthSwitchView.OnYearMonthClickListener() {
         @Override
         public void onYearMonthClick(String dateStr) {
            AttendanceStatisticsRecodeActivity.this.showDatePicker();
         }
      });
   }

   // Toggles the clicked group open and closes all others
   public static final void onParentItemClick(AttendanceStatisticsRecodeActivity activity, BaseQuickAdapter quickAdapter, View view, int position) {
      // Accordion behaviour: clicks on rows with no days do nothing. Otherwise the clicked row
      // flips its flag and every other row is forced closed. For example, clicking an open row
      // closes it and leaves all rows closed. The full refresh rebinds every row so that convert
      // runs the matching expand or collapse.
      AttendanceMonthBean item = activity.adapter.getItem(position);
      if (item.getData() != null) {
         List<AttendanceMonthBean.DataBean> childList = item.getData();
         if (!childList.isEmpty()) {
            List<AttendanceMonthBean> data = activity.adapter.getData();
            int index = 0;

            for (int size = data.size(); index < size; ++index) {
               AttendanceMonthBean bean = data.get(index);
               if (Objects.equals(bean, item)) {
                  activity.adapter.getData().get(index).setOpen(!bean.isOpen());
               } else {
                  activity.adapter.getData().get(index).setOpen(false);
               }
            }

            activity.adapter.notifyDataSetChanged();
         }
      }
   }

   @Override
   public void initData() {
      if (TextUtils.isEmpty(this.yearMonth)) {
         // Builds the current month as year, dash, then the 1-based month without padding.
         // Calendar.MONTH counts from 0, so an index of 2 gives "3".
         this.yearMonth = this.calendar.get(Calendar.YEAR) + "-" + (this.calendar.get(Calendar.MONTH) + 1);
      } else {
         // A month passed in the intent also updates the switch view text, the title and the
         // calendar, not just the request.
         this.updateYearMonth(this.yearMonth);
      }

      this.loadRecords(this.yearMonth);
   }

   public final void loadRecords(String date) {
      // Shows the loading indicator, then posts three parameters: the employee id, the date
      // reformatted by DateHelper.formatYearLabel, and a fixed value. The reply comes back through
      // onSuccess or onFailed on this activity.
      this.showRequestLoading();
      ArrayList<RequestData> param = new ArrayList<>();
      param.add(new RequestData(StringDecryptor.decrypt("", ""), this.employeeId));
      param.add(new RequestData(StringDecryptor.decrypt("", ""), DateHelper.formatYearLabel(date)));
      param.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), param, this);
   }

   @Override
   public void onSuccess(@Nullable String loadData, @Nullable String strResult, @Nullable String str) {
      // Adds nothing to the base handling; the statistics list is read in onFailed.
      super.onSuccess(loadData, strResult, str);
   }

   @Override
   public void onFailed(@Nullable String requestType, int requestCode, @Nullable String strMessage) {
      super.onFailed(requestType, requestCode, strMessage);
      if (strMessage != null) {
         try {
            // The month statistics list is parsed from the message of this request
            if (Objects.equals(StringDecryptor.decrypt("", ""), requestType) && StringsKt.contains(strMessage, StringDecryptor.decrypt("", ""), false)) {
               Type listType = new AttendanceMonthListTypeToken().getType();
               Object parsed = new Gson().fromJson(strMessage, listType);
               ArrayList recordList = (ArrayList) parsed;
               // setNewInstance replaces the whole list, so switching months never mixes rows from
               // two months.
               this.adapter.setNewInstance(recordList);
               // An empty array still replaces the old rows. It then shows the "no statistics"
               // view so the screen is not left blank.
               if (recordList.isEmpty()) {
                  View emptyView = this.getViewNotData(0, false, this.getString(R.string.str_not_statistic_result));
                  this.adapter.setEmptyView(emptyView);
               }
            }
         } catch (Exception exception) {
            // A JSON parse failure or a wrong element type lands here and is only reported; the
            // adapter keeps whatever it showed before.
            String tag = StringDecryptor.decrypt("", "");
            ErrorReporter.INSTANCE.report(tag, exception);
         }
      }

   }

   public final void setupChildList(RecyclerView rvChild, AttendanceMonthBean item) {
      // Called from every bind of a row that has days, so each bind attaches a fresh child adapter
      // holding that row's day list.
      BaseQuickAdapter<AttendanceMonthBean.DataBean, BaseViewHolder> childAdapter = new BaseQuickAdapter<AttendanceMonthBean.DataBean, BaseViewHolder>(R.layout.adapter_item_statistics_child, null) {
         @Override
         public void convert(BaseViewHolder helper, AttendanceMonthBean.DataBean item) {
            // A day row reads like "date (week name)" with the duration on the right.
            helper.setText(R.id.tvChildTitle, item.getDateText() + " (" + item.getWeekName() + ")").setText(R.id.tvChildNum, item.getWhenLong());
            String status = item.getStatusTxt();
            // For abnormal days the apply button replaces the duration, so the user can act on
            // that day; normal days show only the duration.
            if (AttendanceStatisticsRecodeActivity.this.isAbnormalStatus(status)) {
               helper.setVisible(R.id.tvChildApplyType, true);
               helper.setGone(R.id.tvChildNum, true);
            } else {
               helper.setGone(R.id.tvChildApplyType, true);
               helper.setVisible(R.id.tvChildNum, true);
            }

         }
      };
      rvChild.setAdapter(childAdapter);
      childAdapter.setNewInstance(item.getData());
      // Only the apply button is registered for child clicks, and onChildItemClick checks that id
      // again before acting.
      childAdapter.addChildClickViewIds(R.id.tvChildApplyType);
      AttendanceStatisticsRecodeActivity activity = this;
      childAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> onChildItemClick(activity, quickAdapter, view, position));
   }

   // Opens the abnormal attendance apply page for the clicked day
   public static final void onChildItemClick(AttendanceStatisticsRecodeActivity activity, BaseQuickAdapter quickAdapter, View view, int position) {
      // Builds twelve request values from the clicked day: the employee id, the date, week name,
      // status, arrangement and clock ids, first and last dates, status text, appeal window and
      // unusual work type. It passes them, together with a fixed page key, to BlankActivity as
      // intent extras. The int ids are boxed to Integer so that they fit RequestData.
      if (view.getId() == R.id.tvChildApplyType) {
         Object clicked = quickAdapter.getItem(position);
         AttendanceMonthBean.DataBean bean = (AttendanceMonthBean.DataBean) clicked;
         Intent intent = new Intent(activity, BlankActivity.class);
         intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
         ArrayList<RequestData> extra = new ArrayList<>();
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), activity.employeeId));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getDateText()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getWeekName()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getStatusID()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), Integer.valueOf(bean.getTimeArrangeID())));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), Integer.valueOf(bean.getClockTimeID())));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getFirstDate()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getLastDate()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getStatusTxt()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getAppealBeginDate()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), bean.getAppealEndDate()));
         extra.add(new RequestData(StringDecryptor.decrypt("", ""), Integer.valueOf(bean.getUnusualWorkType())));
         intent.putExtra(StringDecryptor.decrypt("", ""), extra);
         activity.startActivity(intent);
      }

   }

   public final boolean isAbnormalStatus(String status) {
      boolean abnormal;
      // First compares against four localized labels from resources, so the check follows the
      // app's current language. Four fixed strings count as abnormal as well. A null status
      // matches none of the labels.
      if (!Objects.equals(status, this.getString(R.string.str_absenteeism)) && !Objects.equals(status, this.getString(R.string.str_be_late)) && !Objects.equals(status, this.getString(R.string.str_early_departure)) && !Objects.equals(status, this.getString(R.string.str_be_late_and_early_departure))) {
         abnormal = Objects.equals(status, StringDecryptor.decrypt("", "")) || Objects.equals(status, StringDecryptor.decrypt("", "")) || Objects.equals(status, StringDecryptor.decrypt("", "")) || Objects.equals(status, StringDecryptor.decrypt("", ""));
      } else {
         abnormal = true;
      }

      return abnormal;
   }

   public final void showDatePicker() {
      // The picker range runs from the first day of January of a fixed start year to December 1 of
      // the year after baseYear. Calendar months are zero-based, so 0 is January and 11 is
      // December, and field 1 is Calendar.YEAR.
      Calendar startDate = Calendar.getInstance();
      Calendar endDate = Calendar.getInstance();
      startDate.set(2003, 0, 1);
      if (this.baseYear == 0) {
         this.baseYear = endDate.get(1);
      }

      endDate.set(this.baseYear + 1, 11, 1);
      DatePickerHelper.getInstance().with(this).show(StringDecryptor.decrypt("", ""), this.getString(R.string.str_select_date), this.calendar, startDate, endDate, new OnPickerCallback<String>() {
         @Override
         public void onCancel() {
         }

         @Override
         public void onSelected(String dateStr) {
            if (dateStr != null) {
               // The picked text is split into numeric parts, and the year and month parts are
               // joined into one string for updateYearMonth.
               int[] date = DateHelper.parseDateParts(dateStr, StringDecryptor.decrypt("", ""));
               AttendanceStatisticsRecodeActivity.this.updateYearMonth(date[0] + "" + date[1] + "");
            }

         }
      });
   }

   /**
    * Null text is ignored. Otherwise it refreshes both header texts, moves the calendar to the
    * parsed date and reloads the records.
    */
   public final void updateYearMonth(@Nullable String yearText) {
      if (yearText != null) {
         this.binding.viewYearAndMonth.setDateText(yearText);

         YearAndMonthSwitchView viewYearAndMonth = this.binding.viewYearAndMonth;
         String title = DateHelper.formatDateLabel(yearText);
         viewYearAndMonth.setDateTitleText(title);
         int[] date;
         // For one language setting the text is first reformatted with formatYearLabel before
         // parsing, so both formats yield the same year, month and day order.
         if (Objects.equals(StringDecryptor.decrypt("", ""), LanguageViewModel.getInstance().language)) {
            date = DateHelper.parseDateParts(DateHelper.formatYearLabel(yearText), StringDecryptor.decrypt("", ""));
         } else {
            date = DateHelper.parseDateParts(yearText, StringDecryptor.decrypt("", ""));
         }

         // parseDateParts must return at least three parts. The month part is 1-based, so 3
         // becomes Calendar month 2.
         this.calendar.set(Calendar.YEAR, date[0]);
         this.calendar.set(Calendar.MONTH, date[1] - 1);
         this.calendar.set(Calendar.DAY_OF_MONTH, date[2]);
         Logger2.logDebug(StringDecryptor.decrypt("", ""), yearText);
         String cleaned = DateHelper.cleanText(yearText);
         // Fails at once with a NullPointerException if cleanText gives null, instead of sending a
         // request without a date.
         Objects.requireNonNull(cleaned);
         this.loadRecords(cleaned);
      }

   }
}
