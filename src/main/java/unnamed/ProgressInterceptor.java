/*
 * Wraps each reply body in a ProgressBody, whose source counts the bytes the caller reads and
 * reports the running share of contentLength to the listener as text. Replies pass through
 * unchanged when there is no listener, no body or no known length, which also keeps the division
 * away from 0 or -1. Progress is reported only as the body is consumed, so a caller that never
 * reads the body gets no reports.
 */
package unnamed;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports to the listener, as a percentage of the body length, how much of each reply body is read.
 */
public class ProgressInterceptor implements Interceptor {
    public final DownloadListener listener;

    public ProgressInterceptor(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (listener == null || body == null || body.contentLength() <= 0) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(body)).build();
    }

    public class ProgressBody extends ResponseBody {
        public final ResponseBody body;
        public final BufferedSource source;

        public ProgressBody(ResponseBody body) {
            this.body = body;
            // Locale.ROOT gives a dot as decimal separator; with at most two decimals and no
            // grouping, 1234 of 5000 bytes reads "24.68".
            NumberFormat format = NumberFormat.getInstance(Locale.ROOT);
            format.setMaximumFractionDigits(2);
            format.setGroupingUsed(false);
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                // Bytes read so far. Each ProgressBody has its own counter because each wraps its
                // own source.
                long done;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // A return of -1 marks the end of the body and is not counted. When the body
                    // matches its stated length, the last report is "100".
                    if (read != -1) {
                        done += read;
                        // Called once per read on whichever thread reads the body, so the listener
                        // may hear many reports and must not assume the main thread.
                        listener.onProgress(format.format((float) done / body.contentLength() * 100));
                    }
                    return read;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
