/*
 * Holds the Stop interface, which decides whether a request is dropped after an error or a
 * completed behavior cycle.
 */
package com.dordatix.android.pulling;

public final class StopPolicy {

    public interface Stop {

        boolean shouldStop();
    }
}
