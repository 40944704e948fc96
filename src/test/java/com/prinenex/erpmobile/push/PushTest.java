/*
 * Checks that push registrations from the vendor clients reach the app's PushCallback. PushClient
 * answers through RegIdQueryListener, and a MiPushClient registration goes through the static
 * PushUtils.callback once the main looper runs. A data message started on PushMessageService is
 * posted as a notification whose tap opens the launch page.
 */
package com.prinenex.erpmobile.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.push.oppo.PushMessageService;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PushCallback;
import unnamed.PushUtils;
import unnamed.RegIdQueryListener;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void vendorRegistrationReachesThePushIdCallback() {
        List<String> ids = new ArrayList<>();
        PushCallback callback = new PushCallback() {
            @Override
            public void onResult(String regId) {
                ids.add(regId);
            }

            @Override
            public void onDone() {
            }
        };
        PushClient client = PushClient.getInstance(app);
        // Asked once before any id is delivered and once after deliverRegId, so the same callback
        // sees both answers in that order.
        client.getRegId(new RegIdQueryListener(callback));
        client.deliverRegId("vivo-reg-1");
        client.getRegId(new RegIdQueryListener(callback));
        // no id yet: a blank one, so login goes on; then the id the push service gave
        assertEquals(List.of("", "vivo-reg-1"), ids);
    }

    @Test
    public void xiaomiRegistrationHandsItsIdToTheCallbackOnce() {
        List<String> ids = new ArrayList<>();
        // The callback is static, so it is set before the registration is delivered.
        PushUtils.callback = new PushCallback() {
            @Override
            public void onResult(String regId) {
                ids.add(regId);
            }

            @Override
            public void onDone() {
            }
        };
        MiPushClient.deliverRegistration(app, "mi-reg-1");
        // Delivery goes through the main looper, which is idled before the list is read; exactly
        // one entry shows the id is passed on only once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("mi-reg-1"), ids);
    }

    @Test
    public void oppoDataMessageIsShownAndItsTapOpensTheApp() {
        // Title, content and id arrive as extras. The notification is posted under notifyID 7 and
        // looked up by it.
        Intent message = new Intent().putExtra("title", "Order 17").putExtra("content", "approved").putExtra("notifyID", 7);
        // Start flags 0 and start id 1.
        Robolectric.buildService(PushMessageService.class, message).create().startCommand(0, 1);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Order 17", shadowOf(shown).getContentTitle().toString());
        assertEquals("approved", shadowOf(shown).getContentText().toString());
        // The PendingIntent saves the intent that a tap would start, and that intent must target
        // the launch activity.
        assertEquals("com.prinenex.erpmobile.ui.activity.login.LaunchPageActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
