/*
 * Template for the app's dialogs. The hooks run in a fixed order inside onCreate, so work done in
 * onPrepare or initData cannot touch views yet. Views exist from initViews onward, and window
 * sizing comes last. Subclasses size the window by calling setWindowLayout from updateLayoutParams
 * or setWindowSize, and wire clicks with bindClick.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. onCreate runs onPrepare/initData, inflates getLayoutId() into
 * rootView, runs initViews/initView, then updateLayoutParams/setWindowSize, which size the window
 * through setWindowLayout. Subclasses override the hooks they use and onClick for their views.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Stays null until onCreate has inflated the layout.
     */
    public View rootView;

    public BaseDialog(Activity activity) {
        super(activity, com.prinenex.widget.R.style.DialogTextTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two run before inflation, so rootView is still null inside them.
        onPrepare();
        initData();
        // The layout is inflated with no parent, so the root's own layout params are dropped. The
        // window size therefore comes from setWindowLayout, not from the XML root.
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(rootView);
        initViews();
        initView();
        // Sizing runs after setContentView, so the window attributes set here are the ones that
        // apply.
        updateLayoutParams();
        setWindowSize();
    }

    public abstract int getLayoutId();

    public void onPrepare() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void updateLayoutParams() {
    }

    public void setWindowSize() {
    }

    /**
     * No-op by default. Views passed to bindClick send their clicks here.
     */
    @Override
    public void onClick(View v) {
    }

    /** Routes the view's clicks to onClick; a null view is skipped. */
    public void bindClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /** Width and height in pixels (0 = wrap content), a Gravity, and a window animation style (0 = none). */
    public void setWindowLayout(int width, int height, int gravity, int animStyle) {
        Window window = getWindow();
        // Returns without change when the dialog has no window.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero or a negative value means wrap content. For example, setWindowLayout(0, 600,
        // Gravity.BOTTOM, 0) wraps the width, sets the height to 600 px, anchors the window at the
        // bottom and keeps the current animation.
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        // 0 keeps whatever window animation the theme already set.
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        // The edited attributes take effect only when they are set back on the window.
        window.setAttributes(params);
    }
}
