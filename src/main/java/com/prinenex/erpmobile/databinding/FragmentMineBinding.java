/*
 * Inflates the fragment_mine layout, whose root is a LinearLayout, and binds thirteen of its
 * views: text and image views, a CardView, a SmartRefreshLayout and five TextBoxView rows. Either
 * inflate overload passes the inflated root to bind, which checks each view by id in declaration
 * order and either builds the binding or throws a NullPointerException that names the first
 * missing id. Only bind calls the private constructor, so a binding never holds a null view. It
 * keeps no state beyond these references and the root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.TextBoxView;

import unnamed.StringDecryptor;

/**
 * 负责页面的视图绑定，使用时调用 inflate() 方法即可。
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btlogout;

  @NonNull
  public final ConstraintLayout clMyInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final CardView mineCardView;

  @NonNull
  public final SmartRefreshLayout mineSmart;

  @NonNull
  public final TextBoxView tbvabout;

  @NonNull
  public final TextBoxView tbvfeedback;

  @NonNull
  public final TextBoxView tbvhelp;

  @NonNull
  public final TextBoxView tbvpclogin;

  @NonNull
  public final TextBoxView tbvsetting;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvpart;

  /**
   * Takes every view in the same order in which bind finds them; only bind calls this, after
   * checking that each view is non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView btlogout,
      @NonNull ConstraintLayout clMyInfo, @NonNull ImageView ivAvatar, @NonNull ImageView ivEnd,
      @NonNull CardView mineCardView, @NonNull SmartRefreshLayout mineSmart,
      @NonNull TextBoxView tbvabout, @NonNull TextBoxView tbvfeedback, @NonNull TextBoxView tbvhelp,
      @NonNull TextBoxView tbvpclogin, @NonNull TextBoxView tbvsetting, @NonNull TextView tvname,
      @NonNull TextView tvpart) {
    this.rootView = rootView;
    this.btlogout = btlogout;
    this.clMyInfo = clMyInfo;
    this.ivAvatar = ivAvatar;
    this.ivEnd = ivEnd;
    this.mineCardView = mineCardView;
    this.mineSmart = mineSmart;
    this.tbvabout = tbvabout;
    this.tbvfeedback = tbvfeedback;
    this.tbvhelp = tbvhelp;
    this.tbvpclogin = tbvpclogin;
    this.tbvsetting = tbvsetting;
    this.tvname = tvname;
    this.tvpart = tvpart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, now typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater does not apply the root's layout
    // params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns fragment_mine's root rather than
    // the parent; the actual attaching is done below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Lookups run in declaration order and stop at the first null; for example, if both tbvhelp
    // and tvname are missing, id is left at tbvhelp and only that name is reported.
    missingId: {
      id = R.id.btlogout;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view that has this id but a different class throws ClassCastException instead of
      // breaking out of the block.
      TextView btlogout = ViewBindings.findChildViewById(rootView, id);
      if (btlogout == null) {
        break missingId;
      }

      id = R.id.clMyInfo;
      ConstraintLayout clMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMyInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.mineCardView;
      CardView mineCardView = ViewBindings.findChildViewById(rootView, id);
      if (mineCardView == null) {
        break missingId;
      }

      id = R.id.mineSmart;
      SmartRefreshLayout mineSmart = ViewBindings.findChildViewById(rootView, id);
      if (mineSmart == null) {
        break missingId;
      }

      id = R.id.tbvabout;
      TextBoxView tbvabout = ViewBindings.findChildViewById(rootView, id);
      if (tbvabout == null) {
        break missingId;
      }

      id = R.id.tbvfeedback;
      TextBoxView tbvfeedback = ViewBindings.findChildViewById(rootView, id);
      if (tbvfeedback == null) {
        break missingId;
      }

      id = R.id.tbvhelp;
      TextBoxView tbvhelp = ViewBindings.findChildViewById(rootView, id);
      if (tbvhelp == null) {
        break missingId;
      }

      id = R.id.tbvpclogin;
      TextBoxView tbvpclogin = ViewBindings.findChildViewById(rootView, id);
      if (tbvpclogin == null) {
        break missingId;
      }

      id = R.id.tbvsetting;
      TextBoxView tbvsetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvsetting == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvpart;
      TextView tvpart = ViewBindings.findChildViewById(rootView, id);
      if (tvpart == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, btlogout, clMyInfo, ivAvatar, ivEnd,
          mineCardView, mineSmart, tbvabout, tbvfeedback, tbvhelp, tbvpclogin, tbvsetting, tvname,
          tvpart);
    }
    // getResourceName gives the full id name, for example package:id/tvpart, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Joins the result of StringDecryptor.decrypt with the name, so the missing view's name always
    // ends the message.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
