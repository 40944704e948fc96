/*
 * Binds the item_analyze_5 layout to one object whose final fields hold its children: five item
 * groups, each a LinearLayout with a count view and a title view, plus two Guideline and two plain
 * View children, all under a ConstraintLayout root. Both inflate overloads end in bind, which can
 * also be called on a root inflated elsewhere. bind checks all nineteen child ids one after
 * another in a fixed order and returns a binding only when every one is found. If one is missing
 * it throws, naming the first id that failed, so no field of a returned binding is ever null.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.FontAdaptionTextView;

import unnamed.StringDecryptor;

public final class ItemAnalyze5Binding implements ViewBinding {
  /**
   * Private and read through getRoot; it holds the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline lineHorizontal;

  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llItem5;

  /**
   * The five count fields are FontAdaptionTextView and the five title fields plain TextView; the
   * lookups rely on the layout declaring each id with a matching class.
   */
  @NonNull
  public final FontAdaptionTextView tvItemCount;

  @NonNull
  public final FontAdaptionTextView tvItemCount2;

  @NonNull
  public final FontAdaptionTextView tvItemCount3;

  @NonNull
  public final FontAdaptionTextView tvItemCount4;

  @NonNull
  public final FontAdaptionTextView tvItemCount5;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemTitle4;

  @NonNull
  public final TextView tvItemTitle5;

  /**
   * The divider fields are plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View vLineHorizontal;

  @NonNull
  public final View vLineVertical;

  /**
   * Private, so construction goes through bind, which passes a view for each of the nineteen
   * children only after checking it for null.
   */
  private ItemAnalyze5Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline lineHorizontal,
      @NonNull Guideline lineVertical, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3, @NonNull LinearLayout llItem4, @NonNull LinearLayout llItem5,
      @NonNull FontAdaptionTextView tvItemCount, @NonNull FontAdaptionTextView tvItemCount2,
      @NonNull FontAdaptionTextView tvItemCount3, @NonNull FontAdaptionTextView tvItemCount4,
      @NonNull FontAdaptionTextView tvItemCount5, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemTitle2, @NonNull TextView tvItemTitle3, @NonNull TextView tvItemTitle4,
      @NonNull TextView tvItemTitle5, @NonNull View vLineHorizontal, @NonNull View vLineVertical) {
    this.rootView = rootView;
    this.lineHorizontal = lineHorizontal;
    this.lineVertical = lineVertical;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.tvItemCount = tvItemCount;
    this.tvItemCount2 = tvItemCount2;
    this.tvItemCount3 = tvItemCount3;
    this.tvItemCount4 = tvItemCount4;
    this.tvItemCount5 = tvItemCount5;
    this.tvItemTitle = tvItemTitle;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemTitle4 = tvItemTitle4;
    this.tvItemTitle5 = tvItemTitle5;
    this.vLineHorizontal = vLineHorizontal;
    this.vLineVertical = vLineVertical;
  }

  /**
   * Returns the root bind was given; if inflate was not asked to attach it, the caller has to add
   * it to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ItemAnalyze5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyze5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than the parent; a
    // non-null parent still provides layout parameters for that root.
    View root = inflater.inflate(R.layout.item_analyze_5, parent, false);
    // Attaching is done here, when requested, before the root is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalyze5Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error code after it, keeping
    // nineteen checks flat instead of nested.
    missingId: {
      // id is set just before each lookup, so a break leaves it at the first missing child; if
      // tvItemCount5 and vLineVertical are both absent, the lookups stop at tvItemCount5, twelfth
      // in order, and vLineVertical is never looked up or reported.
      id = R.id.lineHorizontal;
      Guideline lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.lineVertical;
      Guideline lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.llItem1;
      LinearLayout llItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.llItem2;
      LinearLayout llItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.llItem3;
      LinearLayout llItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.llItem4;
      LinearLayout llItem4 = ViewBindings.findChildViewById(rootView, id);
      if (llItem4 == null) {
        break missingId;
      }

      id = R.id.llItem5;
      LinearLayout llItem5 = ViewBindings.findChildViewById(rootView, id);
      if (llItem5 == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      FontAdaptionTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemCount2;
      FontAdaptionTextView tvItemCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount2 == null) {
        break missingId;
      }

      id = R.id.tvItemCount3;
      FontAdaptionTextView tvItemCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount3 == null) {
        break missingId;
      }

      id = R.id.tvItemCount4;
      FontAdaptionTextView tvItemCount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount4 == null) {
        break missingId;
      }

      // Only the fifth group is looked up here that the four-item layout lacks, so this is where
      // the lookups stop when a root from that smaller layout is passed in.
      id = R.id.tvItemCount5;
      FontAdaptionTextView tvItemCount5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount5 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle2;
      TextView tvItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle3;
      TextView tvItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle4;
      TextView tvItemTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle4 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle5;
      TextView tvItemTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle5 == null) {
        break missingId;
      }

      id = R.id.vLineHorizontal;
      View vLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vLineHorizontal == null) {
        break missingId;
      }

      id = R.id.vLineVertical;
      View vLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (vLineVertical == null) {
        break missingId;
      }

      // Reached only with all nineteen views found; the cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ItemAnalyze5Binding((ConstraintLayout) rootView, lineHorizontal, lineVertical,
          llItem1, llItem2, llItem3, llItem4, llItem5, tvItemCount, tvItemCount2, tvItemCount3,
          tvItemCount4, tvItemCount5, tvItemTitle, tvItemTitle2, tvItemTitle3, tvItemTitle4,
          tvItemTitle5, vLineHorizontal, vLineVertical);
    }
    // Resolves the numeric id to its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, identifying the missing child.
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
