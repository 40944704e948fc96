/*
 * Hosts a ZXingView camera scanner and returns the first decoded text to the caller. Scanning
 * starts in onStart, and the scanner gets E() in onStop and o() in onDestroy. Tapping vector first
 * requests storage permissions and then opens a picture picker. The picked image is decoded into
 * scanBitmap and handed to the scanner, either as an enlarged bitmap or as a file path. Camera and
 * picture results both arrive in onScanQRCodeSuccess. It recycles scanBitmap, then either keeps
 * the activity open after an empty result or sends the text back as the "scanResult" extra with
 * RESULT_OK.
 */
package com.prinenex.erpmobile.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.text.TextUtils
import android.view.View

import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import com.luck.picture.lib.entity.LocalMedia
import com.prinenex.erpmobile.R
import com.prinenex.work.base.BaseActivity

import java.io.FileInputStream

import picture.PictureSelectHelper
import unnamed.PermissionList
import utils.DeviceUtil

class ZxScanActivity : BaseActivity(), QRCodeView.Delegate {
    /**
     * Not private because PickedImageScanCallback reaches the scanner through its activity
     * reference.
     */
    val mZXingView by lazy { findViewById<cn.bingoogolapple.qrcode.zxing.ZXingView>(R.id.mZXingView)!! }
    private val nv_left by lazy { findViewById<com.prinenex.widget.NavBarView>(R.id.nv_left)!! }
    private val vector by lazy { findViewById<View>(R.id.vector)!! }

    override fun getLayoutView(): View? = null

