/*
 * Robolectric tests of the home dashboard fragment. A single JSON reply is built from eight
 * sections, types 1 to 8, each with a distinct item count, and each section is parsed with Gson
 * into CustomHomeBean and passed straight to the fragment's renderer for its type; the views are
 * then checked by count and text. Other tests show a shrunk tool list filling one row, a language
 * change whose restart falls after the dashboard is removed leaving the activity running, and a
 * failed asset copy leaving no file behind.
 */
package com.prinenex.erpmobile.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.entity.home.CustomHomeBean;
import com.prinenex.erpmobile.ui.activity.HomeActivity;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's sections from one reply. parseHomeJson reads the reply's code, its section list and each
 * section's type under hidden (so blank) keys, which cannot hold a code and a list at once: the test hands each
 * section of the reply to the renderer parseHomeJson picks for its type.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends HomeTabsTestBase {
    /**
     * Formats the template once per index 1..n and joins the results with commas; items(2,
     * "{\"id\":%d}") gives [{"id":1},{"id":2}], and %1$d reuses the same index.
     */
    static String items(int n, String fields) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append(String.format(fields, i));
        }
        return "[" + s + "]";
    }

    /**
     * Builds a section holding one field whose source is given; comment is spliced raw after the
     * source, so it must be empty or begin with a comma.
     */
    static String section(int type, String name, String source, String comment) {
        return "{\"type\":" + type + ",\"name\":\"" + name + "\",\"fields\":[{\"source\":" + source + comment + "}]}";
    }

    static final String REPLY = "[" + String.join(",",
            section(1, "Banner", items(2, "{\"ico\":\"b%d.png\",\"url\":\"b.asp\",\"caption\":\"B\"}"), ""),
            section(2, "My work", items(3, "{\"caption\":\"Todo %d\",\"ico\":\"t\",\"url\":\"t.asp\",\"tiptxt\":\"%1$d\"}"), ",\"comment\":{\"todoCount\":\"6\"}"),
            section(3, "Notices", items(2, "{\"caption\":\"Notice %d \",\"tiptxt\":\"new\",\"url\":\"n.asp\"}"), ""),
            section(4, "Common tools", items(12, "{\"caption\":\"Tool %d\",\"ico\":\"w\",\"url\":\"w.asp\"}"), ""),
            section(5, "Today's sales", items(3, "{\"name\":\"Sale %d\",\"value\":\"10\",\"unit\":\"k\"}"), ""),
            section(6, "Hot ranking", items(4, "{\"productName\":\"P%d\",\"saleCost\":\"9\",\"showUnit\":\"u\"}"), ""),
            section(7, "Month sales", items(2, "{\"name\":\"Month %d\",\"year\":\"2024\",\"money\":\"12\",\"rate\":\"-1.5\"}"), ""),
            section(8, "Systems", items(2, "{\"id\":\"%d\",\"name\":\"OS %1$d\",\"type\":\"3212\",\"source\":\"http://os/\",\"comment\":{\"iscenter\":\"1\"}}"), "")) + "]";

    /**
     * Reads the adapter's item count, so it holds before any row is laid out.
     */
    static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** A dashboard started over the home screen, away from its own first load. */
    HomeFragment dashboard() throws Exception {
        HomeActivity home = home(R.id.btnhomenav);
        HomeFragment dashboard = HomeFragment.Companion.newInstance();
        // setMaxLifecycle caps the fragment at STARTED, so it never reaches RESUMED, and commitNow
        // gives it a view before returning.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard)
                .setMaxLifecycle(dashboard, Lifecycle.State.STARTED).commitNow();
        return dashboard;
    }

    @Test
    public void eachSectionTypeOfTheReplyIsShown() throws Exception {
        HomeFragment dashboard = dashboard();
        JSONArray sections = new JSONArray(REPLY);
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.getJSONObject(i);
            // Each section is parsed on its own, and its renderer receives the source list of its
            // first field.
            CustomHomeBean bean = new Gson().fromJson(section.toString(), CustomHomeBean.class);
            java.util.List<CustomHomeBean.FieldsBean.SourceBean> source = bean.getFields().get(0).getSource();
            // Type 2 and type 5 take the section name and all fields; type 8 also gets the raw
            // section JSON.
            switch (section.getInt("type")) {
                case 1: dashboard.updateBanner(source); break;
                case 2: dashboard.updateTodoSection(bean.getName(), bean.getFields()); break;
                case 3: dashboard.updateMarquee(source); break;
                case 4: dashboard.updateNavList(source); break;
                case 5: dashboard.updateRankingSection(bean.getName(), bean.getFields()); break;
                case 6: dashboard.updateRankingList(source); break;
                case 7: dashboard.setupMonthSaleAdapter(source); break;
                case 8: dashboard.updateOsSwitch(section.toString(), bean.getFields()); break;
            }
        }
        await(() -> true);
        View root = dashboard.getView();
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.xBanner)).getChildCount());
        assertEquals(3, count(root, R.id.rvHomeMsg));
        assertEquals("My work", ((TextView) root.findViewById(R.id.homeMyWork)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.tvHomeMsgTotal)).getText().toString().endsWith("6"));
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.homeXMarqueeView)).getChildCount());
        assertEquals("Notice 1 new", ((TextView) ((ViewGroup) root.findViewById(R.id.homeXMarqueeView)).getChildAt(0)).getText().toString());
        assertEquals(12, count(root, R.id.rvHomeNva));
        // Twelve tools give the indicator two children.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.llNavMagicIndicator)).getChildCount());
        assertEquals(3, count(root, R.id.rvHomeTodaySale));
        assertEquals("Today's sales", ((TextView) root.findViewById(R.id.tvHomeTodaySale)).getText().toString());
        assertEquals(4, count(root, R.id.rvHomeRanking));
        assertEquals(2, count(root, R.id.rvHomeTodaySale2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llSwitchOS).getVisibility());

        // shown as a reply shows it: the system switch (its arrow) and both edit icons can be seen and tapped
        ((com.prinenex.widget.statuslayout.StatusLayout) root.findViewById(R.id.homeStatus)).showContent();
        await(() -> true);
        for (int id : new int[] {R.id.llSwitchOS, R.id.ivOpenDown, R.id.ivHomeMsgEdit, R.id.ivHomeNavEdit}) {
            assertTrue(root.findViewById(id).getHeight() > 0);
        }
        // every ranking row is drawn in the scrolling column
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.rvHomeRanking)).getChildCount());
        // the system list opens over the dashboard on a panel of its own
        root.findViewById(R.id.llSwitchOS).performClick();
        // Robolectric's window manager shadow lists the views added to windows; the last one is
        // the panel just opened by the click.
        java.util.List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(dashboard.requireActivity().getWindowManager())).getViews();
        RecyclerView systems = windows.get(windows.size() - 1).findViewById(R.id.rvOS);
        assertEquals(2, systems.getAdapter().getItemCount());
        assertTrue(((View) systems.getParent()).getBackground() != null);
    }

    @Test
    public void aShortToolListAfterALongOneIsLaidOutInOneRow() throws Exception {
        HomeFragment dashboard = dashboard();
        // The same list is given twelve tools, then three, to check that the second, shorter
        // layout replaces the first.
        for (int n : new int[] {12, 3}) {
            dashboard.updateNavList(new Gson().fromJson(section(4, "Common tools", items(n, "{\"caption\":\"Tool %d\",\"ico\":\"w\",\"url\":\"w.asp\"}"), ""),
                    CustomHomeBean.class).getFields().get(0).getSource());
        }
        View root = dashboard.getView();
        ((com.prinenex.widget.statuslayout.StatusLayout) root.findViewById(R.id.homeStatus)).showContent();
        await(() -> true);
        RecyclerView tools = root.findViewById(R.id.rvHomeNva);
        // The first tool's height equals the list's inner height, so the three tools fill a single
        // row.
        assertEquals(tools.getHeight() - tools.getPaddingTop() - tools.getPaddingBottom(), tools.getChildAt(0).getHeight());
    }

    @Test
    public void aLanguageChangeWhoseRestartComesAfterTheDashboardIsClosedDoesNotCrash() throws Exception {
        HomeFragment dashboard = dashboard();
        HomeActivity home = (HomeActivity) dashboard.requireActivity();
        // the reply's keys are hidden strings, blank at run time: one nested key stands for the payload and its language type
        dashboard.onSuccess("", "{\"\":{\"\":{\"\":3}}}", server.url("/").toString());
        // The dashboard is removed right after the reply, before anything it posted has run.
        home.getSupportFragmentManager().beginTransaction().remove(dashboard).commitNow();
        // Moving the main looper clock on by one second runs any delayed work the reply queued.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(home.isFinishing());
    }

    @Test
    public void anIconMissingFromTheAssetsLeavesNoEmptyFileThatLaterLoadsWouldTakeForIt() {
        java.io.File dir = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "icos");
        // Copying an asset that does not exist must throw IOException.
        assertThrows(java.io.IOException.class, () -> unnamed.AssetHelper.Companion.getInstance()
                .copyAssetImage("icos/none.png", dir.getPath(), "none.png"));
        // A failed copy must not leave a file under the target name.
        assertFalse(new java.io.File(dir, "none.png").exists());
    }
}
