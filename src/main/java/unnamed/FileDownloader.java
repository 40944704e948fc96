/*
 * Downloads a URL into a local file with OkHttp and can resume from a byte offset. `start` sends
 * an asynchronous request with a RANGE header from that offset. On a 2xx response it writes the
 * body through `saveResponse` and `writeBody`; transport failures and non-2xx statuses go to
 * `listener.onError`. The client carries a `ProgressInterceptor` built from the same listener.
 * `writeRangeToFile` is a separate writer that memory-maps the target region, using
 * `getRemainingLength` to parse the Content-Range total when the body length is unknown. `cancel`
 * stops whichever call `start` created last.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    public String url;
    public File file;
    public DownloadListener listener;
    public Call call;
    public OkHttpClient client;

    public FileDownloader(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
        // The listener must be assigned first, because `createClient` passes it to the
        // interceptor; reversing the order would give the interceptor null.
        client = createClient();
    }

    /**
     * 開始下載
     *
     * @param offset 開始下載的位置
     */
    public void start(final long offset) {
        // Each call to `start` replaces `call`, so `cancel` affects only the most recent request.
        call = buildCall(offset);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs these callbacks on its dispatcher thread, so listener methods are
                // called off the caller's thread.
                if (getListener(FileDownloader.this) != null)
                    getListener(FileDownloader.this).onError((e == null ? "download failed" : e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // `isSuccessful` accepts codes 200 to 299. Any other status is closed here, since
                // its body is never read.
                if (!response.isSuccessful()) {
                    String message = "HTTP " + response.code();
                    response.close();
                    if (getListener(FileDownloader.this) != null)
                        getListener(FileDownloader.this).onError(message);
                    return;
                }
                saveResponse(FileDownloader.this, response, offset);
            }
        });
    }

    public OkHttpClient createClient() {
        return new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor(listener)).build();
    }

    public final Call buildCall(long offset) {
        // "bytes=0-" with offset 0 asks for the whole resource; a larger offset asks for
        // everything from that byte onward.
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + offset + "-")
                .build();
        return client.newCall(request);
    }

    /**
     * For the header "bytes 100-999/1000" with `downloadedLength` 100, the total is 1000,
     * `onTotal(1000)` fires, and 900 is returned. A missing header, a '*' total, a non-positive
     * total, an unparsable number or a non-positive remainder all give -1.
     */
    public final long getRemainingLength(Response response, long downloadedLength) {
        String contentRange = response.header("Content-Range");
        if (contentRange == null || contentRange.isEmpty()) {
            return -1L;
        }

        try {
            int slash = contentRange.lastIndexOf('/');
            if (slash < 0) {
                return -1L;
            }
            String totalPart = contentRange.substring(slash + 1).trim();
            if ("*".equals(totalPart)) {
                return -1L;
            }
            long total = Long.parseLong(totalPart);
            if (total <= 0) {
                return -1L;
            }
            // 反饋資源總大小
            if (listener != null) {
                listener.onTotal(total);
            }
            long remaining = total - downloadedLength;
            return remaining > 0 ? remaining : -1L;
        } catch (NumberFormatException ignored) {
            return -1L;
        }
    }

    /*
     ** 停止下載
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 將下載的數據存入到文件
     *
     * @param offset 開始寫入的位置
     */
    public final void writeRangeToFile(Response ressponse, long offset) {
        ResponseBody responseBody = ressponse.body();
        InputStream inputStream = responseBody.byteStream();
        RandomAccessFile accessFile = null;
        FileChannel channelOut = null;
        try {
            // Mode "rwd" opens the file for reading and writing and writes content updates
            // synchronously to the storage device.
            accessFile = new RandomAccessFile(file, "rwd");
            channelOut = accessFile.getChannel();
            long contentLength = responseBody.contentLength();
            // OkHttp reports -1 when the length is unknown, which is when the Content-Range total
            // is tried instead.
            if (contentLength <= 0) {
                contentLength = getRemainingLength(ressponse, offset);
            }

            ByteBuffer mappedBuffer;
            if (contentLength > 0) {
                //文件映射
                mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, offset, contentLength);
            } else {
                // With no usable length, bytes are written sequentially from `offset` without
                // mapping.
                accessFile.seek(offset);
                byte[] smallBuffer = new byte[8192];
                int smallLen;
                while ((smallLen = inputStream.read(smallBuffer)) != -1) {
                    accessFile.write(smallBuffer, 0, smallLen);
                }
                return;
            }

            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }
        } catch (IOException e) {
            // Errors here are only printed; the listener is not told.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                if (channelOut != null) {
                    channelOut.close();
                }
                if (accessFile != null) {
                    accessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveResponse(final FileDownloader fileDownloader, final Response response, final long offset) {
        fileDownloader.writeBody(response, offset);
    }

    public final void writeBody(final Response response, final long offset) {
        ResponseBody body = response.body();
        if (body == null) {
            response.close();
            if (listener != null) {
                listener.onError("response body is null");
            }
            return;
        }

        InputStream inputStream = body.byteStream();
        RandomAccessFile backupStoreFile = null;
        try {
            // A 206 reply means the server honoured the range, so writing starts at `offset`. Any
            // other 2xx reply carries the full body, so the file is truncated and written from 0;
            // for example, offset 500 with a 200 reply rewrites the file from the start.
            boolean isRangeResponse = response.code() == HttpURLConnection.HTTP_PARTIAL;
            backupStoreFile = new RandomAccessFile(file, "rwd");
            if (!isRangeResponse) {
                backupStoreFile.setLength(0L);
            }
            backupStoreFile.seek(isRangeResponse ? offset : 0L);
            byte[] buffer = new byte[32 * 1024];
            int count;
            // 按真實讀取長度寫入
            while ((count = inputStream.read(buffer)) != -1) {
                backupStoreFile.write(buffer, 0, count);
            }
            if (listener != null) {
                // Both callbacks receive the same path, `onFinished` before `onSuccess`.
                listener.onFinished(file.getPath());
                listener.onSuccess(file.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (backupStoreFile != null) {
                    backupStoreFile.close();
                }
                // Closing in `finally` releases the response on the success and error paths alike.
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessor that the anonymous callback in `start` uses to reach the listener.
     */
    public static DownloadListener getListener(FileDownloader downloader) {
        return downloader.listener;
    }
}
