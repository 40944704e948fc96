/*
 * Drives the home screen's navigation tab against canned server replies and checks what it shows.
 * Each test sets up a reply, opens home with the navigation button and takes the fragment at index
 * 1 of the activity's fragment list. It then polls with await until the adapter holds the expected
 * groups, because the menu arrives asynchronously. The second test first lets a reply without a
 * menu reach the cache, then checks that the next open still shows the new menu and logs no crash.
 */
package com.prinenex.erpmobile.ui.fragment.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.app.PrineNexApp;
import com.prinenex.erpmobile.entity.navigation.MenuBean;
import com.prinenex.erpmobile.ui.activity.HomeActivity;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ErpDao;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest extends HomeTabsTestBase {
    @Test
    public void menuListsTheServersItemsWithATabEach() throws Exception {
        // Three groups: two with child nodes, and Finance, whose node list is empty, so the tab
        // check also covers a group with no items.
        String menu = "[{\"text\":\"Sales\",\"nodes\":[{\"text\":\"Orders\",\"url\":\"o.asp\",\"ico\":\"o\"},{\"text\":\"Quotes\",\"url\":\"q.asp\",\"ico\":\"q\"}]},"
                + "{\"text\":\"Stock\",\"nodes\":[{\"text\":\"Stock in\",\"url\":\"s.asp\",\"ico\":\"s\"}]},"
                + "{\"text\":\"Finance\",\"nodes\":[]}]";
        reply(envelope("{\"\":{\"\":{\"\":" + menu + "}}}"));
        HomeActivity home = home(R.id.btnhomenav);
        NavigationFragment navigation = (NavigationFragment) home.fragments.get(1);
        // The null check comes first, so the && stops before getItemCount while the adapter is
        // still unset.
        await(() -> navigation.getAdapter() != null && navigation.getAdapter().getItemCount() == 3);

        MenuBean sales = navigation.getAdapter().getItem(0);
        assertEquals("Sales", sales.getText());
        assertEquals("Quotes", sales.getNodes().get(1).getText());
        assertEquals("Stock in", navigation.getAdapter().getItem(1).getNodes().get(0).getText());
        TabLayout tabs = navigation.getView().findViewById(R.id.tbNavigationSliding);
        // There is one tab per group, Finance included, even though it has no nodes.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Finance", tabs.getTabAt(2).getText().toString());
        // each group is a row of its own height, so the next ones show below it
        RecyclerView list = navigation.getView().findViewById(R.id.rvNavigation);
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight());
    }

    @Test
    public void aNonMenuReplyKeptInTheCacheDoesNotStopTheNextOpen() throws Exception {
        reply(envelope("{}"));
        home(R.id.btnhomenav);
        ErpDao dao = PrineNexApp.getAppInstance().databaseHelper.getDatabaseLazy().erpDao();
        String key = PrefUtils.getString("", "");
        // The cache lookup runs on a pool thread through supplyAsync and is joined inside the
        // poll. The wait ends once an entry exists for this key, so the non-menu reply is cached
        // before the second open.
        await(() -> java.util.concurrent.CompletableFuture.supplyAsync(() -> dao.findEntry(key, "", key)).join() != null);
        reply(envelope("{\"\":{\"\":{\"\":[{\"text\":\"Sales\",\"nodes\":[]}]}}}"));
        NavigationFragment navigation = (NavigationFragment) home(R.id.btnhomenav).fragments.get(1);
        // Both the item count and the size of the backing data must be 1, so the cached reply adds
        // no extra row beside the new group.
        await(() -> navigation.getAdapter().getItemCount() == 1 && navigation.getAdapter().getData().size() == 1);
        assertEquals("Sales", navigation.getAdapter().getItem(0).getText());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("crash").isEmpty());   // the app's crash handler
    }
}
