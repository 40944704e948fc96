/*
 * Draws a stroke on the signature pad with raw touch events and checks real pixels. GraphicsMode
 * NATIVE makes Robolectric render the bitmap for real. Clear resets both the signed flag and the
 * drawing. Sign saves a JPEG and returns its file through the result intent.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.prinenex.erpmobile.widget.sign.SignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewSignActivityTest {
    @Test
    public void aStrokeSignsAndClearUnsigns() {
        NewSignActivity activity = Robolectric.buildActivity(NewSignActivity.class).setup().get();
        assertEquals(0, activity.binding.navSign.getTop()); // the bar with back is on top
        SignatureView pad = activity.binding.mSignaturePad;
        // The pad gets 200 × 100 bounds by hand, so the points checked at (100, 50) and (100, 5)
        // lie inside it.
        pad.layout(0, 0, 200, 100);
        long t = SystemClock.uptimeMillis();
        // The pad receives a down at (10, 50) and a move to (190, 50) 50 ms later, which makes a
        // horizontal stroke at y = 50 that crosses x = 100.
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 190, 50, 0));
        assertTrue(activity.signed);
        Bitmap signature = pad.getSignatureBitmap();
        assertEquals(Color.BLACK, signature.getPixel(100, 50));
        // The point (100, 5) is 45 px above the stroke, so it keeps the white background.
        assertEquals(Color.WHITE, signature.getPixel(100, 5));

        activity.binding.tvClear.performClick();
        assertFalse(activity.signed);
        // After clear, the same point on the stroke reads white again.
        assertEquals(Color.WHITE, pad.getSignatureBitmap().getPixel(100, 50));
    }

    @Test
    public void signSavesTheSignatureAndReturnsItsFile() {
        NewSignActivity activity = Robolectric.buildActivity(NewSignActivity.class).setup().get();
        SignatureView pad = activity.binding.mSignaturePad;
        pad.layout(0, 0, 200, 100);
        long t = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 190, 50, 0));

        // The same stroke is drawn first, so tapping sign has a signature to save.
        activity.binding.tvSign.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result's data is a file Uri, so its path can be decoded directly.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        // JPEG compression shifts colours, so the check asks only for a dark red channel (below
        // 64) rather than exact black.
        assertTrue(Color.red(saved.getPixel(100, 50)) < 64); // the stroke, in the saved picture (JPEG)
    }
}