    /**
     * Shared between PickedImageScanCallback, which fills it, and onScanQRCodeSuccess, which
     * recycles it and sets it back to null.
     */
    var scanBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_zx_scan
    }

    /**
     * Values 0 to 6 select a BarcodeType; any other value leaves the scanner untouched. Types 1, 4
     * and 5 call c() first, while the others call d(). Every listed branch then calls K with the
     * type and finally D().
     */
    fun setScanType(scanType: Int) {

        when (scanType) {
            0 -> {
                mZXingView.d()
                mZXingView.K(BarcodeType.ALL, null) // 识别所有类型的码
                mZXingView.D()
            }

            1 -> {
                mZXingView.c()
                mZXingView.K(BarcodeType.ONE_DIMENSION, null) // 仅识别一维条形码
                mZXingView.D()
            }

            2 -> {
                mZXingView.d()
                mZXingView.K(
                    BarcodeType.TWO_DIMENSION,
                    null
                ) // 仅识别二维条形码
                mZXingView.D()
            }

            3 -> {
                mZXingView.d()
                mZXingView.K(BarcodeType.ONLY_QR_CODE, null) // 仅识别二维码
                mZXingView.D()
            }

            4 -> {
                mZXingView.c()
                mZXingView.K(BarcodeType.ONLY_CODE_128, null) // 仅识别
                // Code_128
                // 一维条形码
                mZXingView.D()
            }

            5 -> {
                mZXingView.c()
                mZXingView.K(BarcodeType.ONLY_EAN_13, null) // 仅识别 EAN_13 一维条形码
                mZXingView.D()
            }

            6 -> {
                mZXingView.d()
                mZXingView.K(BarcodeType.HIGH_FREQUENCY, null) // 仅识别高频率的码
                mZXingView.D()
            }
        }
    }

    override fun initData() {}

    override fun initView() {
        nv_left.setBarIsDark(true)
    }

    override fun listener() {
        mZXingView.setDelegate(this)
        vector.setOnClickListener{v -> requestStoragePermissionAndPick(this, v)}
    }

    private fun requestStoragePermissionAndPick(activity: ZxScanActivity, v: View?) {
       //v为点击的控件
        XXPermissions.with(activity).permissions(listOf(
            PermissionList.writeStoragePermission(),
            PermissionList.readStoragePermission()
        )).request(object : OnPermissionCallback {
            override fun onResult(
                permissions: List<IPermission>,
                denied: List<IPermission>
            ) {
                // The picker opens whenever the first list is non-empty, even if some requested
                // permissions also appear in denied.
                if (permissions.isNotEmpty()) {
                    PictureSelectHelper.getInstance().selectPicture(activity, PickedImageScanCallback(activity))
                }
                // The toast appears only for denials that XXPermissions reports as
                // do-not-ask-again; an ordinary denial passes silently.
                val doNotAskAgain = denied.isNotEmpty() && XXPermissions.isDoNotAskAgainPermissions(activity, denied)
                if (doNotAskAgain) {
                    activity.showToast("请打开文件读取权限")
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // On HTC devices below Android N, the same z() and D() sequence runs through
        // restartScanning, posted on the view 20 ms later instead of immediately.
        if ("htc" == DeviceUtil.getManufacturer() && DeviceUtil.getSdkVersion() < Build.VERSION_CODES.N) {
            mZXingView.postDelayed(
                { restartScanning(this) }, 20)
        } else {
            mZXingView.z() // 打开后置摄像头预览，但是并未开始识别
            mZXingView.D() // 显示扫描框，并开始识别
        }
    }

    override fun onStop() {
        super.onStop()
        mZXingView.E()
    }

    override fun onDestroy() {
        super.onDestroy()
        mZXingView.o()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Any picked image is released first, whatever the result, so a later scan starts with
        // scanBitmap null.
        if (null != scanBitmap && !scanBitmap!!.isRecycled) {
            scanBitmap?.recycle()
            scanBitmap = null
        }
        // A null or empty result shows a toast and calls C() on the scanner, leaving the activity
        // open.
        if (TextUtils.isEmpty(result)) {
            showToast("识别失败,请重新识别")
            mZXingView.C()
        } else {
            vibrate()
            val intent = Intent()
            intent.putExtra("scanResult", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

    }

    override fun onScanQRCodeOpenCameraError() {
        showToast("打开相机出错!")
    }


    /**
     * Finishing without setResult returns the default RESULT_CANCELED to the caller.
     */
    override fun onLeftClick() {
        finish()
    }

    class PickedImageScanCallback(val activity: ZxScanActivity) : PictureSelectHelper.OnPictureSelectListener {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            if (result != null) {
                // Only the first selected item is read, even when several are returned.
                val media = result[0]
                val path = media?.realPath
                activity.scanBitmap = BitmapFactory.decodeStream(FileInputStream(path))
                // A file that cannot be decoded ends here with a toast, and the scanner is not
                // called.
                if (activity.scanBitmap == null) {
                    activity.showToast("识别失败,请重新识别")
                    return
                }
                //1、解析二维码图片并设置返回结果方法
                val matrix = Matrix()
                //实现图片的放大与缩小  scale为缩放倍数
                matrix.postScale(2f, 2f)
                // Images narrower than 300 px are enlarged by the 2x matrix with filtering before
                // being passed to f(); for example, 200 by 150 becomes 400 by 300.
                if (activity.scanBitmap!!.width < 300) {
                    //调用Bitmap.createBitmap方法实现图片的放大
                    if (activity.scanBitmap != null) {
                        activity.scanBitmap = Bitmap.createBitmap(
                            activity.scanBitmap!!,
                            0,
                            0,
                            activity.scanBitmap!!.width,
                            activity.scanBitmap!!.height,
                            matrix,
                            true
                        )
                    }

                    activity.mZXingView?.f(activity.scanBitmap)
                } else {
                    //释放Bitmap，避免内存溢出
                    if (activity.scanBitmap != null && !activity.scanBitmap!!.isRecycled) {
                        activity.scanBitmap?.recycle()
                        activity.scanBitmap = null
                    }
                    activity.mZXingView?.g(path)
                }

            }
        }

        override fun onCancel() {
        }
    }

    /**
     * Repeats the z() then D() sequence from the normal branch of onStart.
     */
    private fun restartScanning(activity: ZxScanActivity) {
        activity.mZXingView.z()
        activity.mZXingView.D()
    }
}
