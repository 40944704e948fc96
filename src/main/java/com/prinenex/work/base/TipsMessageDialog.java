/*
 * A two-button prompt dialog made of a title, a cancel button and a sure button, all reporting to
 * one ActionListener. Texts given to the four-argument constructor are applied in initViews, and
 * any empty text leaves whatever the layout already shows. Cancel dismisses the dialog itself,
 * while sure leaves closing to the listener.
 */
package com.prinenex.work.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import unnamed.BaseDialog;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RomUtils;

/**
 *@ClassName TipsMessageDialog
 *@Description 提示消息对话框
 */

public final class TipsMessageDialog extends BaseDialog {
    @NotNull
    public final Activity activity;
    @Nullable
    public TextView titleView;
    @Nullable
    public TextView cancelView;
    @Nullable
    public TextView sureView;
    @Nullable
    public TipsMessageDialog.ActionListener listener;

    @NotNull
    public String titleText = "";
    @NotNull
    public String cancelText = "";
    @NotNull
    public String sureText = "";

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    public TipsMessageDialog(@NotNull Activity context) {
        super(context);
        // The null check runs only after super has already received context.
        Intrinsics.checkNotNullParameter(context, "context");

        this.activity = context;
    }

    public TipsMessageDialog(@NotNull Activity context, @NotNull String title, @NotNull String cancel, @NotNull String sure) {
        this(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        Intrinsics.checkNotNullParameter(sure, "sure");
        sureText = sure;

        titleText = title;

        cancelText = cancel;
    }

    @NotNull
    public final TipsMessageDialog setActionListener(@Nullable TipsMessageDialog.ActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);

        if (Intrinsics.areEqual(v, cancelView)) {
            // The dialog is dismissed before onCancel runs, so the listener sees it already
            // closing.
            dismiss();

            TipsMessageDialog.ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onCancel();
            }
        } else if (Intrinsics.areEqual(v, sureView)) {
            TipsMessageDialog.ActionListener actionListener = this.listener;
            if (actionListener != null) {
                // Does not dismiss. The dialog is handed to onSure so the listener can decide
                // whether and when to close it.
                actionListener.onSure(this);
            }
        }

    }

    public interface ActionListener {
        void onCancel();

        void onSure(@NotNull Dialog dialog);
    }

    @Override
    public void updateLayoutParams() {
        // The width is the screen width minus DensityUtils.dp2px(activity, 40), centred. That is a
        // smaller margin than CommonDialog, which subtracts 80.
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

        // An empty text (the default from the one-argument constructor) skips setText, so the
        // layout's own text stays in place.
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
