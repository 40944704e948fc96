/*
 * Declares the data-binding view holder for the activity_language layout: a confirm button, a
 * navigation bar and a RecyclerView, plus a bindable LanguageViewModel slot. Every static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_language, which return the binding for that layout. setLangModel is left
 * abstract so that the concrete subclass can mark the model dirty and schedule a rebind.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.DefaultButton;
import com.prinenex.widget.NavBarView;

import unnamed.LanguageViewModel;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton btnConfirm;

  @NonNull
  public final NavBarView naLanguage;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Read by getLangModel and by the subclass's executeBindings, and assigned in the subclass's
   * setLangModel, which also triggers the rebind.
   */
  @Bindable
  protected LanguageViewModel mLangModel;

  public ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton btnConfirm, NavBarView naLanguage, RecyclerView rvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.naLanguage = naLanguage;
    this.rvLanguage = rvLanguage;
  }

  public abstract void setLangModel(@Nullable LanguageViewModel langModel);

  @Nullable
  public LanguageViewModel getLangModel() {
    return mLangModel;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set on DataBindingUtil, which may be null, and inflates
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the inflated tree; the
    // result is cast to this type.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  /**
   * Binds an existing view tree instead of inflating one, again using the default component.
   */
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
