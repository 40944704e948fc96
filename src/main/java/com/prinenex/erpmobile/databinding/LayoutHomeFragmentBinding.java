/*
 * Binds the layout_home_fragment layout, rooted in a NestedScrollView, to typed fields: a
 * CardView, an XBanner, an XMarqueeView, two RecyclerViews, a MagicIndicator, and several layouts,
 * ImageViews and TextViews. The inflate overloads inflate the layout and pass its root to bind,
 * which also accepts a view inflated elsewhere. bind looks up nineteen children by id in a fixed
 * order and takes the root itself as homeScrollView. It constructs the binding only when every
 * child is found; the first missing id ends the search with a NullPointerException that names it.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stx.xhb.androidx.XBanner;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.widget.xmarquee.XMarqueeView;
import com.prinenex.widget.magicIndicator.MagicIndicator;

import unnamed.StringDecryptor;

public final class LayoutHomeFragmentBinding implements ViewBinding {
  /**
   * getRoot returns the same object that homeScrollView holds, so the two references are
   * interchangeable.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clCommonTools;

  @NonNull
  public final ConstraintLayout clMessageList;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final FrameLayout flEmptyMenu;

  @NonNull
  public final FrameLayout flEmptyMsg;

  @NonNull
  public final TextView homeMyWork;

  /**
   * Not found among the children: bind fills it with the root view itself, so it and getRoot
   * always refer to the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final XMarqueeView homeXMarqueeView;

  @NonNull
  public final ImageView ivHomeMsg;

  @NonNull
  public final ImageView ivHomeMsgEdit;

  @NonNull
  public final ImageView ivHomeNavEdit;

  @NonNull
  public final ImageView ivHomeUnMsg;

  @NonNull
  public final LinearLayout llNavMagicIndicator;

  @NonNull
  public final MagicIndicator navMagicIndicator;

  @NonNull
  public final RecyclerView rvHomeMsg;

  @NonNull
  public final RecyclerView rvHomeNva;

  @NonNull
  public final TextView tvHomeMsgTotal;

  @NonNull
  public final TextView tvHomeNav;

  @NonNull
  public final TextView tvNotMsg;

  @NonNull
  public final XBanner xBanner;

  /**
   * Receives the root twice, as rootView and as homeScrollView, because bind passes the same cast
   * view for both.
   */
  private LayoutHomeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clCommonTools, @NonNull ConstraintLayout clMessageList,
      @NonNull CardView cvBanner, @NonNull FrameLayout flEmptyMenu, @NonNull FrameLayout flEmptyMsg,
      @NonNull TextView homeMyWork, @NonNull NestedScrollView homeScrollView,
      @NonNull XMarqueeView homeXMarqueeView, @NonNull ImageView ivHomeMsg,
      @NonNull ImageView ivHomeMsgEdit, @NonNull ImageView ivHomeNavEdit,
      @NonNull ImageView ivHomeUnMsg, @NonNull LinearLayout llNavMagicIndicator,
      @NonNull MagicIndicator navMagicIndicator, @NonNull RecyclerView rvHomeMsg,
      @NonNull RecyclerView rvHomeNva, @NonNull TextView tvHomeMsgTotal,
      @NonNull TextView tvHomeNav, @NonNull TextView tvNotMsg, @NonNull XBanner xBanner) {
    this.rootView = rootView;
    this.clCommonTools = clCommonTools;
    this.clMessageList = clMessageList;
    this.cvBanner = cvBanner;
    this.flEmptyMenu = flEmptyMenu;
    this.flEmptyMsg = flEmptyMsg;
    this.homeMyWork = homeMyWork;
    this.homeScrollView = homeScrollView;
    this.homeXMarqueeView = homeXMarqueeView;
    this.ivHomeMsg = ivHomeMsg;
    this.ivHomeMsgEdit = ivHomeMsgEdit;
    this.ivHomeNavEdit = ivHomeNavEdit;
    this.ivHomeUnMsg = ivHomeUnMsg;
    this.llNavMagicIndicator = llNavMagicIndicator;
    this.navMagicIndicator = navMagicIndicator;
    this.rvHomeMsg = rvHomeMsg;
    this.rvHomeNva = rvHomeNva;
    this.tvHomeMsgTotal = tvHomeMsgTotal;
    this.tvHomeNav = tvHomeNav;
    this.tvNotMsg = tvNotMsg;
    this.xBanner = xBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent.
    // Attaching happens below, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block, with id left at the failing id. For
    // instance, if rvHomeMsg is missing, rvHomeNva through xBanner are never searched and the
    // error names rvHomeMsg.
    missingId: {
      id = R.id.clCommonTools;
      ConstraintLayout clCommonTools = ViewBindings.findChildViewById(rootView, id);
      if (clCommonTools == null) {
        break missingId;
      }

      id = R.id.clMessageList;
      ConstraintLayout clMessageList = ViewBindings.findChildViewById(rootView, id);
      if (clMessageList == null) {
        break missingId;
      }

      // The resource id uses the underscore name cv_banner while the field is cvBanner, so a
      // missing banner card is reported as cv_banner.
      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.flEmptyMenu;
      FrameLayout flEmptyMenu = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyMenu == null) {
        break missingId;
      }

      id = R.id.flEmptyMsg;
      FrameLayout flEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyMsg == null) {
        break missingId;
      }

      id = R.id.homeMyWork;
      TextView homeMyWork = ViewBindings.findChildViewById(rootView, id);
      if (homeMyWork == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by an id lookup, since findChildViewById searches
      // only descendants. A root that is not a NestedScrollView throws a ClassCastException here,
      // before the lookups that follow run.
      NestedScrollView homeScrollView = (NestedScrollView) rootView;

      id = R.id.homeXMarqueeView;
      XMarqueeView homeXMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (homeXMarqueeView == null) {
        break missingId;
      }

      id = R.id.ivHomeMsg;
      ImageView ivHomeMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMsg == null) {
        break missingId;
      }

      id = R.id.ivHomeMsgEdit;
      ImageView ivHomeMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMsgEdit == null) {
        break missingId;
      }

      id = R.id.ivHomeNavEdit;
      ImageView ivHomeNavEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeNavEdit == null) {
        break missingId;
      }

      id = R.id.ivHomeUnMsg;
      ImageView ivHomeUnMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeUnMsg == null) {
        break missingId;
      }

      id = R.id.llNavMagicIndicator;
      LinearLayout llNavMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llNavMagicIndicator == null) {
        break missingId;
      }

      id = R.id.navMagicIndicator;
      MagicIndicator navMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (navMagicIndicator == null) {
        break missingId;
      }

      id = R.id.rvHomeMsg;
      RecyclerView rvHomeMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeMsg == null) {
        break missingId;
      }

      id = R.id.rvHomeNva;
      RecyclerView rvHomeNva = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeNva == null) {
        break missingId;
      }

      id = R.id.tvHomeMsgTotal;
      TextView tvHomeMsgTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMsgTotal == null) {
        break missingId;
      }

      id = R.id.tvHomeNav;
      TextView tvHomeNav = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNav == null) {
        break missingId;
      }

      id = R.id.tvNotMsg;
      TextView tvNotMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMsg == null) {
        break missingId;
      }

      id = R.id.xBanner;
      XBanner xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // This cast repeats the one made for homeScrollView, so by this point it cannot fail.
      return new LayoutHomeFragmentBinding((NestedScrollView) rootView, clCommonTools, clMessageList,
          cvBanner, flEmptyMenu, flEmptyMsg, homeMyWork, homeScrollView, homeXMarqueeView,
          ivHomeMsg, ivHomeMsgEdit, ivHomeNavEdit, ivHomeUnMsg, llNavMagicIndicator,
          navMagicIndicator, rvHomeMsg, rvHomeNva, tvHomeMsgTotal, tvHomeNav, tvNotMsg, xBanner);
    }
    // getResourceName gives the package:type/entry form, and the exception message is the
    // StringDecryptor.decrypt result followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
