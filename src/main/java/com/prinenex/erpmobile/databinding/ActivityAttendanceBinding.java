/*
 * Binds R.layout.activity_attendance, whose root is a ConstraintLayout, to eight typed child
 * references: a RadioGroup with three RadioButtons, a ViewPager2, two guide views and a TextView.
 * inflate creates the tree and passes it to bind. bind resolves the children by id one after
 * another and, through a labeled block, either builds the binding with all of them or throws
 * naming the first id it could not find. Every field is final and non-null once the binding is
 * constructed.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinenex.erpmobile.R;

import unnamed.StringDecryptor;

public final class ActivityAttendanceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup attendanceRadioGroup;

    @NonNull
    public final ViewPager2 attendanceViewpager;

    @NonNull
    public final RadioButton btnAttendanceMine;

    @NonNull
    public final RadioButton btnAttendanceSign;

    @NonNull
    public final RadioButton btnAttendanceStatistics;

    /**
     * Typed as plain View, so any view type under this id is accepted and only View methods are
     * available without a cast.
     */
    @NonNull
    public final View guideMain;

    /**
     * Unlike guideMain, this field is typed as Guideline, so the assignment in bind throws
     * ClassCastException if the view under guideMain2 is not a Guideline.
     */
    @NonNull
    public final Guideline guideMain2;

    @NonNull
    public final TextView tvUnReadNoticeMsg;

    /**
     * Private; only bind calls it, after every lookup below has returned non-null.
     */
    private ActivityAttendanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup attendanceRadioGroup, @NonNull ViewPager2 attendanceViewpager,
            @NonNull RadioButton btnAttendanceMine, @NonNull RadioButton btnAttendanceSign,
            @NonNull RadioButton btnAttendanceStatistics, @NonNull View guideMain,
            @NonNull Guideline guideMain2, @NonNull TextView tvUnReadNoticeMsg) {
        this.rootView = rootView;
        this.attendanceRadioGroup = attendanceRadioGroup;
        this.attendanceViewpager = attendanceViewpager;
        this.btnAttendanceMine = btnAttendanceMine;
        this.btnAttendanceSign = btnAttendanceSign;
        this.btnAttendanceStatistics = btnAttendanceStatistics;
        this.guideMain = guideMain;
        this.guideMain2 = guideMain2;
        this.tvUnReadNoticeMsg = tvUnReadNoticeMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens in the addView call, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_attendance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAttendanceBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the view that failed, and the checks run top to bottom, so the
        // first missing view in this order is the one reported.
        missingId: {
            id = R.id.attendanceRadioGroup;
            RadioGroup attendanceRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (attendanceRadioGroup == null) {
                break missingId;
            }

            id = R.id.attendanceViewpager;
            ViewPager2 attendanceViewpager = ViewBindings.findChildViewById(rootView, id);
            if (attendanceViewpager == null) {
                break missingId;
            }

            // The three radio button ids are snake_case, such as btn_attendance_mine, and differ
            // from their camelCase field names, so renaming an id in the layout must be matched on
            // these lines.
            id = R.id.btn_attendance_mine;
            RadioButton btnAttendanceMine = ViewBindings.findChildViewById(rootView, id);
            if (btnAttendanceMine == null) {
                break missingId;
            }

            id = R.id.btn_attendance_sign;
            RadioButton btnAttendanceSign = ViewBindings.findChildViewById(rootView, id);
            if (btnAttendanceSign == null) {
                break missingId;
            }

            id = R.id.btn_attendance_statistics;
            RadioButton btnAttendanceStatistics = ViewBindings.findChildViewById(rootView, id);
            if (btnAttendanceStatistics == null) {
                break missingId;
            }

            id = R.id.guideMain;
            View guideMain = ViewBindings.findChildViewById(rootView, id);
            if (guideMain == null) {
                break missingId;
            }

            id = R.id.guideMain2;
            Guideline guideMain2 = ViewBindings.findChildViewById(rootView, id);
            if (guideMain2 == null) {
                break missingId;
            }

            id = R.id.tvUnReadNoticeMsg;
            TextView tvUnReadNoticeMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvUnReadNoticeMsg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a different root type throws
            // ClassCastException.
            return new ActivityAttendanceBinding((ConstraintLayout) rootView,
                    attendanceRadioGroup, attendanceViewpager, btnAttendanceMine,
                    btnAttendanceSign, btnAttendanceStatistics, guideMain, guideMain2,
                    tvUnReadNoticeMsg);
        }
        // getResourceName turns the int id into a name such as package:id/guideMain2, so the
        // exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
