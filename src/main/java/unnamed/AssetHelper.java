/*
 * Resolves image references: remote URLs get a host prefix and a MobTaken query parameter, while
 * local names are served from the app assets or from a FileUtils directory, depending on
 * AppConfig.resourceMode. getImage returns a String, a File or a drawable resource ID, and
 * getBitmap decodes a Bitmap from the same two local sources. Both fall back to the ImageDefaults
 * error drawable when the image cannot be found. One lazily created instance is shared through
 * Companion.getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.prinenex.erpmobile.app.PrineNexApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

public final class AssetHelper {
    public static final java.lang.String PRIMARY_KEY = StringCipher.decrypt("", "");
    public static final java.lang.String SECONDARY_KEY = StringCipher.decrypt("", "");
    /**
     * Read once during class initialisation, so the application instance must already be available
     * when AssetHelper is first used.
     */
    public static final com.prinenex.erpmobile.app.PrineNexApp app;
    public static final kotlin.Lazy<AssetHelper> instanceLazy;
    public static final AssetHelper.Companion Companion = new Companion();

    static {
        app = PrineNexApp.getInstance();
        // SYNCHRONIZED mode ensures that concurrent first calls to getInstance build only one
        // AssetHelper.
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new AssetHelper());
    }
    
    public AssetHelper() {
        super();
    }
    
    public static final kotlin.Lazy<AssetHelper> getInstanceLazy() {
        return instanceLazy;
    }

    /**
     * 将assets中的图片复制到指定目录（目标文件已存在时跳过）
     */
    public final void copyAssetImage(String assetName, String dirPath, String fileName) throws IOException {
        // The mkdirs result is ignored, and a failure surfaces as an IOException when the output
        // stream is opened.
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing target is never overwritten, so each asset is copied at most once per target
        // path and later calls return immediately.
        if (new File(dirPath, fileName).exists()) {
            return;
        }
        String targetPath = new File(dirPath, fileName).getPath();
        try (OutputStream outputStream = new FileOutputStream(targetPath);
             InputStream inputStream = app.getAssets().open("zb-erp/assets/img/" + assetName)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // Stops at -1, which marks the end of the stream, and also on a zero-length read.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            // 复制失败时删除不完整的文件，否则之后会因文件已存在而被跳过
            new File(targetPath).delete();
            throw e;
        }
    }

    /**
     * 返回图片的网络地址、本地文件或默认图片资源ID
     */
    public final Object getImage(String name, String url) {
        String dirName = "";
        if (url == null) {
            // A null URL yields a String result, not an image file or resource.
            return "";
        }
        // A URL that contains any of three decrypted markers is treated as remote and is never
        // looked up locally.
        if (!TextUtils.isEmpty(url) && (url.contains(StringCipher.decrypt("", ""))
                || url.contains(StringCipher.decrypt("", ""))
                || url.contains(StringCipher.decrypt("", "")))) {
            if (url.contains(StringCipher.decrypt("", ""))) {
                String[] delimiters = {StringCipher.decrypt("", "")};
                String originalUrl = url;
                List<String> parts = StringsKt.split(originalUrl, delimiters, false, 0);
                // With limit 0 the split returns every segment, and only the second one, the text
                // between the first and second marker, is kept after the API host.
                if (parts.size() > 1) {
                    url = ApiConfig.getHost() + parts.get(1);
                } else {
                    url = ApiConfig.getHost() + originalUrl.replace(StringCipher.decrypt("", ""),
                            StringCipher.decrypt("", ""));
                }
            }
            // Each remote URL gets the MobTaken parameter value stored in SpUtils under a
            // decrypted key.
            return url + "?MobTaken=" + SpUtils.getString(StringCipher.decrypt("", ""), "");
        }
        String mode = AppConfig.resourceMode;
        // In this mode images come from the app assets, through a copy kept in app storage.
        if (mode.contains(StringCipher.decrypt("", ""))) {
            String assetPath;
            if (name.contains(StringCipher.decrypt("", ""))) {
                // 拆分为目录与文件名
                String separator = StringCipher.decrypt("", "");
                assetPath = name;
                // name becomes the text from the last separator onward, separator included, and
                // dirName becomes everything before the last occurrence of another decrypted
                // marker.
                name = assetPath.substring(assetPath.lastIndexOf(separator));
                dirName = assetPath.substring(0, assetPath.lastIndexOf(StringCipher.decrypt("", "")));
            } else {
                assetPath = name;
            }
            Context context = AssetHelper.app;
            // Uses the DCIM folder in app-specific external storage, and falls back to the
            // internal files directory when external storage is unavailable.
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            String absolutePath;
            if (externalFilesDir != null) {
                absolutePath = new File(externalFilesDir, dirName).getAbsolutePath();
            } else {
                absolutePath = new File(context.getFilesDir(), dirName).getAbsolutePath();
            }
            try {
                // The full original name is the asset path, while the copy is stored under the
                // shortened name inside dirName.
                copyAssetImage(assetPath, absolutePath, name);
            } catch (IOException e) {
                LogUtils.log(StringCipher.decrypt("", ""), "IOException=" + e.getMessage());
                e.printStackTrace();
                // A failed copy is logged and answered with the error drawable ID instead of an
                // exception.
                return ImageDefaults.Companion.errorDrawable();
            }
            File file = new File(absolutePath + "/" + name);
            if (file.exists()) {
                return file;
            }
            return ImageDefaults.Companion.errorDrawable();
        }
        // In any other mode nothing is copied, and the image must already exist under assets/img/
        // inside the FileUtils directory.
        String rootPath = FileUtils.getDirPath(AssetHelper.app, StringCipher.decrypt("", ""), FileUtils.DEFAULT_DIR);
        File file = new File(rootPath + "/assets/img/" + name);
        if (file.exists()) {
            return file;
        }
        return ImageDefaults.Companion.errorDrawable();
    }

    /**
     * 读取图片，失败时返回默认图片
     */
    public final Bitmap getBitmap(String name, String url) {
        String mode = AppConfig.resourceMode;
        String marker = StringCipher.decrypt("", "");
        InputStream stream = null;
        // This is the same mode switch as in getImage, but here the asset is decoded straight from
        // the app assets without being copied.
        if (mode.contains(marker)) {
            AssetManager assets = AssetHelper.app.getAssets();
            try {
                stream = assets.open("zb-erp/assets/img/" + name);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (stream == null) {
                // If the asset is missing, open throws and stream stays null, so the error
                // drawable resource is decoded instead.
                return BitmapFactory.decodeResource(AssetHelper.app.getResources(), ImageDefaults.Companion.errorDrawable());
            }
            // decodeStream returns null for data it cannot decode, and that null is returned to
            // the caller unchanged.
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        Context context = AssetHelper.app;
        String rootPath = FileUtils.getDirPath(context, StringCipher.decrypt("", ""), FileUtils.DEFAULT_DIR);
        File file = new File(rootPath + "/assets/img/" + name);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return BitmapFactory.decodeResource(context.getResources(), ImageDefaults.Companion.errorDrawable());
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        /**
         * Every call returns the same instance, which is created on first access.
         */
        public final AssetHelper getInstance() {
            return AssetHelper.getInstanceLazy().getValue();
        }
    }
}
