/*
 * Inflates the attendance-sign layout and collects its CoordinatorLayout root and sixteen of the
 * views inside it, so callers can reach them as typed fields instead of looking them up by id.
 * Both inflate overloads end in bind, which looks up each view in a fixed order, stops at the
 * first one it cannot find, and otherwise passes them all to the private constructor. Because the
 * constructor is private and only bind calls it, every field is non-null once an instance exists.
 * A layout that lacks any expected id fails in bind with a NullPointerException that names the
 * first missing id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;
import com.prinenex.widget.statuslayout.StatusLayout;

import unnamed.StringDecryptor;

/**
 * 负责页面的视图绑定，使用时调用 inflate() 方法即可。
 */
public final class FragmentAttendanceSignBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below points at a view already inside rootView's tree and is set once in the
   * constructor; the binding keeps no other state.
   */
  @NonNull
  public final StatusLayout attendanceStatusLayout;

  @NonNull
  public final ConstraintLayout clStaffInfo;

  @NonNull
  public final ConstraintLayout clStaffInfo2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSwitchIndicator2;

  @NonNull
  public final LinearLayout llTrackOverlay;

  @NonNull
  public final MapView mMapView;

  @NonNull
  public final CardView mineCardView;

  @NonNull
  public final NavBarView navSign;

  @NonNull
  public final SwitchCompat swTrack;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvAttendanceTeam;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStaffName;

  @NonNull
  public final TextView tvUploadPosition;

  @NonNull
  public final View viewLine;

  private FragmentAttendanceSignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StatusLayout attendanceStatusLayout, @NonNull ConstraintLayout clStaffInfo,
      @NonNull ConstraintLayout clStaffInfo2, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivSwitchIndicator2, @NonNull LinearLayout llTrackOverlay,
      @NonNull MapView mMapView, @NonNull CardView mineCardView, @NonNull NavBarView navSign,
      @NonNull SwitchCompat swTrack, @NonNull TextView tvApply, @NonNull TextView tvAttendanceTeam,
      @NonNull TextView tvLocation, @NonNull TextView tvStaffName,
      @NonNull TextView tvUploadPosition, @NonNull View viewLine) {
    this.rootView = rootView;
    this.attendanceStatusLayout = attendanceStatusLayout;
    this.clStaffInfo = clStaffInfo;
    this.clStaffInfo2 = clStaffInfo2;
    this.ivAvatar = ivAvatar;
    this.ivSwitchIndicator2 = ivSwitchIndicator2;
    this.llTrackOverlay = llTrackOverlay;
    this.mMapView = mMapView;
    this.mineCardView = mineCardView;
    this.navSign = navSign;
    this.swTrack = swTrack;
    this.tvApply = tvApply;
    this.tvAttendanceTeam = tvAttendanceTeam;
    this.tvLocation = tvLocation;
    this.tvStaffName = tvStaffName;
    this.tvUploadPosition = tvUploadPosition;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root already typed as CoordinatorLayout, because bind did the cast, so callers
    // need no cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentAttendanceSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root
    // element's own size attributes are not applied; use the three-argument form when the target
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // is always left to the code below; with attachToRoot false, inflate returns the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_attendance_sign, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceSignBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed, and the
    // order decides what is reported: with both tvLocation and viewLine absent, the error names
    // tvLocation because it is checked first.
    missingId: {
      id = R.id.attendanceStatusLayout;
      // findChildViewById searches the views below rootView and returns null when none has the id,
      // and that null triggers the break.
      StatusLayout attendanceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceStatusLayout == null) {
        break missingId;
      }

      id = R.id.clStaffInfo;
      ConstraintLayout clStaffInfo = ViewBindings.findChildViewById(rootView, id);
      if (clStaffInfo == null) {
        break missingId;
      }

      id = R.id.clStaffInfo2;
      ConstraintLayout clStaffInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (clStaffInfo2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSwitchIndicator2;
      ImageView ivSwitchIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchIndicator2 == null) {
        break missingId;
      }

      id = R.id.llTrackOverlay;
      LinearLayout llTrackOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llTrackOverlay == null) {
        break missingId;
      }

      id = R.id.mMapView;
      MapView mMapView = ViewBindings.findChildViewById(rootView, id);
      if (mMapView == null) {
        break missingId;
      }

      id = R.id.mineCardView;
      CardView mineCardView = ViewBindings.findChildViewById(rootView, id);
      if (mineCardView == null) {
        break missingId;
      }

      id = R.id.navSign;
      NavBarView navSign = ViewBindings.findChildViewById(rootView, id);
      if (navSign == null) {
        break missingId;
      }

      id = R.id.swTrack;
      SwitchCompat swTrack = ViewBindings.findChildViewById(rootView, id);
      if (swTrack == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvAttendanceTeam;
      TextView tvAttendanceTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTeam == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvStaffName;
      TextView tvStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffName == null) {
        break missingId;
      }

      id = R.id.tvUploadPosition;
      TextView tvUploadPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPosition == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a CoordinatorLayout.
      return new FragmentAttendanceSignBinding((CoordinatorLayout) rootView, attendanceStatusLayout,
          clStaffInfo, clStaffInfo2, ivAvatar, ivSwitchIndicator2, llTrackOverlay, mMapView,
          mineCardView, navSign, swTrack, tvApply, tvAttendanceTeam, tvLocation, tvStaffName,
          tvUploadPosition, viewLine);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/name (for
    // example package:id/tvApply), so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of StringDecryptor.decrypt joined with that resource name, so the
    // missing id always ends the text; code that wants to handle this failure has to catch
    // NullPointerException.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
