/*
 * Feeds ZxScanActivity a picked image through its PickedImageScanCallback, skipping the picture
 * picker, and checks the decode outcome. picture draws a QR code with ZXing's QRCodeWriter on a
 * white bitmap and saves it as a PNG in the cache directory, and pick wraps that file in a
 * one-item LocalMedia list. Native graphics mode makes the bitmap pixels and the PNG encoding real
 * rather than shadowed, which the decoder needs. A readable code finishes the activity with
 * RESULT_OK and the text in the scanResult extra; a blank picture keeps it open with a toast.
 */
package com.prinenex.erpmobile.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxScanActivityTest {

    /**
     * Draws text as a QR code of size by size pixels, setting one black pixel for each set cell of
     * the BitMatrix on a white background. With null text the picture stays blank. The file is
     * named after the size, for example 240.png, so each size gets its own file.
     */
    private static File picture(ZxScanActivity activity, String text, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        File file = new File(activity.getCacheDir(), size + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Only the real path is set on the LocalMedia. The callback is built directly and given a
     * one-item list, in the form the picker delivers.
     */
    private static void pick(ZxScanActivity activity, File file) {
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        new ZxScanActivity.PickedImageScanCallback(activity).onResult(list);
    }

    @Test
    public void pickedQrPictureIsDecodedAndItsTextReturnedToTheCaller() throws Exception {
        for (int size : new int[]{240, 480}) { // under 300 px wide the picture is enlarged first
            ZxScanActivity activity = Robolectric.buildActivity(ZxScanActivity.class).setup().get();
            // Each size encodes its own text, so a result left over from the first round could not
            // pass the second round's check.
            pick(activity, picture(activity, "https://erp.example/scan/" + size, size));
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals("https://erp.example/scan/" + size, shadowOf(activity).getResultIntent().getStringExtra("scanResult"));
        }
    }

    @Test
    public void pictureWithoutCodeKeepsTheScreenOpenWithAHint() throws Exception {
        ZxScanActivity activity = Robolectric.buildActivity(ZxScanActivity.class).setup().get();
        AppContext.init(activity.getApplication()); // what PrineNexApp does at start
        pick(activity, picture(activity, null, 400));
        assertFalse(activity.isFinishing());
        // The expected hint is compared as a literal, so any change to the app's wording fails
        // this check.
        assertEquals("识别失败,请重新识别", ShadowToast.getTextOfLatestToast());
    }
}
