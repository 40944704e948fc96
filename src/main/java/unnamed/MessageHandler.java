/*
 * Handles pushed messages; getKey returns the message key this handler is meant for.
 */
package unnamed;

import com.xiaomi.push.hu;
import com.xiaomi.push.ik;
import com.xiaomi.push.iw;

public interface MessageHandler {
    /**
     * 处理推过来的消息
     */
    void handle(iw header, hu body, ik message);

    /**
     * 这个handler关心的消息key
     */
    String getKey();
}
