/*
 * Declares an empty nested marker interface for callback types, with no methods.
 */
package keychain;

public interface Callbacks {
  interface Callback {}
}
