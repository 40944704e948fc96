/*
 * Shows a generated QR code or barcode for the text typed into etContent. Each of the four buttons
 * calls CodeCreator with the same text and a size derived from 200 dp. The QR-code buttons differ
 * only in whether the launcher icon bitmap is passed as the third argument. The barcode buttons
 * differ only in the last argument, 0 or 40. Each callback puts a non-null bitmap into ivCodeShow
 * and shows a failure toast otherwise.
 */
package com.prinenex.erpmobile.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import android.view.View

import com.prinenex.erpmobile.R
import com.prinenex.work.base.BaseActivity

import codegen.CodeCreator
import utils.DensityUtil

/**
 * @describe 生成二维码、条形码
 */
class GenerateCodeActivity : BaseActivity() {
    /**
     * Each view is looked up on first use, so none may be touched before the layout from
     * getLayoutId is in place; the !! turns a missing id into a crash at that first access.
     */
    private val etContent by lazy { findViewById<android.widget.EditText>(R.id.etContent)!! }
    private val ivCodeShow by lazy { findViewById<android.widget.ImageView>(R.id.ivCodeShow)!! }
    private val tvGenerateCode by lazy { findViewById<View>(R.id.tvGenerateCode)!! }
    private val tvGenerateCodeLogo by lazy { findViewById<View>(R.id.tvGenerateCodeLogo)!! }
    private val tvTXCode by lazy { findViewById<View>(R.id.tvTXCode)!! }
    private val tvTXCodeWords by lazy { findViewById<View>(R.id.tvTXCodeWords)!! }

    override fun getLayoutView(): View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_generate_code
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun listener() {
        setOnClickListener(tvGenerateCode)
        setOnClickListener(tvGenerateCodeLogo)
        setOnClickListener(tvTXCode)
        setOnClickListener(tvTXCodeWords)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        val strContent = etContent.text.toString()
        // With empty input the field's hint text becomes the toast, and no code is generated.
        if (TextUtils.isEmpty(strContent)) {
            showToast(etContent.hint.toString())
        } else {
            // This one pixel value is the QR side and the barcode width, and the barcode height is
            // half of it: if it comes back as 600, barcodes are 600 by 300.
            val tvWidth = DensityUtil.dp2px(this@GenerateCodeActivity, 200.0F)
            // The clicked view is matched against the lazily found views, so a click from any
            // other view reaching here does nothing beyond super.onClick.
            when (v) {
                tvGenerateCode -> {
                    CodeCreator.createQRCode(strContent, tvWidth, null
                    ) { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            ivCodeShow.setImageBitmap(bitmap)
                        } else {
                            showToast("二维码生成失败")
                        }
                    }
                }

                tvGenerateCodeLogo -> {
                    // This can be null when the icon cannot be turned into a bitmap, and that null
                    // is passed on to CodeCreator.
                    val mBitmap = drawableToBitmap(R.mipmap.ic_launcher)
                    CodeCreator.createQRCode(
                        strContent, tvWidth, mBitmap
                    ) { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            ivCodeShow.setImageBitmap(bitmap)
                        } else {
                            showToast("二维码生成失败")
                        }
                    }
                }

                tvTXCode -> {
                    CodeCreator.createBarcode(
                        strContent, tvWidth, tvWidth / 2, 0
                    ) { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            ivCodeShow.setImageBitmap(bitmap)
                        } else {
                            showToast("条形码生成失败")
                        }
                    }
                }

                tvTXCodeWords -> {
                    CodeCreator.createBarcode(
                        strContent, tvWidth, tvWidth / 2, 40
                    ) { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            ivCodeShow.setImageBitmap(bitmap)
                        } else {
                            showToast("条形码生成失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Drawable转Bitmap
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun drawableToBitmap(drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        // The test is strictly greater than 21, so API 21 itself takes the decodeResource path.
        if (Build.VERSION.SDK_INT > 21) {
            val drawable = getDrawable(drawableId)!!
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Setting the bounds to the whole canvas makes the drawable fill the bitmap exactly at
            // its intrinsic size.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        } else {
            // decodeResource returns null for resources it cannot decode as a bitmap, such as
            // vector drawables.
            bitmap = BitmapFactory.decodeResource(this.resources, drawableId)
        }
        return bitmap
    }
}
