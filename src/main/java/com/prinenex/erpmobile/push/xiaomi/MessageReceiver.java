/*
 * Receives Xiaomi MiPush callbacks and logs each message under TAG. A successful registration
 * stores the ID in the static mRegId and hands it to the callback held by PushUtils.
 * onCommandResult matches the command name against decrypted constants and, on result code 0,
 * records its first and sometimes second argument in instance fields. When a notification arrives,
 * an alias is also unset through MiPushClient.
 */
package com.prinenex.erpmobile.push.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.Logger2;
import unnamed.PushUtils;
import unnamed.StringDecryptor;

public class MessageReceiver extends PushMessageReceiver {

    /**
     * Static, so the last registration ID outlives receiver instances; both onCommandResult and
     * onReceiveRegisterResult write it.
     */
    private static String mRegId;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mMessage;
    private String mReason;
    private String mCommand;
    private String TAG = StringDecryptor.decrypt("", "");
    private String mUserAccount;
    private long mResultCode = -1;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Logger2.d(TAG, StringDecryptor.decrypt("", "") + miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Logger2.d(TAG, StringDecryptor.decrypt("", "") + miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Logger2.d(TAG, StringDecryptor.decrypt("", "") + miPushMessage.toString());
        MiPushClient.unsetAlias(context, StringDecryptor.decrypt("", ""), "");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger2.d(TAG, StringDecryptor.decrypt("", "") + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null list, or a list with too few entries, leaves cmdArg1 or cmdArg2 null; a command
        // with one argument gives cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (StringDecryptor.decrypt("", "").equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            } else {
                // For the first matched command, a non-zero result code reports to the PushUtils
                // callback with an empty string rather than an ID.
                PushUtils.INSTANCE.getCallback().onResult("");
            }
        } else if (StringDecryptor.decrypt("", "").equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if (StringDecryptor.decrypt("", "").equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if (StringDecryptor.decrypt("", "").equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if (StringDecryptor.decrypt("", "").equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if (StringDecryptor.decrypt("", "").equals(command)) {
            // Only this branch uses cmdArg2, storing a start and end time from the two arguments.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger2.d(TAG,  StringDecryptor.decrypt("", "") + message.toString());
        // Failed registrations return early, so here the callback only hears about success.
        if (message.getResultCode() != 0L) {
            return;
        }
        // A successful result is expected to carry the ID as its first argument.
        mRegId = message.getCommandArguments().get(0);
        Logger2.w( StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + mRegId);
        PushUtils.INSTANCE.getCallback().onResult(mRegId);
    }
}
