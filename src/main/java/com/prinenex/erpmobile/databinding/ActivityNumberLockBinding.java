/*
 * Binds the activity_number_lock layout under a LinearLayout root: four EditText fields, etinfo1
 * to etinfo4, plus a NavBarView, two TextViews and a VirtualKeyboardView. inflate creates the tree
 * and calls bind. bind resolves the eight ids in declaration order and returns a binding only when
 * every one is present. On the first absent id it throws a NullPointerException carrying that id's
 * resource name. The fields are final, so a binding always refers to the views of the one tree it
 * was bound to.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;
import com.prinenex.widget.VirtualKeyboardView;

import unnamed.StringDecryptor;

public final class ActivityNumberLockBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * etinfo1 through etinfo4 are four separate lookups, which bind resolves in ascending order
   * before nvBar.
   */
  @NonNull
  public final EditText etinfo1;

  @NonNull
  public final EditText etinfo2;

  @NonNull
  public final EditText etinfo3;

  @NonNull
  public final EditText etinfo4;

  @NonNull
  public final NavBarView nvBar;

  @NonNull
  public final TextView tvconfirm;

  @NonNull
  public final TextView tvcontent;

  @NonNull
  public final VirtualKeyboardView vkkeybord;

  private ActivityNumberLockBinding(@NonNull LinearLayout rootView, @NonNull EditText etinfo1,
      @NonNull EditText etinfo2, @NonNull EditText etinfo3, @NonNull EditText etinfo4,
      @NonNull NavBarView nvBar, @NonNull TextView tvconfirm, @NonNull TextView tvcontent,
      @NonNull VirtualKeyboardView vkkeybord) {
    this.rootView = rootView;
    this.etinfo1 = etinfo1;
    this.etinfo2 = etinfo2;
    this.etinfo3 = etinfo3;
    this.etinfo4 = etinfo4;
    this.nvBar = nvBar;
    this.tvconfirm = tvconfirm;
    this.tvcontent = tvcontent;
    this.vkkeybord = vkkeybord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is then called on it. With false,
   * the parent, if any, only provides layout parameters.
   */
  @NonNull
  public static ActivityNumberLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_number_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberLockBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if etinfo1 to etinfo3 resolve but etinfo4 does not, id equals R.id.etinfo4 when the
    // break leaves this block. The lookups from nvBar onward are never made.
    missingId: {
      id = R.id.etinfo1;
      EditText etinfo1 = ViewBindings.findChildViewById(rootView, id);
      if (etinfo1 == null) {
        break missingId;
      }

      id = R.id.etinfo2;
      EditText etinfo2 = ViewBindings.findChildViewById(rootView, id);
      if (etinfo2 == null) {
        break missingId;
      }

      id = R.id.etinfo3;
      EditText etinfo3 = ViewBindings.findChildViewById(rootView, id);
      if (etinfo3 == null) {
        break missingId;
      }

      id = R.id.etinfo4;
      EditText etinfo4 = ViewBindings.findChildViewById(rootView, id);
      if (etinfo4 == null) {
        break missingId;
      }

      id = R.id.nvBar;
      NavBarView nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.tvconfirm;
      TextView tvconfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvconfirm == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      id = R.id.vkkeybord;
      VirtualKeyboardView vkkeybord = ViewBindings.findChildViewById(rootView, id);
      if (vkkeybord == null) {
        break missingId;
      }

      return new ActivityNumberLockBinding((LinearLayout) rootView, etinfo1, etinfo2, etinfo3,
          etinfo4, nvBar, tvconfirm, tvcontent, vkkeybord);
    }
    // Runs only after a break. It turns the numeric id left in id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
