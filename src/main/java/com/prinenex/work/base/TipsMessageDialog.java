package com.prinenex.work.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseDialog;
import unnamed.DensityUtils;
import unnamed.Intrinsics;
import unnamed.NonNull2;
import unnamed.Nullable2;
import unnamed.RomUtils;

/**
 *@ClassName TipsMessageDialog
 *@Description 提示消息对话框
 */

public final class TipsMessageDialog extends BaseDialog {
    @NonNull2
    public final Activity activity;
    @Nullable2
    public TextView titleView;
    @Nullable2
    public TextView cancelView;
    @Nullable2
    public TextView sureView;
    @Nullable2
    public TipsMessageDialog.ActionListener listener;

    @NonNull2
    public String titleText = "";
    @NonNull2
    public String cancelText = "";
    @NonNull2
    public String sureText = "";

    @NonNull2
    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Texts stay empty until set, so initViews keeps whatever the layout defines.
     */
    public TipsMessageDialog(@NonNull2 Activity context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        this.activity = context;
    }

    /**
     * Checks run after this(context), which has already checked context.
     */
    public TipsMessageDialog(@NonNull2 Activity context, @NonNull2 String title, @NonNull2 String cancel, @NonNull2 String sure) {
        this(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        Intrinsics.checkNotNullParameter(sure, "sure");
        sureText = sure;

        titleText = title;

        cancelText = cancel;
    }

    @NonNull2
    public final TipsMessageDialog setActionListener(@Nullable2 TipsMessageDialog.ActionListener listener) {
        // Passing null removes the listener, after which sure does nothing.
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(@Nullable2 View v) {
        super.onClick(v);

        // Cancel dismisses before notifying the listener.
        if (Intrinsics.areEqual(v, cancelView)) {
            dismiss();

            TipsMessageDialog.ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onCancel();
            }
        } else if (Intrinsics.areEqual(v, sureView)) {
            // Sure does not dismiss. The listener receives this dialog and decides whether to
            // close it.
            TipsMessageDialog.ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onSure(this);
            }
        }

    }

    public interface ActionListener {
        void onCancel();

        void onSure(@NonNull2 Dialog dialog);
    }

    @Override
    public void updateLayoutParams() {
        // The width leaves 20dp on each side. Example: 1080px at density 3 gives 1080 - 120 =
        // 960px.
        setWindowLayout(RomUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 40.0F), 0, Gravity.CENTER, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips_massage;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void initViews() {
        titleView = rootView.findViewById(R.id.tvDialogTitle);
        cancelView = rootView.findViewById(R.id.tvDialogCancel);
        sureView = rootView.findViewById(R.id.tvDialogSure);

        // An empty text leaves the layout's own text unchanged rather than hiding the view.
        if (sureText.length() > 0) {
            if (sureView != null) {
                sureView.setText(sureText);
            }
        }

        if (titleText.length() > 0) {
            if (titleView != null) {
                titleView.setText(titleText);
            }
        }

        if (cancelText.length() > 0) {
            if (cancelView != null) {
                cancelView.setText(cancelText);
            }
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        if (sureView != null) {
            sureView.setOnClickListener(this);
        }
    }
}
