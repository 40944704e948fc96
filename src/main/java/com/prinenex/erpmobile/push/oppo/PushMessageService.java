/*
 * Handles push data messages through the SDK's compatible callback service, passing each message's
 * content to PushContentHandler before showing a notification on the channel from PushConfig2.
 */
package com.prinenex.erpmobile.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import unnamed.NotificationHelper;
import unnamed.PushConfig2;
import unnamed.PushContentHandler;

public class PushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        // The base class gets the application context, not the caller's context.
        super.processMessage(context.getApplicationContext(), message);
        PushContentHandler.handle(context, message.getContent());
        NotificationHelper.showNotification(context, message.getTitle(), message.getContent(),
                message.getNotifyID(), PushConfig2.getInstance().getChannelId(), 7);
    }
}
