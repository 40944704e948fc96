/*
 * Runs the code-scanning screens end to end under Robolectric with native graphics. A page asks
 * for a scan through its JavaScript bridge, and a QR code of a fixed text is drawn into a camera
 * frame, a preview frame or a picked picture. Each test then waits until the page's web view has
 * evaluated the cb1 success script. ScanHolder's static web view and callback id, set before each
 * test, tell the scan screens where to answer. Two shadows replace native pieces, a YUV-to-JPEG
 * encoder and a picture loader, and the negative cases check that a picture with no code, or one
 * that cannot be opened, is still answered.
 */
package com.prinenex.erpmobile.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prinenex.erpmobile.scankit.CommonPreActivity;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.erpmobile.widget.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.WebJavascriptInterfaceManager;
import unnamed.WebWindowManager;

/** The scan screens a page opens (ScanHolder filled as OpenCameraPermissionCallback leaves it): a code seen goes to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPagesTest {
    /**
     * Side in pixels of the QR code and of every frame and picture drawn from it; also the frame
     * width and height given to the scan worker.
     */
    private static final int SIZE = 320;
    // the result's keys are hidden (blank) strings in the code: the code's text is put under "" and then overwritten by ""
    private static final String ANSWER = "javascript:window.plus.bridge.callbacks[\"cb1\"].success({\"\":\"\"})";
    private MyWebView page;

    /** The device's JPEG encoder of camera frames (native, not in Robolectric): the frame's luminance as a grey picture. */
    @Implements(YuvImage.class)
    public static class FrameEncoder {
        /**
         * The YuvImage being compressed, whose luminance plane is read.
         */
        @RealObject
        private YuvImage frame;

        @Implementation
        protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
            Bitmap grey = Bitmap.createBitmap(rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < rectangle.height(); y++) {
                for (int x = 0; x < rectangle.width(); x++) {
                    // The Y plane holds width bytes per row, so crop pixel (x, y) is at (top + y)
                    // × width + left + x. & 0xff turns the signed byte into 0..255, so byte -1
                    // becomes 255, white.
                    int luma = frame.getYuvData()[(rectangle.top + y) * frame.getWidth() + rectangle.left + x] & 0xff;
                    grey.setPixel(x, y, Color.rgb(luma, luma, luma));
                }
            }
            return grey.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }

    /** The device's picture loader (Robolectric's hands back a blank picture for any address): it opens the address. */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureLoader {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // A missing file makes openInputStream throw FileNotFoundException, an IOException
            // that propagates from getBitmap. Try-with-resources closes the stream either way.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Before
    public void pageAskedForAScan() {
        // A plain activity hosts the page that receives answers in tests that do not build their
        // own host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        page = new MyWebView(host);
        host.setContentView(page);
        // The scan screens read these statics to learn which page and callback to answer.
        ScanHolder.webView = page;
        ScanHolder.lastScanResult = "cb1";
    }

    private static BitMatrix code() throws Exception {
        // The result is a SIZE × SIZE matrix in which get(x, y) is true for dark modules; the
        // tests paint those black.
        return new QRCodeWriter().encode("SO-2024-001", BarcodeFormat.QR_CODE, SIZE, SIZE);
    }

    // the vibrator's service name is a hidden (blank) string: the device answers it under that name
    private static void vibratorUnderBlankName(Context context) {
        // Walks down the wrapper chain to the ContextImpl, since only its shadow can register a
        // system service.
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(context)).setSystemService("", ApplicationProvider.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE));
    }

    private String pageHeard() throws Exception {
        // Decoding runs on other threads, so the loop polls up to 100 times with 30 ms sleeps,
        // about 3 s. Each round drains the main looper before reading the last script, and null
        // means no answer came in time.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String script = shadowOf((android.webkit.WebView) page.getView()).getLastEvaluatedJavascript();
            if (script != null) {
                return script;
            }
            Thread.sleep(30);
        }
        return null;
    }

    @Test
    public void barcodeFromThePageOpensTheScanScreenWhichAnswersIt() throws Exception {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // Both helpers are given the application before the host page is built.
        unnamed.AppContext.init(app);
        unnamed.PrefUtils.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BlankActivity host = Robolectric.buildActivity(BlankActivity.class, new Intent(app, BlankActivity.class).putExtra("", "/index.html")).setup().get();
        // The host loads /index.html, and 200 ms of looper time lets it create its web view and
        // bridge.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        page = host.webView;
        ((WebJavascriptInterfaceManager) shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface(""))
                .execCallback("barcode", "[\"start\",\"cb1\",{\"id\":\"scan\",\"url\":\"/scan.html\",\"extras\":{}}]", "start");
        Intent opened = shadowOf(host).getNextStartedActivity();
        // Started intents without a component are skipped until the explicit one for the scan
        // screen.
        while (opened != null && opened.getComponent() == null) {
            opened = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(MyScanActivity.class.getName(), opened.getComponent().getClassName());

        // The scan screen is built from the intent the bridge started, so it carries the page's
        // extras.
        MyScanActivity scan = Robolectric.buildActivity(MyScanActivity.class, opened).setup().get();
        vibratorUnderBlankName(scan);
        BitMatrix matrix = code();
        // The matrix is drawn 1:1, black on white, into a frame that goes straight to the scan
        // view without any camera.
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        scan.scanView.scanFrame(frame);
        assertEquals(ANSWER, pageHeard());
    }

    @Test
    public void pictureThePageOverTheMpaasScanPicksIsDecodedForThatPage() throws Exception {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MyScanActivity scan = Robolectric.buildActivity(MyScanActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyScanActivity.class).putExtra("", "{}")).setup().get();
        vibratorUnderBlankName(scan);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the page is laid over the scan
        page = scan.webView;
        // back and the album can be seen and tapped over the scan
        assertTrue(scan.findViewById(com.prinenex.erpmobile.R.id.iv_back).getHeight() > 0);
        assertTrue(scan.findViewById(com.prinenex.erpmobile.R.id.iv_gallery).getHeight() > 0);
        // The page's bridge is registered under a blank interface name.
        WebJavascriptInterfaceManager bridge = (WebJavascriptInterfaceManager) shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("");
        // PictureSelector ignores a start within 600 ms of its last one; its clock field outlives a test
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -1000 puts the last start far enough back that this start is not dropped.
        last.setLong(null, -1000L);
        // The page asks for a picture on callback cb1.
        bridge.execCallback("ServiceManager", "[\"cb1\"]", "selectPic");
        ShadowLooper.idleMainLooper();
        BitMatrix matrix = code();
        Bitmap picture = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Saved as a lossless PNG so the decoder sees exactly the drawn modules.
        File file = new File(scan.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The selector's registered result listener is called directly with the file, as if the
        // user had picked it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertEquals(ANSWER, pageHeard());
    }

    @Test
    public void galleryPictureWithoutACodeIsAnsweredAsNotRecognised() throws Exception {
        MyScanActivity scan = Robolectric.buildActivity(MyScanActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MyScanActivity.class).putExtra("", "{}")).setup().get();
        vibratorUnderBlankName(scan);
        File file = new File(scan.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is fully transparent, so the picture holds no code.
            Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The listener is called directly, without opening the selector.
        new GalleryResultListener(scan).onResult(picked);
        assertEquals(ANSWER, pageHeard());
    }

    @Test
    @Config(shadows = PictureLoader.class)
    public void pictureThatCannotBeOpenedIsAnsweredAsNotRecognised() throws Exception {
        // Built without extras. With PictureLoader installed, the missing file fails to open
        // instead of producing a blank picture.
        CommonPreActivity scan = Robolectric.buildActivity(CommonPreActivity.class).setup().get();
        LocalMedia media = new LocalMedia();
        media.setPath(Uri.fromFile(new File(scan.getCacheDir(), "moved.png")).toString()); // picked, then moved away
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        scan.scanGalleryImages(picked);
        assertEquals(ANSWER, pageHeard());
    }

    @Test
    @Config(shadows = FrameEncoder.class)
    public void scanKitScreenHandsTheCodeInTheCameraPreviewToThePage() throws Exception {
        ActivityController<CommonPreActivity> screen = Robolectric.buildActivity(CommonPreActivity.class).setup();
        CommonPreActivity scan = screen.get();
        vibratorUnderBlankName(ApplicationProvider.getApplicationContext());
        // The fake holder's callbacks are fired by hand because no real surface is created, so the
        // screen's surface setup runs.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(scan.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // the camera's next preview frame (NV21: the code in the luminance plane, neutral colour)
        BitMatrix matrix = code();
        // NV21 is a SIZE × SIZE luminance plane followed by interleaved chroma at half resolution:
        // SIZE² × 3/2 bytes, or 153600 for 320. Dark modules get Y 0, light ones 255, and every
        // chroma byte is 128.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // (byte) 255 is -1, which FrameEncoder reads back as 255 through & 0xff.
            nv21[i] = i < SIZE * SIZE && matrix.get(i % SIZE, i / SIZE) ? 0 : (byte) (i < SIZE * SIZE ? 255 : 128);
        }
        // The frame goes straight to the worker handler, with SIZE in both integer arguments and
        // the bytes as the message object.
        scan.getScanTask().workerHandler.obtainMessage(1, SIZE, SIZE, nv21).sendToTarget();
        assertEquals(ANSWER, pageHeard());
        screen.pause(); // the camera and the scan thread are released
    }

    @Test
    public void backOnTheFirstPageBeforeItHasLoadedAnAddressClosesTheScanScreenInsteadOfCrashing() {
        // the page's id and address share one hidden (blank) extra: "{}" opens it as the first page over the scan
        ActivityController<CommonPreActivity> screen = Robolectric.buildActivity(CommonPreActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CommonPreActivity.class).putExtra("", "{}")).setup();
        CommonPreActivity scan = screen.get();
        // One page is open, the one that "{}" placed over the scan.
        assertEquals(1, scan.getPageCount());
        // the first page has loaded no address yet, so it has none to give
        WebWindowManager.getInstance().putWebView("{}", new MyWebView(scan));
        // Back is sent as a down and up pair, the way a key press arrives.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(scan.isFinishing());
        screen.destroy();
    }
}
