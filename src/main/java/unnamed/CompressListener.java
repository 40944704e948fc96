/*
 * Also reports the start of a compression through onStart.
 */
package unnamed;

import java.io.File;

/** The end of one compression: the compressed file or the error. */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
