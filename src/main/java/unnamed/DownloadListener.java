/*
 * Every callback has an empty default, so an implementer overrides only the ones it needs.
 * FileTransfer.write reports progress, then the finished and success calls with the path, or else
 * an error.
 */
package unnamed;

/**
 * Progress and result of a download; a listener overrides the callbacks it needs. Progress is a
 * percentage as text, e.g. "42.5".
 */
public interface DownloadListener {
    default void onTotal(long total) {
    }

    default void onProgress(String progress) {
    }

    default void onStatus(int status) {
    }

    default void onUpdate(String message) {
    }

    default void onError(String error) {
    }

    /**
     * The file is written; onSuccess follows.
     */
    default void onFinished(String path) {
    }

    default void onSuccess(String path) {
    }
}
