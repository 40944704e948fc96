/*
 * Binds the activity_text_setting layout, rooted at a ConstraintLayout, to sixteen typed children:
 * a Guideline, an ImageView, a LinearLayout, a NavBarView, three RadioButtons, a RadioGroup and
 * eight TextViews. The inflate overloads build the tree and delegate to bind, which resolves each
 * id in field order and either constructs the binding with all sixteen views or throws, naming the
 * first id that was not found.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityTextSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up like any other child, so a layout lacking this Guideline id fails bind even though a
   * Guideline only positions constraints and draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icProduct;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NavBarView naTextSet;

  @NonNull
  public final RadioButton rbBig;

  @NonNull
  public final RadioButton rbBiggest;

  @NonNull
  public final RadioButton rbNormal;

  /**
   * Each RadioButton and the RadioGroup are separate fields found by separate lookups; nothing
   * here checks that the buttons sit inside rgType.
   */
  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextView tvChangeSize;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeContent;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitContent;

  /**
   * Called only from bind with views already checked for null, so it stores its arguments as given
   * without checks of its own.
   */
  private ActivityTextSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView icProduct, @NonNull LinearLayout llContent,
      @NonNull NavBarView naTextSet, @NonNull RadioButton rbBig, @NonNull RadioButton rbBiggest,
      @NonNull RadioButton rbNormal, @NonNull RadioGroup rgType, @NonNull TextView tvChangeSize,
      @NonNull TextView tvNumber, @NonNull TextView tvNumberContent, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvTypeContent, @NonNull TextView tvUnit,
      @NonNull TextView tvUnitContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.icProduct = icProduct;
    this.llContent = llContent;
    this.naTextSet = naTextSet;
    this.rbBig = rbBig;
    this.rbBiggest = rbBiggest;
    this.rbNormal = rbNormal;
    this.rgType = rgType;
    this.tvChangeSize = tvChangeSize;
    this.tvNumber = tvNumber;
    this.tvNumberContent = tvNumberContent;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeContent = tvTypeContent;
    this.tvUnit = tvUnit;
    this.tvUnitContent = tvUnitContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so LayoutInflater returns the layout root rather than parent;
    // otherwise bind would be handed the parent and the cast and lookups would target the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_text_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    // With sixteen lookups, a layout lacking several ids still yields one message: if rbBig and
    // tvUnit are both absent, the break at rbBig happens first, id stays R.id.rbBig, and tvUnit is
    // never looked up.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icProduct;
      ImageView icProduct = ViewBindings.findChildViewById(rootView, id);
      if (icProduct == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.naTextSet;
      NavBarView naTextSet = ViewBindings.findChildViewById(rootView, id);
      if (naTextSet == null) {
        break missingId;
      }

      id = R.id.rbBig;
      RadioButton rbBig = ViewBindings.findChildViewById(rootView, id);
      if (rbBig == null) {
        break missingId;
      }

      id = R.id.rbBiggest;
      RadioButton rbBiggest = ViewBindings.findChildViewById(rootView, id);
      if (rbBiggest == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tvChangeSize;
      TextView tvChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSize == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberContent;
      TextView tvNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeContent;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitContent;
      TextView tvUnitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitContent == null) {
        break missingId;
      }

      // All sixteen locals are non-null here; the cast to ConstraintLayout fails with
      // ClassCastException if the layout root is of another type.
      return new ActivityTextSettingBinding((ConstraintLayout) rootView, guideline, icProduct,
          llContent, naTextSet, rbBig, rbBiggest, rbNormal, rgType, tvChangeSize, tvNumber,
          tvNumberContent, tvTitle, tvType, tvTypeContent, tvUnit, tvUnitContent);
    }
    // Builds the message from the failing id's full resource name appended to the result of
    // StringDecryptor.decrypt, then throws, so the method never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
