/*
 * Drives an activity through an ActivityController to resumed, lets the main looper run for
 * start.seconds (3 by default) so posted work fires, then walks the view tree. The root printed
 * and photographed moves forward as the run goes: the activity window, then a showing dialog, then
 * a dialog the tap opened, then a started next activity, and the last one is what lands in the
 * PNG.
 */
package com.prinenex.erpmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"). Not a test of its own: surefire
 * runs it only when asked for by name. It opens the launcher activity from the manifest, as a tap on the icon
 * does, with the real Application, or the activity named by -Dstart.activity with -Dstart.extras=k=v,k2=v2;
 * prints the texts on the screen (and on a dialog showing over it) and writes target/start.png. With
 * -Dstart.tap=Text it taps the view showing that text and shows the screen or dialog that the tap opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String name = System.getProperty("start.activity", "");
        // Without start.activity the manifest's launcher intent is used; a named class must be its
        // full name and is looked up in the app's package.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // Each pair splits at its first '=', so "a=b=c" puts "b=c" under "a"; pairs without '='
        // are skipped, and every value is a String extra.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // The component name is loaded by reflection because buildActivity needs the class; a
        // wrong name fails here with ClassNotFoundException.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // idleFor moves the paused looper's clock forward and runs everything due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("=== screen: " + type.getName());
        printTexts(root);
        // getLatestDialog is the last dialog created anywhere, so isShowing filters out one
        // already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            printTexts(dialog.getWindow().getDecorView());
            root = dialog.getWindow().getDecorView();
        }
        String tap = System.getProperty("start.tap", "");
        // Searched in the showing dialog if there is one, otherwise in the activity; no match just
        // skips the tap.
        View button = tap.isEmpty() ? null : find(root, tap);
        if (button != null) {
            System.out.println("=== tap: " + tap);
            button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
            Dialog opened = ShadowDialog.getLatestDialog();
            // opened != dialog keeps the dialog seen before the tap from being printed again.
            if (opened != null && opened != dialog && opened.isShowing()) {
                System.out.println("=== dialog");
                root = opened.getWindow().getDecorView();
                printTexts(root);
            }
        }
        // Robolectric only records started activities; the next one is built here only after a
        // tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("=== started next: " + next);
        if (next != null && button != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextType = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            root = Robolectric.buildActivity(nextType, next).setup().get().getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("=== screen: " + nextType.getName());
            printTexts(root);
        }
        File png = new File("target/start.png");
        // Math.max(1, …) because createBitmap rejects a zero size, as a view never laid out would
        // give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters; the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // A view that isn't VISIBLE is skipped with its whole subtree; only non-empty texts print,
        // in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
