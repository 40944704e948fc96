/*
 * Callbacks to the host, one for each kind of media the tool bar can insert.
 */
package unnamed;

/** What the editor tool bar's media buttons ask of the page host. */
public interface RichCallback {
    void openCamera();

    void openAlbum();

    void openVoice();

    void openFiles();
}
