/*
 * Declares a listener that receives an Error on failure and onDone when finished.
 */
package keychain;

public interface ErrorCallbacks {
    interface ErrorListener {
        void onError(Error error);

        void onDone();
    }
}
