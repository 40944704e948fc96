package com.prinenex.erpmobile.ui.fragment.attendance;

import com.prinenex.erpmobile.entity.attendance.AttendanceMonthBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for parsing a list of {@link AttendanceMonthBean}.
 */
public final class AttendanceMonthListType extends TypeToken<ArrayList<AttendanceMonthBean>> {
}
