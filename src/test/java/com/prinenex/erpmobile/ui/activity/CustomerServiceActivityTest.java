/*
 * Follows the customer-service flow from the floating bubble service to the web chat page and back
 * out. A click on the bubble starts CustomerServiceActivity. The started intent is replayed into
 * Robolectric to build the page, whose WebView must have loaded the bubble's text as its URL. The
 * page's JavaScript bridge is then driven directly: a goPage command starts BlankActivity and a
 * closeWindow command finishes the page.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.components.service.TrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsBridge;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void bubbleOpensTheServicePageWhoseCommandsOpenAppPagesAndCloseIt() {
        Application app = ApplicationProvider.getApplicationContext();
        // The service is created but not started, so only its onCreate has run.
        TrafficService bubble = Robolectric.buildService(TrafficService.class).create().get();
        // The bubble's text field is what the click opens, so it is set to the chat page address
        // first.
        bubble.infoText = "http://127.0.0.1:1/chat.html";
        // The click handler is given null as its view, so it must not read anything from the
        // clicked view.
        bubble.onFloatClick(null);
        // The started intent is recorded on the application's shadow because the service, not an
        // activity, starts it.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), open.getComponent().getClassName());

        // Building from the recorded intent gives the page the same extras the bubble put in.
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, open).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // its title bar's back arrow is seen
        assertTrue(page.binding.ivLeft.isShown() && page.binding.ivLeft.getHeight() > 0 && page.binding.llLeft.getHeight() > 0);
        // mywb wraps the platform WebView, which getView exposes so its shadow can be read.
        android.webkit.WebView view = (android.webkit.WebView) page.binding.mywb.getView();
        assertEquals("http://127.0.0.1:1/chat.html", shadowOf(view).getLastLoadedUrl());
        // The bridge object the page registered with the WebView, which the commands below go
        // through.
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("");
        // Opening the page starts the bubble service again.
        assertEquals(TrafficService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Commands take a name, a JSON array of arguments and a callback id; goPage's only
        // argument is the relative page path.
        bridge.receiveHtmlCmd("goPage", "[\"sysa/mobilephone/order.asp\"]", "t1");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), next.getComponent().getClassName());

        // closeWindow takes an empty argument array and ends the page.
        bridge.receiveHtmlCmd("closeWindow", "[]", "t2");
        assertTrue(page.isFinishing());
    }
}
