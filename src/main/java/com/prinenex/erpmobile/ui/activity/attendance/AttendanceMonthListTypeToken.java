/*
 * Gives Gson the full generic type ArrayList of AttendanceMonthBean, so a JSON array deserializes
 * into that list type.
 */
package com.prinenex.erpmobile.ui.activity.attendance;

import com.prinenex.erpmobile.entity.attendance.AttendanceMonthBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class AttendanceMonthListTypeToken extends TypeToken<ArrayList<AttendanceMonthBean>> {
}
