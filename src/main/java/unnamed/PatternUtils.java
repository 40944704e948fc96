/*
 * Validates and filters text segments with case-insensitive regular expressions built from
 * StringDecoder.decode results. isValidPattern accepts a non-empty string that passes a set of
 * substring checks and fully matches one expression. keepValidSegments and find scan text with
 * another expression and apply isValidPattern to each match's first group. The class holds no
 * state and compiles its expressions on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PatternUtils {
   @NotNull
   public static final PatternUtils instance = new PatternUtils();

   public final boolean isValidPattern(String value) {
      if (value != null && value.length() != 0) {
         // Passes when the value lacks the first decoded substring, or lacks all three of the
         // others; anything else is rejected before the expression runs. Flag 2 is
         // Pattern.CASE_INSENSITIVE, and matches() requires the whole value to match.
         if (!StringsKt.contains(value, StringDecoder.decode("", ""), false) || !StringsKt.contains(value, StringDecoder.decode("", ""), false) && !StringsKt.contains(value, StringDecoder.decode("", ""), false) && !StringsKt.contains(value, StringDecoder.decode("", ""), false)) {
            return Pattern.compile(StringDecoder.decode("", ""), 2).matcher(value).matches();
         }

         return false;
      } else {
         return false;
      }
   }

   // Removes every match whose first group is not a valid pattern.
   @NotNull
   public final String keepValidSegments(@Nullable String text) {
      if (text != null && text.length() != 0) {
         Matcher matcher = Pattern.compile(StringDecoder.decode("", ""), 2).matcher(text);
         StringBuffer buffer = new StringBuffer();

         while(matcher.find()) {
            // group(1) is null when that group took no part in the match; isValidPattern then
            // returns false, so such a match is removed.
            String segment = matcher.group(1);
            if (isValidPattern(segment)) {
               matcher.appendReplacement(buffer, matcher.group(0));
            } else {
               matcher.appendReplacement(buffer, "");
            }
         }

         matcher.appendTail(buffer);
         String result = buffer.toString();
         Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode("", ""));
         return result;
      } else {
         return "";
      }
   }

   // The first segment (first group of a match) that is a valid pattern, or "".
   @NotNull
   public final String find(@Nullable String text) {
      // Null or empty text returns "" without compiling anything; a match whose first group is
      // null is skipped the same way.
      if (text != null && text.length() != 0) {
         Matcher matcher = Pattern.compile(StringDecoder.decode("", ""), 2).matcher(text);
         while(matcher.find()) {
            if (isValidPattern(matcher.group(1))) {
               return matcher.group(1);
            }
         }
      }
      return "";
   }
}
