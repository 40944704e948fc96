/*
 * Declares a member-less annotation for classes only, kept at source retention under both Java and
 * Kotlin rules, so it is absent from compiled classes; marked as available since Kotlin 1.4.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@KotlinRetention(value = AnnotationRetention.SOURCE)
@KotlinTarget(allowedTargets = {AnnotationTarget.CLASS})
@Retention(value = java.lang.annotation.RetentionPolicy.SOURCE)
@Target(value = java.lang.annotation.ElementType.TYPE)
@SinceKotlin(version = "1.4")
public @interface SourceOnlyMarker {
}
