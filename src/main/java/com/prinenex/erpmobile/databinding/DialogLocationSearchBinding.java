/*
 * Holds typed references to the dialog_location_search layout under a ConstraintLayout root. These
 * include a ClearEditText search box, a RecyclerView of addresses, a SmartRefreshLayout, select
 * and speech-input icons, and several text views. Both inflate overloads inflate that layout and
 * call bind. bind resolves twelve child ids in field order and passes them to the private
 * constructor, or throws on the first id it cannot find. Fields are final and set once, so the
 * binding keeps the views of the tree it was built from.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.ClearEditText;

import unnamed.StringDecryptor;

public final class DialogLocationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText cetSearch;

  /**
   * Unlike the root, this ConstraintLayout is found by id lookup inside rootView.
   */
  @NonNull
  public final ConstraintLayout clLocationSearch;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSpeechInput;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RelativeLayout navSearch;

  @NonNull
  public final RecyclerView rvLocationAddress;

  /**
   * Typed as SmartRefreshLayout, so the view under R.id.smartSearch must be that class or a
   * subclass, or bind's assignment fails with a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartSearch;

  @NonNull
  public final TextView tvBoxValue;

  /**
   * Filled from the id tv_right, not tvRight; renaming this field does not change which id bind
   * searches.
   */
  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSearch;

  /**
   * Filled from the id tv_title; the field name and the id differ, so both must be kept in step
   * with the layout separately.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText cetSearch, @NonNull ConstraintLayout clLocationSearch,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSpeechInput,
      @NonNull LinearLayout llSelect, @NonNull RelativeLayout navSearch,
      @NonNull RecyclerView rvLocationAddress, @NonNull SmartRefreshLayout smartSearch,
      @NonNull TextView tvBoxValue, @NonNull TextView tvRight, @NonNull TextView tvSearch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cetSearch = cetSearch;
    this.clLocationSearch = clLocationSearch;
    this.ivSelect = ivSelect;
    this.ivSpeechInput = ivSpeechInput;
    this.llSelect = llSelect;
    this.navSearch = navSearch;
    this.rvLocationAddress = rvLocationAddress;
    this.smartSearch = smartSearch;
    this.tvBoxValue = tvBoxValue;
    this.tvRight = tvRight;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params; the root is attached just below, and only on
    // request.
    View root = inflater.inflate(R.layout.dialog_location_search, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A failed lookup breaks out with id naming the missing view. Example: if navSearch is absent,
    // the five lookups before it succeed, id becomes R.id.navSearch, and the break skips the
    // remaining six.
    missingId: {
      id = R.id.cetSearch;
      ClearEditText cetSearch = ViewBindings.findChildViewById(rootView, id);
      if (cetSearch == null) {
        break missingId;
      }

      id = R.id.clLocationSearch;
      ConstraintLayout clLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (clLocationSearch == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSpeechInput;
      ImageView ivSpeechInput = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechInput == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.navSearch;
      RelativeLayout navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.rvLocationAddress;
      RecyclerView rvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvLocationAddress == null) {
        break missingId;
      }

      id = R.id.smartSearch;
      SmartRefreshLayout smartSearch = ViewBindings.findChildViewById(rootView, id);
      if (smartSearch == null) {
        break missingId;
      }

      id = R.id.tvBoxValue;
      TextView tvBoxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxValue == null) {
        break missingId;
      }

      // The id uses an underscore while the field is camel case; the lookup goes by the id, so the
      // layout must declare exactly tv_right.
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogLocationSearchBinding((ConstraintLayout) rootView, cetSearch,
          clLocationSearch, ivSelect, ivSpeechInput, llSelect, navSearch, rvLocationAddress,
          smartSearch, tvBoxValue, tvRight, tvSearch, tvTitle);
    }
    // The full resource name of the missing id makes the failure point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the end of the exception message.
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
