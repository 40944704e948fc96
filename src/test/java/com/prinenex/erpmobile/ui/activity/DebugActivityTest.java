/*
 * Covers three debug features. The debug page shows the text stored in AppWebState.debugText, and
 * its right-hand action opens LogManagerActivity. The log manager lists files from the app's files
 * directory, shows each file's size, and uploads a file by posting its contents to the mock
 * server, then deletes it. The float debug window stays hidden when the window manager refuses to
 * add it. The helpers await, reply and posted come from HomeTabsTestBase.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;
import com.prinenex.widget.FloatDebugWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AppWebState;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest extends HomeTabsTestBase {
    @Test
    public void debugShowsThePagesLogAndItsLogFilesUploadToTheServer() throws Exception {
        // debugText is static and the activity reads it when it is built, so it has to be set
        // before buildActivity.
        AppWebState.debugText = "request: sysa/remind";
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("request: sysa/remind", debug.binding.debugContent.getText().toString());
        // Calling onRightClick directly skips the nav bar. The started activity is then read from
        // the shadow's queue of started intents.
        debug.onRightClick();
        assertEquals(LogManagerActivity.class.getName(), shadowOf(debug).getNextStartedActivity().getComponent().getClassName());

        // The file is written before LogManagerActivity is built so that the listing picks it up.
        File log = new File(debug.getFilesDir(), "errorlog.txt");
        Files.write(log.toPath(), "crash".getBytes());
        LogManagerActivity logs = Robolectric.buildActivity(LogManagerActivity.class).setup().get();
        // The rows appear only after the list has been filled, so the test waits for them instead
        // of asserting at once.
        await(() -> logs.binding.rvLogTxt.getChildCount() > 0);
        assertTrue(logs.files.contains(log));
        // The answer with status 0 is queued before the tap so that the upload's request receives
        // it.
        reply("{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"ok\"}}");
        ((Button) logs.binding.rvLogTxt.getChildAt(logs.files.indexOf(log)).findViewById(R.id.btnUpload)).performClick();
        RecordedRequest upload = posted();
        assertTrue(upload.getBody().readUtf8().contains("crash"));
        // The file is removed only after the server has answered, not on the tap itself, so its
        // deletion is awaited before checking the list.
        await(() -> !log.exists());
        assertFalse(logs.files.contains(log));
    }

    @Test
    public void aLogFileShowsItsSizeInKilobytes() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "errorlog.txt");
        // The file holds 1500 zero bytes. The expected text is the activity's own sizeFormat
        // applied to 1500 / 1024.0, which is about 1.465, so the test follows whatever pattern
        // that format uses.
        Files.write(log.toPath(), new byte[1500]);
        LogManagerActivity logs = Robolectric.buildActivity(LogManagerActivity.class).setup().get();
        await(() -> logs.binding.rvLogTxt.getChildCount() > 0);
        // The row is found by the file's index in logs.files, because other files may share the
        // directory.
        TextView size = logs.binding.rvLogTxt.getChildAt(logs.files.indexOf(log)).findViewById(R.id.tvFileSize);
        assertEquals(logs.sizeFormat.format(1500 / 1024.0), size.getText().toString());
    }

    @Test
    public void aDebugButtonThatTheWindowManagerRefusesIsNotShown() {
        FloatDebugWindow button = new FloatDebugWindow(RuntimeEnvironment.getApplication());
        button.setLayout(com.prinenex.widget.R.layout.float_traffic);
        // The real manager is kept so that the proxy can forward every call except addView to it.
        WindowManager real = button.windowManager;
        // as on a device where the overlay permission is not granted
        button.windowManager = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("addView")) {
                        // Only addView fails, and it fails with the exception a window manager
                        // throws when it refuses a window.
                        throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    }
                    return method.invoke(real, args);
                });
        button.show();
        // show has to absorb the refusal and leave the button not showing. dismiss is then called
        // on a window that was never added.
        assertFalse(button.isShowing());
        button.dismiss();
    }
}
