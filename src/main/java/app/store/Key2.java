/*
 * Typed key with a name and a flag that says whether its value is serializable.
 */
package app.store;

public interface Key2<T> {
    String getName();

    boolean isSerializable();
}
