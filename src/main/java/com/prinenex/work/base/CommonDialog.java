/*
 * A confirmation dialog built from tagged strings such as "title:…" or "confirm:…", which can also
 * carry a text input, open and copy buttons, and one callback per action. The varargs constructor
 * parses the strings into the text fields and counts the buttons. initViews then looks up the
 * views, lets refreshViews apply or hide each text, and uses buttonCount to choose between the
 * horizontal and the vertical button layout. onClick sends each button to its listener and
 * dismisses the dialog. The text fields and buttonCount are only read in initViews, so they must
 * be set before the views are built.
 */
package com.prinenex.work.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenex.widget.ClearEditText;

import unnamed.BaseDialog;
import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RomUtils;

/**
 *@ClassName CommonDialog
 *@Description 通用弹窗（标题+描述+确定+取消）
 */

public final class CommonDialog extends BaseDialog {
    @NotNull
    public final Activity activity;
    @Nullable
    public TextView titleView, descView, cancelView, confirmView;
    @Nullable
    public ClearEditText contentEdit;
    @Nullable
    public TextView openView, copyView, bottomCancelView;
    @Nullable
    public View linesView;
    @Nullable
    public LinearLayout horizontalLayout, verticalLayout;

    //按钮数量，超过2个时按钮竖向排列
    public int buttonCount;
    @NotNull
    public String titleText = "", descText = "", cancelText = "", confirmText = "", hintText = "", openText = "", copyText = "", deleteText = "";

    @NotNull
    public static final String TITLE_PREFIX = "title:";
    @NotNull
    public static final String DESC_PREFIX = "desc:";
    @NotNull
    public static final String CANCEL_PREFIX = "cancel:";
    @NotNull
    public static final String CONFIRM_PREFIX = "confirm:";
    @NotNull
    public static final String CONTENT_PREFIX = "contentEdit:";
    @NotNull
    public static final String OPEN_PREFIX = "open:";
    @NotNull
    public static final String COPY_PREFIX = "copy:";
    @NotNull
    public static final String DELETE_PREFIX = "delete:";
    @NotNull
    public static final Companion Companion = new Companion();

