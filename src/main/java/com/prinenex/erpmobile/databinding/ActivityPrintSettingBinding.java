/*
 * Binds the print-settings layout to twenty-one typed views under a LinearLayout root: seven image
 * buttons, nine relative layouts, three text views, an EditText and a NavBarView. inflate builds
 * the tree from R.layout.activity_print_setting and passes it to bind. bind resolves every view by
 * id in a fixed order and only then calls the private constructor with all of them. The fields are
 * final and set once, so a binding stays tied to the tree it was built from; a new tree needs a
 * new bind or inflate call. A missing view aborts with a NullPointerException naming its resource.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class ActivityPrintSettingBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cpclSmallEnsure;

  @NonNull
  public final ImageButton escSmallEnsure;

  @NonNull
  public final EditText etPrintNums;

  @NonNull
  public final ImageButton ib58SmallEnsure;

  @NonNull
  public final ImageButton ib80SmallEnsure;

  @NonNull
  public final ImageButton ibJianxiEnsure;

  @NonNull
  public final ImageButton ibLianxuEnsure;

  /**
   * NavBarView comes from com.prinenex.widget; bind only checks that a view with id nv_Bar exists
   * and assigns it to this type, which throws ClassCastException on a different view class.
   */
  @NonNull
  public final NavBarView nvBar;

  @NonNull
  public final RelativeLayout rl58mm;

  @NonNull
  public final RelativeLayout rl80mm;

  @NonNull
  public final RelativeLayout rlJianxi;

  @NonNull
  public final RelativeLayout rlLianxu;

  @NonNull
  public final RelativeLayout rlMinus;

  @NonNull
  public final RelativeLayout rlPlus;

  @NonNull
  public final RelativeLayout rlayoutCpcl;

  @NonNull
  public final RelativeLayout rlayoutEsc;

  @NonNull
  public final RelativeLayout rlayoutTspl;

  @NonNull
  public final ImageButton tsplSmallEnsure;

  @NonNull
  public final TextView tvCpcl;

  @NonNull
  public final TextView tvEsc;

  @NonNull
  public final TextView tvTspl;

  private ActivityPrintSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cpclSmallEnsure, @NonNull ImageButton escSmallEnsure,
      @NonNull EditText etPrintNums, @NonNull ImageButton ib58SmallEnsure,
      @NonNull ImageButton ib80SmallEnsure, @NonNull ImageButton ibJianxiEnsure,
      @NonNull ImageButton ibLianxuEnsure, @NonNull NavBarView nvBar, @NonNull RelativeLayout rl58mm,
      @NonNull RelativeLayout rl80mm, @NonNull RelativeLayout rlJianxi,
      @NonNull RelativeLayout rlLianxu, @NonNull RelativeLayout rlMinus,
      @NonNull RelativeLayout rlPlus, @NonNull RelativeLayout rlayoutCpcl,
      @NonNull RelativeLayout rlayoutEsc, @NonNull RelativeLayout rlayoutTspl,
      @NonNull ImageButton tsplSmallEnsure, @NonNull TextView tvCpcl, @NonNull TextView tvEsc,
      @NonNull TextView tvTspl) {
    this.rootView = rootView;
    this.cpclSmallEnsure = cpclSmallEnsure;
    this.escSmallEnsure = escSmallEnsure;
    this.etPrintNums = etPrintNums;
    this.ib58SmallEnsure = ib58SmallEnsure;
    this.ib80SmallEnsure = ib80SmallEnsure;
    this.ibJianxiEnsure = ibJianxiEnsure;
    this.ibLianxuEnsure = ibLianxuEnsure;
    this.nvBar = nvBar;
    this.rl58mm = rl58mm;
    this.rl80mm = rl80mm;
    this.rlJianxi = rlJianxi;
    this.rlLianxu = rlLianxu;
    this.rlMinus = rlMinus;
    this.rlPlus = rlPlus;
    this.rlayoutCpcl = rlayoutCpcl;
    this.rlayoutEsc = rlayoutEsc;
    this.rlayoutTspl = rlayoutTspl;
    this.tsplSmallEnsure = tsplSmallEnsure;
    this.tvCpcl = tvCpcl;
    this.tvEsc = tvEsc;
    this.tvTspl = tvTspl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; attaching is done by addView below, after
    // which bind still runs on the same root. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_print_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the shared error path below, and id is
    // written before each search so it then holds the failing id. Example: if rl_minus is absent,
    // the twelve lookups before it succeed, id is R.id.rl_minus, and the thrown message ends with
    // that resource's name.
    missingId: {
      id = R.id.cpcl_small_ensure;
      ImageButton cpclSmallEnsure = ViewBindings.findChildViewById(rootView, id);
      if (cpclSmallEnsure == null) {
        break missingId;
      }

      id = R.id.esc_small_ensure;
      ImageButton escSmallEnsure = ViewBindings.findChildViewById(rootView, id);
      if (escSmallEnsure == null) {
        break missingId;
      }

      id = R.id.et_print_nums;
      EditText etPrintNums = ViewBindings.findChildViewById(rootView, id);
      if (etPrintNums == null) {
        break missingId;
      }

      id = R.id.ib_58_small_ensure;
      ImageButton ib58SmallEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ib58SmallEnsure == null) {
        break missingId;
      }

      id = R.id.ib_80_small_ensure;
      ImageButton ib80SmallEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ib80SmallEnsure == null) {
        break missingId;
      }

      id = R.id.ib_jianxi_ensure;
      ImageButton ibJianxiEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ibJianxiEnsure == null) {
        break missingId;
      }

      id = R.id.ib_lianxu_ensure;
      ImageButton ibLianxuEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ibLianxuEnsure == null) {
        break missingId;
      }

      // The id resource is spelled nv_Bar with a capital B while the field is nvBar; renaming
      // either side must keep the lookup matching the layout's id.
      id = R.id.nv_Bar;
      NavBarView nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.rl_58mm;
      RelativeLayout rl58mm = ViewBindings.findChildViewById(rootView, id);
      if (rl58mm == null) {
        break missingId;
      }

      id = R.id.rl_80mm;
      RelativeLayout rl80mm = ViewBindings.findChildViewById(rootView, id);
      if (rl80mm == null) {
        break missingId;
      }

      id = R.id.rl_jianxi;
      RelativeLayout rlJianxi = ViewBindings.findChildViewById(rootView, id);
      if (rlJianxi == null) {
        break missingId;
      }

      id = R.id.rl_lianxu;
      RelativeLayout rlLianxu = ViewBindings.findChildViewById(rootView, id);
      if (rlLianxu == null) {
        break missingId;
      }

      id = R.id.rl_minus;
      RelativeLayout rlMinus = ViewBindings.findChildViewById(rootView, id);
      if (rlMinus == null) {
        break missingId;
      }

      id = R.id.rl_plus;
      RelativeLayout rlPlus = ViewBindings.findChildViewById(rootView, id);
      if (rlPlus == null) {
        break missingId;
      }

      id = R.id.rlayout_cpcl;
      RelativeLayout rlayoutCpcl = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutCpcl == null) {
        break missingId;
      }

      id = R.id.rlayout_esc;
      RelativeLayout rlayoutEsc = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutEsc == null) {
        break missingId;
      }

      id = R.id.rlayout_tspl;
      RelativeLayout rlayoutTspl = ViewBindings.findChildViewById(rootView, id);
      if (rlayoutTspl == null) {
        break missingId;
      }

      id = R.id.tspl_small_ensure;
      ImageButton tsplSmallEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tsplSmallEnsure == null) {
        break missingId;
      }

      id = R.id.tv_cpcl;
      TextView tvCpcl = ViewBindings.findChildViewById(rootView, id);
      if (tvCpcl == null) {
        break missingId;
      }

      id = R.id.tv_esc;
      TextView tvEsc = ViewBindings.findChildViewById(rootView, id);
      if (tvEsc == null) {
        break missingId;
      }

      id = R.id.tv_tspl;
      TextView tvTspl = ViewBindings.findChildViewById(rootView, id);
      if (tvTspl == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the arguments must follow the
      // constructor's parameter order, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityPrintSettingBinding((LinearLayout) rootView, cpclSmallEnsure,
          escSmallEnsure, etPrintNums, ib58SmallEnsure, ib80SmallEnsure, ibJianxiEnsure,
          ibLianxuEnsure, nvBar, rl58mm, rl80mm, rlJianxi, rlLianxu, rlMinus, rlPlus, rlayoutCpcl,
          rlayoutEsc, rlayoutTspl, tsplSmallEnsure, tvCpcl, tvEsc, tvTspl);
    }
    // getResourceName turns the int id into its full resource name, so the exception names the
    // view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
                .concat(missingId));
  }
}
