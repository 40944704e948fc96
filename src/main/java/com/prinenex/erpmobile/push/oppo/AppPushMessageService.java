/*
 * Receives data messages from the HeyTap push SDK and, after the base class handles each one,
 * posts a local notification from the message's title, content and notify ID.
 */
package com.prinenex.erpmobile.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import unnamed.NotificationHelper;
import unnamed.PushConfig2;

public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        NotificationHelper.showNotification(context, dataMessage.getTitle(), dataMessage.getContent(),
                dataMessage.getNotifyID(), PushConfig2.getInstance().getChannelId(), 7);

    }
}
