/*
 * Tests the reminder settings screen. The settings JSON is sent as a quoted string inside the base
 * class's envelope. The screen shows one group row holding a nested list of icon rows, each with a
 * switch. Flipping a switch posts the change to the icon's url, and a reply whose action is fail
 * turns the switch back. The tests check the starting states, the posted path and value, and that
 * neither turning a switch back nor rebinding a row posts again.
 */
package com.prinenex.erpmobile.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.fragment.HomeTabsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RemindSettingActivityTest extends HomeTabsTestBase {
    /**
     * The two icons differ only in caption, ico and tiptxt. The tests expect Approvals to start
     * checked and Tasks unchecked.
     */
    static final String SETTINGS = "{\"caption\":\"Reminder settings\",\"groups\":[{\"caption\":\"Office\",\"fields\":[{\"source\":{\"icoview\":["
            + "{\"caption\":\"Approvals\",\"ico\":\"approve\",\"url\":\"remind/set.asp\",\"tiptxt\":\"\"},"
            + "{\"caption\":\"Tasks\",\"ico\":\"task\",\"url\":\"remind/set.asp\",\"tiptxt\":\"0\"}]}}]}]}";

    @Test
    public void aSwitchPostsItsChangeAndGoesBackWhenTheServerRefuses() throws Exception {
        reply(envelope("{\"\":" + quoted(SETTINGS) + "}"));
        RemindSettingActivity activity = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        RecyclerView groups = activity.binding.rvRemindWorkSetting;
        // until then the list shows its empty view
        await(() -> groups.getChildCount() == 1 && groups.getChildAt(0).findViewById(R.id.rvRemindListSetting) != null
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvRemindListSetting)).getChildCount() == 2);
        // Takes the load request off the recorded posts, so later posted() calls return the switch
        // requests.
        posted();
        RecyclerView icons = groups.getChildAt(0).findViewById(R.id.rvRemindListSetting);
        SwitchCompat approvals = icons.getChildAt(0).findViewById(R.id.swMinePushMsg);
        SwitchCompat tasks = icons.getChildAt(1).findViewById(R.id.swMinePushMsg);
        assertTrue(approvals.isChecked());
        assertFalse(tasks.isChecked());

        reply("{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"ok\"}}");
        tasks.performClick();
        RecordedRequest on = posted();
        // Encoded slashes are decoded before comparing, and the path is the icon's url under sysa.
        assertEquals("/sysa/remind/set.asp", on.getPath().replace("%2F", "/"));
        // The posted value is the opposite of the new checked state. Tasks going from off to on
        // sends val 0, and Approvals going from on to off sends val 1.
        assertTrue(on.getBody().readUtf8().contains("\"val\":0"));
        // pushChanged turns true once the accepted change has been handled, and Tasks stays
        // checked.
        await(() -> activity.pushChanged);
        assertTrue(activity.pushChanged && tasks.isChecked());

        reply("{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"m\",\"action\":\"fail\",\"fail\":{\"message\":\"not allowed\"}}}");
        approvals.performClick();
        // The switch changes as soon as it is clicked, before any reply. The refusal then returns
        // it to checked.
        assertFalse(approvals.isChecked());
        RecordedRequest off = posted();
        String offBody = off.getBody().readUtf8();
        assertTrue(offBody, offBody.contains("\"val\":1"));
        await(approvals::isChecked);
        assertTrue(approvals.isChecked());
    }

    /**
     * Uses the same wait as the first test, then returns the nested list of icon rows.
     */
    static RecyclerView icons(RemindSettingActivity activity) throws Exception {
        RecyclerView groups = activity.binding.rvRemindWorkSetting;
        await(() -> groups.getChildCount() == 1 && groups.getChildAt(0).findViewById(R.id.rvRemindListSetting) != null
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rvRemindListSetting)).getChildCount() == 2);
        return groups.getChildAt(0).findViewById(R.id.rvRemindListSetting);
    }

    @Test
    public void aRefusedSwitchGoesBackWithoutAnotherRequest() throws Exception {
        reply(envelope("{\"\":" + quoted(SETTINGS) + "}"));
        RemindSettingActivity activity = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        SwitchCompat tasks = icons(activity).getChildAt(1).findViewById(R.id.swMinePushMsg);
        posted();

        reply("{\"header\":{\"status\":0,\"message\":\"\"},\"body\":{\"model\":\"m\",\"action\":\"fail\",\"fail\":{\"message\":\"not allowed\"}}}");
        tasks.performClick();
        // Takes the refused request off the recorded posts, so the poll below sees only requests
        // sent after it.
        posted();
        await(() -> !tasks.isChecked());
        assertFalse(tasks.isChecked());
        // setting the switch back sends nothing (it sent the reverse change, and each refusal another)
        assertNull(posts.poll(2, TimeUnit.SECONDS));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForAnotherReminderSendsNoRequest() throws Exception {
        reply(envelope("{\"\":" + quoted(SETTINGS) + "}"));
        RemindSettingActivity activity = Robolectric.buildActivity(RemindSettingActivity.class).setup().get();
        RecyclerView icons = icons(activity);
        posted();

        // the list reuses the Approvals row (on) for Tasks (off), as it does with a row scrolled out of sight
        RecyclerView.ViewHolder row = icons.getChildViewHolder(icons.getChildAt(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) icons.getAdapter()).bindViewHolder(row, 1);
        assertFalse(((SwitchCompat) row.itemView.findViewById(R.id.swMinePushMsg)).isChecked());
        assertNull(posts.poll(2, TimeUnit.SECONDS));
    }
}
