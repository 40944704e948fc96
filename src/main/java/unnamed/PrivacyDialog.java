/*
 * A PolicyDialog that swaps in its own layout and cannot be dismissed by the back key or an
 * outside touch. Its two setters forward to the parent's agree and disagree listeners and return
 * this, so calls can be chained.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.prinenex.erpmobile.R;

/** The launch page's privacy notice: the login page's policy dialog in its own layout, closed only by agree or reject. */
public final class PrivacyDialog extends PolicyDialog {

    public PrivacyDialog(Activity activity) {
        super(activity);
    }

    public PrivacyDialog setOnAgreeListener(View.OnClickListener listener) {
        setAgreeListener(listener);
        return this;
    }

    public PrivacyDialog setOnRejectListener(View.OnClickListener listener) {
        setDisagreeListener(listener);
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        super.initViews();
    }
}
