/*
 * Wraps one AtomicInteger, starting at zero, for lock-free counting.
 */
package app.compose.runtime;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counter {
    public final AtomicInteger counter = new AtomicInteger(0);
}
