/*
 * Streams a file as a request body in chunks of up to 8192 bytes. Each chunk is flushed to the
 * sink before the listener is told its size and the file's length. The listener gets per-chunk
 * sizes, not a running total, so a caller wanting a percentage must add them up.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file part that reports each chunk it sends: onProgress(bytes of this chunk, file length).
 */
public class ProgressRequestBody extends RequestBody {
    public interface Listener {
        void onProgress(long size, long length);
    }

    public final File file;
    public final String contentType;
    public final Listener listener;

    public ProgressRequestBody(File file, String contentType, Listener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // try-with-resources closes the file even when a write fails midway.
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.getBuffer(), 8192)) != -1) {
                sink.flush();
                // file.length() is read again on every chunk, so a file that grows during upload
                // reports a changing total.
                listener.onProgress(read, file.length());
            }
        }
    }
}
