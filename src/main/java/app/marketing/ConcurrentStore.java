/*
 * Holds no state; neither constructor stores anything in the instance.
 */
package app.marketing;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentStore {

    public ConcurrentStore() {
        new ConcurrentHashMap<>();
    }

    public ConcurrentStore(int initialCapacity) {
    }
}
