/*
 * View binding for the activity_base_web layout, which holds a FrameLayout, a WebView of the
 * library's WebView type and a RichToolBarView. inflate creates the layout detached, adds it to
 * the parent afterwards when requested, and passes the root to bind. bind resolves the three
 * children and builds the binding, or throws if one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.prinenex.widget.RichToolBarView;
import com.prinenex.work.base.R;

public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseFrameLayout;

  @NonNull
  public final WebView baseWebView;

  @NonNull
  public final RichToolBarView richView;

  public ActivityBaseWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseFrameLayout, @NonNull WebView baseWebView,
      @NonNull RichToolBarView richView) {
    this.rootView = rootView;
    this.baseFrameLayout = baseFrameLayout;
    this.baseWebView = baseWebView;
    this.richView = richView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root rather than the
    // parent. A null parent is accepted here only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order: frame layout, web view, rich toolbar. Each failure
      // breaks out with id set to the ID it was looking for, so the exception names the first
      // missing view only.
      id = R.id.baseFrameLayout;
      FrameLayout baseFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseFrameLayout == null) {
        break missingId;
      }

      id = R.id.baseWebView;
      WebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.richView;
      RichToolBarView richView = ViewBindings.findChildViewById(rootView, id);
      if (richView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException, even when all three children exist.
      return new ActivityBaseWebBinding((LinearLayout) rootView, baseFrameLayout, baseWebView,
          richView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
