/*
 * A shared singleton whose only setting is the notification channel id, taken from AppWebState so
 * push messages use that channel.
 */
package unnamed;

/** Settings of the vendor push messages: the channel they are shown on. */
public final class PushConfig2 {
    private static final PushConfig2 INSTANCE = new PushConfig2();

    public static PushConfig2 getInstance() {
        return INSTANCE;
    }

    public String getChannelId() {
        return AppWebState.CHANNEL_SERVER_NOTIFICATION;
    }
}
