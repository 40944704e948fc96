/*
 * Turns packaged app assets into files on disk: one path decrypts a single GCM-encrypted asset
 * into the app's private files directory and reuses it on later calls, another decrypts a
 * GCM-encrypted ZIP in memory and unpacks it under a Downloads subdirectory, and two more unpack a
 * plain or password-protected ZIP there. The encrypted inputs share one layout, a 12-byte IV
 * followed by ciphertext ending in a 128-bit tag, and share the key and size constants below.
 * After the encrypted-ZIP and password-ZIP extractions, loadConfigFromFile reads a JSON file from
 * the resource directory, saves its version to preferences and points AppWebState at the unpacked
 * front-end resources.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.UnzipParameters;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产提取工具类
 * 支持文件解密和解压缩
 */
public class AssetExtractor {
    /**
     * Tag passed to every Logger2 call in this class.
     */
    public static final String LOG_TAG = StringDecryptor.decode("", "");


    /**
     * Copy buffer of 32768 bytes, used when reading assets into memory or a temp file and when
     * copying entries in extractZipAsset.
     */
    public static final int COPY_BUFFER_SIZE = 32 * 1024;
    /**
     * 64 KB, used both as the BufferedInputStream size and as the per-entry copy buffer when
     * unzipping decrypted data from memory.
     */
    public static final int ZIP_BUFFER_SIZE = 64 * 1024;
    /**
     * Buffer size handed to zip4j in extractPasswordZipAsset.
     */
    public static final int LARGE_BUFFER_SIZE = 64 * 1024;
    /**
     * GCM nonce length in bytes; each encrypted asset starts with exactly this many IV bytes.
     */
    public static final int GCM_IV_LENGTH = 12;
    /**
     * Tag length in bits, as GCMParameterSpec expects, so the tag is the last 16 bytes of the
     * ciphertext.
     */
    public static final int GCM_TAG_LENGTH = 128;
    /**
     * Raw key bytes wrapped in a SecretKeySpec by both decrypting methods.
     */
    public static final byte[] ENCRYPTED_KEY = {};

    /**
     * 解密并提取加密文件
     */
    public static String extractEncryptedAsset(Context context, String assetPath) {
        // If the asset name ends with the decoded suffix that suffix is stripped, otherwise it is
        // appended, so the output name always differs from the asset name.
        String targetFileName = assetPath.endsWith(StringDecryptor.decode("", ""))
                ? assetPath.substring(0, assetPath.length() - StringDecryptor.decode("", "").length())
                : assetPath + StringDecryptor.decode("", "");
        // A target name containing slashes lands in subdirectories of the private files directory.
        File targetFile = new File(context.getFilesDir(), targetFileName);

        // 检查文件是否已存在
        if (targetFile.exists() && targetFile.length() > 0) {
            // A non-empty existing file is treated as already decrypted and returned without
            // opening the asset; a zero-length file is decrypted again.
            Logger2.debug(LOG_TAG, StringDecryptor.decode("", "") + targetFile.getAbsolutePath());
            return targetFile.getAbsolutePath();
        }

        try (InputStream is = context.getAssets().open(assetPath)) {
            // 读取IV
            byte[] iv = new byte[GCM_IV_LENGTH];
            int bytesRead = 0;
            // InputStream.read may return fewer bytes than asked, so this loops until all 12 IV
            // bytes are in; e.g. reads of 5 then 7 bytes fill it.
            while (bytesRead < GCM_IV_LENGTH) {
                int read = is.read(iv, bytesRead, GCM_IV_LENGTH - bytesRead);
                // Stream end before 12 bytes means the asset cannot hold an IV; this IOException
                // is handled by the catch below.
                if (read < 0) {
                    throw new IOException(StringDecryptor.decode("", ""));
                }
                bytesRead += read;
            }

            // 使用内存流读取加密数据
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] data = new byte[COPY_BUFFER_SIZE];
            int nRead;

            // Everything after the IV, including the trailing tag, is buffered because doFinal
            // needs the whole ciphertext to verify the tag.
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }

            byte[] encryptedData = buffer.toByteArray();

