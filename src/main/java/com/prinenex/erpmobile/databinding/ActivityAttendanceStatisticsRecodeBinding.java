/*
 * Binds R.layout.activity_attendance_statistics_recode, a LinearLayout root holding a RecyclerView
 * and a YearAndMonthSwitchView. inflate builds the tree and passes it to bind. bind looks up the
 * two children by id and either returns a binding with both set or throws a NullPointerException
 * naming the first missing one.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.YearAndMonthSwitchView;

import unnamed.StringDecryptor;

public final class ActivityAttendanceStatisticsRecodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvMonthRecode;

    @NonNull
    public final YearAndMonthSwitchView viewYearAndMonth;

    /**
     * Private; reached only from bind once both children have been found.
     */
    private ActivityAttendanceStatisticsRecodeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvMonthRecode,
            @NonNull YearAndMonthSwitchView viewYearAndMonth) {
        this.rootView = rootView;
        this.rvMonthRecode = rvMonthRecode;
        this.viewYearAndMonth = viewYearAndMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAttendanceStatisticsRecodeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAttendanceStatisticsRecodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params of the root; attaching is done by addView, which
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_attendance_statistics_recode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAttendanceStatisticsRecodeBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break reports rvMonthRecode if it is missing, and
        // viewYearAndMonth only when rvMonthRecode was found.
        missingId: {
            id = R.id.rvMonthRecode;
            RecyclerView rvMonthRecode = ViewBindings.findChildViewById(rootView, id);
            if (rvMonthRecode == null) {
                break missingId;
            }

            id = R.id.viewYearAndMonth;
            YearAndMonthSwitchView viewYearAndMonth = ViewBindings.findChildViewById(rootView, id);
            if (viewYearAndMonth == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the layout root has another
            // type.
            return new ActivityAttendanceStatisticsRecodeBinding((LinearLayout) rootView,
                    rvMonthRecode, viewYearAndMonth);
        }
        // The failed id's resource name is appended to the decrypted text to form the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt("", "").concat(missingId));
    }
}
