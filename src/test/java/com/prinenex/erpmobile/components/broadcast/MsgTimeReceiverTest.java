/*
 * Checks that each updateBadge call lowers the receiver's static unread count by one and mirrors
 * it into BadgeHelper.badgeCount, stopping at zero. Starting from 2, one call gives 1, and two
 * more calls give 0 rather than -1.
 */
package com.prinenex.erpmobile.components.broadcast;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BadgeHelper;

@RunWith(RobolectricTestRunner.class)
public class MsgTimeReceiverTest {
    @Test
    public void eachClickOrDeleteLowersTheUnreadBadgeDownToZero() {
        MsgTimeReceiver receiver = new MsgTimeReceiver();
        // Set directly because the receiver is never handed a broadcast here, and updateBadge
        // needs a context.
        receiver.context = ApplicationProvider.getApplicationContext();
        MsgTimeReceiver.unreadCount = 2;

        receiver.updateBadge();
        assertEquals(1, BadgeHelper.badgeCount);
        receiver.updateBadge();
        receiver.updateBadge();
        assertEquals(0, MsgTimeReceiver.unreadCount);
        assertEquals(0, BadgeHelper.badgeCount);
    }
}
