/*
 * Holds typed references to the views of the adapter_item_home_sale layout, so item code can reach
 * them without repeated lookups. An instance comes from either inflate overload, which inflates
 * the layout and hands its root to bind, or from calling bind on a view that is already inflated.
 * bind finds each child by id and throws as soon as one is absent, so a returned instance has
 * every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemHomeSaleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as clHomeTodaySale.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeTodaySale;

  @NonNull
  public final LinearLayout clItemContent;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemNum;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUnit;

  private AdapterItemHomeSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeTodaySale, @NonNull LinearLayout clItemContent,
      @NonNull ImageView ivItemImg, @NonNull TextView tvItemNum, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemUnit) {
    this.rootView = rootView;
    this.clHomeTodaySale = clHomeTodaySale;
    this.clItemContent = clItemContent;
    this.ivItemImg = ivItemImg;
    this.tvItemNum = tvItemNum;
    this.tvItemTitle = tvItemTitle;
    this.tvItemUnit = tvItemUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHomeSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemHomeSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while passing parent still lets it build layout
    // params for the root. When attachToParent is true the view is added afterwards, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.adapter_item_home_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHomeSaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, taken by a cast rather than a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clHomeTodaySale = (ConstraintLayout) rootView;

      // Each lookup stores its id first, so a break leaves id naming the first missing view. For
      // example, if clItemContent is found but ivItemImg is not, id is R.id.ivItemImg and the
      // later views are never looked up.
      id = R.id.clItemContent;
      LinearLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.ivItemImg;
      ImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.tvItemNum;
      TextView tvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNum == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemUnit;
      TextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      return new AdapterItemHomeSaleBinding((ConstraintLayout) rootView, clHomeTodaySale,
          clItemContent, ivItemImg, tvItemNum, tvItemTitle, tvItemUnit);
    }
    // Reached only through a break; the missing id's resource name is appended to the decrypted
    // prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
