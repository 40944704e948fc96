/*
 * Models a stateless JSON element: every instance equals every other and shares one hash code,
 * while deepCopy and readResolve both hand back the shared INSTANCE.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class Singleton extends JsonElement {


    public static final Singleton INSTANCE = new Singleton();


    @Deprecated
    public Singleton() {
    }


    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Singleton;
    }


    @Override
    public int hashCode() {
        return Singleton.class.hashCode();
    }


    @Override
    public Singleton deepCopy() {
        return INSTANCE;
    }


    public Singleton readResolve() {
        return INSTANCE;
    }
}
