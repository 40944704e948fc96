/*
 * Runs the place-search screen with a simulated GPS fix and a shadowed Geocoder. It checks that
 * the place near the fix is listed, with the city taken from its locality. It then checks that
 * tapping the row finishes the screen with that address and city as the result. The shadow is
 * registered through @Config, so every Geocoder the activity uses returns the test's list. That
 * list is set before the activity is built.
 */
package com.prinenex.work.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SuggestionSearchActivityTest.PlaceService.class)
public class SuggestionSearchActivityTest {

    /** The device's geocoder: every look-up finds the places the test gives it. */
    @Implements(Geocoder.class)
    public static class PlaceService {
        /**
         * Static, so the test can fill it before the activity exists. Nothing shown resets it
         * between tests.
         */
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Forced true so any presence check passes. Both look-ups below ignore their arguments
            // and return the same places.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return places;
        }
    }

    @Test
    public void placesNearTheFixAreListedAndThePickedOneIsTheResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app); // what PrineNexApp does at start
        // Without the fine-location grant, the activity could not read the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(1000L);
        // The shadowed LocationManager is handed the fix for provider GPS at 31.23, 121.47.
        shadowOf((LocationManager) app.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("人民广场");
        place.setAddressLine(0, "上海市黄浦区人民大道120号");
        place.setLatitude(31.23);
        place.setLongitude(121.47);
        place.setLocality("上海市");
        place.setSubLocality("黄浦区");
        PlaceService.places = Collections.singletonList(place);

        SuggestionSearchActivity activity = Robolectric.buildActivity(SuggestionSearchActivity.class).setup().get();
        RecyclerView list = activity.binding.resultList;
        // Polls up to 50 times, 20 ms apart (about a second). Each pass idles the main looper so
        // results posted from a background look-up reach the adapter.
        for (int i = 0; i < 50 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The city comes from the address's locality, not its sub-locality.
        assertEquals("上海市", activity.getCity());
        ShadowLooper.idleMainLooper();
        // The list is measured and laid out by hand at 1080 by 1920 so its first child exists to
        // be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tvSearchTitle);
        assertEquals("人民广场", title.getText().toString());

        // Clicking the row must set both the result code and the result intent.
        list.getChildAt(0).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("上海市黄浦区人民大道120号", result.getStringExtra("address"));
        assertEquals("上海市", result.getStringExtra("city"));
    }
}
