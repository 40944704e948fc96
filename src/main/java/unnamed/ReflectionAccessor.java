/*
 * Picks one accessor at class initialization, by whether the runtime major version is below 9;
 * getInstance returns that same instance.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {

  public static final ReflectionAccessor INSTANCE =
      RuntimeVersion.getMajorVersion() < 9 ? new PreJava9ReflectionAccessor() : new Java9ReflectionAccessor();

  public static ReflectionAccessor getInstance() {
    return INSTANCE;
  }

  public abstract void setAccessible(AccessibleObject target);
}
