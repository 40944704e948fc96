/*
 * Copies a ZIP bundled in the app assets into the cache directory, then unpacks it with zip4j into
 * a subfolder of the app-specific external Downloads directory, using a password when one is
 * given. The copy comes first because zip4j's ZipFile works on a file path, not an asset stream.
 * Every failure is rethrown as IOException, and extraction failures are also sent to ErrorReporter
 * first. The temporary copy is removed and a toast is shown whether or not extraction succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.ZipFile;

/**
 * 责任：解压缩assets里.zip文件到对应目录
 */
public class AssetExtractor2 {

    /**
     * 从assets目录下的ZIP文件中解压文件，并设置密码
     *
     * @param context               上下文
     * @param zipFileNameInAssets   assets目录下的ZIP文件名
     * @param password              解压密码（如无需求可设为null或空字符串）
     * @param extractRootPath       解压的根路径
     *
     * @throws IOException 解压过程中的IO异常
     */
    public static void extractAssetZip(final Context context,
                                       final String zipFileNameInAssets,
                                       final String password,
                                       final String extractRootPath) throws IOException {

        // 1. 获取外部数据目录路径
        File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and then there is
        // no place to extract to.
        if (externalDir == null) {
            throw new IOException(StringCipher.decrypt("", ""));
        }

        // 2. 创建目标解压目录（如果不存在）
        File extractDir = new File(externalDir, extractRootPath);
        // mkdirs also creates missing parent folders, so a nested extractRootPath such as "a/b"
        // works.
        if (!extractDir.exists()) {
            boolean created = extractDir.mkdirs();
            if (!created) {
                throw new IOException(StringCipher.decrypt("", "") + extractDir.getAbsolutePath());
            }
        }

        // 3. 创建临时文件（缓存目录）
        File tempZipFile = new File(context.getCacheDir(), zipFileNameInAssets);

        // 4. 将assets中的ZIP复制到缓存目录
        try (InputStream inputStream = context.getAssets().open(zipFileNameInAssets);
             FileOutputStream fos = new FileOutputStream(tempZipFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            // read returns -1 at end of stream, and each chunk of up to 8192 bytes is written with
            // its actual length.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
            fos.flush();
        } catch (IOException e) {
            throw new IOException(StringCipher.decrypt("", "") + e.getMessage(), e);
        }

        // 5. 解压ZIP到目标目录
        ZipFile zipArchive = null;
        try {
            zipArchive = new ZipFile(tempZipFile);

            // 设置密码（如果有）
            if (password != null && !password.isEmpty()) {
                zipArchive.setPassword(password.toCharArray());
            }

            // 解压所有文件
            zipArchive.extractAll(extractDir.getAbsolutePath());
        } catch (Exception e) {
            // 解压失败：上报异常事件并抛出异常
            ErrorReporter.INSTANCE.report(StringCipher.decrypt("", ""), e);
            throw new IOException(StringCipher.decrypt("", "") + e.getMessage(), e);
        } finally {
            // 显示提示 Toast
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(() -> ToastUtils2.show(context, StringCipher.decrypt("", "")));
            }
            // 6. 清理临时文件和ZipArchive对象
            if (tempZipFile.exists()) {
                // The cache copy is named after the asset, and it is removed here so it does not
                // keep taking cache space after the call.
                tempZipFile.delete();
            }
            if (zipArchive != null) {
                zipArchive.close();
            }
        }
    }
}
