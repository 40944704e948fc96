package com.prinenex.erpmobile.ui.activity.attendance;

import com.prinenex.erpmobile.entity.attendance.AttendanceMonthBean;

import java.util.ArrayList;

import unnamed.TypeTokenHelper;

public final class AttendanceMonthListTypeToken extends TypeTokenHelper<ArrayList<AttendanceMonthBean>> {
}
