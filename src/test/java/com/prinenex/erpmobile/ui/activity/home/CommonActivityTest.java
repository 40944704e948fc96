/*
 * Tests the screen where the user picks common functions, using the base class's queued replies
 * and recorded posts. Each test queues two home-menu bodies built by icons before building the
 * activity. The first body fills the chosen row (rvtop) and the second fills the group list
 * (rvzone), as the saved order in the first test shows. Tapping the navigation bar's right icon
 * saves the choice. The tests then check the posted body, the toast, the loading dialog and
 * whether the activity finishes.
 */
package com.prinenex.erpmobile.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import unnamed.ApiRequest;
import unnamed.LanguageViewModel;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest extends HomeTabsTestBase {
    /**
     * Reads its arguments in caption/ico pairs, so an odd count throws at i + 1. The comma goes in
     * front of every pair after the first. For example, icons("Orders", "ico_ord", "Stock",
     * "ico_stk") gives an icoview of two entries inside one field of a single group captioned
     * Sales, wrapped in a header with status 0.
     */
    static String icons(String... captionAndIco) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < captionAndIco.length; i += 2) {
            s.append(i > 0 ? "," : "").append("{\"caption\":\"").append(captionAndIco[i]).append("\",\"ico\":\"").append(captionAndIco[i + 1]).append("\"}");
        }
        return "{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"home\",\"home\":{\"groups\":[{\"caption\":\"Sales\",\"fields\":[{\"source\":{\"icoview\":["
                + s + "]}}]}]}}}";
    }

    @Test
    public void chosenFunctionsAreSavedInTheirOrder() throws Exception {
        // The chosen row starts as Orders and Stock, and the Sales group offers Orders and Quotes.
        reply(icons("Orders", "ico_ord", "Stock", "ico_stk"));
        reply(icons("Orders", "ico_ord", "Quotes", "ico_quo"));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        RecyclerView chosen = activity.findViewById(R.id.rvtop);
        RecyclerView groups = activity.findViewById(R.id.rvzone);
        // Waits until everything is laid out: two chosen children, one group row, and two icons in
        // that group's nested list.
        await(() -> chosen.getChildCount() == 2 && groups.getChildCount() == 1
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvdata)).getChildCount() == 2);

        RecyclerView sales = groups.getChildAt(0).findViewById(R.id.rvdata);
        // Trace of the chosen row: [Orders, Stock] becomes [Stock] here, then [Stock, Quotes],
        // then [Stock, Quotes, Orders]. The Sales list keeps its two icons the whole time.
        chosen.getChildAt(0).performClick();          // Orders leaves the chosen row
        await(() -> chosen.getChildCount() == 1 && sales.getChildCount() == 2);
        sales.getChildAt(1).performClick();           // Quotes joins it
        await(() -> chosen.getChildCount() == 2 && sales.getChildCount() == 2);
        sales.getChildAt(0).performClick();           // Orders comes back, last
        // Clearing the recorded posts makes the next one taken the save request rather than the
        // earlier loads.
        posts.clear();
        reply("{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"ok\"}}");
        activity.getNavBarView().toRightIcon.performClick();

        String saved = posted().getBody().readUtf8();
        // Each chosen icon appears as its ico with the ico_ prefix dropped, joined by commas in
        // the final chosen order.
        assertTrue(saved, saved.contains("\"val\":\"stk,quo,ord\""));
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // After the save, the chosen adapter still holds all three items.
        assertEquals(3, chosen.getAdapter().getItemCount());
    }

    @Test
    public void aGroupShowsTheFunctionsOfAllItsFields() throws Exception {
        reply(icons("Orders", "ico_ord"));
        // The replace puts a second field, holding Stock, right after the first field in the Sales
        // group. The group's nested list is then expected to show Orders and Stock together.
        reply(icons("Orders", "ico_ord").replace("]}}]", "]}},{\"source\":{\"icoview\":[{\"caption\":\"Stock\",\"ico\":\"ico_stk\"}]}}]"));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.rvzone);
        await(() -> groups.getChildCount() == 1
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvdata)).getChildCount() == 2);

        assertEquals(2, ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvdata)).getAdapter().getItemCount());
    }

    @Test
    public void aSaveThatTimesOutSaysSoAndTakesTheLoadingOff() throws Exception {
        reply(icons("Orders", "ico_ord"));
        reply(icons("Orders", "ico_ord"));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        RecyclerView chosen = activity.findViewById(R.id.rvtop);
        await(() -> chosen.getChildCount() == 1);
        posts.clear();

        // A bare 500 status is queued as the save's reply. The expected toast is the request's
        // timeout message, translated through LanguageViewModel.
        replies.add(new MockResponse().setResponseCode(500));
        activity.getNavBarView().toRightIcon.performClick();
        // The loading dialog must already be showing right after the click. It must be dismissed
        // once the toast appears, and the activity must not finish.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        String timeout = LanguageViewModel.getInstance().translate(ApiRequest.getInstance().timeoutMsg);
        await(() -> timeout.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(timeout, ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSaveRefusedWithAJsonErrorTakesTheLoadingOffAndStays() throws Exception {
        reply(icons("Orders", "ico_ord"));
        reply(icons("Orders", "ico_ord"));
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class).setup().get();
        RecyclerView chosen = activity.findViewById(R.id.rvtop);
        await(() -> chosen.getChildCount() == 1);

        // The refusal has a code and a msg, yet the toast is expected to show the whole body text,
        // not just msg.
        String refusal = "{\"code\":500,\"msg\":\"No rights\"}";
        reply(refusal);
        activity.getNavBarView().toRightIcon.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
    }
}
