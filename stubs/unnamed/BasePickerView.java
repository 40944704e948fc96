// Stand-in for Android-PickerView's BasePickerView (not served here): the picker's frame, laid over the
// activity's window at the bottom (or in a Dialog when the options ask for one); no animations.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {
    public interface LayoutListener {
        void customLayout(View v);
    }

    public interface OnDismissListener {
        void onDismiss(Object o);
    }

    public final Context context;
    public PickerOptionsBuilder mPickerOptions;
    public FrameLayout rootView;
    public FrameLayout contentContainer;
    public View clickView;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Dialog set-up: the dialog is made on the first show. */
    public void t() {
    }

    /** The frame and the container the picker's layout is inflated into. */
    public void p() {
        rootView = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        contentContainer.setClickable(true);
    }

    /** Animations: none. */
    public void n() {
    }

    /** Events: the outside touch is set by w. */
    public void o() {
    }

    public void w(boolean outsideCancelable) {
        rootView.setOnClickListener(outsideCancelable ? v -> dismiss() : null);
    }

    /**
     * Always false in this stub unless a subclass overrides it, so show never takes the Dialog
     * branch and the options' isDialog is ignored; Android-PickerView returns
     * mPickerOptions.isDialog here.
     */
    public boolean isDialog() {
        return false;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }

    public void show() {
        if (isDialog()) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setContentView(rootView);
                dialog.setOnDismissListener(d -> dismissed());
            }
            dialog.show();
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            dismissed();
        }
    }

    private void dismissed() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }
}
