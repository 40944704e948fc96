/*
 * Tests the bottom sheet that reports the user's position with photos and a description. The first
 * test runs the whole path. A MockWebServer answers multipart uploads with a file path and every
 * other request with attendance info. The hub is built, a fixed GPS position is handed to the
 * map's listeners, and the sheet is opened. Two photos arrive through EventTracker, and the upload
 * button sends the photos and then a report holding the description and address. The other tests
 * put the sheet on a plain activity. They check that a report answered after the sheet closes
 * still calls the finish callback, that a timeout text is toasted, and that a failed photo upload
 * toasts and dismisses its progress dialog.
 */
package com.prinenex.erpmobile.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.attendance.AttendanceActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;

/** Report position from the clock-in screen: a photo and a description, uploaded then submitted. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceUploadTest {

    /**
     * Runs ms / 10 passes, each pumping the main looper and then sleeping 10 ms, so idle(200)
     * makes 20 passes and any ms under 10 makes none. Real sleeping is needed because replies come
     * in over a socket, not through the looper.
     */
    static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void reportWithAPhotoUploadsItThenSubmitsTheDescription() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // every path is hidden (blank); the attendance info comes back bare, the photo upload gets its path
                return new MockResponse().setBody(String.valueOf(request.getHeader("Content-Type")).startsWith("multipart")
                        ? "{\"path\":\"/upload/p1.png\"}" : "{\"UserName\":\"Li Lei\",\"IsAttendanceTeam\":true,"
                        + "\"IsAppClock\":true,\"IsSetClasses\":true,\"IsSchedule\":true,\"ClockStyle\":2}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        RetrofitProvider.reset();
        // Location permissions are granted and the GPS provider is enabled before the hub is
        // built.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ActivityController<AttendanceActivity> hub = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent(app, AttendanceActivity.class).putExtra("", "")).setup();
        AttendanceActivity activity = hub.get();
        TextView name = activity.findViewById(R.id.tvStaffName);
        // Waits for up to 500 passes of 10 ms until the staff name from the attendance info is
        // shown.
        for (int i = 0; i < 500 && !"Li Lei".contentEquals(name.getText()); i++) idle(10);
        // the map reports my position
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // Every listener registered on the map is handed the same fixed position.
        for (AMap.OnMyLocationChangeListener l : ((MapView) activity.findViewById(R.id.mMapView)).getMap().myLocationListeners) {
            l.onMyLocationChange(here);
        }
        // Clicking the upload-position view opens the sheet. The loop keeps the last matching
        // fragment, or null if none is attached.
        activity.findViewById(R.id.tvUploadPosition).performClick();
        idle(200);
        AttendanceUploadBottomSheetDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceUploadBottomSheetDialog) dialog = (AttendanceUploadBottomSheetDialog) f;
        }
        // Robolectric's Geocoder finds no address: give the dialog the one a geocoder would
        dialog.address = "Renmin Road 1";

        // the camera hands its photo on through the event bus
        File photo = new File(app.getCacheDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same file path is posted twice, with a pause after each post so it is handled before
        // the next. That leaves the photo adapter with two items.
        EventTracker.INSTANCE.get("").post(photo.getAbsolutePath());
        idle(300);
        EventTracker.INSTANCE.get("").post(photo.getAbsolutePath());
        idle(500);
        assertEquals(2, dialog.photoAdapter.getItemCount());
        // both photos are drawn side by side, each with its remove mark; the voice input, the camera card and the
        // upload button can be seen and read
        assertEquals(2, dialog.rvPhoto.getChildCount());
        View row = dialog.rvPhoto.getChildAt(1);
        // The remove mark on the second photo row must have a height above zero, that is, it must
        // be laid out and seen.
        assertTrue(row.findViewById(R.id.ivRemove).getHeight() > 0);
        assertTrue(dialog.iconSpeech.getHeight() > 0 && dialog.cardCamara.getHeight() > 0);
        TextView upload = dialog.getView().findViewById(R.id.btnUpload);
        assertTrue(upload.length() > 0);

        dialog.etPositionDesc.setText("Visited the warehouse");
        // After the click, requests are taken off the server one at a time, each with up to five
        // seconds of waiting. Any multipart request seen along the way counts as the photo upload.
        // The loop ends at the first body holding the description, or when no request arrives in
        // time, which leaves report null.
        dialog.getView().findViewById(R.id.btnUpload).performClick();
        boolean uploaded = false;
        String report = null;
        for (RecordedRequest r; report == null && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            String body = r.getBody().readUtf8();
            uploaded |= String.valueOf(r.getHeader("Content-Type")).startsWith("multipart");
            report = body.contains("Visited the warehouse") ? body : null;
        }
        assertTrue(uploaded);
        // The report body must carry the address that was set on the dialog, not only the
        // description.
        assertTrue(String.valueOf(report), report != null && report.contains("Renmin Road 1"));
        hub.pause().stop().destroy(); // its observers of the (blank-named) events go with it
        // the clock starts again in the next test: leave the last click as it was found
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickUtils.INTERVAL);
        server.shutdown();
    }

    @Test
    public void aReportAnsweredAfterTheSheetIsClosedStillTellsTheScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        // The dispatcher runs on the server's thread, so waiting on the latch there delays only
        // the reply. The wait ends when the sheet is closed, or after five seconds.
        CountDownLatch closed = new CountDownLatch(1);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                closed.await(5, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"ok\"},"
                        + "\"\":{\"\":{\"\":\"Success\"}}}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        RetrofitProvider.reset();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttendanceUploadBottomSheetDialog dialog = new AttendanceUploadBottomSheetDialog();
        boolean[] finished = {false};
        // The last argument to showDialog is the finish callback. A one-element array lets the
        // lambda record the call, because a captured local must be effectively final.
        dialog.showDialog(host.getSupportFragmentManager(), null, null, 0, "", "", "Renmin Road 1", "", () -> finished[0] = true);
        idle(100);

        // The report is sent, the sheet is closed, and the pending fragment transactions are run,
        // so the sheet is gone before the latch lets the reply out. The callback must still run
        // after that.
        dialog.submitReport("Visited the warehouse", "");
        dialog.getView().findViewById(R.id.ivCancel).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        closed.countDown();
        // Waits for up to 300 passes of 10 ms for the callback.
        for (int i = 0; i < 300 && !finished[0]; i++) idle(10);
        assertTrue(finished[0]);
        server.shutdown();
    }

    @Test
    public void aVisitFailingWithATimeoutShowsItsText() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttendanceUploadBottomSheetDialog dialog = new AttendanceUploadBottomSheetDialog();
        dialog.show(host.getSupportFragmentManager(), "");
        idle(100);
        // The callback is built directly around the sheet, and its failure message is expected in
        // the toast unchanged.
        new ReportResponseCallback(dialog).onFailed("", 500, "Connection timed out");
        idle(100);
        assertEquals("Connection timed out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoUploadThatFailsSaysSoAndClosesItsProgress() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrefUtils.init(app);
        MockWebServer server = new MockWebServer();
        // The single queued reply is a bare 500 status for the photo upload.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        RetrofitProvider.reset();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttendanceUploadBottomSheetDialog dialog = new AttendanceUploadBottomSheetDialog();
        dialog.showDialog(host.getSupportFragmentManager(), null, null, 0, "", "", "Renmin Road 1", "", () -> { });
        idle(100);

        File photo = new File(app.getCacheDir(), "p2.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing the photo path to the sheet starts the upload. The 500 reply should produce the
        // image-upload-failed toast.
        AttendanceUploadBottomSheetDialog.onPhotoTaken(dialog, photo.getAbsolutePath());
        String failed = app.getString(R.string.str_img_upload_fail);
        for (int i = 0; i < 300 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) idle(10);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        Dialog progress = null;
        // Of every dialog shown, the last one containing a tv_progress view is taken as the
        // progress dialog. It must exist and no longer be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(com.prinenex.widget.R.id.tv_progress) != null) progress = shown;
        }
        assertTrue(progress != null && !progress.isShowing());
        server.shutdown();
    }
}
