/*
 * Holds typed references to the views of the home sales module layout, built either by inflating
 * that layout or by binding a view tree that is already inflated. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and calls the constructor only
 * when every lookup has succeeded, so a returned binding never holds a null view. If a child is
 * absent, bind stops at the first missing id and throws a NullPointerException naming that
 * resource.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class LayoutHomeSalesModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeTodayRanking;

  @NonNull
  public final ConstraintLayout clHomeTodaySale;

  @NonNull
  public final ConstraintLayout clHomeTodaySale2;

  /**
   * bind does not look this view up by id: it fills this field with the root view itself, so this
   * field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout homeLayoutSales;

  @NonNull
  public final ImageView ivHomeMonthRanking;

  @NonNull
  public final ImageView ivHomeTodaySale;

  @NonNull
  public final ImageView ivHomeTodaySale2;

  @NonNull
  public final RecyclerView rvHomeRanking;

  @NonNull
  public final RecyclerView rvHomeTodaySale;

  @NonNull
  public final RecyclerView rvHomeTodaySale2;

  @NonNull
  public final TextView tvHomeMonthRanking;

  @NonNull
  public final TextView tvHomeTodaySale;

  @NonNull
  public final TextView tvHomeTodaySale2;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so each
   * field is set once and is never null.
   */
  private LayoutHomeSalesModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeTodayRanking, @NonNull ConstraintLayout clHomeTodaySale,
      @NonNull ConstraintLayout clHomeTodaySale2, @NonNull ConstraintLayout homeLayoutSales,
      @NonNull ImageView ivHomeMonthRanking, @NonNull ImageView ivHomeTodaySale,
      @NonNull ImageView ivHomeTodaySale2, @NonNull RecyclerView rvHomeRanking,
      @NonNull RecyclerView rvHomeTodaySale, @NonNull RecyclerView rvHomeTodaySale2,
      @NonNull TextView tvHomeMonthRanking, @NonNull TextView tvHomeTodaySale,
      @NonNull TextView tvHomeTodaySale2) {
    this.rootView = rootView;
    this.clHomeTodayRanking = clHomeTodayRanking;
    this.clHomeTodaySale = clHomeTodaySale;
    this.clHomeTodaySale2 = clHomeTodaySale2;
    this.homeLayoutSales = homeLayoutSales;
    this.ivHomeMonthRanking = ivHomeMonthRanking;
    this.ivHomeTodaySale = ivHomeTodaySale;
    this.ivHomeTodaySale2 = ivHomeTodaySale2;
    this.rvHomeRanking = rvHomeRanking;
    this.rvHomeTodaySale = rvHomeTodaySale;
    this.rvHomeTodaySale2 = rvHomeTodaySale2;
    this.tvHomeMonthRanking = tvHomeMonthRanking;
    this.tvHomeTodaySale = tvHomeTodaySale;
    this.tvHomeTodaySale2 = tvHomeTodaySale2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSalesModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSalesModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params for the root.
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_home_sales_module, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSalesModuleBinding bind(@NonNull View rootView) {
    // Each step sets this id before its search, so after a break it holds exactly the id of the
    // view that was missing.
    int id;
    // Any break leaves this labeled block, skips the constructor and falls through to the error
    // below. Only a complete set of twelve lookups reaches the return.
    missingId: {
      id = R.id.clHomeTodayRanking;
      ConstraintLayout clHomeTodayRanking = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTodayRanking == null) {
        break missingId;
      }

      id = R.id.clHomeTodaySale;
      ConstraintLayout clHomeTodaySale = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTodaySale == null) {
        break missingId;
      }

      id = R.id.clHomeTodaySale2;
      ConstraintLayout clHomeTodaySale2 = ViewBindings.findChildViewById(rootView, id);
      if (clHomeTodaySale2 == null) {
        break missingId;
      }

      // The root itself is used here, so this view cannot be missing. A root of another type fails
      // at this cast with a ClassCastException.
      ConstraintLayout homeLayoutSales = (ConstraintLayout) rootView;

      id = R.id.ivHomeMonthRanking;
      ImageView ivHomeMonthRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMonthRanking == null) {
        break missingId;
      }

      id = R.id.ivHomeTodaySale;
      ImageView ivHomeTodaySale = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTodaySale == null) {
        break missingId;
      }

      id = R.id.ivHomeTodaySale2;
      ImageView ivHomeTodaySale2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTodaySale2 == null) {
        break missingId;
      }

      id = R.id.rvHomeRanking;
      RecyclerView rvHomeRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeRanking == null) {
        break missingId;
      }

      id = R.id.rvHomeTodaySale;
      RecyclerView rvHomeTodaySale = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTodaySale == null) {
        break missingId;
      }

      id = R.id.rvHomeTodaySale2;
      RecyclerView rvHomeTodaySale2 = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeTodaySale2 == null) {
        break missingId;
      }

      id = R.id.tvHomeMonthRanking;
      TextView tvHomeMonthRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMonthRanking == null) {
        break missingId;
      }

      id = R.id.tvHomeTodaySale;
      TextView tvHomeTodaySale = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodaySale == null) {
        break missingId;
      }

      id = R.id.tvHomeTodaySale2;
      TextView tvHomeTodaySale2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodaySale2 == null) {
        break missingId;
      }

      return new LayoutHomeSalesModuleBinding((ConstraintLayout) rootView, clHomeTodayRanking,
          clHomeTodaySale, clHomeTodaySale2, homeLayoutSales, ivHomeMonthRanking, ivHomeTodaySale,
          ivHomeTodaySale2, rvHomeRanking, rvHomeTodaySale, rvHomeTodaySale2, tvHomeMonthRanking,
          tvHomeTodaySale, tvHomeTodaySale2);
    }
    // Appends the full resource name of the failing id to the string returned by
    // StringDecryptor.decrypt. For example, if clHomeTodaySale is the first lookup to return null,
    // the message names it even when later views are missing too.
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
