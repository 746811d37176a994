/*
 * Exposes an iterable of LazyItem values.
 */
package lazy;

public interface ItemsProvider {
  Iterable<LazyItem> getItems();
}
