/*
 * Binds the fragment_remind layout: a ConstraintLayout root and fourteen child views, among them
 * two RecyclerViews, a TabLayout, a SmartRefreshLayout and a NavBarView, held as final fields.
 * inflate creates the view tree and passes it to bind. bind resolves all fourteen ids one after
 * another and constructs the binding only if every one resolves; otherwise it throws
 * NullPointerException with the missing id's name.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import unnamed.StringDecryptor;

public final class FragmentRemindBinding implements ViewBinding {
  /**
   * The root view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft1;

  @NonNull
  public final NavBarView remindNav;

  @NonNull
  public final SmartRefreshLayout remindSmart;

  @NonNull
  public final RecyclerView rvRemindMsgList;

  @NonNull
  public final RecyclerView rvRemindWork;

  @NonNull
  public final TabLayout tbNavLayout;

  @NonNull
  public final TextView tvMyRemindMsgWork;

  @NonNull
  public final TextView tvRemindMsg;

  @NonNull
  public final TextView tvRemindMsgWorkNum;

  @NonNull
  public final TextView tvUnReadNoticeMsg;

  @NonNull
  public final TextView tvUnReadNoticeMsgPointMine;

  @NonNull
  public final TextView tvUnRemindMsg;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewNav;

  @NonNull
  public final FrameLayout xzFrameLayout;

  /**
   * Takes the root and the fourteen children in the same order bind finds them; it is private, so
   * only bind can call it, after its null checks.
   */
  private FragmentRemindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft1,
      @NonNull NavBarView remindNav, @NonNull SmartRefreshLayout remindSmart,
      @NonNull RecyclerView rvRemindMsgList, @NonNull RecyclerView rvRemindWork,
      @NonNull TabLayout tbNavLayout, @NonNull TextView tvMyRemindMsgWork,
      @NonNull TextView tvRemindMsg, @NonNull TextView tvRemindMsgWorkNum,
      @NonNull TextView tvUnReadNoticeMsg, @NonNull TextView tvUnReadNoticeMsgPointMine,
      @NonNull TextView tvUnRemindMsg, @NonNull View viewNav, @NonNull FrameLayout xzFrameLayout) {
    this.rootView = rootView;
    this.ivLeft1 = ivLeft1;
    this.remindNav = remindNav;
    this.remindSmart = remindSmart;
    this.rvRemindMsgList = rvRemindMsgList;
    this.rvRemindWork = rvRemindWork;
    this.tbNavLayout = tbNavLayout;
    this.tvMyRemindMsgWork = tvMyRemindMsgWork;
    this.tvRemindMsg = tvRemindMsg;
    this.tvRemindMsgWorkNum = tvRemindMsgWorkNum;
    this.tvUnReadNoticeMsg = tvUnReadNoticeMsg;
    this.tvUnReadNoticeMsgPointMine = tvUnReadNoticeMsgPointMine;
    this.tvUnRemindMsg = tvUnRemindMsg;
    this.viewNav = viewNav;
    this.xzFrameLayout = xzFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root rather than
    // parent, and bind receives that root.
    View root = inflater.inflate(R.layout.fragment_remind, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id set to the view just searched for,
    // skipping the constructor. For example, if only tvRemindMsg is absent, the first seven
    // lookups succeed, id becomes R.id.tvRemindMsg, the eighth lookup returns null, and that id is
    // reported.
    missingId: {
      id = R.id.ivLeft1;
      ImageView ivLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft1 == null) {
        break missingId;
      }

      id = R.id.remindNav;
      // Each typed local casts the generic result, so a view of the wrong class under an id throws
      // ClassCastException here instead of breaking.
      NavBarView remindNav = ViewBindings.findChildViewById(rootView, id);
      if (remindNav == null) {
        break missingId;
      }

      id = R.id.remindSmart;
      SmartRefreshLayout remindSmart = ViewBindings.findChildViewById(rootView, id);
      if (remindSmart == null) {
        break missingId;
      }

      id = R.id.rvRemindMsgList;
      RecyclerView rvRemindMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindMsgList == null) {
        break missingId;
      }

      id = R.id.rvRemindWork;
      RecyclerView rvRemindWork = ViewBindings.findChildViewById(rootView, id);
      if (rvRemindWork == null) {
        break missingId;
      }

      id = R.id.tbNavLayout;
      TabLayout tbNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbNavLayout == null) {
        break missingId;
      }

      id = R.id.tvMyRemindMsgWork;
      TextView tvMyRemindMsgWork = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRemindMsgWork == null) {
        break missingId;
      }

      id = R.id.tvRemindMsg;
      TextView tvRemindMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMsg == null) {
        break missingId;
      }

      id = R.id.tvRemindMsgWorkNum;
      TextView tvRemindMsgWorkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMsgWorkNum == null) {
        break missingId;
      }

      id = R.id.tvUnReadNoticeMsg;
      TextView tvUnReadNoticeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNoticeMsg == null) {
        break missingId;
      }

      id = R.id.tvUnReadNoticeMsgPointMine;
      TextView tvUnReadNoticeMsgPointMine = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNoticeMsgPointMine == null) {
        break missingId;
      }

      id = R.id.tvUnRemindMsg;
      TextView tvUnRemindMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRemindMsg == null) {
        break missingId;
      }

      id = R.id.viewNav;
      // The only untyped lookup, so no cast can fail here.
      View viewNav = ViewBindings.findChildViewById(rootView, id);
      if (viewNav == null) {
        break missingId;
      }

      id = R.id.xzFrameLayout;
      FrameLayout xzFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (xzFrameLayout == null) {
        break missingId;
      }

      // All fourteen locals are non-null at this point; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentRemindBinding((ConstraintLayout) rootView, ivLeft1, remindNav, remindSmart,
          rvRemindMsgList, rvRemindWork, tbNavLayout, tvMyRemindMsgWork, tvRemindMsg,
          tvRemindMsgWorkNum, tvUnReadNoticeMsg, tvUnReadNoticeMsgPointMine, tvUnRemindMsg, viewNav,
          xzFrameLayout);
    }
    // Runs only after a break; id still holds the unresolved id, which getResourceName turns into
    // a readable name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
