/*
 * Holds a charset, a maximum length and a strictness flag, fixed at construction and exposed
 * through getters.
 */
package unnamed;

import java.nio.charset.Charset;

public class TextDecodeConfig {
    // 指定字符集
    public final Charset charset;
    // 最大长度
    public final int maxLength;
    // 是否使用严格模式
    public final boolean strict;

    /**
     * Stores the arguments exactly as given; the final fields cannot be changed afterward.
     */
    public TextDecodeConfig(Charset charset, int maxLength, boolean strict) {
        this.charset = charset;
        this.maxLength = maxLength;
        this.strict = strict;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Charset getCharset() {
        return charset;
    }

    public boolean getStrict() {
        return strict;
    }
}
