/*
 * Holds plain settable values for a fingerprint prompt; nothing here checks or applies them,
 * callers read them through the getters. The three colours map onto two outputs: accentColor feeds
 * both button text colours and tintColor the icon, while themeColor, cancelable and autoDismiss
 * have setters but no getter here. Both password getters are fixed at false.
 */
package unnamed;

/** Texts and colours of a fingerprint prompt (the system prompt or the app's dialog); 0 or empty keeps the default. */
public class VerificationOptions {
    /**
     * Colour ints start at 0 until set, which the class note says keeps the prompt's own colour.
     */
    private int themeColor;
    private int tintColor;
    private int accentColor;
    /**
     * Both flags start false until set.
     */
    private boolean cancelable;
    private boolean autoDismiss;
    private String title;
    private String subtitle;
    private String description;
    private String cancelText;

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /** The dialog's cancel and password buttons take the accent colour, its finger icon the tint. */
    public int getCancelTextColor() {
        return accentColor;
    }

    public int getUsePwdTextColor() {
        return accentColor;
    }

    public int getFingerprintColor() {
        return tintColor;
    }

    /** No screen offers the password in the fingerprint dialog. */
    public boolean isUsePwdVisible() {
        return false;
    }

    /**
     * Also always false; no setter changes either password flag.
     */
    public boolean isUsePwdOnFail() {
        return false;
    }
}
