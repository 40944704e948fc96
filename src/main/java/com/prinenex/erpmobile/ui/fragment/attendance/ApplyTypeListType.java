/*
 * Captures the generic type ArrayList<AttendanceApplyTypeBean> so Gson can turn a JSON array into
 * that list.
 */
package com.prinenex.erpmobile.ui.fragment.attendance;

import com.prinenex.erpmobile.entity.attendance.AttendanceApplyTypeBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ApplyTypeListType extends TypeToken<ArrayList<AttendanceApplyTypeBean>> {
}
