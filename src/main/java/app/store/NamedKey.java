/*
 * Key2 identified by a name string, serializable unless the two-argument constructor says
 * otherwise. It does not override equals or hashCode, so store lookups match only the same key
 * object.
 */
package app.store;

public final class NamedKey<T> implements Key2<T> {
    public final String name;
    public final boolean serializable;

    public NamedKey(String name) {
        this(name, true);
    }

    public NamedKey(String name, boolean serializable) {
        this.name = name;
        this.serializable = serializable;
    }

    @Override
    public final boolean isSerializable() {
        return this.serializable;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
