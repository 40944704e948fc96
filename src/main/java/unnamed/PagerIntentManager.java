/*
 * Routes a key string to an Android screen. openPage tests the key against an ordered chain of
 * equality, prefix and substring checks, and the first match wins: BlankActivity,
 * GDTrackHistoryActivity or AttendanceActivity are started directly with extras built from the
 * key. The camera and location routes instead go through PermissionRequester and hand control to
 * LoginPCPermissionCallback or TrackOverlayPermissionCallback, whose result listeners start the
 * screen. No state is kept between calls.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.content.Intent;

import com.ax.common.bean.RequestData;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.erpmobile.ui.activity.amap.GDTrackHistoryActivity;
import com.prinenex.erpmobile.ui.activity.attendance.AttendanceActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

@SourceDebugExtension("SMAP\nPagerIntentManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PagerIntentManager.kt\ncom/prinenex/erpmobile/manager/PagerIntentManager\n+ 2 StartActivityUtils.kt\ncom/ax/common/util/StartActivityUtils$Companion\n*L\n1#1,186:1\n41#2,4:187\n41#2,4:191\n41#2,4:195\n41#2,4:199\n41#2,4:203\n41#2,4:207\n41#2,4:211\n*S KotlinDebug\n*F\n+ 1 PagerIntentManager.kt\ncom/prinenex/erpmobile/manager/PagerIntentManager\n*L\n28#1:187,4\n90#1:191,4\n98#1:195,4\n103#1:199,4\n108#1:203,4\n160#1:207,4\n178#1:211,4\n*E\n")
public final class PagerIntentManager {

    /**
     * Singleton used to reach openAttendanceActivity, which is an instance method; openPage is
     * static and needs no instance.
     */
    @NotNull
    public static final PagerIntentManager INSTANCE = new PagerIntentManager();

    /**
     * str is the route key that picks the branch; str2 is passed on only by the track-history and
     * location routes. Any null argument throws before routing starts.
     */
    public static void openPage(@NotNull Activity activity, @NotNull String str, @NotNull String str2) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(str2, StringDecryptor.decrypt("", ""));
        String substring;
        // The two exact matches skip the whole chain below and go to the location route at the
        // end; every other key walks the checks in order and stops at the first hit, so reordering
        // them changes which screen a key opens.
        if (!Intrinsics.areEqual(str, StringDecryptor.decrypt("", "")) && !Intrinsics.areEqual(str, StringDecryptor.decrypt("", ""))) {
            // Prefix checks are case-sensitive (ignoreCase false), while the contains checks
            // further down ignore case.
            if (StringsKt.startsWith(str, StringDecryptor.decrypt("", ""), false)) {
                GlobalHolder.Companion threadSafe = GlobalHolder.instance;
                Intent intent = new Intent(activity, (Class<?>) BlankActivity.class);
                // The extra is the key with every exact-case occurrence of the marker removed.
                intent.putExtra(StringDecryptor.decrypt("", ""), StringsKt.replace(str, StringDecryptor.decrypt("", ""), "", false));
                ArrayList arrayList = new ArrayList();
                arrayList.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
                intent.putExtra(StringDecryptor.decrypt("", ""), arrayList);
                activity.startActivity(intent);
                return;
            }
            if (StringsKt.startsWith(str, StringDecryptor.decrypt("", ""), false)) {
                GlobalHolder.Companion threadSafe2 = GlobalHolder.instance;
                Intent intent2 = new Intent(activity, (Class<?>) GDTrackHistoryActivity.class);
                // Unlike the other direct routes, the key is passed unchanged, together with str2.
                intent2.putExtra(StringDecryptor.decrypt("", ""), str2);
                intent2.putExtra(StringDecryptor.decrypt("", ""), str);
                activity.startActivity(intent2);
                return;
            }
            if (StringsKt.startsWith(str, StringDecryptor.decrypt("", ""), false)) {
                GlobalHolder.Companion threadSafe3 = GlobalHolder.instance;
                Intent intent3 = new Intent(activity, (Class<?>) AttendanceActivity.class);
                intent3.putExtra(StringDecryptor.decrypt("", ""), StringsKt.replace(str, StringDecryptor.decrypt("", ""), "", false));
                activity.startActivity(intent3);
                return;
            }
            // Matched anywhere in the key, ignoring case, and given no RequestData list, unlike
            // the other BlankActivity routes.
            if (StringsKt.contains(str, StringDecryptor.decrypt("", ""), true)) {
                GlobalHolder.Companion threadSafe4 = GlobalHolder.instance;
                Intent intent4 = new Intent(activity, (Class<?>) BlankActivity.class);
                String path = StringsKt.replace(str, StringDecryptor.decrypt("", ""), "", false);
                StringBuilder sb2 = new StringBuilder();
                // The stripped remainder is always prefixed here; for example a remainder of
                // report/list becomes sysa/report/list.
                sb2.append("sysa/");
                sb2.append(path);
                intent4.putExtra(StringDecryptor.decrypt("", ""), sb2.toString());
                activity.startActivity(intent4);
                return;
            }
            if (StringsKt.startsWith(str, StringDecryptor.decrypt("", ""), false)) {
                List permissions = CollectionsKt.listOf(PermissionList.camera());
                String string = activity.getString(R.string.str_use_camara_permission);
                Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt("", ""));
                String string2 = activity.getString(R.string.str_pc_scan_login);
                Intrinsics.checkNotNullExpressionValue(string2, StringDecryptor.decrypt("", ""));
                // Nothing is started directly; LoginPCPermissionCallback requests the camera
                // permission when PermissionRequester calls applyPermission, and its listener
                // opens LoginPCActivity.
                new PermissionRequester(activity, string, string2).requestPermissions(permissions, new LoginPCPermissionCallback(activity));
                return;
            }
            if (StringsKt.startsWith(str, StringDecryptor.decrypt("", ""), false)) {
                // The sysa/ prefix is added only when the key lacks the inner marker. Example: if
                // the replacement yields a/b, the extra is a/b when the marker is present and
                // sysa/a/b when it is absent.
                String str3 = StringsKt.contains(str, StringDecryptor.decrypt("", ""), true) ? StringsKt.replace(str, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), false) : "sysa/" + StringsKt.replace(str, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), false);
                GlobalHolder.Companion threadSafe5 = GlobalHolder.instance;
                Intent intent5 = new Intent(activity, (Class<?>) BlankActivity.class);
                intent5.putExtra(StringDecryptor.decrypt("", ""), str3);
                ArrayList arrayList2 = new ArrayList();
                // This route attaches two RequestData entries instead of one.
                arrayList2.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
                arrayList2.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
                intent5.putExtra(StringDecryptor.decrypt("", ""), arrayList2);
                activity.startActivity(intent5);
                return;
            }
            // Fallback for every key no earlier check caught: sysa/ is prepended only when the key
            // contains none of the three markers, compared ignoring case; if any one is present
            // the replaced text is used as is.
            if (!StringsKt.contains(str, StringDecryptor.decrypt("", ""), true) && !StringsKt.contains(str, StringDecryptor.decrypt("", ""), true) && !StringsKt.contains(str, StringDecryptor.decrypt("", ""), true)) {
                substring = "sysa/" + StringsKt.replace(str, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), false);
            } else {
                substring = StringsKt.replace(str, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), false);
            }
            GlobalHolder.Companion threadSafe6 = GlobalHolder.instance;
            Intent intent6 = new Intent(activity, (Class<?>) BlankActivity.class);
            intent6.putExtra(StringDecryptor.decrypt("", ""), substring);
            ArrayList arrayList3 = new ArrayList();
            arrayList3.add(new RequestData(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")));
            intent6.putExtra(StringDecryptor.decrypt("", ""), arrayList3);
            activity.startActivity(intent6);
            return;
        }
        // Location route for the two exact keys: fine and coarse location are requested together
        // as one list.
        List locationPermissions = CollectionsKt.listOf(new IPermission[]{PermissionList.fineLocation(), PermissionList.coarseLocation()});
        String string3 = activity.getString(R.string.str_use_location_permission);
        Intrinsics.checkNotNullExpressionValue(string3, StringDecryptor.decrypt("", ""));
        // The message depends on which exact key was given: one picks the track-overlay text, the
        // other the round-customers text.
        String string4 = Intrinsics.areEqual(str, StringDecryptor.decrypt("", "")) ? activity.getString(R.string.str_location_track_overlay) : activity.getString(R.string.str_location_round_customers);
        Intrinsics.checkNotNull(string4);
        // Argument order matters: str2 lands in the callback's pageUrl field and the route key str
        // in pageId, and both reach GDTrackOverlayActivity unchanged.
        new PermissionRequester(activity, string3, string4).requestPermissions(locationPermissions, new TrackOverlayPermissionCallback(activity, locationPermissions, str2, str));
    }

    /**
     * Reached through INSTANCE. Starts AttendanceActivity with the stripped key and str3 only when
     * str has the tested prefix; any other key returns without starting anything or raising an
     * error.
     */
    public final void openAttendanceActivity(@NotNull Activity activity, @NotNull String str, @NotNull String str2, @NotNull String str3) {
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(str, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(str2, StringDecryptor.decrypt("", ""));
        Intrinsics.checkNotNullParameter(str3, StringDecryptor.decrypt("", ""));
        if (StringsKt.startsWith(str, StringDecryptor.decrypt("", ""), false)) {
            GlobalHolder.Companion threadSafe = GlobalHolder.instance;
            Intent intent = new Intent(activity, (Class<?>) AttendanceActivity.class);
            intent.putExtra(StringDecryptor.decrypt("", ""), StringsKt.replace(str, StringDecryptor.decrypt("", ""), "", false));
            intent.putExtra(StringDecryptor.decrypt("", ""), str3);
            activity.startActivity(intent);
        }
    }
}
