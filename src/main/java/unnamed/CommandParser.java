/*
 * Reduces a status reply to its first byte, read as 0 to 255.
 */
package unnamed;

import com.gprinter.utils.Command;

/** A printer's answer to a status query: its first byte, or -1 when there was none. */
public class CommandParser {
    /**
     * The command argument is not consulted; masking with 0xff keeps -1 free for an empty reply,
     * as byte 0xFF gives 255.
     */
    public static int parseStatus(byte[] reply, Command command) {
        return reply == null || reply.length == 0 ? -1 : reply[0] & 0xff;
    }
}
