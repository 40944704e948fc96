/*
 * Type annotation listing action strings; SOURCE retention makes the compiler discard it, so it
 * cannot be read at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface IntentActions {
    String[] actions();
}
