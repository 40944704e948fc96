/*
 * Provides string helpers for comparing names. keepLettersUpper reduces text to its upper-cased
 * letters. positionalMatchCount counts equal characters at the same index. encodedMatchCount runs
 * both strings through a commons-codec StringEncoder first and then reuses positionalMatchCount on
 * the encoded forms.
 */
package unnamed;

import java.util.Locale;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

/**
 * String similarity.
 */
public final class StringSimilarity {

    /**
     * Keeps only the letters of the string and upper-cases them.
     */
    public static String keepLettersUpper(String str) {

        // Null and empty input are returned unchanged, so null stays null rather than becoming "".
        if (str == null || str.length() == 0) {
            return str;
        }

        char[] letters = new char[str.length()];

        int p = 0;

        for (int i = 0; i < letters.length; ++i) {

            char ch = str.charAt(i);

            if (Character.isLetter(ch)) {

                // p counts the letters kept. For "a1b-c", the buffer holds "abc" and p ends at 3,
                // so the method returns "ABC".
                letters[p++] = str.charAt(i);
            }
        }

        // If every character was a letter, the original string is upper-cased directly and the
        // buffer is not turned into a new string.
        if (p == letters.length) {

            // Locale.ENGLISH keeps the case mapping independent of the device locale, which
            // matters for letters such as the dotted and dotless i.
            return str.toUpperCase(Locale.ENGLISH);

        } else {

            return new String(letters, 0, p).toUpperCase(Locale.ENGLISH);
        }
    }

    /**
     * Returns the number of characters encoded to the same thing as each other.
     */
    public static int encodedMatchCount(StringEncoder encoder, String s1, String s2) throws EncoderException {

        // Encoder failures propagate as EncoderException. A null encoded result counts as 0
        // matches.
        return positionalMatchCount(encoder.encode(s1), encoder.encode(s2));
    }

    /**
     * Returns the positional similarity in strings. E.g. 'xM2akR' compared to 'AXXakD' would return 2 as there are two
     * matches at positions 3 and 4. The method comparison is case-sensitive ('A' != 'a'). Returns 0 if either string
     * is null.
     */
    public static int positionalMatchCount(final String str1, final String str2) {
        if (str1 == null || str2 == null) {
            return 0;
        }
        // Iterate over both strings
        int compLen = Math.min(str1.length(), str2.length());
        int matchCharCount = 0;
        // Only the first compLen positions are compared, so "abcd" against "ab" gives 2, and the
        // length difference adds nothing.
        for (int i = 0; i < compLen; ++i) {
            if (str1.charAt(i) == str2.charAt(i)) {
                matchCharCount++;
            }
        }

        return matchCharCount;
    }

}
