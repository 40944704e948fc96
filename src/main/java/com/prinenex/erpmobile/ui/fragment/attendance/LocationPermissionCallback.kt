/*
 * Handles the location permission result for AttendanceSignFragment. When granted, it sets up the
 * fragment's map listeners; on any denial, it shows a toast asking for location permission and
 * then calls the fragment's location status update.
 */
package com.prinenex.erpmobile.ui.fragment.attendance

import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.R
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback

class LocationPermissionCallback(
    private val fragment: AttendanceSignFragment
) : OnPermissionCallback {

        override fun onResult(
            all: List<IPermission>, denied: List<IPermission>
        ) {
            if (denied.isNotEmpty()) {
                PermissionHelper.isPermanentlyDenied(AttendanceSignFragment.getHostActivity(fragment), denied)
                // The toast and status update run whether or not the denial is permanent.
                AttendanceSignFragment.callShowToast(
                    fragment,
                    fragment.getString(R.string.str_please_open_location_permission)
                )
                AttendanceSignFragment.callUpdateLocationStatus(fragment)
            } else {
                AttendanceSignFragment.callSetupMapListeners(fragment)
            }
        }
    }
