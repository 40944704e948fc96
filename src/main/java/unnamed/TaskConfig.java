/*
 * Type-level annotation carrying a task name, a thread name and a weight that defaults to 10. With
 * SOURCE retention it is discarded at compile time, so reflection cannot read it at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface TaskConfig {
    String name();
    String threadName();
    int weight() default 10;
}
