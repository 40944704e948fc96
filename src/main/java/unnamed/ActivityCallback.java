/*
 * Implemented by the screen that hosts a chat page. The bridge calls these hooks for audio
 * permission per task id, for opening URLs, for starting speech and for showing or hiding the
 * toolbar buttons.
 */
package unnamed;

/** What a chat page (customer service, Xiaozhi) asks of its screen through {@link JsBridge}. */
public interface ActivityCallback {
    void requestAudioPermission(String taskId);

    void onOpenBrowser(String url);

    void onOpenPage(String url);

    void onOpenUrl(String url);

    void onJsEvent();

    void onStartSpeech();

    void onStateChanged(boolean historyVisible, boolean newSessionVisible);
}
