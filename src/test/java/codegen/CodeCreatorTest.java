package codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeCreatorTest {
    private final Bitmap[] made = new Bitmap[1];

    @Test
    public void qrCodesWithAndWithoutLogoDecodeBackToTheirText() {
        CodeCreator.createQRCode("订单 SO-2024-001", 300, null, bitmap -> made[0] = bitmap);
        assertEquals("订单 SO-2024-001", QRCodeDecoder.syncDecodeQRCode(made[0]));
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        CodeCreator.createQRCode("https://erp.example/view?id=7", 300, logo, bitmap -> made[0] = bitmap);
        assertEquals("https://erp.example/view?id=7", QRCodeDecoder.syncDecodeQRCode(made[0]));
    }

    @Test
    public void barcodeDecodesBackWithOrWithoutItsTextBandAndRefusesWhatCode128CannotHold() {
        CodeCreator.createBarcode("SO2024001", 400, 200, 0, bitmap -> made[0] = bitmap);
        assertEquals(200, made[0].getHeight());
        assertEquals("SO2024001", QRCodeDecoder.syncDecodeQRCode(made[0]));
        CodeCreator.createBarcode("SO2024001", 400, 200, 40, bitmap -> made[0] = bitmap);
        assertEquals(240, made[0].getHeight());
        assertEquals("SO2024001", QRCodeDecoder.syncDecodeQRCode(made[0]));
        CodeCreator.createBarcode("订单", 400, 200, 0, bitmap -> made[0] = bitmap);
        assertNull(made[0]);
    }
}
