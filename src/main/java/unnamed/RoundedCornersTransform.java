/*
 * Glide bitmap transformation that centre-crops an image to the requested size and then draws it
 * with rounded corners of a fixed radius. The radius is converted once from dp to pixels using the
 * system display density. The cache key joins the class name with the rounded pixel radius, so
 * different corner sizes are cached separately.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    public float radius;

    public RoundedCornersTransform(Context context, int dp) {
        // For example, 8 dp at density 2.75 gives a radius of 22 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(CHARSET));
    }

    public Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap){
        if (bitmap == null) {
            return null;
        }

        //获取bitmap的宽高。
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Reuses a pooled ARGB_8888 bitmap of matching size, and creates a new one only when the
        // pool has none.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        //渲染输入的bitmap
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The shader paints the source image through the rounded rectangle, so only pixels inside
        // the curved corners are drawn; CLAMP matters only outside the bitmap's bounds.
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap temp = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        return roundBitmap(pool,temp);
    }

    public String getCacheKey() {
        return getClass().getName() + Math.round(radius);
    }

}
