package com.prinenex.erpmobile.ui.fragment.attendance;

import com.prinenex.erpmobile.entity.attendance.AttendanceMonthBean;

import java.util.ArrayList;

import unnamed.TypeTokenHelper;

/**
 * Type token for parsing a list of {@link AttendanceMonthBean}.
 */
public final class AttendanceMonthListType extends TypeTokenHelper<ArrayList<AttendanceMonthBean>> {
}
