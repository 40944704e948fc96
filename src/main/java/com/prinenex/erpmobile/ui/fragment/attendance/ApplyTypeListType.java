package com.prinenex.erpmobile.ui.fragment.attendance;

import com.prinenex.erpmobile.entity.attendance.AttendanceApplyTypeBean;

import java.util.ArrayList;

import unnamed.TypeTokenHelper;

public final class ApplyTypeListType extends TypeTokenHelper<ArrayList<AttendanceApplyTypeBean>> {
}
