/*
 * Shows the "my attendance" page: a grid of application types, cards for the first pending
 * application and pending appeal, and rows that open record and report pages in BlankActivity.
 * fetchData posts three requests through ApiRequest with this fragment as the callback. onSuccess
 * reads a type code from a reply and posts a follow-up list query built by buildRequestParams.
 * onFailed fills the grid through Gson and fills the two cards through parseApplyList. Report URLs
 * come from EventTracker observers and, at initViews, from AttendanceSignFragment.Companion.
 * getCachedView must inflate binding before any other view access, and pendingApply and
 * pendingAppeal hold the first rows that the card buttons use.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ax.common.bean.RequestData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.FragmentAttendanceMineBinding;
import com.prinenex.erpmobile.entity.attendance.ApplyAndAppealBean;
import com.prinenex.erpmobile.entity.attendance.AttendanceApplyTypeBean;
import com.prinenex.erpmobile.entity.attendance.CustomIndexParerBean;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.work.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppWebState;
import unnamed.AssetHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import kotlin.jvm.functions.Function1;
import unnamed.ImageDefaults;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import unnamed.Logger2;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StringDecryptor;
import kotlin.text.StringsKt;
import kotlin.Unit;

/**
 * 考勤-我的
 */
public final class AttendanceMineFragment extends BaseFragment implements OnRefreshListener {
   /**
    * Its create() builds the fragment through the marker constructor, which only delegates to the
    * no-argument one.
    */
   @NotNull
   public static final AttendanceMineFragment.Companion Companion = new AttendanceMineFragment.Companion((DefaultConstructorMarker)null);
   /**
    * Created in initApplyList and given data only in onFailed through setNewInstance; reading it
    * before initApplyList throws through throwUninitializedPropertyAccessException.
    */
   public BaseQuickAdapter<AttendanceApplyTypeBean, BaseViewHolder> applyAdapter;
   /**
    * Set by getCachedView; every read goes through getBinding or a null check that throws, so
    * getCachedView must run before any view work.
    */
   public FragmentAttendanceMineBinding binding;
   /**
    * Type code taken from the apply branch of onSuccess and passed to buildRequestParams with type
    * 0; it stays empty until that reply arrives.
    */
   @NotNull
   public String applyCode = "";
   /**
    * Same role as applyCode for the appeal branch, sent with type 1.
    */
   @NotNull
   public String appealCode = "";
   /**
    * First row of the latest non-empty apply list; the details row and action button do nothing
    * while it is null.
    */
   @Nullable
   public ApplyAndAppealBean pendingApply;
   @Nullable
   public ApplyAndAppealBean pendingAppeal;
   /**
    * The three report URLs feed onClick. Each is set either by its EventTracker callback or by
    * initViews from AttendanceSignFragment, and its row is visible only while the URL is
    * non-empty.
    */
   @NotNull
   public String reportRecode = "";
   @NotNull
   public String reportRecodeVisitationList = "";
   @NotNull
   public String reportRecodeVisitationReport = "";

   public AttendanceMineFragment(DefaultConstructorMarker marker) {
      this();
   }

   public AttendanceMineFragment() {
   }

