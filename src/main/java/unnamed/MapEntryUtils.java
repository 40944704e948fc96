/*
 * Deprecated helpers that pick the largest or smallest entry of a map, either by a Comparable key
 * computed for each entry or by a Comparator. An empty map gives null. The comparator variants
 * hand the entry set to CollectionsKt.maxWithOrNull or minWithOrNull, while the selector variants
 * walk the entries themselves in the entry set's iteration order.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class MapEntryUtils extends MapEntryBase {
   /**
    * The first entry starts as the best, and when the map has only one entry it is returned
    * without calling the selector; otherwise the selector runs once per entry.
    */
   @KotlinDeprecated(
      message = "Use maxByOrNull instead.",
      replaceWith = @ReplaceWith(
         expression = "this.maxByOrNull(selector)",
         imports = {}
      )
   )
   @DeprecatedSinceKotlin(
      errorSince = "1.5",
      hiddenSince = "1.6",
      warningSince = "1.4"
   )
   @InlineOnlyAnnotation
   public static final <K, V, R extends Comparable<? super R>> Map.Entry<K, V> maxEntryBy(Map<? extends K, ? extends V> map, Function1<? super Map.Entry<? extends K, ? extends V>, ? extends R> selector) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      Intrinsics.checkNotNullParameter(selector, "selector");
      // The raw iterator drops the generic types, hence the casts to Comparable and Map.Entry
      // below.
      Iterator iterator = map.entrySet().iterator();
      Object best;
      if (!iterator.hasNext()) {
         best = null;
      } else {
         best = iterator.next();
         if (iterator.hasNext()) {
            Comparable bestValue = (Comparable)((Function1)selector).invoke(best);

            do {
               Object next = iterator.next();
               Comparable nextValue = (Comparable)((Function1)selector).invoke(next);
               // Only a strictly greater key replaces the best, so ties keep the earliest entry:
               // keys 3, 5, 5 give the first entry with 5.
               if (bestValue.compareTo(nextValue) < 0) {
                  best = next;
                  bestValue = nextValue;
               }
            } while(iterator.hasNext());
         }
      }

      return (Map.Entry)best;
   }

   @KotlinDeprecated(
      message = "Use maxWithOrNull instead.",
      replaceWith = @ReplaceWith(
         expression = "this.maxWithOrNull(comparator)",
         imports = {}
      )
   )
   @DeprecatedSinceKotlin(
      errorSince = "1.5",
      hiddenSince = "1.6",
      warningSince = "1.4"
   )
   @InlineOnlyAnnotation
   public static final <K, V> Map.Entry<K, V> maxEntryWith(Map<? extends K, ? extends V> map, Comparator<? super Map.Entry<? extends K, ? extends V>> comparator) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      Intrinsics.checkNotNullParameter(comparator, "comparator");
      // Result and tie handling come from maxWithOrNull on the entry set; a map without entries
      // returns null.
      return CollectionsKt.maxWithOrNull(map.entrySet(), comparator);
   }

   @KotlinDeprecated(
           message = "Use minByOrNull instead.",
           replaceWith = @ReplaceWith(
                   expression = "this.minByOrNull(selector)",
                   imports = {}
           )
   )
   @DeprecatedSinceKotlin(
           errorSince = "1.5",
           hiddenSince = "1.6",
           warningSince = "1.4"
   )
   public static final <K, V, R extends Comparable<? super R>> Map.Entry<K, V> minEntryBy(Map<? extends K, ? extends V> map, Function1<? super Map.Entry<? extends K, ? extends V>, ? extends R> selector) {
      Intrinsics.checkNotNullParameter(map, "<this>");
      Intrinsics.checkNotNullParameter(selector, "selector");
      Iterator iterator = map.entrySet().iterator();
      Object best;
      if (!iterator.hasNext()) {
         best = null;
      } else {
         best = iterator.next();
         if (iterator.hasNext()) {
            Comparable bestValue = (Comparable)((Function1)selector).invoke(best);

            do {
               Object next = iterator.next();
               Comparable nextValue = (Comparable)((Function1)selector).invoke(next);
               // Mirror of the max case: only a strictly smaller key replaces the best, so keys 4,
               // 2, 2 give the first entry with 2.
               if (bestValue.compareTo(nextValue) > 0) {
                  best = next;
                  bestValue = nextValue;
               }
            } while(iterator.hasNext());
         }
      }

      return (Map.Entry)best;
   }

      @KotlinDeprecated(
              message = "Use minWithOrNull instead.",
              replaceWith = @ReplaceWith(
                      expression = "this.minWithOrNull(comparator)",
                      imports = {}
              )
      )
      @DeprecatedSinceKotlin(
              errorSince = "1.5",
              hiddenSince = "1.6",
              warningSince = "1.4"
      )
      public static final Map.Entry minEntryWith(Map map, Comparator comparator) {
         Intrinsics.checkNotNullParameter(map, "<this>");
         Intrinsics.checkNotNullParameter(comparator, "comparator");
         // The cast is needed because the map and comparator are raw types here.
         return (Map.Entry)CollectionsKt.minWithOrNull(map.entrySet(), comparator);
      }
}
