/*
 * Holds the Delay interface, which gives the wait in milliseconds before a request's behavior
 * runs.
 */
package com.dordatix.android.pulling;

public final class DelayPolicy {

    public interface Delay {

         int getDelay();
    }
}
