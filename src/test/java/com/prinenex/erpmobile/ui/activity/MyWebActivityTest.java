/*
 * Tests the in-app web page activity. The first test checks that the URL extra is loaded. It then
 * calls the page's injected JavaScript object by reflection: openPage starts another MyWebActivity
 * on the host plus the given path, and closePage finishes the page. The second test checks that
 * the title bar's right-hand close text finishes the page.
 */
package com.prinenex.erpmobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.NavBarView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiConfig;
import unnamed.AppContext;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class MyWebActivityTest {

    @Test
    public void policyPageOpensItsLinkAndThePageOpensAndClosesPages() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Both are initialised by hand, as no application setup runs for them here.
        AppContext.init(app);
        PrefUtils.init(app);
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Points the app's host at the local server, so ApiConfig.getHost returns its address
        // below.
        PrefUtils.putString("localurl", server.url("/").toString());
        // An absolute address on the local server, loaded as given.
        String policy = server.url("/useragreement.html").toString();
        // the url extra's key is a hidden string, blank at run time as the login screen puts it
        MyWebActivity activity = Robolectric.buildActivity(MyWebActivity.class,
                new Intent(app, MyWebActivity.class).putExtra("", policy)).setup().get();
        // The extra's URL is loaded unchanged.
        assertEquals(policy, shadowOf(activity.webView).getLastLoadedUrl());

        // The injected object's class is not imported here, so its methods are called through
        // reflection.
        Object page = shadowOf(activity.webView).getJavascriptInterface("injectedObject");
        // A relative page path is passed in, with no host.
        page.getClass().getMethod("openPage", String.class).invoke(page, "sysa/privacypolicy.html");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
        // The new page's URL is the configured host with the relative path appended.
        assertEquals(ApiConfig.getHost() + "sysa/privacypolicy.html", next.getStringExtra(""));

        // closePage takes no arguments and finishes the current page.
        page.getClass().getMethod("closePage").invoke(page);
        assertTrue(activity.isFinishing());
        // Closed at the end of the test.
        server.shutdown();
    }

    @Test
    public void titleBarsCloseFinishesThePage() {
        Application app = ApplicationProvider.getApplicationContext();
        // about:blank needs no server, so this test skips the host setup.
        MyWebActivity activity = Robolectric.buildActivity(MyWebActivity.class,
                new Intent(app, MyWebActivity.class).putExtra("", "about:blank")).setup().get();
        // The title bar's right side holds a text label and the tappable layout around it.
        NavBarView bar = activity.getNavBarView();
        assertEquals(activity.getString(R.string.str_close), bar.rightText.getText().toString());
        // The click goes to the layout, not to the label.
        bar.rightLayout.performClick();
        assertTrue(activity.isFinishing());
    }
}
