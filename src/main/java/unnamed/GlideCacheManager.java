/*
 * Manages Glide's image cache from one lazily created shared instance. It clears the memory and
 * disk caches, deletes and measures the cache folder, checks for or fetches cached files, and
 * preloads images. Glide ties some calls to particular threads, so isMainThread() decides whether
 * work runs inline, on a new thread or not at all. Folder sizes are summed recursively by
 * getFolderSize and turned into text by formatSize. Many failures are caught and sent to
 * ErrorReporter with a per-method tag instead of being thrown, while getCachedFilePath lets its
 * failures propagate.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.ExecutionException;

public class GlideCacheManager {
    public static GlideCacheManager instance;

    /**
     * Lazily builds the shared instance. The null check is repeated inside the class lock so that
     * two threads that both saw null don't each create one.
     */
    public static GlideCacheManager getInstance() {
        if (instance == null) {
            synchronized (GlideCacheManager.class) {
                if (instance == null) {
                    instance = new GlideCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Divides by 1024 one step at a time and stops at the largest unit in which the value is at
     * least 1, rounded half-up to two places. For 1536 bytes, kiloByte is 1.5 and megaByte is
     * below 1, so the result is "1.50KB".
     */
    public static String formatSize(double totalSize) {
        double kiloByte = totalSize / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the raw double is printed unrounded, so 512 gives "512.0B".
            return totalSize + "B";
        }
        BigDecimal bigDecimal;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the double's short decimal form rather than its
            // exact binary value.
            bigDecimal = new BigDecimal(Double.toString(kiloByte));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            bigDecimal = new BigDecimal(Double.toString(megaByte));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            bigDecimal = new BigDecimal(Double.toString(gigaByte));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "GB";
        }
        // Every value of 1024 GB or more is shown in TB, however large.
        bigDecimal = new BigDecimal(teraBytes);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString() + "TB";
    }

    /**
     * 清除缓存（所有）
     */
    public void clearAllCache(Context context) {
        // Disk clearing may still be running on its own thread when this returns, and the memory
        // step only takes effect when called on the main thread.
        clearDiskCache2(context);
        clearMemoryCache(context);
        // The folder under the external cache dir is removed too: contents first, then the folder
        // itself if it ends up empty.
        deleteFolderFile(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
    }

    /**
     * 清除磁盘缓存
     */
    public void clearDiskCache2(final Context context) {
        try {
            // Glide rejects clearDiskCache on the main thread, so from there the work moves to a
            // new thread and this method returns before it finishes. Exceptions thrown on that
            // thread are not caught by this try.
            if (isMainThread()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("GlideOperationEngine/clearImageDiskCache.fun", e);
        }
    }

    /**
     * 清除内存缓存
     */
    public void clearMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread; called from any other thread, this
            // method does nothing.
            if (isMainThread()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("GlideOperationEngine/clearImageMemoryCache.fun", e);
        }
    }

    /**
     * Deletes depth-first; with deleteThisPath false the children are removed but the given path
     * stays. A directory is deleted only if it is empty after its children were handled, so one
     * undeletable file keeps every folder above it. An empty path is skipped, and a null from
     * listFiles ends in an exception that is caught and reported.
     */
    public final void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.INSTANCE.report("GlideOperationEngine/deleteFolderFile.fun", e);
            }
        }
    }

    /**
     * Blocks the caller until the cache-only request completes. Reads the
     * result from the target's "resource" field by reflection. Returns null if the request fails,
     * the field can't be read, the wait is interrupted or it is called on the main thread. Never
     * goes to the network.
     */
    public File getCachedFile(Context context, String glideUrl) {
        // onlyRetrieveFromCache makes the request fail instead of loading when the url is not
        // cached, and downloadOnly asks for the cached File rather than a decoded image.
        RequestFutureTarget<File> futureTarget = (RequestFutureTarget<File>) Glide.with(context)
                .downloadOnly()
                .load(glideUrl)
                .apply(new RequestOptions().onlyRetrieveFromCache(true))
                .submit();
        File cacheFile = null;
        Class<?> targetClass = futureTarget.getClass();
        try {
            futureTarget.get();
            Field resultField = targetClass.getDeclaredField("resource");
            resultField.setAccessible(true);
            cacheFile = (File) resultField.get(futureTarget);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    public String getCacheSize(Context context) {
        try {
            // Measures the folder under the internal cache dir and formats the size; any failure
            // yields an empty string.
            return formatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("GlideOperationEngine/getCacheSize.fun", e);
            return "";
        }
    }

    /**
     * mDataSize bytes are added before formatting. A null mDataSize throws on unboxing, is caught,
     * and gives an empty string.
     */
    public String getCacheSizeWithExtra(Context context, Long mDataSize) {
        try {
            return formatSize(getFolderSize(new File(context.getCacheDir() + "/image_manager_disk_cache")) + mDataSize);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("GlideOperationEngine/getCacheSize.fun", e);
            return "";
        }
    }

    /**
     * Sums file lengths recursively. An error inside is reported and the total gathered so far is
     * returned, so a missing folder, where listFiles gives null, yields 0 rather than an
     * exception.
     */
    public final long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report("GlideOperationEngine/getFolderSize.fun", e);
        }
        return size;
    }

    /**
     * Blocks on the same cache-only request as getCachedFile and shares its thread limits.
     */
    public boolean isCached(Context context, String glideUrl) {
        File cacheFile = getCachedFile(context, glideUrl);
        return cacheFile != null;
    }

    public boolean isMainThread() {
        // Compares the calling thread's Looper with the main one; a thread without a Looper gets
        // null and counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void preload2(Context context, String glideUrl) {
        // Loads into Glide's caches without a view. RESOURCE stores the decoded, transformed
        // result on disk, not the source data.
        Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
    }

    public void preloadSized(Context context, String glideUrl, int width, int height) {
        // A zero width or height falls back to preload2, which uses Glide's default original size.
        if (width == 0 || height == 0) {
            preload2(context, glideUrl);
        } else {
            Glide.with(context).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload(width, height);
        }
    }

    /**
     * Unlike getCachedFile, this request may fetch from the network. It blocks until done and lets
     * load failures and interrupts propagate. On the main thread it throws
     * IllegalArgumentException instead.
     */
    public String getCachedFilePath(Context context, String glideUrl) throws ExecutionException, InterruptedException {
        if (!isMainThread()) {
            FutureTarget<File> future = Glide.with(context)
                    .asFile()
                    .load(glideUrl)
                    .submit();
            File cacheFile = future.get();
            return cacheFile.getPath();
        } else {
            throw new IllegalArgumentException("You must call this method on the child thread");
        }
    }
}
