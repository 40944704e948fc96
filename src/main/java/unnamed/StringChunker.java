/*
 * Splits text into consecutive pieces of chunkSize characters, the last possibly shorter;
 * "abcdefg" with 3 gives abc, def and g, and empty text gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringChunker {
    public static List<String> chunk(String text, int chunkSize) {
        List<String> chunks = new ArrayList<>();
        int start = 0;
        int end = Math.min(chunkSize, text.length());

        while (start < text.length()) {
            chunks.add(text.substring(start, end));
            start = end;
            end = Math.min(start + chunkSize, text.length());
        }
        return chunks;
    }
}
