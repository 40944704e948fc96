/*
 * Callbacks on an m instance: sent, failed with an int reason, errored, or received.
 */
package unnamed;

import com.xiaomi.push.m;

/**
 * Callbacks on the outcome of sending an m instance, and on receiving one.
 */
public interface PacketSendCallback {
    void onSent(m xmtMessage);
    void onFailed(m xmssMessage, int reason, Exception e);
    void onError(m xmtMessage, Exception e);
    void onReceived(m xmtMessage);
}
