/*
 * Stands in for the Kotlin declaration container of a Java class when Kotlin reflection is
 * unavailable: it keeps the class and module name, refuses to list members, and bases identity on
 * the class alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Intrinsics;

@SinceKotlin(version = "1.1")
public final class ClassBasedContainer implements ClassBasedDeclarationContainer {
    @NotNull
    public final Class<?> jClass;
    @NotNull
    public final String moduleName;

    @Override
    @NotNull
    public Collection<KCallable<?>> getMembers() {
        // Listing members needs full Kotlin reflection, so every call throws instead of returning
        // an empty collection.
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equality ignores moduleName, so two containers for the same class with different module
        // names are equal, which matches hashCode.
        return other instanceof ClassBasedContainer && Intrinsics.areEqual(getJClass(), ((ClassBasedContainer) other).getJClass());
    }

    @Override
    public int hashCode() {
        return getJClass().hashCode();
    }

    @Override
    @NotNull
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    @NotNull
    public String toString() {
        return getJClass() + " (Kotlin reflection is not available)";
    }

    public ClassBasedContainer(@NotNull Class<?> jClass, @NotNull String moduleName) {
        super();
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
        this.moduleName = moduleName;
    }
}