    public CommonDialog(@NotNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * @param activity 上下文对象
     * @param text     文本内容，可包含标题、描述、取消、确定
     */
    public CommonDialog(@NotNull Activity activity, @NotNull String... text) {
        this(activity);
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        for (String s : text) {
            if (s.contains(TITLE_PREFIX)) titleText = s.replace(TITLE_PREFIX, "");
            if (s.contains(DESC_PREFIX)) descText = s.replace(DESC_PREFIX, "");
            if (s.contains(CANCEL_PREFIX)) {
                cancelText = s.replace(CANCEL_PREFIX, "");
                buttonCount++;
            }
            if (s.contains(CONFIRM_PREFIX)) {
                confirmText = s.replace(CONFIRM_PREFIX, "");
                buttonCount++;
            }
            if (s.contains(CONTENT_PREFIX)) {
                hintText = s.replace(CONTENT_PREFIX, "");
            }
            if (s.contains(OPEN_PREFIX)) {
                openText = s.replace(OPEN_PREFIX, "");
                buttonCount++;
            }
            if (s.contains(COPY_PREFIX)) {
                copyText = s.replace(COPY_PREFIX, "");
                buttonCount++;
            }
            if (s.contains(DELETE_PREFIX)) {
                deleteText = s.replace(DELETE_PREFIX, "");
                buttonCount++;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void initViews() {
        titleView = rootView.findViewById(R.id.tvDialogTitle);
        descView = rootView.findViewById(R.id.tvDialogDesc);
        cancelView = rootView.findViewById(R.id.tvDialogCancel);
        confirmView = rootView.findViewById(R.id.tvDialogConfirm);
        contentEdit = rootView.findViewById(R.id.etDialogContent);
        linesView = rootView.findViewById(R.id.viewLines);

        openView = rootView.findViewById(R.id.tvDialogOpen);
        copyView = rootView.findViewById(R.id.tvDialogCopy);
        bottomCancelView = rootView.findViewById(R.id.tvDialogCancel2);
        horizontalLayout = rootView.findViewById(R.id.llHorizontal);
        verticalLayout = rootView.findViewById(R.id.llVertical);

        // Must come after the lookups above, because refreshViews skips any view that is still
        // null.
        refreshViews();

        bindClick(cancelView);
        bindClick(confirmView);
        bindClick(openView);
        bindClick(copyView);
        bindClick(bottomCancelView);

        // For example, cancel + open + copy gives 3 buttons and the vertical layout. Cancel +
        // confirm gives 2 and the horizontal layout with the divider line. A single button gets
        // the horizontal layout with no divider.
        if (buttonCount > 2) {
            if (horizontalLayout != null) {
                horizontalLayout.setVisibility(View.GONE);
            }
            if (verticalLayout != null) {
                verticalLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (horizontalLayout != null) {
                horizontalLayout.setVisibility(View.VISIBLE);
            }
            if (verticalLayout != null) {
                verticalLayout.setVisibility(View.GONE);
            }
            if (linesView != null) {
                linesView.setVisibility(buttonCount == 2 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);

        if (Intrinsics.areEqual(v, cancelView) || Intrinsics.areEqual(v, bottomCancelView)) {
            dismiss();
            if (this.cancelListener != null) {
                this.cancelListener.onCancel();
            }
        } else if (Intrinsics.areEqual(v, confirmView)) {
            //需要获取输入的内容
            if (!TextUtils.isEmpty(hintText)) {
                if (inputListener != null) {
                    // If contentEdit is null, String.valueOf receives a null Object, so the
                    // listener gets the string "null" rather than a null value.
                    inputListener.onTextConfirm(String.valueOf(contentEdit != null ? contentEdit.getText() : null));
                }
                dismiss();
                return;
            }
            //删除动作直接触发删除,并关闭Dialog
            if (!TextUtils.isEmpty(deleteText)) {
                if (deleteListener != null) {
                    deleteListener.onDelete();
                }
                dismiss();
                return;
            }
            //普通确认回调
            if (!TextUtils.isEmpty(confirmText)) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                return;
            }
        } else if (Intrinsics.areEqual(v, openView)) {
            if (openListener != null) {
                openListener.onOpen();
            }
            dismiss();
        } else if (Intrinsics.areEqual(v, copyView)) {
            if (copyListener != null) {
                copyListener.onCopy();
            }
            dismiss();
        }
    }

    @Override
    public void updateLayoutParams() {
        // The width is the screen width minus DensityUtils.dp2px(activity, 80), centred. The
        // second and fourth arguments are passed as 0.
        setWindowLayout(RomUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 80.0F), 0, Gravity.CENTER, 0);
    }

    @NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public CancelListener cancelListener;
    @Nullable
    public TextConfirmListener inputListener;
    @Nullable
    public ConfirmListener confirmListener;
    @Nullable
    public CopyListener copyListener;
    @Nullable
    public OpenListener openListener;
    @Nullable
    public DeleteListener deleteListener;
    @Nullable
    public TouchListener touchListener;

    public final CommonDialog setCancelListener(@NotNull CancelListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.cancelListener = listener;
        return this;
    }

    public final CommonDialog setInputListener(@NotNull TextConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.inputListener = listener;
        return this;
    }

    public final CommonDialog setConfirmListener(@NotNull ConfirmListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.confirmListener = listener;
        return this;
    }

    public final CommonDialog setCopyListener(@NotNull CopyListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.copyListener = listener;
        return this;
    }

    public final CommonDialog setDeleteListener(@NotNull DeleteListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.deleteListener = listener;
        return this;
    }

    public final CommonDialog setOpenListener(@NotNull OpenListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.openListener = listener;
        return this;
    }

    public final CommonDialog setTouchListener(@NotNull TouchListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.touchListener = listener;
        return this;
    }

    public final CommonDialog setCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (isTouchOutside(activity, event)) {
            if (touchListener != null) {
                touchListener.onTouchOutside();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Treats the decor view's bounds, widened by the window touch slop on every side, as inside.
     * For example, with slop 16 and a decor width of 900, x = -16 and x = 916 are inside, while x
     * = 917 is outside. If there is no window, both maximums reduce to the slop, so almost any
     * touch counts as outside.
     */
    public final boolean isTouchOutside(Context context, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        Window window = getWindow();
        View decorView = window != null ? window.getDecorView() : null;
        float maxX = slop + (decorView != null ? decorView.getWidth() : 0), maxY = slop + (decorView != null ? decorView.getHeight() : 0),
                minX = -slop, minY = -slop;
        return x < minX || y < minY || x > maxX || y > maxY;
    }

    /**
     * 设置标题文字颜色
     *
     * @param titleColor 标题颜色
     */
    public final CommonDialog setTitleTextColor(int titleColor) {
        // A colour of 0 is ignored, so a fully transparent colour cannot be set here. Called
        // before initViews, titleView is still null and the call has no effect. The same applies
        // to the three setters below.
        if (titleColor != 0 && titleView != null) {
            titleView.setTextColor(titleColor);
        }
        return this;
    }

    /**
     * 设置描述文字颜色
     *
     * @param descColor 描述颜色
     */
    public final CommonDialog setDescTextColor(int descColor) {
        if (descColor != 0 && descView != null) {
            descView.setTextColor(descColor);
        }
        return this;
    }

    /**
     * 设置取消文字颜色
     *
     * @param cancelColor 取消文字颜色
     */
    public final CommonDialog setCancelTextColor(int cancelColor) {
        if (cancelColor != 0 && cancelView != null) {
            cancelView.setTextColor(cancelColor);
        }
        return this;
    }

    /**
     * 设置确定文字颜色
     *
     * @param confirmColor 确定文字颜色
     */
    public final CommonDialog setConfirmTextColor(int confirmColor) {
        if (confirmColor != 0 && confirmView != null) {
            confirmView.setTextColor(confirmColor);
        }
        return this;
    }

    /**
     * Each view is only ever set to GONE when its text is empty and is not made VISIBLE again when
     * its text is present, with contentEdit as the one exception. A view hidden by an earlier call
     * therefore stays hidden after its text is filled in.
     */
    public final void refreshViews() {
        if (TextUtils.isEmpty(titleText)) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        } else {
            if (titleView != null) {
                titleView.setText(titleText);
            }
        }
        if (TextUtils.isEmpty(descText)) {
            if (descView != null) {
                descView.setVisibility(View.GONE);
            }
        } else {
            if (descView != null) {
                descView.setText(descText);
            }
        }
        // The same cancelText drives both the horizontal and the vertical cancel button, so either
        // layout chosen in initViews gets a label.
        if (TextUtils.isEmpty(cancelText)) {
            if (cancelView != null) {
                cancelView.setVisibility(View.GONE);
            }
            if (bottomCancelView != null) {
                bottomCancelView.setVisibility(View.GONE);
            }
        } else {
            if (cancelView != null) {
                cancelView.setText(cancelText);
            }
            if (bottomCancelView != null) {
                bottomCancelView.setText(cancelText);
            }
        }
        if (TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(deleteText)) {
            if (confirmView != null) {
                confirmView.setVisibility(View.GONE);
            }
        } else {
            if (confirmView != null) {
                // The confirm button doubles as the delete button: it shows deleteText only when
                // confirmText is empty.
                confirmView.setText(TextUtils.isEmpty(confirmText) ? deleteText : confirmText);
            }
        }
        if (TextUtils.isEmpty(hintText)) {
            if (contentEdit != null) {
                contentEdit.setVisibility(View.GONE);
            }
        } else {
            if (contentEdit != null) {
                contentEdit.setHint(hintText);
            }
            if (contentEdit != null) {
                contentEdit.setVisibility(View.VISIBLE);
            }
        }
        if (TextUtils.isEmpty(openText)) {
            if (openView != null) {
                openView.setVisibility(View.GONE);
            }
        } else {
            if (openView != null) {
                openView.setText(openText);
            }
        }
        if (TextUtils.isEmpty(copyText)) {
            if (copyView != null) {
                copyView.setVisibility(View.GONE);
            }
        } else {
            if (copyView != null) {
                copyView.setText(copyText);
            }
        }
    }

    public interface CancelListener {
        //取消
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface TextConfirmListener {
        void onTextConfirm(@Nullable String text);
    }

    public interface CopyListener {
        //复制内容
        void onCopy();
    }

    public interface OpenListener {
        //打开
        void onOpen();
    }

    public interface DeleteListener {
        //删除
        void onDelete();
    }

    public interface TouchListener {
        //触碰外部
        void onTouchOutside();
    }

    /**
     * Has no members. It is only instantiated once as the static Companion field.
     */
    public static final class Companion {
    }
}
