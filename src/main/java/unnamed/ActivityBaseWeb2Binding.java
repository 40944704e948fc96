/*
 * View binding for the activity_base_web2 layout. inflate builds the layout detached from any
 * parent, adds it to the parent afterwards when asked, and hands the root to bind. bind looks up
 * the one required WebView child and wraps it together with the root, cast to LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.work.base.R;

public final class ActivityBaseWeb2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView baseWebView;

  public ActivityBaseWeb2Binding(@NonNull LinearLayout rootView, @NonNull WebView baseWebView) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWeb2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWeb2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the root is added by hand, so
    // bind always receives the inflated root. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_base_web2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWeb2Binding bind(@NonNull View rootView) {
    int id;
    // Inside the labelled block, a failed lookup breaks out with id still holding the ID it could
    // not find. That ID's resource name goes into the exception message.
    missingId: {
      id = R.id.baseWebView;
      WebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      return new ActivityBaseWeb2Binding((LinearLayout) rootView, baseWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