            // 解密数据
            SecretKeySpec keySpec = new SecretKeySpec(ENCRYPTED_KEY, StringDecryptor.decode("", ""));
            GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
            Cipher cipher = Cipher.getInstance(StringDecryptor.decode("", ""));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, spec);

            // doFinal checks the tag over the whole ciphertext and throws on mismatch, so nothing
            // is written for corrupted or wrongly keyed input.
            byte[] decryptedData = cipher.doFinal(encryptedData);

            // 确保父目录存在
            File parentDir = targetFile.getParentFile();
            // The mkdirs result is ignored; if it fails, the FileOutputStream below throws and the
            // catch handles it.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // 写入解密后的数据
            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                fos.write(decryptedData);
                fos.flush();
            }

            // Sizes are whole KB by integer division, e.g. 1500 decrypted bytes log as 1.
            Logger2.info(LOG_TAG, String.format(
                    StringDecryptor.decode("", ""),
                    assetPath, targetFile.getAbsolutePath(), decryptedData.length / 1024));

            return targetFile.getAbsolutePath();

        } catch (Exception e) {
            // Any failure lands here, whether a missing asset, an I/O error or a failed tag check.
            Logger2.error(LOG_TAG, StringDecryptor.decode("", "") + assetPath + StringDecryptor.decode("", "") + e.getMessage());
            // Removes whatever was left at the target, such as a partial write, so a later call
            // does not return it as a finished result.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            // Callers must check for null rather than catch an exception.
            return null;
        }
    }

    /**
     * 解密并提取加密的 ZIP 资源到 Downloads 下的指定目录
     */
    public static void extractEncryptedZipAssetEfficient(Context context, String assetPath, String targetDirectory) throws IOException {
        // Start time covers reading, decryption and unzipping and feeds both timing logs below.
        long startTime = System.currentTimeMillis();

        // Destination is a subdirectory of the Downloads directory resolved by DownloadFiles; a
        // failed mkdirs aborts with IOException.
        File downloadDir = DownloadFiles.getPublicDirectory(context, Environment.DIRECTORY_DOWNLOADS);
        File destDir = new File(downloadDir, targetDirectory);
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException(StringDecryptor.decode("", "") + destDir.getAbsolutePath());
        }

        // 分块读取并缓存
        byte[] decryptedZipData;

        try (InputStream assetStream = context.getAssets().open(assetPath)) {
            // 1. 读取加密数据（使用合适的缓冲区）
            ByteArrayOutputStream encryptedBuffer = new ByteArrayOutputStream(10 * 1024 * 1024); // 预分配10MB
            // The whole encrypted asset is read into memory, starting from a 10 MB capacity that
            // grows as needed.
            byte[] buffer = new byte[COPY_BUFFER_SIZE];
            int bytesRead;
            while ((bytesRead = assetStream.read(buffer)) != -1) {
                encryptedBuffer.write(buffer, 0, bytesRead);
            }
            byte[] encryptedData = encryptedBuffer.toByteArray();

            // 2. 提取IV
            if (encryptedData.length < GCM_IV_LENGTH + 16) {
                // Rejects input shorter than 28 bytes, the 12-byte IV plus the 16-byte tag, before
                // any cipher work; e.g. a 20-byte asset fails here.
                throw new IOException(StringDecryptor.decode("", "") + encryptedData.length + StringDecryptor.decode("", ""));
            }

            byte[] iv = new byte[GCM_IV_LENGTH];
            System.arraycopy(encryptedData, 0, iv, 0, GCM_IV_LENGTH);

            // 3. 准备解密
            int cipherDataLen = encryptedData.length - GCM_IV_LENGTH;

            // 4. 解密数据
            try {
                SecretKeySpec keySpec = new SecretKeySpec(ENCRYPTED_KEY, StringDecryptor.decode("", ""));
                GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
                Cipher cipher = Cipher.getInstance(StringDecryptor.decode("", ""));
                cipher.init(Cipher.DECRYPT_MODE, keySpec, spec);

                // Decrypts only the bytes after the IV; e.g. a 1000-byte asset gives 988 bytes of
                // ciphertext and tag, producing 972 plaintext bytes.
                decryptedZipData = cipher.doFinal(encryptedData, GCM_IV_LENGTH, cipherDataLen);
            } catch (GeneralSecurityException e) {
                // Cipher failures, including a tag mismatch, become IOException so callers handle
                // one exception type.
                throw new IOException(StringDecryptor.decode("", "") + e.getMessage(), e);
            }

            // Logs encrypted and decrypted sizes in KB and the time so far in milliseconds.
            Logger2.info(LOG_TAG, String.format(
                    StringDecryptor.decode("", ""),
                    encryptedData.length / 1024, decryptedZipData.length / 1024,
                    (System.currentTimeMillis() - startTime)));

        }

        // 5. 从内存中解压
        try (ByteArrayInputStream byteStream = new ByteArrayInputStream(decryptedZipData);
             ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(byteStream, ZIP_BUFFER_SIZE))) {
            byte[] buffer = new byte[ZIP_BUFFER_SIZE];
            int entryCount = 0;
            ZipEntry entry;
            // Unzips straight from the decrypted bytes, so the decrypted archive is never written
            // to disk.
            while ((entry = zipStream.getNextEntry()) != null) {
                // Backslashes become slashes so archives built with Windows separators still map
                // to subdirectories.
                File outputFile = new File(destDir, entry.getName().replace('\\', '/'));

                // 跳过会写到目标目录之外的条目
                String canonicalPath = outputFile.getCanonicalPath();
                // Canonical paths resolve "..", so an entry must resolve to the destination itself
                // or lie under it plus a separator; a name like ../x, or a sibling directory whose
                // name merely starts with the destination name, is skipped.
                if (!canonicalPath.startsWith(destDir.getCanonicalPath() + File.separator)
                        && !canonicalPath.equals(destDir.getCanonicalPath())) {
                    // Skipped entries are logged and not counted.
                    Logger2.warn(LOG_TAG, StringDecryptor.decode("", "") + entry.getName());
                    continue;
                }

                if (entry.isDirectory()) {
                    outputFile.mkdirs();
                } else {
                    File parentDir = outputFile.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                        int nRead;
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this copies exactly one entry.
                        while ((nRead = zipStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, nRead);
                        }
                    }
                }
                // Positions the stream for the next getNextEntry.
                zipStream.closeEntry();
                // Counts directories as well as files.
                entryCount++;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            Logger2.info(LOG_TAG, String.format(
                    StringDecryptor.decode("", ""), entryCount, elapsed));
        }

        // Reached only after a successful extraction, since any earlier failure throws out of the
        // method.
        loadConfigFromFile(context);
    }

    /**
     * Shows the milliseconds since starttime between two decoded text pieces.
     */
    public static void showElapsedToast(Context context,long starttime){
        Toast.makeText(context,StringDecryptor.decode("", "")+(System.currentTimeMillis() - starttime)+StringDecryptor.decode("", ""),Toast.LENGTH_SHORT).show();
    }
    /**
     * Shows a single fixed decoded message.
     */
    public static void showMessageToast(Context context){
        Toast.makeText(context,StringDecryptor.decode("", ""),Toast.LENGTH_SHORT).show();
    }

    /**
     * 使接片前端生效
     * @param context 上下文
     */
    public  static boolean loadConfigFromFile(Context context){

        // Resolves the directory holding the front-end resources from a decoded name and
        // DownloadFiles.defaultDir.
        String parentPath = DownloadFiles.getDirectory(
                context,
                StringDecryptor.decode("", ""),
                DownloadFiles.defaultDir
        );

        // The config path is the parent path with two decoded segments appended by plain string
        // concatenation.
        String fullPath = parentPath + StringDecryptor.decode("", "") + StringDecryptor.decode("", "");

        File configFile = new File(fullPath);
        // A missing config file returns false without touching preferences or AppWebState.
        if (configFile.exists() ) {
            String jsonData = AssetsFileUtils.INSTANCE.readLocalDiskJson(fullPath);

            try {

                JSONObject jsonObject = new JSONObject(jsonData);
                // getJSONObject and getString throw JSONException when a key is absent or of the
                // wrong type, which leads to the false return with nothing changed.
                JSONObject dataObject = jsonObject.getJSONObject(StringDecryptor.decode("", ""));

                String newVersion = dataObject.getString(StringDecryptor.decode("", ""));

                // The version is saved before the web state changes; past this point nothing in
                // the try can throw JSONException.
                PrefUtils.putString(StringDecryptor.decode("", ""), newVersion);

                // 更新前端资源路径
                AppWebState.baseUrl = StringDecryptor.decode("", "")  + parentPath;

                //有资源，设置为不需要
                AppWebState.resourcesRequired=false;

                // True means the version was saved and the base URL now points at parentPath.
                return true;
            } catch (JSONException e) {
                // Malformed JSON is logged and reported as false.
                Logger2.error(LOG_TAG, StringDecryptor.decode("", "") + e.getMessage());
                return  false;
            }
        }
        return  false;
    }

    /**
     * 从 Assets 提取 ZIP 文件到指定目录（
     * @param context       上下文
     * @param assetPath     ZIP 文件的 Assets 路径
     * @param targetDirectory 目标解压目录（在 Downloads 文件夹下）
     * @throws IOException  解压失败时抛出异常
     */
    public static void extractZipAsset(Context context, String assetPath, String targetDirectory) throws IOException {
        // 初始化公共目录
        File downloadDir = DownloadFiles.getPublicDirectory(context, Environment.DIRECTORY_DOWNLOADS);
        File destDir = new File(downloadDir, targetDirectory);

        // 确保目标目录存在
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException(StringDecryptor.decode("", "") + destDir);
        }

        // Reads the asset as a plain ZIP stream; unlike the other two ZIP methods, this one does
        // not call loadConfigFromFile afterwards.
        try (InputStream is = context.getAssets().open(assetPath);
             ZipInputStream zis = new ZipInputStream(is)) {

            ZipEntry entry;
            final byte[] buffer = new byte[COPY_BUFFER_SIZE];

            while ((entry = zis.getNextEntry()) != null) {
                // 处理路径分隔符
                final File entryFile = new File(destDir, entry.getName().replace('\\', '/'));

                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    // 确保父目录存在
                    File parentDir = entryFile.getParentFile();
                    if (parentDir != null && !parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    // 写入文件内容
                    try (FileOutputStream fos = new FileOutputStream(entryFile)) {
                        int bytesRead;
                        // Reads only to the end of the current entry.
                        while ((bytesRead = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                        }
                    }
                }
                // Advances past the current entry before the next getNextEntry.
                zis.closeEntry();
            }

        }
    }

    /**
     * 从 Assets 提取加密 ZIP 文件到指定目录（先复制到缓存目录的临时文件再解压）
     * @param context       上下文
     * @param assetPath     加密 ZIP 文件的 Assets 路径
     * @param password      解压密码
     * @param targetDirectory 目标解压目录（在 Downloads 文件夹下）
     * @throws IOException  解压失败时抛出异常
     */
    public static void extractPasswordZipAsset(Context context, String assetPath, String password, String targetDirectory) throws IOException {
        // 1. 初始化目标目录
        File downloadDir = DownloadFiles.getPublicDirectory(context, Environment.DIRECTORY_DOWNLOADS);
        File destDir = new File(downloadDir, targetDirectory);

        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException(StringDecryptor.decode("", "") + destDir.getAbsolutePath());
        }

        // 2. 将 Assets 内容复制到临时文件
        File tempZipFile = new File(context.getCacheDir(), assetPath);
        // zip4j's ZipFile is built from a File, so the asset is first copied into the cache
        // directory under its asset path name.
        try (InputStream inputStream = context.getAssets().open(assetPath);
             FileOutputStream fos = new FileOutputStream(tempZipFile)) {

            byte[] buffer = new byte[COPY_BUFFER_SIZE];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
            fos.flush();
        } catch (IOException e) {
            // Copy failures are rethrown with a decoded message, keeping the original as the
            // cause.
            throw new IOException(StringDecryptor.decode("", "") + e.getMessage(), e);
        }

        // 3. 解压加密文件
        ZipFile zipFile = null;
        try {
            // 创建 ZipFile 实例
            zipFile = new ZipFile(tempZipFile);

            // 设置密码（如果提供）
            if (password != null && !password.isEmpty()) {
                // A null or empty password sets none on the archive.
                zipFile.setPassword(password.toCharArray());
            }

            // 配置解压参数
            UnzipParameters parameters = new UnzipParameters();
            parameters.setExtractSymbolicLinks(false);

            // 4. 设置缓冲区大小
            zipFile.setBufferSize(LARGE_BUFFER_SIZE);

            // 执行解压操作
            zipFile.extractAll(destDir.getAbsolutePath(), parameters);

            Logger2.info(LOG_TAG, StringDecryptor.decode("", "") + destDir.getAbsolutePath());

        } catch (Exception e) {
            // Any zip4j or other failure during extraction, including a wrong password, surfaces
            // as IOException.
            throw new IOException(StringDecryptor.decode("", "") + e.getMessage(), e);
        } finally {
            // 5. 清理临时文件
            if (tempZipFile.exists() && !tempZipFile.delete()) {
                // A failed delete only logs a warning and does not affect the outcome.
                Logger2.warn(LOG_TAG, StringDecryptor.decode("", "") + tempZipFile.getAbsolutePath());
            }

            // 关闭 ZipFile 资源
            if (zipFile != null) {
                try {
                    // Close errors are ignored so they cannot replace an exception from the
                    // extraction.
                    zipFile.close();
                } catch (IOException e) {
                }
            }
            // Inside finally, so the config is reloaded even when extraction failed, which can
            // apply a config left by an earlier extraction.
            loadConfigFromFile(context);
        }
    }
}
