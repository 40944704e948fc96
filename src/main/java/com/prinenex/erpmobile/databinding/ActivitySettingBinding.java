/*
 * Binds the activity_setting layout, rooted at a LinearLayout, to eight TextBoxView rows and two
 * TextViews held in public final fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing tree to bind; both paths end in the same ten id lookups.
 * The private constructor is reached only from bind, after every lookup has returned a non-null
 * view, so the @NonNull field annotations hold for any instance.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.TextBoxView;

import unnamed.StringDecryptor;

/**
 * Every field is final and set once in the constructor, so a binding keeps referring to the views
 * found at bind time.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextBoxView tbvfinger;

  @NonNull
  public final TextBoxView tbvlangsetting;

  @NonNull
  public final TextBoxView tbvlocksetting;

  @NonNull
  public final TextBoxView tbvmsgsetting;

  @NonNull
  public final TextBoxView tbvnumsetting;

  @NonNull
  public final TextBoxView tbvnumtimesetting;

  @NonNull
  public final TextBoxView tbvprivacy;

  @NonNull
  public final TextBoxView tbvtextsetting;

  @NonNull
  public final TextView tvshowtext;

  @NonNull
  public final TextView tvtext;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextBoxView tbvfinger,
      @NonNull TextBoxView tbvlangsetting, @NonNull TextBoxView tbvlocksetting,
      @NonNull TextBoxView tbvmsgsetting, @NonNull TextBoxView tbvnumsetting,
      @NonNull TextBoxView tbvnumtimesetting, @NonNull TextBoxView tbvprivacy,
      @NonNull TextBoxView tbvtextsetting, @NonNull TextView tvshowtext, @NonNull TextView tvtext) {
    this.rootView = rootView;
    this.tbvfinger = tbvfinger;
    this.tbvlangsetting = tbvlangsetting;
    this.tbvlocksetting = tbvlocksetting;
    this.tbvmsgsetting = tbvmsgsetting;
    this.tbvnumsetting = tbvnumsetting;
    this.tbvnumtimesetting = tbvnumtimesetting;
    this.tbvprivacy = tbvprivacy;
    this.tbvtextsetting = tbvtextsetting;
    this.tvshowtext = tvshowtext;
    this.tvtext = tvtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Adding the view by hand instead of letting the inflater attach keeps the return value the
    // inflated root itself; calling this with attachToParent true and a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the ten ids; findChildViewById searches the views under
   * rootView, so they need not be direct children, and rootView itself must be a LinearLayout for
   * the cast at the end.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      id = R.id.tbvfinger;
      TextBoxView tbvfinger = ViewBindings.findChildViewById(rootView, id);
      if (tbvfinger == null) {
        break missingId;
      }

      id = R.id.tbvlangsetting;
      TextBoxView tbvlangsetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvlangsetting == null) {
        break missingId;
      }

      id = R.id.tbvlocksetting;
      TextBoxView tbvlocksetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvlocksetting == null) {
        break missingId;
      }

      id = R.id.tbvmsgsetting;
      TextBoxView tbvmsgsetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvmsgsetting == null) {
        break missingId;
      }

      id = R.id.tbvnumsetting;
      TextBoxView tbvnumsetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvnumsetting == null) {
        break missingId;
      }

      id = R.id.tbvnumtimesetting;
      TextBoxView tbvnumtimesetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvnumtimesetting == null) {
        break missingId;
      }

      id = R.id.tbvprivacy;
      TextBoxView tbvprivacy = ViewBindings.findChildViewById(rootView, id);
      if (tbvprivacy == null) {
        break missingId;
      }

      id = R.id.tbvtextsetting;
      TextBoxView tbvtextsetting = ViewBindings.findChildViewById(rootView, id);
      if (tbvtextsetting == null) {
        break missingId;
      }

      id = R.id.tvshowtext;
      TextView tvshowtext = ViewBindings.findChildViewById(rootView, id);
      if (tvshowtext == null) {
        break missingId;
      }

      // tvtext is checked last, so it is reported only when all nine earlier views were found;
      // with two views missing, for example tbvprivacy and tvtext, the message names tbvprivacy.
      id = R.id.tvtext;
      TextView tvtext = ViewBindings.findChildViewById(rootView, id);
      if (tvtext == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, tbvfinger, tbvlangsetting,
          tbvlocksetting, tbvmsgsetting, tbvnumsetting, tbvnumtimesetting, tbvprivacy,
          tbvtextsetting, tvshowtext, tvtext);
    }
    // Reached only by a break, at which point id still holds the last id tried, the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
