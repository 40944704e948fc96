/*
 * Gives typed access to the views of R.layout.activity_customer_service: a title bar, left and
 * right image/text controls, a MyWebView and a divider line. Both inflate overloads build the view
 * tree and then pass its root to bind. bind looks up every required id in a fixed order. It either
 * returns an instance whose fields are all set or throws, so a constructed object never holds a
 * null view. Instances keep no other state, and the fields are final, so they point at the same
 * views for the life of the binding.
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
import com.prinenex.erpmobile.widget.MyWebView;

import unnamed.StringDecryptor;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and exposed only through getRoot as ViewBinding requires.
   * The public fields below are all descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivToLeft;

  @NonNull
  public final ImageView ivToRight;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Bound with its own MyWebView type, so callers can use that class's members without casting.
   */
  @NonNull
  public final MyWebView mywb;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivLeft, @NonNull ImageView ivToLeft,
      @NonNull ImageView ivToRight, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull MyWebView mywb, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivLeft = ivLeft;
    this.ivToLeft = ivToLeft;
    this.ivToRight = ivToRight;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.mywb = mywb;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than the parent, and bind receives the right view. Passing the parent still lets the root's
    // layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. When a lookup fails, the break leaves it set to that
    // id, so the error path can name it.
    int id;
    // Labeled block: any failed lookup breaks out to the error path and skips all later lookups.
    // Example: if iv_left is absent, id stays R.id.iv_left, and iv_to_left through view_line are
    // never searched.
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_to_left;
      ImageView ivToLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToLeft == null) {
        break missingId;
      }

      id = R.id.iv_to_right;
      ImageView ivToRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToRight == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.mywb;
      MyWebView mywb = ViewBindings.findChildViewById(rootView, id);
      if (mywb == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of returning.
      return new ActivityCustomerServiceBinding((LinearLayout) rootView, clTitleBar, ivLeft,
          ivToLeft, ivToRight, llLeft, llRight, mywb, tvLeft, tvRight, tvTitle, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the crash identifies which required view the
    // layout lacks.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
