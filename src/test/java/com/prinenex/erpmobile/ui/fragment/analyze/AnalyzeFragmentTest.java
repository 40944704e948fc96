/*
 * Robolectric tests of the analysis tab of the home screen, fed by server replies queued before
 * the tab is opened. The first test waits for the tile header and the group list, then checks the
 * tile texts, the laying out of a group's report cells and how ItemThreeView.setTexts splits a
 * value into its number, decimals and unit. The second reloads the tab against a list with no
 * groups, checks that only a row without a report title stays, then polls the Room database until
 * the empty list is stored and wipes every table. offMain carries each database call off the main
 * thread and blocks until it ends.
 */
package com.prinenex.erpmobile.ui.fragment.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.ui.activity.HomeActivity;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;
import com.prinenex.erpmobile.widget.analyze.ItemThreeView;
import com.prinenex.work.base.database.ErpDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ErpEntry;
import unnamed.Preferences;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeFragmentTest extends HomeTabsTestBase {
    /**
     * Three tiles whose tiptxt values differ in shape (a decimal with a unit, a bare integer, a
     * percentage) in the first group, and a second group with no fields.
     */
    static final String TILES = "{\"groups\":[{\"fields\":[{\"source\":{\"icoview\":["
            + "{\"caption\":\"Sales\",\"tiptxt\":\"12345.67 万\",\"url\":\"a.asp\"},"
            + "{\"caption\":\"Orders\",\"tiptxt\":\"88\",\"url\":\"b.asp\"},"
            + "{\"caption\":\"Profit\",\"tiptxt\":\"3.5 %\",\"url\":\"c.asp\"}]}}]},{\"fields\":[]}]}";
    /**
     * One Data entry with two groups: the first holds one report, the second none, so the adapter
     * counts 2 and the first group's nested list shows 1 row.
     */
    static final String LIST = "{\"Code\":200,\"Data\":[{\"Fields\":["
            + "{\"Name\":\"Sales reports\",\"source\":[{\"caption\":\"By month\",\"ico\":\"m\",\"url\":\"m.asp\"}]},"
            + "{\"Name\":\"Stock reports\",\"source\":[]}]}]}";

    @Test
    public void tilesShowTheServersValuesAndSplitThem() throws Exception {
        reply(envelope("{\"\":" + quoted(TILES) + "}"));
        reply(LIST);
        HomeActivity home = home(R.id.btnhomeanalysis);
        // Index 3 of the home screen's fragment list holds the analysis tab opened by its button.
        AnalyzeFragment analyze = (AnalyzeFragment) home.fragments.get(3);
        // Tiles and list come from separate replies, so both the header's child and the adapter's
        // two groups are awaited.
        await(() -> analyze.getView() != null && ((ViewGroup) analyze.getView().findViewById(R.id.flHead)).getChildCount() > 0
                && ((RecyclerView) analyze.getView().findViewById(R.id.rvAnalyzeList)).getAdapter().getItemCount() == 2);

        ItemThreeView tiles = (ItemThreeView) ((ViewGroup) analyze.getView().findViewById(R.id.flHead)).getChildAt(0);
        assertEquals("Sales", tiles.titleView1.getText().toString());
        // The second tile's count view shows its tiptxt unchanged.
        assertEquals("88", tiles.countView2.getText().toString());
        assertEquals("Profit", tiles.titleView3.getText().toString());
        // each tile can be tapped, and a group shows its reports under its name
        assertTrue(tiles.itemLayout1.getHeight() > 0);
        RecyclerView groups = analyze.getView().findViewById(R.id.rvAnalyzeList);
        await(() -> groups.getChildCount() > 0);
        // Row 0 is the "Sales reports" group, whose one source entry gives the single report row.
        RecyclerView reports = groups.getChildAt(0).findViewById(R.id.rvItemFooterList);
        assertEquals(1, reports.getChildCount());
        View report = reports.getChildAt(0).findViewById(R.id.tvItemFooterTitle);
        assertTrue(report.getLeft() > 0 && report.getRight() < reports.getChildAt(0).getWidth()); // cells keep apart

        TextView integer = new TextView(home), decimals = new TextView(home), unit = new TextView(home);
        // "12345.67 万" splits at the dot: "12345" before it, ".67" keeping the dot, and " 万"
        // keeping its leading space.
        tiles.setTexts(tiles.countView1.getText().toString(), integer, decimals, unit);
        assertEquals("12345", integer.getText().toString());
        assertEquals(".67", decimals.getText().toString());
        assertEquals(" 万", unit.getText().toString());
        // The same three views are reused, so the next assertion also shows that a value with no
        // dot or unit blanks the ".67" and " 万" left from the call above.
        tiles.setTexts(tiles.countView2.getText().toString(), integer, decimals, unit);
        assertEquals("88", integer.getText().toString());
        assertEquals("", decimals.getText().toString() + unit.getText());
    }

    @Test
    public void aRefreshedListWithNoGroupsTakesTheOldGroupsOffTheScreen() throws Exception {
        reply(envelope("{\"\":" + quoted(TILES) + "}"));
        reply(LIST);
        HomeActivity home = home(R.id.btnhomeanalysis);
        AnalyzeFragment analyze = (AnalyzeFragment) home.fragments.get(3);
        // Laid-out children are counted here, not adapter items, so the wait on 1 child below
        // compares what is on screen.
        await(() -> analyze.getView() != null
                && ((RecyclerView) analyze.getView().findViewById(R.id.rvAnalyzeList)).getChildCount() == 2);
        RecyclerView groups = analyze.getView().findViewById(R.id.rvAnalyzeList);
        assertEquals(2, groups.getChildCount());

        // the tiles come back first, then the list with no groups
        reply(envelope("{\"\":" + quoted(TILES) + "}"));
        // The 500 ms body delay keeps the empty list behind the tiles' reply queued just above.
        replies.add(new MockResponse().setBody("{\"Code\":200,\"Data\":[{\"Fields\":[]}]}").setBodyDelay(500, TimeUnit.MILLISECONDS));
        analyze.reload();
        // A single child that has no report title is the empty view, not a group row.
        await(() -> groups.getChildCount() == 1 && groups.getChildAt(0).findViewById(R.id.tvItemFooterTitle) == null);
        // only the empty view is left
        assertEquals(1, groups.getChildCount());
        assertNull(groups.getChildAt(0).findViewById(R.id.tvItemFooterTitle));

        // the empty list is now the cached reply (both lists share one blank-named entry): once it is stored, the
        // cache is emptied, as a fresh install has it, so that the next test's first page is not cleared by it
        ErpDatabase db = PrineNexApp.getAppInstance().databaseHelper.getDatabaseLazy();
        String key = Preferences.getString("", "");
        // Polled from a thread of its own, since Room refuses queries on the main thread; true
        // once the stored JSON holds an empty Fields array.
        await(() -> offMain(() -> {
            ErpEntry cached = db.erpDao().findEntry(key, "", key);
            return cached != null && cached.getJson().contains("\"Fields\":[]");
        }));
        offMain(() -> {
            db.clearAllTables();
            return true;
        });
    }

    /** Runs a database call on a thread of its own, as the screens do (Room refuses the main thread). */
    static boolean offMain(Callable<Boolean> call) {
        // FutureTask wraps the call so its result or exception can be collected by get.
        FutureTask<Boolean> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            // Blocks the test thread until the call has run on the new thread.
            return task.get();
        } catch (Exception e) {
            // An execution failure or an interrupt fails the test instead of returning false.
            throw new AssertionError(e);
        }
    }
}
