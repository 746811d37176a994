/*
 * Holds one wrapped value; EnumAdapter matches and writes its constants through value().
 */
package app.json;

public interface ValueHolder<T> {
    T value();
}
