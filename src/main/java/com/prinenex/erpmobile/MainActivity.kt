package com.prinenex.erpmobile

import android.content.Intent
import com.hjq.permissions.permission.base.IPermission
import com.prinenex.erpmobile.ui.activity.CamaraActivity
import org.json.JSONArray
import org.json.JSONObject
import unnamed.StringResolver

public class MainActivity {
    
    class ConfirmCallback(
        private val activity: MainActivity
    ) : com.prinenex.work.base.CommonDialog.ConfirmListener {
        override fun onConfirm() {
            activity.openAppSettings()
        }
    }
    
    class ScanResultCallback(
        private val activity: MainActivity
    ) : com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter() {
        override fun onScanFinish(context: android.content.Context?, result: com.alipay.android.phone.scancode.export.adapter.MPScanResult?, starter: com.alipay.android.phone.scancode.export.adapter.MPScanStarter?): Boolean {
            val text = result?.getText()
            if (android.text.TextUtils.isEmpty(text)) {
                activity.callShowToast(StringResolver.decode("", ""))
                starter?.restart()
                return false
            }
            else if (text != null && text.length != 0 && !text.startsWith(StringResolver.decode("", ""))) {
                activity.callShowToast(activity.getResources().getString(R.string.str_is_scan_correct))
                starter?.restart()
                return false
            }
            else {
                // The scanned text is quoted so it cannot break out of the script call
                activity.getWebView().loadUrl("javascript:seturl(" + JSONObject.quote(text) + ")")
                if (context is android.app.Activity) {
                    context.finish()
                }
                return true
            }
        }
    }
    
