/*
 * The agree and refuse views are handed to bindClick. Either click closes the dialog and then
 * calls the matching listener set through the chained setters. The dialog is centred and six
 * sevenths of the screen wide.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.prinenex.erpmobile.R;

/** The login page's request to accept the user agreement and privacy policy before signing in. */
public class PolicyDialog extends BaseDialog {
    private View.OnClickListener agreeListener;
    private View.OnClickListener disagreeListener;

    public PolicyDialog(Activity activity) {
        super(activity);
    }

    public PolicyDialog setAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
        return this;
    }

    public PolicyDialog setDisagreeListener(View.OnClickListener listener) {
        disagreeListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_privacy;
    }

    @Override
    public void initViews() {
        bindClick(rootView.findViewById(R.id.agree));
        bindClick(rootView.findViewById(R.id.refuse));
    }

    @Override
    public void updateLayoutParams() {
        // On a 1080-pixel-wide screen, 1080 * 6 / 7 gives 925 after integer division.
        setWindowLayout(RomUtils.getScreenWidth(getContext()) * 6 / 7, 0, Gravity.CENTER, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so a listener that opens another screen runs with this dialog already
        // closed.
        dismiss();
        // Any view other than agree counts as a refusal.
        View.OnClickListener listener = v.getId() == R.id.agree ? agreeListener : disagreeListener;
        // A listener that was never set leaves the click with only the dismiss.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
