/*
 * Handles the result of the fine and coarse location permission request made in
 * CamaraActivity.requestLocation. If any permission was denied it stops there, first showing a
 * toast asking the user to allow location when PermissionHelper reports the denial as permanent.
 * When nothing was denied it asks LocationService for one fix, delivered to a new
 * CamaraActivity$LocationResultListener.
 */
package com.prinenex.erpmobile.ui.activity;

import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;

import java.util.List;

import unnamed.LocationService;
import unnamed.PermissionHelper;
import com.hjq.permissions.OnPermissionCallback;

public final class CamaraActivity$PermissionResultCallback implements OnPermissionCallback {
   public final CamaraActivity activity;

   public CamaraActivity$PermissionResultCallback(CamaraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(List<? extends IPermission> grantedList, List<? extends IPermission> deniedList) {
      if (!deniedList.isEmpty()) {
         if (PermissionHelper.isPermanentlyDenied(this.activity, (List) deniedList)) {
            CamaraActivity.showActivityToast(this.activity, this.activity.getString(R.string.str_please_open_location_permission));
         }
         return;
      }
      LocationService.instance.get().requestLocation(new CamaraActivity$LocationResultListener(this.activity));
   }
}
