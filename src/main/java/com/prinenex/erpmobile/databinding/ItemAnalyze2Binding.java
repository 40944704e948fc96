/*
 * Wraps a layout whose root is a ConstraintLayout and holds typed references to eight of its
 * children. These are a Guideline, two LinearLayouts, two FontAdaptionTextViews, two TextViews and
 * one plain View. The inflate overloads create the hierarchy and pass its root to bind. bind
 * resolves all eight in a fixed order and throws on the first missing one, so every field of a
 * returned binding is set.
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

public final class ItemAnalyze2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view. It is looked up like the other children, so its
   * id must be present under the root.
   */
  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final FontAdaptionTextView tvItemCount;

  @NonNull
  public final FontAdaptionTextView tvItemCount2;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemTitle2;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View vLineVertical;

  /**
   * Invoked only from bind after all eight children have been found.
   */
  private ItemAnalyze2Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline lineVertical,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull FontAdaptionTextView tvItemCount, @NonNull FontAdaptionTextView tvItemCount2,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemTitle2, @NonNull View vLineVertical) {
    this.rootView = rootView;
    this.lineVertical = lineVertical;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.tvItemCount = tvItemCount;
    this.tvItemCount2 = tvItemCount2;
    this.tvItemTitle = tvItemTitle;
    this.tvItemTitle2 = tvItemTitle2;
    this.vLineVertical = vLineVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalyze2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalyze2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot stays false. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_analyze_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnalyze2Binding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found is reported by its resource name.
    int id;
    // Each lookup that returns null breaks out here with id set to that lookup's id. Lookups run
    // in field order, so if llItem2 and tvItemTitle2 are both missing, llItem2 is reported.
    missingId: {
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

      id = R.id.tvItemCount;
      // The result is assigned to a FontAdaptionTextView variable, so a view of another class
      // under this id throws ClassCastException.
      FontAdaptionTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvItemCount2;
      FontAdaptionTextView tvItemCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount2 == null) {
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

      id = R.id.vLineVertical;
      View vLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (vLineVertical == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new ItemAnalyze2Binding((ConstraintLayout) rootView, lineVertical, llItem1, llItem2,
          tvItemCount, tvItemCount2, tvItemTitle, tvItemTitle2, vLineVertical);
    }
    // Only reached via a break. The numeric id is converted to its resource name and appended to
    // the decrypted message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "")
        .concat(missingId));
  }
}
