/*
 * Handles the permission result for the route map entry. If any permission failed it stops.
 * Otherwise it reads a JSON object from the array's second element and converts its coordinates
 * through LocationService. It then opens the route map screen with the id, the type and the
 * converted latitude and longitude.
 */
package com.prinenex.erpmobile

import android.content.Intent
import com.amap.api.maps.model.LatLng
import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.ui.activity.amap.RoutingAMapActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.LocationService
import unnamed.PermissionHelper
import com.hjq.permissions.OnPermissionCallback
import unnamed.StringResolver

/**
 * 描述路线地图入口权限结果处理
 */
class RoutingPermissionCallback(
    private val activity: MainActivity,
    private val array: JSONArray
) : OnPermissionCallback {

    override fun onResult(
        successList: List<IPermission>,
        requestAll: List<IPermission>
    ) {
        // Any failed permission stops here without opening the map.
        if (requestAll.isNotEmpty()) {
            PermissionHelper.isPermanentlyDenied(activity, requestAll)
            return
        }

        doLinkHudFromAction(array)
    }

    @Throws(JSONException::class)
    private fun doLinkHudFromAction(array: JSONArray) {
        val param1 = array.optString(1)
        // A missing second element, or a missing or mistyped field below, throws JSONException,
        // which the throws clause passes up to the caller.
        val jsonObject = JSONObject(param1)
        val uuid = jsonObject.getString(StringResolver.resolve("", ""))
        val type = jsonObject.getInt(StringResolver.resolve("", ""))
        val latitude = jsonObject.getDouble(StringResolver.resolve("", ""))
        val longitude = jsonObject.getDouble(StringResolver.resolve("", ""))

        // The coordinates are converted before being passed on, so the map screen gets the
        // converted pair and not the raw values.
        val latLng = LocationService.getInstance().convert(activity, LatLng(latitude, longitude))
        val intent = Intent(activity, RoutingAMapActivity::class.java).apply {
            putExtra(StringResolver.resolve("", ""), uuid)
            putExtra(StringResolver.resolve("", ""), type)
            putExtra(StringResolver.resolve("", ""), latLng.latitude)
            putExtra(StringResolver.resolve("", ""), latLng.longitude)
        }
        activity.startActivity(intent)
    }
}
