/*
 * Tests the map screens under PrineNexApp, with the platform Geocoder shadowed by Places and a
 * MockWebServer that the app reaches through the "localurl" preference. locateHere gives the
 * device a GPS fix and gives the geocoder a known place. page and bridgeOf open a web page in
 * BlankActivity and reach its JavaScript bridge. The tests call native services through that
 * bridge and then read the JavaScript that the bridge evaluates in reply. settle spins the main
 * looper while background work finishes. Places.found is static, so every test that depends on it
 * resets it first.
 */
package com.prinenex.erpmobile.ui.activity.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.maps.AMap;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.ui.activity.BlankActivity;
import com.prinenex.erpmobile.ui.dialog.LocationSearchDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import com.amap.api.location.AMapLocation;

import unnamed.AppContext;
import unnamed.LocationTracker;
import unnamed.PrefUtils;
import unnamed.RetrofitProvider;
import unnamed.WebJavascriptInterfaceManager;

/**
 * Because Places is listed as a shadow, every test in the class gets the stubbed Geocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PrineNexApp.class, shadows = MapsTest.Places.class)
public class MapsTest {
    /** The platform geocoder answers the places a test sets, for any name or point. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * This list is shared by the shadow's methods and by every test in the class. It keeps its
         * contents between tests until a test clears it.
         */
        static final List<Address> found = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present means any code that checks for it goes on to call
            // it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // The stub returns the same list whatever the name, and it ignores max, so a caller
            // can receive more places than it asked for.
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // A lookup by point gets the same list as a lookup by name, whatever the coordinates.
            return found;
        }
    }

    Application app;
    /**
     * A new server is started for each test in setUp and shut down in tearDown.
     */
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // These singletons are initialised with the test application before any screen reads from
        // them.
        AppContext.init(app);
        PrefUtils.init(app);
        server = new MockWebServer();
        // The server listens on loopback. Port 0 lets the system pick any free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        PrefUtils.putString("localurl", server.url("/").toString());
        // The reset runs after the URL has been stored, so that a client built later can use this
        // test's server.
        RetrofitProvider.reset();
    }

    static Address place(String name, String line, double lat, double lng) {
        // The admin area, locality and sub-locality set here are Shanghai, Shanghai and Huangpu.
        // The address dialog test expects exactly these three values, joined with "&".
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setAdminArea("Shanghai");
        a.setLocality("Shanghai");
        a.setSubLocality("Huangpu");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /** The device is at 31.2, 121.4 (GPS on, location allowed); the geocoder knows one place there. */
    void locateHere() {
        // Both fine and coarse location are granted, so either kind of permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.4);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Only a last known fix is set on the GPS provider. No further updates are streamed.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The list is cleared first because it is static. The single place, "Bund 1" at 31.24,
        // 121.49 with first line "1 Zhongshan Rd", is the address the mark-location tests wait
        // for.
        Places.found.clear();
        Places.found.add(place("Bund 1", "1 Zhongshan Rd", 31.24, 121.49));
    }

    BlankActivity page() {
        // The page URL is passed under the "" extra. Idling for 200 ms lets the page's load run on
        // the main looper.
        BlankActivity host = Robolectric.buildActivity(BlankActivity.class, new Intent(app, BlankActivity.class)
                .putExtra("", server.url("/view/index.html").toString())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return host;
    }

    static WebJavascriptInterfaceManager bridgeOf(BlankActivity host) {
        // The bridge is registered under the blank interface name and is cast to the manager, so
        // that tests can call execCallback on it.
        return (WebJavascriptInterfaceManager) shadowOf((android.webkit.WebView) host.webView.getView()).getJavascriptInterface("");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round runs pending main-looper work and then sleeps 10 ms, for at most 300 rounds,
        // about 3 s. settle never fails by itself; the assertions that follow report a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A control the user needs: laid out with a height, and showing its word. */
    static void shows(String word, android.widget.TextView view) {
        // The expected word doubles as the assertion message, so a failure names the control.
        assertTrue(word, view.getHeight() > 0);
        assertEquals(word, view.getText().toString());
    }

    @Test
    public void historyMarksTheServersRecordedPlaces() throws Exception {
        // The reply has two track points and one record, "Office", with two image URLs.
        server.enqueue(new MockResponse().setBody("{\"Data\":{\"LocationPoint\":[{\"latitude\":31.2,\"longitude\":121.4},"
                + "{\"latitude\":31.3,\"longitude\":121.5}],\"RecordData\":[{\"Lat\":31.2,\"Lng\":121.4,\"AddressName\":\"Office\","
                + "\"ImageUrl\":[\"a.jpg\",\"b.jpg\"]}]}}"));
        // the title and the url are both read under the hidden key ""
        Intent intent = new Intent(app, GDTrackHistoryActivity.class)
                .putExtra("", "/SYSN/json/officeManage/attendance/VisitationTrackLine.ashx");
        GDTrackHistoryActivity activity = Robolectric.buildActivity(GDTrackHistoryActivity.class, intent).setup().get();
        // takeRequest waits up to 5 s, and the path must end with the handler passed in the extra.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().endsWith("VisitationTrackLine.ashx"));
        AMap map = activity.aMap;
        // The test waits for the parsed points and then moves the clock on 2 s, so that posted
        // work due within that time runs.
        settle(() -> activity.locationPoints != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // There is one marker per record rather than one per track point. Its snippet joins the
        // image URLs with commas.
        assertEquals(1, map.markers.size());
        assertEquals("Office", map.markers.get(0).getTitle());
        assertEquals("a.jpg,b.jpg", map.markers.get(0).getSnippet());
    }

    @Test
    public void pageRoutingOpensTheRouteScreenWhichPlansFromHereAndSharesTheLink() throws Exception {
        locateHere();
        BlankActivity host = page();
        // the place's keys are hidden strings, blank at run time: one value stands for name, mode, latitude and longitude
        bridgeOf(host).execCallback("ServiceManager", "[\"cb1\",\"{\\\"\\\":31.3}\"]", "routing");
        // The "routing" call on callback cb1 starts RoutingAMapActivity, and the test reads the
        // intent it started.
        Intent route = shadowOf(host).getNextStartedActivity();
        assertEquals(RoutingAMapActivity.class.getName(), route.getComponent().getClassName());

        // The started intent is passed on unchanged, so the screen receives what the page sent.
        RoutingAMapActivity screen = Robolectric.buildActivity(RoutingAMapActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.aMap.markers.size());
        // The first marker is the device's fix from locateHere (31.2, 121.4).
        assertEquals(31.2, screen.aMap.markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(121.4, screen.aMap.markers.get(0).getPosition().longitude, 1e-9);

        screen.binding.tvRouting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shared = shadowOf(screen.binding.mUrlView).getLastLoadedUrl();
        // The link puts longitude before latitude, so from=121.4,31.2, and it appends the
        // URL-encoded name "my position".
        assertTrue(shared, shared.startsWith("https://uri.amap.com/navigation?from=121.4,31.2,my%20position&to="));
    }

    /**
     * Nothing is granted and locateHere is not called, so no fix arrives.
     */
    @Test
    public void routeShareBeforeAFixDoesNothing() throws Exception {
        // location not allowed: no fix arrives, so there is no start point yet
        RoutingAMapActivity screen = Robolectric.buildActivity(RoutingAMapActivity.class,
                new Intent(app, RoutingAMapActivity.class).putExtra("", 31.3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.tvRouting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping route before any fix loads nothing into the link view.
        assertEquals(null, shadowOf(screen.binding.mUrlView).getLastLoadedUrl());
    }

    @Test
    public void routeScreenReleasesItsMapWhenItIsDestroyed() throws Exception {
        locateHere();
        // The controller is kept so that the test can drive the later lifecycle steps itself.
        org.robolectric.android.controller.ActivityController<RoutingAMapActivity> controller = Robolectric.buildActivity(
                RoutingAMapActivity.class, new Intent(app, RoutingAMapActivity.class).putExtra("", 31.3)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AMap map = controller.get().aMap;
        assertEquals(2, map.markers.size());
        // The map is taken before destroy and checked afterwards, because destroy is expected to
        // empty it.
        controller.pause().stop().destroy();
        // the map stand-in's onDestroy clears what the map holds, as the real one releases it
        assertEquals(0, map.markers.size());
    }

    @Test
    public void pageAddressDialogFindsThePlaceAndHandsItToThePage() throws Exception {
        locateHere();
        BlankActivity host = page();
        // The call to "getDetailsAddress" on cb3, with a title, opens a LocationSearchDialog.
        bridgeOf(host).execCallback("ServiceManager", "[\"cb3\",\"Pick an address\"]", "getDetailsAddress");
        LocationSearchDialog dialog = (LocationSearchDialog) ShadowDialog.getLatestDialog();
        // The city box fills only after the fix has been geocoded. Shanghai is the place's admin
        // area and locality.
        settle(() -> "Shanghai".contentEquals(dialog.boxValueView.getText()));
        assertEquals("Pick an address", dialog.titleView.getText().toString());
        assertEquals("Shanghai", dialog.boxValueView.getText().toString());
        // the city picker and the voice input can be tapped, search and close say what they do
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame draws the dialog
        assertTrue(dialog.selectLayout.getHeight() > 0);
        assertTrue(dialog.speechButton.getHeight() > 0);
        shows("search", dialog.searchButton);
        shows("close", dialog.rightView);
        // its window is see-through: its own panel keeps its words off the page under it
        assertTrue(((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null);

        // typing searches (the search button and the keyboard call look up a hidden blank service name)
        dialog.searchEdit.setText("Bund");
        // Setting the text starts a search whose results arrive asynchronously, so the test waits
        // for the adapter to hold data.
        settle(() -> dialog.adapter.getData().size() > 0);
        assertEquals("Shanghai", dialog.city);
        // The list is measured and laid out by hand so that it creates a child row to click.
        dialog.recyclerView.measure(0, 0);
        dialog.recyclerView.layout(0, 0, 1000, 2000);
        dialog.recyclerView.getChildAt(0).performClick();
        // Idling lets the pick run, which evaluates the callback JavaScript and closes the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // the place's keys are hidden strings, blank at run time: the last field (province&city&district) stands for all
        assertEquals("javascript:window.plus.bridge.callbacks[\"cb3\"].success('{\\\"\\\":\\\"Shanghai&Shanghai&Huangpu\\\"}')",
                shadowOf((android.webkit.WebView) host.webView.getView()).getLastEvaluatedJavascript());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void pageCustomerAddressMarksHereAndHandsTheAddressToThePage() throws Exception {
        locateHere();
        BlankActivity host = page();
        // The "customerAddress" call on cb5 starts MarkLocationActivity for a result.
        bridgeOf(host).execCallback("ServiceManager", "[\"cb5\"]", "customerAddress");
        Intent mark = shadowOf(host).getNextStartedActivity();
        MarkLocationActivity screen = Robolectric.buildActivity(MarkLocationActivity.class, mark).setup().get();
        // The screen centres on the fix and shows the geocoded first address line.
        settle(() -> "1 Zhongshan Rd".contentEquals(screen.binding.tvLocationInfo.getText()));
        assertEquals(31.2, screen.aMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals("1 Zhongshan Rd", screen.binding.tvLocationInfo.getText().toString());
        // a search with the fields empty names the one to fill in (its hint)
        screen.binding.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With both fields empty, the city field is named first. After a city is entered, the
        // place field is named next.
        assertEquals("Enter a city", ShadowToast.getTextOfLatestToast());
        screen.binding.cetSearchCity.setText("Shanghai");
        screen.binding.ivSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter a place or address", ShadowToast.getTextOfLatestToast());

        assertTrue(screen.getNavBarView().toRightIcon.getDrawable() != null);
        // Tapping the right icon finishes the screen, and it must set its result before doing so.
        screen.getNavBarView().toRightIcon.performClick();
        assertTrue(screen.isFinishing());
        // The screen's result is fed back to the host as if the host had started it for a result.
        // The host then answers the page.
        shadowOf(host).receiveResult(mark, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // the result's keys are hidden strings, blank at run time: the address stands for the latitude and longitude too
        assertEquals("javascript:window.plus.bridge.callbacks[\"cb5\"].success('{\\\"\\\":\\\"1 Zhongshan Rd\\\"}')",
                shadowOf((android.webkit.WebView) host.webView.getView()).getLastEvaluatedJavascript());
    }

    @Test
    public void markLocationKeepsNoAddressWhereTheGeocoderHasNoLine() throws Exception {
        locateHere();
        MarkLocationActivity screen = Robolectric.buildActivity(MarkLocationActivity.class).setup().get();
        settle(() -> "1 Zhongshan Rd".equals(screen.address));
        Address noLine = new Address(Locale.CHINA);
        // getAddressLine(0) on this address returns null.
        noLine.setAddressLine(1, "Huangpu"); // its first line is unset: the look-up hands on a null address
        Places.found.set(0, noLine);
        // Moving the camera to 31.3, 121.5 starts a new lookup, which now returns only the place
        // without a first line.
        screen.aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.changeLatLng(new com.amap.api.maps.model.LatLng(31.3, 121.5)));
        settle(() -> !"1 Zhongshan Rd".equals(screen.address));
        // A null line becomes an empty address rather than keeping the previous one.
        assertEquals("", screen.address);
    }

    @Test
    public void watermarkCameraShowsNoPlaceWhereTheGeocoderHasNoLine() throws Exception {
        Address noLine = new Address(Locale.CHINA);
        noLine.setAddressLine(1, "Huangpu");
        // The static list is reset without locateHere, so the geocoder returns only the place
        // without a first line.
        Places.found.clear();
        Places.found.add(noLine);
        shadowOf(app).grantPermissions("", Manifest.permission.CAMERA);
        com.prinenex.erpmobile.ui.activity.CamaraActivity camera =
                Robolectric.buildActivity(com.prinenex.erpmobile.ui.activity.CamaraActivity.class,
                        new Intent(app, com.prinenex.erpmobile.ui.activity.CamaraActivity.class).putExtra("", "Li Lei")).setup().get();
        // The reverse lookup is started directly, with no fix needed.
        camera.reverseGeocode(new com.amap.api.maps.model.LatLng(31.3, 121.5));
        // The name and place extras share one key, so the location text starts as "Li Lei". The
        // test waits until the lookup replaces it.
        settle(() -> !"Li Lei".equals(camera.locationText));
        assertEquals("", camera.binding.tvLocation.getText().toString());
    }

    @Test
    public void markLocationListsThePlacesFoundBelowItsNavBar() throws Exception {
        locateHere();
        // A second place is added after locateHere, so that searches return two places.
        Places.found.add(place("Bund 2", "2 Zhongshan Rd", 31.25, 121.49));
        MarkLocationActivity screen = Robolectric.buildActivity(MarkLocationActivity.class).setup().get();
        // the search button's keyboard service has a hidden (blank) name: the search it runs is started here
        screen.searchPoi("Shanghai", "Bund");
        // The test waits until both places are in the list.
        settle(() -> screen.searchAdapter.getData().size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        android.view.View first = screen.binding.rvSearchLocation.getChildAt(0);
        // The first row shows the first place, so results keep the geocoder's order.
        assertEquals("Bund 1", ((android.widget.TextView) first.findViewById(com.prinenex.erpmobile.R.id.tvSearchTitle)).getText().toString());
        assertEquals(0, screen.getNavBarView().getTop());
        shows("my position", screen.binding.tvMyLocation);
        shows("show list", screen.binding.tvWindowControl);
    }

    @Test
    public void aroundFromTheRouteScreenOpensTheTrackOverlayCentredOnHere() throws Exception {
        locateHere();
        RoutingAMapActivity route = Robolectric.buildActivity(RoutingAMapActivity.class,
                new Intent(app, RoutingAMapActivity.class).putExtra("", 31.3)).setup().get();
        shows("around customer", route.binding.tvRound);
        shows("route planning", route.binding.tvRouting);
        // Tapping "around customer" starts GDTrackOverlayActivity, and the test reads the intent
        // it started.
        route.binding.tvRound.performClick();
        Intent next = shadowOf(route).getNextStartedActivity();
        assertEquals(GDTrackOverlayActivity.class.getName(), next.getComponent().getClassName());

        GDTrackOverlayActivity overlay = Robolectric.buildActivity(GDTrackOverlayActivity.class, next).setup().get();
        // The overlay centres on the fix from locateHere asynchronously, so the test waits for
        // latitude 31.2.
        settle(() -> overlay.map.getCameraPosition().target != null && overlay.map.getCameraPosition().target.latitude == 31.2);
        assertEquals(121.4, overlay.map.getCameraPosition().target.longitude, 1e-9);
        // the mode is read under the hidden key "" and compared with a hidden "": the route's "around" opens the track mode
        assertEquals(android.view.View.VISIBLE, overlay.binding.swTrack.getVisibility());
        shows("location track overlay", overlay.binding.swTrack);
        shows("my position", overlay.binding.tvMyLocation);
        shows("attendance upload", overlay.binding.tvUploadPosition);
        shows("attendance upload recode", overlay.binding.tvUploadRecode);
        assertTrue(overlay.binding.ivSpeechInput.getHeight() > 0);
    }

    static AMapLocation fix(double lat, double lng, long time) {
        // A platform GPS Location with the given time is wrapped as an AMapLocation, the type the
        // tracker records.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(time);
        return new AMapLocation(location);
    }

    @Test
    public void trackerRecordsFixesAndDropsABounce() throws Exception {
        locateHere();
        LocationTracker tracker = LocationTracker.getInstance();
        // recentLocations is static, so it is cleared so that earlier fixes don't count.
        LocationTracker.recentLocations.clear();
        long now = System.currentTimeMillis();
        tracker.recordLocation(fix(31.2, 121.4, now - 20000));
        // A step of 0.00002° of latitude is about 2.2 m, since 1° is about 111 km.
        tracker.recordLocation(fix(31.20002, 121.4, now - 10000)); // 2 m on: a bounce
        // This fix is 0.0009° from the first one kept, about 100 m. It is kept, which gives two
        // fixes, the second at 31.2009.
        tracker.recordLocation(fix(31.2009, 121.4, now)); // 100 m on
        // (the track files' names are hidden strings, blank at run time: the appends reach no file)
        assertEquals(2, LocationTracker.recentLocations.size());
        assertEquals(31.2009, LocationTracker.recentLocations.get(1).getLatitude(), 1e-9);
    }
}
