/*
 * Checks that each generate button on the code screen draws an image that decodes back to the
 * typed text. Invalid input must show no image and a hint instead. The shownCode helper types the
 * text, clicks one button, reads the bitmap from ivCodeShow, decodes it, and clears the view for
 * the next call.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.prinenex.erpmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateCodeActivityTest {

    /**
     * Returns the decoded text, or null when the button left no drawable in the code view.
     */
    private static String shownCode(GenerateCodeActivity activity, String text, int button) {
        ((EditText) activity.findViewById(R.id.etContent)).setText(text);
        activity.findViewById(button).performClick();
        ImageView shown = activity.findViewById(R.id.ivCodeShow);
        // A missing drawable means the button refused the input.
        if (shown.getDrawable() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // Clearing the view makes the next call's null check see only what that button drew.
        shown.setImageDrawable(null);
        // The same decoder reads every image the buttons produce.
        return QRCodeDecoder.syncDecodeQRCode(bitmap);
    }

    @Test
    public void eachButtonShowsACodeThatDecodesBackToTheText() {
        GenerateCodeActivity activity = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
        // Mixed Chinese and ASCII text must survive encoding and decoding.
        assertEquals("订单 SO-2024-001", shownCode(activity, "订单 SO-2024-001", R.id.tvGenerateCode));
        // The logo variant must still decode even with an image placed over the code.
        assertEquals("https://erp.example/view?id=7", shownCode(activity, "https://erp.example/view?id=7", R.id.tvGenerateCodeLogo));
        // tvTXCode and tvTXCodeWords are checked with plain ASCII input.
        assertEquals("SO2024001", shownCode(activity, "SO2024001", R.id.tvTXCode));
        assertEquals("SO2024001", shownCode(activity, "SO2024001", R.id.tvTXCodeWords));
    }

    @Test
    public void emptyTextOrABarcodeOfChineseShowsNoCodeButAHint() {
        GenerateCodeActivity activity = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
        // The context is set before the hints are checked.
        AppContext.init(activity.getApplication()); // what PrineNexApp does at start
        // Empty input gives no image at all.
        assertNull(shownCode(activity, "", R.id.tvGenerateCode));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Chinese text on a barcode button gives no image and a failure hint.
        assertNull(shownCode(activity, "订单", R.id.tvTXCode));
        assertEquals("条形码生成失败", ShadowToast.getTextOfLatestToast());
    }
}
