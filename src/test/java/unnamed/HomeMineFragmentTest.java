/*
 * Checks the mine tab of the home screen. After the profile reply, the user's name and the joined
 * department and job fill the header, the tab's point badge shows, and the rows lay out on one
 * line each. The settings row opens SettingActivity with the parsed source bean. The second test
 * checks logout: the button opens a sheet laid over home's window, and choosing logout posts a
 * sign-off request, starts the login screen and finishes home. withText finds the sheet's entry by
 * its exact text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.HomeActivity;
import com.prinenex.erpmobile.ui.activity.mine.SettingActivity;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMineFragmentTest extends HomeTabsTestBase {
    @Test
    public void mineTabShowsTheUserAndOpensTheSettings() throws Exception {
        reply("{\"Code\":200,\"Data\":[{\"Fields\":[{\"source\":{\"Name\":\"Ann Lee\",\"bm\":\"Sales\",\"job\":\"Manager\",\"url\":\"me.asp\",\"photos\":\"\",\"passwordprompt\":\"new\"}}]}]}");
        HomeActivity home = home(R.id.btnhomemine);
        // Entry 5 of home.fragments; if that list's order changes, the cast fails.
        HomeMineFragment mine = (HomeMineFragment) home.fragments.get(5);
        // The source bean is null until the reply has been parsed.
        await(() -> mine.getSourceBean() != null);

        View root = mine.getView();
        assertEquals("Ann Lee", ((android.widget.TextView) root.findViewById(R.id.tvname)).getText().toString());
        // bm and job are joined with no separator: "Sales" + "Manager".
        assertEquals("SalesManager", ((android.widget.TextView) root.findViewById(R.id.tvpart)).getText().toString());
        assertEquals(View.VISIBLE, home.binding.tvUnReadNoticeMsgPointMine.getVisibility());
        // the column scrolls in its refresh layout: the user row, the setting row and the worded logout all have room
        assertTrue(root.findViewById(R.id.clMyInfo).getHeight() > 0);
        // The setting row must be at least as tall as the about row.
        assertTrue(root.findViewById(R.id.tbvsetting).getHeight() >= root.findViewById(R.id.tbvabout).getHeight());
        assertEquals(home.getString(R.string.str_logout), ((android.widget.TextView) root.findViewById(R.id.btlogout)).getText().toString());
        // a row reads on one line, its title before its end arrow; the tab's word is on one line
        View about = root.findViewById(R.id.tbvabout), title = about.findViewById(com.prinenex.widget.R.id.dataBoxViewTitle), end = about.findViewById(com.prinenex.widget.R.id.dataBoxViewEnd);
        // end's top above title's bottom puts them on one line, and end's left at or past title's
        // right puts the arrow after the title.
        assertTrue(end.getTop() < title.getBottom() && end.getLeft() >= title.getRight());
        assertEquals(home.getString(R.string.str_home_mine), home.binding.btnhomemine.getText().toString());
        assertEquals(1, home.binding.btnhomemine.getLineCount());

        root.findViewById(R.id.tbvsetting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // SettingActivity receives the whole source bean as a serializable extra.
        assertEquals("Ann Lee", ((com.prinenex.erpmobile.entity.mine.MineNewBean.DataBean.FieldsBean.SourceBean)
                next.getSerializableExtra("")).getName());
    }

    @Test
    public void logoutAsksThenSignsOffAtTheServerAndOpensTheLogin() throws Exception {
        PrefUtils.putString("session", "abcdefgh");
        reply("{\"Code\":200,\"Data\":[{\"Fields\":[{\"source\":{\"Name\":\"Ann Lee\",\"url\":\"me.asp\",\"photos\":\"\"}}]}]}");
        HomeActivity home = home(R.id.btnhomemine);
        HomeMineFragment mine = (HomeMineFragment) home.fragments.get(5);
        await(() -> mine.getSourceBean() != null);
        // Takes the request already sent for the profile, so the next posted() reads the one the
        // logout sends.
        posted();
        mine.getView().findViewById(R.id.btlogout).performClick();
        // the sheet is laid over home's own window, as its last child (the tab's own button says the same word)
        android.view.ViewGroup decor = (android.view.ViewGroup) home.getWindow().getDecorView();
        withText(decor.getChildAt(decor.getChildCount() - 1), home.getString(R.string.str_logout)).performClick();
        // the session's separator is a hidden string (blank), so the sign-off page is the session's 7th character
        assertEquals("/sysa/g", posted().getPath().replace("%2F", "/"));
        // Waits until a started activity is recorded. peek leaves it in place for the get below.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(com.prinenex.erpmobile.ui.activity.login.LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Home itself must be finishing once the login screen starts.
        assertTrue(home.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first text view
     * whose text matches exactly. It returns null when none does.
     */
    static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
