package unnamed;

/** ClickUtils' double-click guard under the name ItemSelectCallback uses. */
public final class ClickUtil {

    public static boolean fastClick() {
        return ClickUtils.isFastClick();
    }
}
