/*
 * Holds typed references to the views of the activity_home layout: a ViewPager2, six RadioButtons,
 * a RadioGroup, a plain View and two Guidelines, and three TextViews. The inflate methods create
 * the layout and pass its root to bind. bind looks up every view by id and builds the object
 * through the private constructor. A caller therefore gets either a fully populated binding or a
 * NullPointerException that names the first id it could not find. Nothing changes after
 * construction, since every field is final.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 ViewpagerHome;

  @NonNull
  public final RadioButton btnhomeanalysis;

  @NonNull
  public final RadioButton btnhomeanalysis2;

  @NonNull
  public final RadioButton btnhomemine;

  @NonNull
  public final RadioButton btnhomenav;

  @NonNull
  public final RadioButton btnhomenotice;

  @NonNull
  public final RadioButton btnhomework;

  @NonNull
  public final View guideMain;

  @NonNull
  public final Guideline guideMain2;

  @NonNull
  public final Guideline guideMain3;

  @NonNull
  public final RadioGroup homeRadioGroup;

  @NonNull
  public final TextView tvUnReadNoticeMsg;

  @NonNull
  public final TextView tvUnReadNoticeMsgPoint;

  @NonNull
  public final TextView tvUnReadNoticeMsgPointMine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before it reaches this point.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 ViewpagerHome, @NonNull RadioButton btnhomeanalysis,
      @NonNull RadioButton btnhomeanalysis2, @NonNull RadioButton btnhomemine,
      @NonNull RadioButton btnhomenav, @NonNull RadioButton btnhomenotice,
      @NonNull RadioButton btnhomework, @NonNull View guideMain, @NonNull Guideline guideMain2,
      @NonNull Guideline guideMain3, @NonNull RadioGroup homeRadioGroup,
      @NonNull TextView tvUnReadNoticeMsg, @NonNull TextView tvUnReadNoticeMsgPoint,
      @NonNull TextView tvUnReadNoticeMsgPointMine) {
    this.rootView = rootView;
    this.ViewpagerHome = ViewpagerHome;
    this.btnhomeanalysis = btnhomeanalysis;
    this.btnhomeanalysis2 = btnhomeanalysis2;
    this.btnhomemine = btnhomemine;
    this.btnhomenav = btnhomenav;
    this.btnhomenotice = btnhomenotice;
    this.btnhomework = btnhomework;
    this.guideMain = guideMain;
    this.guideMain2 = guideMain2;
    this.guideMain3 = guideMain3;
    this.homeRadioGroup = homeRadioGroup;
    this.tvUnReadNoticeMsg = tvUnReadNoticeMsg;
    this.tvUnReadNoticeMsgPoint = tvUnReadNoticeMsgPoint;
    this.tvUnReadNoticeMsgPointMine = tvUnReadNoticeMsgPointMine;
  }

  /**
   * Satisfies ViewBinding by returning the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root rather than the
    // parent, which bind needs. Layout params are still derived from parent when one is given, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated activity_home view tree, not only one produced by inflate.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id on
    // the first missing view. For example, if btnhomemine is absent, the lookups for ViewpagerHome
    // through btnhomeanalysis2 succeed, id is left as R.id.btnhomemine, and the later lookups are
    // never attempted.
    missingId: {
      id = R.id.ViewpagerHome;
      ViewPager2 ViewpagerHome = ViewBindings.findChildViewById(rootView, id);
      if (ViewpagerHome == null) {
        break missingId;
      }

      id = R.id.btnhomeanalysis;
      RadioButton btnhomeanalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnhomeanalysis == null) {
        break missingId;
      }

      id = R.id.btnhomeanalysis2;
      RadioButton btnhomeanalysis2 = ViewBindings.findChildViewById(rootView, id);
      if (btnhomeanalysis2 == null) {
        break missingId;
      }

      id = R.id.btnhomemine;
      RadioButton btnhomemine = ViewBindings.findChildViewById(rootView, id);
      if (btnhomemine == null) {
        break missingId;
      }

      id = R.id.btnhomenav;
      RadioButton btnhomenav = ViewBindings.findChildViewById(rootView, id);
      if (btnhomenav == null) {
        break missingId;
      }

      id = R.id.btnhomenotice;
      RadioButton btnhomenotice = ViewBindings.findChildViewById(rootView, id);
      if (btnhomenotice == null) {
        break missingId;
      }

      id = R.id.btnhomework;
      RadioButton btnhomework = ViewBindings.findChildViewById(rootView, id);
      if (btnhomework == null) {
        break missingId;
      }

      id = R.id.guideMain;
      View guideMain = ViewBindings.findChildViewById(rootView, id);
      if (guideMain == null) {
        break missingId;
      }

      id = R.id.guideMain2;
      Guideline guideMain2 = ViewBindings.findChildViewById(rootView, id);
      if (guideMain2 == null) {
        break missingId;
      }

      id = R.id.guideMain3;
      Guideline guideMain3 = ViewBindings.findChildViewById(rootView, id);
      if (guideMain3 == null) {
        break missingId;
      }

      id = R.id.homeRadioGroup;
      RadioGroup homeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (homeRadioGroup == null) {
        break missingId;
      }

      id = R.id.tvUnReadNoticeMsg;
      TextView tvUnReadNoticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNoticeMsg == null) {
        break missingId;
      }

      id = R.id.tvUnReadNoticeMsgPoint;
      TextView tvUnReadNoticeMsgPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNoticeMsgPoint == null) {
        break missingId;
      }

      id = R.id.tvUnReadNoticeMsgPointMine;
      TextView tvUnReadNoticeMsgPointMine = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNoticeMsgPointMine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityHomeBinding((ConstraintLayout) rootView, ViewpagerHome, btnhomeanalysis,
          btnhomeanalysis2, btnhomemine, btnhomenav, btnhomenotice, btnhomework, guideMain,
          guideMain2, guideMain3, homeRadioGroup, tvUnReadNoticeMsg, tvUnReadNoticeMsgPoint,
          tvUnReadNoticeMsgPointMine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which ends in
    // id/btnhomemine in the example above. The exception can then say which view is absent without
    // a separate lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as an exception rather than returned as a partial
    // binding, so every public field of a returned binding is non-null.
    throw new NullPointerException(StringDecryptor.decrypt("", "")
+ missingId);
  }
}