    class SelectPermissionCallback(
        private val activity: MainActivity,
        private val json: org.json.JSONObject
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                val it = MainActivity.getInstance()
                if (it != null) {
                    val mainActivity = activity
                    if (unnamed.PermissionHelper.isPermanentlyDenied(it, denied)) {
                        mainActivity.callShowToast(mainActivity.getResources().getString(R.string.str_file_permission))
                    }
                }
                return
            }
            unnamed.ImagePreviewHelper.Companion.getInstance().selectImages(activity, JsonSelectCallback(activity), json.optInt(StringResolver.decode("", "")))
        }
    }
    
    class JsonSelectCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            val fileArray = JSONArray()
            if (list != null) {
                for (media in list) {
                    fileArray.put(media?.getRealPath())
                }
            }
            val data = JSONObject()
            data.put(StringResolver.decode("", ""), fileArray)
            data.put(StringResolver.decode("", ""), true)
            val webView = activity.getCallbackWebView()
            if (webView != null) {
                val callbackId = activity.getCallbackId()
                if (callbackId != null) {
                    unnamed.JsCallbackHelper.invokeCallback(webView, 1, callbackId, data)
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class ImageSelectCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                val webView = activity.getCallbackWebView()
                if (webView != null) {
                    val callbackId = activity.getCallbackId()
                    if (callbackId != null) {
                        unnamed.JsCallbackHelper.invokeCallback(webView, 1, callbackId, list[0]?.getRealPath())
                    }
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class FilePermissionCallback(
        private val activity: MainActivity
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_file_permission))
                }
                return
            }
            activity.setWebActive(false)
            unnamed.ImagePreviewHelper.Companion.getInstance().selectImages(activity, FileSelectCallback(activity), 9)
        }
    }
    
    class FileSelectCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                if (list.size > 0) {
                    val index = kotlin.jvm.internal.Ref.IntRef()
                    if (activity.uploadCallback == null) {
                        activity.uploadCallback = MainActivity.UploadProgressCallback(index, list, activity, list)
                    }
                    activity.callCompressAndUploadFile(list[index.element]?.getRealPath(), activity.uploadCallback)
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    // Uploads the selected files one after another
    class UploadProgressCallback(
        private val index: kotlin.jvm.internal.Ref.IntRef,
        private val list: ArrayList<com.luck.picture.lib.entity.LocalMedia>,
        private val activity: MainActivity,
        private val list1: ArrayList<com.luck.picture.lib.entity.LocalMedia>
    ) : ResultCallback {
        override fun onUploadResult(result: String, isSuccess: Boolean) {
            index.element++
            if (index.element == list.size) {
                activity.uploadCallback = null
                return
            }
            activity.callCompressAndUploadFile(list1[index.element]?.getRealPath(), activity.uploadCallback)
        }
    }
    
    class GalleryPermissionCallback(
        private val activity: MainActivity,
        private val maxCount: kotlin.jvm.internal.Ref.IntRef,
        private val fileType: kotlin.jvm.internal.Ref.IntRef
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_file_permission))
                }
                return
            }
            activity.setWebActive(false)
            unnamed.ImagePreviewHelper.Companion.getInstance().selectImages(activity, MainActivity.GalleryMultiSelectCallback(activity, fileType), maxCount.element)
        }
    }
    
    class GalleryMultiSelectCallback(
        private val activity: MainActivity,
        private val fileType: kotlin.jvm.internal.Ref.IntRef
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                var i = 0
                val size = list.size
                while (i < size) {
                    activity.callCompressAndUploadByType(list[i]?.getRealPath(), fileType.element)
                    i++
                }
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class CameraPermissionListener(
        private val activity: MainActivity,
        private val isCameraMode: kotlin.jvm.internal.Ref.BooleanRef,
        private val counter: kotlin.jvm.internal.Ref.IntRef,
        private val path: kotlin.jvm.internal.Ref.ObjectRef<String?>
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_camara_permission))
                }
                return
            }
            if (isCameraMode.element) {
                unnamed.CaptureHelper.getInstance().setCallback(MainActivity.CameraCaptureCallback(activity, counter))
                val intent = Intent(activity, CamaraActivity::class.java)
                intent.putExtra(StringResolver.decode("", ""), path.element)
                intent.putExtra(StringResolver.decode("", ""), "")
                activity.startActivityForResult(intent, 200)
            }
            else {
                unnamed.ImagePreviewHelper.Companion.getInstance().takePhoto(activity, MainActivity.CameraGalleryCallback(activity, counter))
            }
        }
    }
    
    class CameraCaptureCallback(
        private val activity: MainActivity,
        private val counter: kotlin.jvm.internal.Ref.IntRef
    ) : unnamed.CaptureHelper.Callback {
        override fun onCaptured(path: String) {
            unnamed.Logger.e(activity.getLogTag(), path)
            unnamed.CaptureHelper.getInstance().setCallback(null)
            activity.callCompressAndUploadByType(path, counter.element)
        }
    }
    
    class CameraGalleryCallback(
        private val activity: MainActivity,
        private val counter: kotlin.jvm.internal.Ref.IntRef
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                activity.callCompressAndUploadByType(list[0]?.getRealPath(), counter.element)
            }
        }
        
        override fun onCancel() {
        }
    }
    
    class CameraPermissionCallback(
        private val activity: MainActivity
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onResult(granted: List<IPermission>, denied: List<IPermission>) {
            if (!denied.isEmpty()) {
                if (unnamed.PermissionHelper.isPermanentlyDenied(activity, denied)) {
                    activity.callShowToast(activity.getResources().getString(R.string.str_camara_permission))
                }
                return
            }
            activity.setWebActive(false)
            unnamed.ImagePreviewHelper.Companion.getInstance().takePhoto(activity, MainActivity.CameraPictureCallback(activity))
        }
    }
    
    class CameraPictureCallback(
        private val activity: MainActivity
    ) : unnamed.ImagePreviewHelper.Callback {
        override fun onResult(list: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
            if (list != null) {
                unnamed.Logger.e(activity.getLogTag(), list[0]?.getRealPath().toString())
                activity.callCompressAndUploadFile(list[0]?.getRealPath(), null)
            }
        }
        
        override fun onCancel() {
        }
    }
    
    // Joins the uploaded paths with commas and reports them once every file is done
    class MultiUploadCallback(
        private val counter: kotlin.jvm.internal.Ref.IntRef,
        private val result: kotlin.jvm.internal.Ref.ObjectRef<String?>,
        private val list: kotlin.jvm.internal.Ref.ObjectRef<ArrayList<String>>,
        private val activity: MainActivity
    ) : ResultCallback {
        override fun onUploadResult(path: String, success: Boolean) {
            counter.element++
            if (!android.text.TextUtils.isEmpty(path)) {
                val existing = result.element
                val suffix = if (counter.element == list.element.size) path else ("$path,")
                result.element = "$existing$suffix"
            }
            if (counter.element == list.element.size) {
                activity.hintRequestLoading()
                activity.uploadCallback = null
                val data = JSONObject()
                data.put(StringResolver.decode("", ""), StringResolver.decode("", ""))
                data.put(StringResolver.decode("", ""), result.element)
                data.put(StringResolver.decode("", ""), "")
                unnamed.PendingJsCall.webView?.let { unnamed.JsCallbackHelper.invokeCallback(it, 1, unnamed.PendingJsCall.callbackId, data) }
            }
            else {
                activity.callCompressAndUploadWithCallback(list.element[counter.element], activity.uploadCallback)
            }
        }
    }
}
