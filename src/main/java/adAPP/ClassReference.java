/*
 * Wraps a Java Class as a ClassBasedContainer with value semantics: two wrappers are equal when
 * they hold the same Class, the hash is that Class's hash, and toString adds a note that Kotlin
 * reflection is not available.
 */
package adAPP;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassBasedContainer {
    public final Class<?> jClass;

    public ClassReference(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "jClass");
        this.jClass = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the wrapped class, so two separate wrappers of one class match
        // and hash alike.
        return (obj instanceof ClassReference) && (Intrinsics.areEqual(this.jClass, ((ClassReference) obj).jClass));
    }

    @Override
    public final Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
