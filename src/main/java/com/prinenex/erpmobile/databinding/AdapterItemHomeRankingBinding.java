/*
 * Binds the adapter_item_home_ranking row layout to typed references for a guideline, a ranking
 * image and text, three product texts and a divider. The inflate overloads inflate the layout
 * without attaching it, add it to the parent on request, and pass the row to bind. bind looks up
 * each child by id in declaration order and either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing id. Every public field is
 * therefore non-null on any instance that exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class AdapterItemHomeRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline, which is an invisible anchor for positioning the other children.
   * It is still a view with an id, so bind requires it like any other child.
   */
  @NonNull
  public final Guideline guideLineItem;

  @NonNull
  public final ImageView ivItemRanking;

  @NonNull
  public final TextView tvItemRanking;

  @NonNull
  public final TextView tvProductSaleNum;

  @NonNull
  public final TextView tvProductSaleNumUnit;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * The field name follows the layout id viewLineRaking as spelled, so a search for
   * viewLineRanking will not find it.
   */
  @NonNull
  public final View viewLineRaking;

  /**
   * Only bind calls this, so callers cannot create a binding with missing views.
   */
  private AdapterItemHomeRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineItem, @NonNull ImageView ivItemRanking,
      @NonNull TextView tvItemRanking, @NonNull TextView tvProductSaleNum,
      @NonNull TextView tvProductSaleNumUnit, @NonNull TextView tvProductTitle,
      @NonNull View viewLineRaking) {
    this.rootView = rootView;
    this.guideLineItem = guideLineItem;
    this.ivItemRanking = ivItemRanking;
    this.tvItemRanking = tvItemRanking;
    this.tvProductSaleNum = tvProductSaleNum;
    this.tvProductSaleNumUnit = tvProductSaleNumUnit;
    this.tvProductTitle = tvProductTitle;
    this.viewLineRaking = viewLineRaking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHomeRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the root's layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the lines below so that the inflated row, not the parent, is what
    // bind receives.
    View root = inflater.inflate(R.layout.adapter_item_home_ranking, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHomeRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup. After a break it identifies the child that was
    // missing, which is the only id the error reports.
    missingId: {
      id = R.id.guideLineItem;
      Guideline guideLineItem = ViewBindings.findChildViewById(rootView, id);
      if (guideLineItem == null) {
        break missingId;
      }

      id = R.id.ivItemRanking;
      ImageView ivItemRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRanking == null) {
        break missingId;
      }

      id = R.id.tvItemRanking;
      TextView tvItemRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRanking == null) {
        break missingId;
      }

      id = R.id.tvProductSaleNum;
      TextView tvProductSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSaleNum == null) {
        break missingId;
      }

      id = R.id.tvProductSaleNumUnit;
      TextView tvProductSaleNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSaleNumUnit == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.viewLineRaking;
      View viewLineRaking = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRaking == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after all seven children
      // were found.
      return new AdapterItemHomeRankingBinding((ConstraintLayout) rootView, guideLineItem,
          ivItemRanking, tvItemRanking, tvProductSaleNum, tvProductSaleNumUnit, tvProductTitle,
          viewLineRaking);
    }
    // Converts the int id to its full resource name, for example one ending in id/tvProductTitle,
    // and appends it to the StringDecryptor.decrypt result for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
