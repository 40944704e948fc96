/*
 * Extends Typed with a getter returning a nullable reflection Type.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

@SinceVersion(version = "1.4")
public interface TypedElement extends Typed {
    @Nullable Type get$type();
}
