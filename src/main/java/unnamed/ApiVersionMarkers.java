package unnamed;

import kotlin.SinceKotlin;

/** No-op markers annotated with their API version. */
public class ApiVersionMarkers {
   /**
    * Empty body; only the version annotation carries information.
    */
   @SinceKotlin(
      version = "1.2"
   )
   public static void markerOne() {
   }

   @SinceKotlin(
      version = "1.2"
   )
   public static void markerTwo() {
   }
}
