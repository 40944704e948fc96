package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Stands in for AndroidAutoSize's AutoSize (not served): as each activity is created, sets its density so
 * that the screen width is the design width in dp (AutoSizeConfig), unless the activity is a CancelAdapt.
 */
public final class AutoSize {
    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init(context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!(activity instanceof CancelAdapt)) {
                    autoConvertDensityOfGlobal(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.listener != null) {
            config.listener.onAdaptBefore(activity, activity);
        }
        // Always scales by width, unlike AndroidAutoSize, which can also scale by the design
        // height when its config says so.
        int width = config.screenWidth > 0 ? config.screenWidth : ScreenUtils.getScreenSize(activity)[0];
        float density = width * 1f / config.designWidthInDp;
        float fontScale = config.privateFontScale > 0 ? config.privateFontScale
                : config.excludeFontScale ? 1f : activity.getResources().getConfiguration().fontScale;
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            dm.density = density;
            dm.densityDpi = (int) (density * 160);
            dm.scaledDensity = density * fontScale;
        }
        if (config.listener != null) {
            config.listener.onAdaptAfter(activity, activity);
        }
    }
}
