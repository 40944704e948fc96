package unnamed;

import org.jetbrains.annotations.NotNull;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import kotlin.jvm.internal.Intrinsics;

/**
 * The launcher icon provider
 */
public final class LauncherIconProvider {

    @NotNull
    public static final LauncherIconProvider INSTANCE = new LauncherIconProvider();

    /**
     * The launcher icon id, chosen by the package name of the app
     */
    public final int getLauncherIcon() {
        int launcherIcon;
        if (Intrinsics.areEqual(PrineNexApp.getAppInstance().getPackageName(), StringResolver.decode("", ""))) {
            launcherIcon = R.mipmap.ic_launcher_erp;
        } else {
            launcherIcon = R.mipmap.ic_launcher;
        }
        return launcherIcon;
    }
    
}
