/*
 * Binds the fragment_xiaozhi layout: a LinearLayout root that also serves as llXZBg, and a
 * MyWebView child, xzWeb. inflate delegates to bind. bind resolves only xzWeb by id and throws
 * NullPointerException with its resource name if it is missing.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.widget.MyWebView;

import unnamed.StringDecryptor;

public final class FragmentXiaozhiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llXZBg;

  @NonNull
  public final MyWebView xzWeb;

  private FragmentXiaozhiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llXZBg,
      @NonNull MyWebView xzWeb) {
    this.rootView = rootView;
    this.llXZBg = llXZBg;
    this.xzWeb = xzWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXiaozhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXiaozhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout, not parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.fragment_xiaozhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXiaozhiBinding bind(@NonNull View rootView) {
    // The root view itself is the llXZBg layout.
    LinearLayout llXZBg = (LinearLayout) rootView;

    // llXZBg needs no lookup, so only xzWeb can be reported missing; a root that is not a
    // LinearLayout fails with ClassCastException at the cast above.
    int id;
    missingId: {
      id = R.id.xzWeb;
      MyWebView xzWeb = ViewBindings.findChildViewById(rootView, id);
      if (xzWeb == null) {
        break missingId;
      }

      // getRoot() and llXZBg return the same object.
      return new FragmentXiaozhiBinding((LinearLayout) rootView, llXZBg, xzWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
  }
}