   /**
    * Opens the tapped type's own URL in BlankActivity with the same two fixed RequestData pairs
    * that openWebPage sends; the cast relies on initApplyList having typed the adapter for
    * AttendanceApplyTypeBean.
    */
   public static final void onApplyItemClick(AttendanceMineFragment fragment, BaseQuickAdapter adapter, View view, int position) {
      Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt("", ""));
      Intrinsics.checkNotNullParameter(adapter, StringDecryptor.decrypt("", ""));
      Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt("", ""));
      // checkNotNull throws NullPointerException when the position has no item.
      Object item = adapter.getItem(position);
      Intrinsics.checkNotNull(item, StringDecryptor.decrypt("", ""));
      AttendanceApplyTypeBean bean = (AttendanceApplyTypeBean)item;
      // requireActivity throws IllegalStateException when the fragment is detached, so a late
      // click fails here instead of starting an activity.
      Context context = fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(context, StringDecryptor.decrypt("", ""));
      Intent intent = new Intent(context, BlankActivity.class);
      intent.putExtra(StringDecryptor.decrypt("", ""), bean.getUrl());
      ArrayList<RequestData> list = new ArrayList<>();
      list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      intent.putExtra(StringDecryptor.decrypt("", ""), list);
      context.startActivity(intent);
   }

   /**
    * Callback for the first report URL: stores it and sets its row to 8 (View.GONE) for an empty
    * value or 0 (View.VISIBLE) otherwise, so a later empty value can hide a row that initViews
    * showed.
    */
   public static final Unit onReportRecodeChanged(AttendanceMineFragment fragment, String url) {
      Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt("", ""));
      Intrinsics.checkNotNullParameter(url, StringDecryptor.decrypt("", ""));
      fragment.reportRecode = url;
      fragment.getBinding().clReportRecode.setVisibility(TextUtils.isEmpty(fragment.reportRecode) ? 8 : 0);
      return Unit.INSTANCE;
   }

   /**
    * Same contract as onReportRecodeChanged, for the visitation list row.
    */
   public static final Unit onReportRecodeVisitationListChanged(AttendanceMineFragment fragment, String url) {
      Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt("", ""));
      Intrinsics.checkNotNullParameter(url, StringDecryptor.decrypt("", ""));
      fragment.reportRecodeVisitationList = url;
      fragment.getBinding().clReportRecodeVisitationList.setVisibility(TextUtils.isEmpty(fragment.reportRecodeVisitationList) ? 8 : 0);
      return Unit.INSTANCE;
   }

   /**
    * Same contract as onReportRecodeChanged, for the visitation report row.
    */
   public static final Unit onReportRecodeVisitationReportChanged(AttendanceMineFragment fragment, String url) {
      Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt("", ""));
      Intrinsics.checkNotNullParameter(url, StringDecryptor.decrypt("", ""));
      fragment.reportRecodeVisitationReport = url;
      fragment.getBinding().clReportRecodeVisitationReport.setVisibility(TextUtils.isEmpty(fragment.reportRecodeVisitationReport) ? 8 : 0);
      return Unit.INSTANCE;
   }

   /**
    * Builds the grid adapter with no initial data, attaches it to rvApply and routes taps to
    * onApplyItemClick; it reads binding, so it must run after getCachedView.
    */
   public final void initApplyList() {
      this.applyAdapter = new BaseQuickAdapter<AttendanceApplyTypeBean, BaseViewHolder>(R.layout.adapter_item_attendance_apply, null) {
         @Override
         public void convert(@NotNull BaseViewHolder holder, @NotNull AttendanceApplyTypeBean item) {
            Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt("", ""));
            Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt("", ""));
            // An item with an empty title is drawn as the add tile: a blank label and the fixed
            // add icon, with no image load.
            if (TextUtils.isEmpty(item.getTitle())) {
               holder.setText(R.id.tvItemNva, "");
               holder.setImageResource(R.id.ivItemNva, R.mipmap.icon_add_apply_attendance);
            } else {
               holder.setText(R.id.tvItemNva, item.getTitle());
               ImageView imageView = (ImageView)holder.getView(R.id.ivItemNva);
               // The asset path is built from the ico value, so an ico of "leave" gives
               // "icos/attendance/leave.png"; Glide shows the shared error image when the load
               // fails.
               Intrinsics.checkNotNull(((RequestBuilder)Glide.with(this.getContext()).asBitmap()
                       .load(AssetHelper.Companion.getInstance().getImage("icos/attendance/" + item.getIco() + ".png", item.getIco()))
                       .error(ImageDefaults.Companion.getErrorImage())).into(imageView));
            }

         }
      };
      FragmentAttendanceMineBinding binding = this.binding;
      BaseQuickAdapter<AttendanceApplyTypeBean, BaseViewHolder> adapter;
      // throwUninitializedPropertyAccessException always throws, so the null assignment after it
      // is never reached.
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
         binding = null;
      }

      binding.rvApply.setAdapter(this.applyAdapter);
      adapter = this.applyAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
         adapter = null;
      }

      // The listener captures this fragment, so onApplyItemClick can call requireActivity on it.
      adapter.setOnItemClickListener((clickedAdapter, view, position) -> onApplyItemClick(this, clickedAdapter, view, position));
   }

   @Override
   @NotNull
   public SmartRefreshLayout getRefreshLayout() {
      // Hands the SmartRefreshLayout to BaseFragment; initData connects its pull gesture to
      // onRefresh.
      SmartRefreshLayout refreshLayout = this.getBinding().attendanceMineSmart;
      Intrinsics.checkNotNullExpressionValue(refreshLayout, StringDecryptor.decrypt("", ""));
      return refreshLayout;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_attendance_mine;
   }

   @Override
   @NotNull
   public View getCachedView() {
      // Inflating here is what makes binding usable. A second call replaces binding with a fresh
      // view tree, and the adapter and listeners set earlier stay on the old views.
      this.binding = FragmentAttendanceMineBinding.inflate(this.getLayoutInflater());
      LinearLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, StringDecryptor.decrypt("", ""));
      return root;
   }

   /**
    * Throws instead of returning null when getCachedView has not run yet.
    */
   private FragmentAttendanceMineBinding getBinding() {
      FragmentAttendanceMineBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
         binding = null;
      }

      return binding;
   }

   @Override
   public void initViews(@Nullable View view) {
      this.initApplyList();
      // Each of the three subscriptions passes this fragment as owner and wraps its callback in a
      // FunctionObserver.
      EventTracker.companion.request(StringDecryptor.decrypt("", "")).observe(this, false,
              new FunctionObserver((Function1<String, Unit>) url -> onReportRecodeChanged(this, url)));
      EventTracker.companion.request(StringDecryptor.decrypt("", "")).observe(this, false,
              new FunctionObserver((Function1<String, Unit>) url -> onReportRecodeVisitationListChanged(this, url)));
      EventTracker.companion.request(StringDecryptor.decrypt("", "")).observe(this, false,
              new FunctionObserver((Function1<String, Unit>) url -> onReportRecodeVisitationReportChanged(this, url)));
      // Seeds the URLs from values AttendanceSignFragment already holds, so rows can appear before
      // any event fires; an empty value leaves the row as laid out rather than hiding it.
      AttendanceSignFragment.Companion signCompanion = AttendanceSignFragment.Companion;
      if (!TextUtils.isEmpty(signCompanion.getTravelList())) {
         this.reportRecode = signCompanion.getTravelList();
         this.getBinding().clReportRecode.setVisibility(View.VISIBLE);
      }

      if (!TextUtils.isEmpty(signCompanion.getVisitationList())) {
         this.reportRecodeVisitationList = signCompanion.getVisitationList();
         this.getBinding().clReportRecodeVisitationList.setVisibility(View.VISIBLE);
      }

      if (!TextUtils.isEmpty(signCompanion.getVisitationReport())) {
         this.reportRecodeVisitationReport = signCompanion.getVisitationReport();
         this.getBinding().clReportRecodeVisitationReport.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void initData() {
      // Refresh is pull-only: load-more is off, and each pull reruns fetchData through onRefresh.
      this.getBinding().attendanceMineSmart.setOnRefreshListener(this);
      this.getBinding().attendanceMineSmart.setEnableRefresh(true);
      this.getBinding().attendanceMineSmart.setEnableLoadMore(false);
      // All eleven views go to onClick through bindClickListener, so a view added here needs a
      // matching branch in onClick.
      this.bindClickListener(this.getBinding().clPendingApply);
      this.bindClickListener(this.getBinding().btnPendingApply);
      this.bindClickListener(this.getBinding().clPendingAppeal);
      this.bindClickListener(this.getBinding().btnPendingAppeal);
      this.bindClickListener(this.getBinding().clApplyRecode);
      this.bindClickListener(this.getBinding().clAppealRecode);
      this.bindClickListener(this.getBinding().clPendingApplyDetails);
      this.bindClickListener(this.getBinding().clPendingAppealDetails);
      this.bindClickListener(this.getBinding().clReportRecode);
      this.bindClickListener(this.getBinding().clReportRecodeVisitationList);
      this.bindClickListener(this.getBinding().clReportRecodeVisitationReport);
   }

   @Override
   public void fetchData() {
      try {
         this.requestApplyTypes();
         // The 100 ms pauses space the posts and block the calling thread for 200 ms in all; an
         // InterruptedException from sleep leaves through rethrow unchecked.
         Thread.sleep(100L);
         // These first list posts carry no parameters; the parameterised query is sent later from
         // onSuccess.
         this.requestApply(StringDecryptor.decrypt("", ""), null);
         Thread.sleep(100L);
         this.requestAppeal(StringDecryptor.decrypt("", ""), null);
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public void onLeftClick() {
      // The back action also finishes the host activity when one is attached.
      super.onLeftClick();
      Activity activity = this.activity;
      if (activity != null) {
         activity.finish();
      }

   }

   @Override
   public void onRefresh(@NotNull RefreshLayout refreshLayout) {
      Intrinsics.checkNotNullParameter(refreshLayout, StringDecryptor.decrypt("", ""));
      // Each refresh repeats the full three-request sequence, including both pauses.
      this.fetchData();
   }

   public final void requestApplyTypes() {
      // Its list reply is parsed in onFailed into applyAdapter.
      ApiRequest.getInstance().postJsonBody(StringDecryptor.decrypt("", ""), null, this);
   }

   public final void requestApply(String urlSuffix, ArrayList<RequestData> params) {
      // requestApply and requestAppeal differ only in name; the caller supplies both the key and
      // the parameters.
      ApiRequest.getInstance().postJsonBody(urlSuffix, params, this);
   }

   /**
    * Builds the list-query parameters: fixed pairs, the given type code, a JSON object of fixed
    * numbers, and two one-element JSON arrays, each sent as a string. Type 0 and any other type
    * differ only in the fields of the first array's object.
    */
   public final ArrayList<RequestData> buildRequestParams(String applyTypeCode, int type) throws JSONException {
      ArrayList<RequestData> list = new ArrayList<>();
      list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      list.add(new RequestData(StringDecryptor.decrypt("", ""), ""));
      list.add(new RequestData(StringDecryptor.decrypt("", ""), applyTypeCode));
      // The five fixed numeric entries are serialised with toString and sent as a single string
      // value.
      JSONObject jsonObjectUser = new JSONObject();
      jsonObjectUser.put(StringDecryptor.decrypt("", ""), 0);
      jsonObjectUser.put(StringDecryptor.decrypt("", ""), 0);
      jsonObjectUser.put(StringDecryptor.decrypt("", ""), 100);
      jsonObjectUser.put(StringDecryptor.decrypt("", ""), 1);
      jsonObjectUser.put(StringDecryptor.decrypt("", ""), 0);
      list.add(new RequestData(StringDecryptor.decrypt("", ""), jsonObjectUser.toString()));
      list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      JSONArray jsonSyst = new JSONArray();
      JSONObject jsonSysd = new JSONObject();
      // Type 0 adds two empty fields, while any other type adds one fixed field instead; both then
      // share the remaining fields.
      if (type == 0) {
         jsonSysd.put(StringDecryptor.decrypt("", ""), "");
         jsonSysd.put(StringDecryptor.decrypt("", ""), "");
      } else {
         jsonSysd.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
      }

      jsonSysd.put(StringDecryptor.decrypt("", ""), "");
      jsonSysd.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
      jsonSyst.put(jsonSysd);
      list.add(new RequestData(StringDecryptor.decrypt("", ""), jsonSyst.toString()));
      JSONArray jsonKeyt = new JSONArray();
      JSONObject jsonkeyd = new JSONObject();
      jsonkeyd.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
      jsonkeyd.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
      jsonkeyd.put(StringDecryptor.decrypt("", ""), "");
      jsonKeyt.put(jsonkeyd);
      list.add(new RequestData(StringDecryptor.decrypt("", ""), jsonKeyt.toString()));
      Logger2.debug(StringDecryptor.decrypt("", ""), list.toString());
      return list;
   }

   public final void requestAppeal(String urlSuffix, ArrayList<RequestData> params) {
      ApiRequest.getInstance().postJsonBody(urlSuffix, params, this);
   }

   @Override
   public void onSuccess(@Nullable String requestKey, @Nullable String body, @Nullable String usePageParams) {
      super.onSuccess(requestKey, body, usePageParams);
      // appendLog feeds logBuffer, which onPause copies out when the attendance tab is 2.
      this.appendLog(requestKey, body);

      try {
         JSONObject json = new JSONObject(body);
         // optJSONObject returns null for a missing key, so a reply without either nested object
         // throws NullPointerException here and the catch reports it; a missing leaf gives an
         // empty string through optString.
         String applyTypeCode = json.optJSONObject(StringDecryptor.decrypt("", "")).optJSONObject(StringDecryptor.decrypt("", "")).optString(StringDecryptor.decrypt("", ""));
         if (Intrinsics.areEqual(requestKey, StringDecryptor.decrypt("", ""))) {
            this.applyCode = applyTypeCode;
            // The follow-up uses the code just stored, so applyCode matches the last apply query
            // posted from here.
            this.requestApply(StringDecryptor.decrypt("", ""), this.buildRequestParams(this.applyCode, 0));
         } else if (Intrinsics.areEqual(requestKey, StringDecryptor.decrypt("", ""))) {
            this.appealCode = applyTypeCode;
            this.requestAppeal(StringDecryptor.decrypt("", ""), this.buildRequestParams(this.appealCode, 1));
         }
      } catch (Exception e) {
         ErrorReporter.Companion.error(StringDecryptor.decrypt("", ""), e);
      }

   }

   @Override
   public void onFailed(@Nullable String requestKey, int code, @Nullable String body) {
      super.onFailed(requestKey, code, body);
      this.appendLog(requestKey, body);
      if (body != null) {
         try {
            if (Intrinsics.areEqual(requestKey, StringDecryptor.decrypt("", ""))) {
               if (StringsKt.contains(body, StringDecryptor.decrypt("", ""), false)) {
                  Type type = (new ApplyTypeListType()).getType();
                  Intrinsics.checkNotNullExpressionValue(type, StringDecryptor.decrypt("", ""));
                  // Gson reads the whole body as a JSON array of AttendanceApplyTypeBean, using
                  // the type captured by ApplyTypeListType; a body that is an object rather than
                  // an array throws JsonSyntaxException, which the catch reports.
                  ArrayList<AttendanceApplyTypeBean> list = (ArrayList<AttendanceApplyTypeBean>)(new Gson()).fromJson(body, type);
                  BaseQuickAdapter<AttendanceApplyTypeBean, BaseViewHolder> adapter = this.applyAdapter;
                  if (adapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException(StringDecryptor.decrypt("", ""));
                     adapter = null;
                  }

                  adapter.setNewInstance(list);
               }
            }

            if (Intrinsics.areEqual(requestKey, StringDecryptor.decrypt("", ""))) {
               if (StringsKt.contains(body, StringDecryptor.decrypt("", ""), false)) {
                  ArrayList<ApplyAndAppealBean> list = this.parseApplyList(0, body);
                  // A null or empty list hides the card; otherwise only the first row is shown and
                  // kept, while the count covers all rows.
                  if (list != null && list.size() > 0) {
                     this.getBinding().clPendingApply.setVisibility(View.VISIBLE);
                     ApplyAndAppealBean bean = list.get(0);
                     Intrinsics.checkNotNullExpressionValue(bean, StringDecryptor.decrypt("", ""));
                     this.pendingApply = bean;
                     // The count label is the row count followed by a unit string, so three rows
                     // give "3" plus that unit.
                     this.getBinding().tvPendingApplyNum.setText(list.size() + this.getString(R.string.str_unit_individual));
                     // Applicant name, a joining string, then the application type, all taken from
                     // the first row.
                     this.getBinding().tvPendingApplyUser.setText(bean.getApplyName() + this.getString(R.string.str_commit_or) + "" + bean.getApplyType());
                     this.getBinding().tvPendingApplyTime.setText(bean.getApplyTime());
                  } else {
                     this.getBinding().clPendingApply.setVisibility(View.GONE);
                  }
               }
            }

            if (Intrinsics.areEqual(requestKey, StringDecryptor.decrypt("", ""))) {
               if (StringsKt.contains(body, StringDecryptor.decrypt("", ""), false)) {
                  ArrayList<ApplyAndAppealBean> list = this.parseApplyList(1, body);
                  if (list != null && list.size() > 0) {
                     this.getBinding().clPendingAppeal.setVisibility(View.VISIBLE);
                     ApplyAndAppealBean bean = list.get(0);
                     Intrinsics.checkNotNullExpressionValue(bean, StringDecryptor.decrypt("", ""));
                     this.pendingAppeal = bean;
                     this.getBinding().tvPendingAppealNum.setText(list.size() + this.getString(R.string.str_unit_individual));
                     this.getBinding().tvPendingAppealUser.setText(bean.getApplyName() + this.getString(R.string.str_commit_or) + "" + bean.getApplyType());
                     // The appeal card shows the first row's end time.
                     this.getBinding().tvPendingAppealTime.setText(bean.getApplyEndTime());
                  } else {
                     this.getBinding().clPendingAppeal.setVisibility(View.GONE);
                  }
               }
            }
         } catch (Exception e) {
            // Any parse or view error in the three branches ends up here; changes made by branches
            // that already ran are kept.
            ErrorReporter.Companion.error(StringDecryptor.decrypt("", ""), e);
         }

      }
   }

   /**
    * Reads a table-shaped reply: a title array naming the columns and a data array of rows, each
    * row an array of values. It first records the positions of the columns it recognises, then
    * copies those columns from each row into an ApplyAndAppealBean. Type 0 and any other type
    * recognise different column names but fill the same five fields.
    */
   public final ArrayList<ApplyAndAppealBean> parseApplyList(int type, String json) {
      if (json == null) {
         return null;
      } else {
         ArrayList<ApplyAndAppealBean> resultList = new ArrayList<>();

         try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArrayData = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));
            // Empty data returns null rather than an empty list; onFailed treats both the same way
            // and hides the card.
            if (jsonArrayData.length() == 0) {
               return null;
            }

            // column indexes of the fields to read from each data row
            ArrayList<CustomIndexParerBean> indexList = new ArrayList<>();
            // A missing title array throws JSONException, which is reported, and the method
            // returns the still-empty list.
            JSONArray jsonArrayTitle = jsonObject.getJSONArray(StringDecryptor.decrypt("", ""));
            int titleCount = jsonArrayTitle.length();

            for(int i = 0; i < titleCount; ++i) {
               // Only title entries whose name exactly matches one of five names are kept,
               // together with their column position; other columns are ignored, and a repeated
               // name is recorded twice.
               String keyName = jsonArrayTitle.getJSONObject(i).optString(StringDecryptor.decrypt("", ""));
               if (type == 0) {
                  if (keyName != null) {
                     // The switch picks a case by hashCode, and equals then rules out a different
                     // name that has the same hash.
                     switch(keyName.hashCode()) {
                     case -125810928:
                        if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                           indexList.add(new CustomIndexParerBean(i, keyName, ""));
                        }
                        break;
                     case -71680088:
                        if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                           indexList.add(new CustomIndexParerBean(i, keyName, ""));
                        }
                        break;
                     case -71656391:
                        if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                           indexList.add(new CustomIndexParerBean(i, keyName, ""));
                        }
                        break;
                     case 2331:
                        if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                           indexList.add(new CustomIndexParerBean(i, keyName, ""));
                        }
                        break;
                     case 56925961:
                        if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                           indexList.add(new CustomIndexParerBean(i, keyName, ""));
                        }
                     }
                  }
               } else if (keyName != null) {
                  switch(keyName.hashCode()) {
                  case -932773142:
                     if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                        indexList.add(new CustomIndexParerBean(i, keyName, ""));
                     }
                     break;
                  case -510702199:
                     if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                        indexList.add(new CustomIndexParerBean(i, keyName, ""));
                     }
                     break;
                  case -202022634:
                     if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                        indexList.add(new CustomIndexParerBean(i, keyName, ""));
                     }
                     break;
                  case 2331:
                     if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                        indexList.add(new CustomIndexParerBean(i, keyName, ""));
                     }
                     break;
                  case 1701619520:
                     if (keyName.equals(StringDecryptor.decrypt("", ""))) {
                        indexList.add(new CustomIndexParerBean(i, keyName, ""));
                     }
                  }
               }
            }

            int dataCount = jsonArrayData.length();

            // Each row becomes one bean even when no column matched, so on success the result has
            // one entry per row.
            for(int i = 0; i < dataCount; ++i) {
               JSONArray jsonArrayItem = jsonArrayData.getJSONArray(i);
               ApplyAndAppealBean item = new ApplyAndAppealBean();
               int indexCount = indexList.size();

               for(int j = 0; j < indexCount; ++j) {
                  CustomIndexParerBean index = indexList.get(j);
                  // If the id column sits at title position 2, element 2 of each row is read,
                  // turned into a string with toString and passed to setId. A row shorter than a
                  // recorded position throws JSONException, which ends the loop.
                  String fieldValue = jsonArrayItem.get(index.getIndex()).toString();
                  if (type == 0) {
                     String indexKeyName = index.getKeyName();
                     if (indexKeyName != null) {
                        switch(indexKeyName.hashCode()) {
                        case -125810928:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyStartTime(fieldValue);
                           }
                           break;
                        case -71680088:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyType(fieldValue);
                           }
                           break;
                        case -71656391:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyName(fieldValue);
                           }
                           break;
                        case 2331:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setId(fieldValue);
                           }
                           break;
                        case 56925961:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyEndTime(fieldValue);
                           }
                        }
                     }
                  } else {
                     String indexKeyName = index.getKeyName();
                     if (indexKeyName != null) {
                        switch(indexKeyName.hashCode()) {
                        case -932773142:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyStartTime(fieldValue);
                           }
                           break;
                        case -510702199:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyType(fieldValue);
                           }
                           break;
                        case -202022634:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyName(fieldValue);
                           }
                           break;
                        case 2331:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setId(fieldValue);
                           }
                           break;
                        case 1701619520:
                           if (indexKeyName.equals(StringDecryptor.decrypt("", ""))) {
                              item.setApplyEndTime(fieldValue);
                           }
                        }
                     }
                  }
               }

               resultList.add(item);
            }
         } catch (Exception e) {
            ErrorReporter.Companion.error(StringDecryptor.decrypt("", ""), e);
         }

         return resultList;
      }
   }

   @Override
   public void onClick(@Nullable View view) {
      super.onClick(view);
      if (Intrinsics.areEqual(view, this.getBinding().clPendingApply)) {
         this.openWebPage(StringDecryptor.decrypt("", ""));
      } else if (Intrinsics.areEqual(view, this.getBinding().clPendingApplyDetails)) {
         ApplyAndAppealBean apply = this.pendingApply;
         if (apply != null) {
            // The first pending row's id becomes the ord query value, so id 42 ends the URL with
            // "&ord=42".
            this.openWebPage("SYSN/view/attendance/attendancemanage/AddApply.ashx?view=details&ord=" + apply.getId());
         }
      } else if (Intrinsics.areEqual(view, this.getBinding().btnPendingApply)) {
         ApplyAndAppealBean apply = this.pendingApply;
         if (apply != null) {
            // The action button opens the same page with approve command parameters instead of the
            // details view.
            this.openWebPage("SYSN/view/attendance/attendancemanage/AddApply.ashx?__sys_msgid=sdk_sys_ApproveCallBack&__cmdtag=__cmd_approve&ord=" + apply.getId());
         }
      } else if (Intrinsics.areEqual(view, this.getBinding().clPendingAppeal)) {
         this.openWebPage(StringDecryptor.decrypt("", ""));
      } else if (Intrinsics.areEqual(view, this.getBinding().clPendingAppealDetails)) {
         ApplyAndAppealBean appeal = this.pendingAppeal;
         if (appeal != null) {
            this.openWebPage("SYSN/view/attendance/attendancemanage/ComplaintDetail.ashx?view=details&ord=" + appeal.getId());
         }
      } else if (Intrinsics.areEqual(view, this.getBinding().btnPendingAppeal)) {
         ApplyAndAppealBean appeal = this.pendingAppeal;
         if (appeal != null) {
            this.openWebPage("SYSN/view/attendance/attendancemanage/DisposeComplaint.ashx?ord=" + appeal.getId());
         }
      } else if (Intrinsics.areEqual(view, this.getBinding().clApplyRecode)) {
         this.openWebPage(StringDecryptor.decrypt("", ""));
      } else if (Intrinsics.areEqual(view, this.getBinding().clAppealRecode)) {
         this.openWebPage(StringDecryptor.decrypt("", ""));
      } else if (Intrinsics.areEqual(view, this.getBinding().clReportRecode)) {
         // Every case-sensitive occurrence of a fixed substring is removed from the stored URL
         // before it is opened.
         this.openWebPage(StringsKt.replace(this.reportRecode, StringDecryptor.decrypt("", ""), "", false));
      } else if (Intrinsics.areEqual(view, this.getBinding().clReportRecodeVisitationList)) {
         this.openWebPage(StringsKt.replace(this.reportRecodeVisitationList, StringDecryptor.decrypt("", ""), "", false));
      } else if (Intrinsics.areEqual(view, this.getBinding().clReportRecodeVisitationReport)) {
         this.openWebPage(StringsKt.replace(this.reportRecodeVisitationReport, StringDecryptor.decrypt("", ""), "", false));
      }

   }

   /**
    * Starts BlankActivity with the URL suffix as an extra plus the same two fixed RequestData
    * pairs as onApplyItemClick; requireActivity throws when the fragment is detached.
    */
   public final void openWebPage(String urlSuffix) {
      Context context = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(context, StringDecryptor.decrypt("", ""));
      Intent intent = new Intent(context, BlankActivity.class);
      intent.putExtra(StringDecryptor.decrypt("", ""), urlSuffix);
      ArrayList<RequestData> list = new ArrayList<>();
      list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      list.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
      intent.putExtra(StringDecryptor.decrypt("", ""), list);
      context.startActivity(intent);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Refetches on each resume once the view exists, so coming back from a BlankActivity page
      // reloads the cards; before that, the call is skipped.
      if (this.isViewCreated) {
         this.fetchData();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      // This fragment's log buffer becomes the shared debug text only while attendanceTab is 2.
      if (AppWebState.attendanceTab == 2) {
         AppWebState.debugText = this.logBuffer;
      }

   }

   // Rethrows checked exceptions (such as InterruptedException) without wrapping them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException, and the cast is unchecked under
      // erasure, so the original throwable propagates unchanged; the return type only lets callers
      // write throw rethrow(e).
      throw (T)thrown;
   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final AttendanceMineFragment create() {
         return new AttendanceMineFragment((DefaultConstructorMarker)null);
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
