package unnamed;

import java.lang.reflect.Type;

@SinceVersion(version = "1.4")
public interface TypedElement extends Typed {
    @Nullable2 Type get$type();
}
