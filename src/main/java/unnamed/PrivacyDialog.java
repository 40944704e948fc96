package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.prinenex.erpmobile.R;

/** The launch page's privacy notice: only its agree or reject button closes it. */
public final class PrivacyDialog extends BaseDialog {
    private View.OnClickListener agreeListener;
    private View.OnClickListener rejectListener;

    public PrivacyDialog(Activity activity) {
        super(activity);
    }

    public PrivacyDialog setOnAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
        return this;
    }

    public PrivacyDialog setOnRejectListener(View.OnClickListener listener) {
        rejectListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    public void initViews() {
        setCancelable(false);
        bindClick(rootView.findViewById(R.id.agree));
        bindClick(rootView.findViewById(R.id.refuse));
    }

    @Override
    public void updateLayoutParams() {
        setWindowLayout(RomUtils.getScreenWidth(getContext()) * 6 / 7, 0, Gravity.CENTER, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        View.OnClickListener listener = v.getId() == R.id.agree ? agreeListener : rejectListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
