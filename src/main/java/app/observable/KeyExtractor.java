/*
 * Maps a value to its string key, as Diffs.indexBy uses it.
 */
package app.observable;

public interface KeyExtractor<K, V> {
    String keyOf(Object value);
}
