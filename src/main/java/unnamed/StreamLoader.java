/*
 * Opens an input stream lazily through the subclass's openStream with the stored Context and
 * caches it until closeStream closes it quietly.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * 数据流加载器
 */
@Deprecated
public abstract class StreamLoader {

    public final Context parent;
    public InputStream stream;

    public StreamLoader(Context parent) {
        this.parent = parent;
    }

    public abstract InputStream openStream(Context parent);

    /**
     * Leaves the field set, so later getInputStream calls return the closed stream.
     */
    public final void closeStream() {
        StreamUtils.closeQuietly(stream);
    }

    public InputStream getInputStream() {
        if (stream == null) {
            stream = openStream(parent);
        }
        return stream;
    }

}
