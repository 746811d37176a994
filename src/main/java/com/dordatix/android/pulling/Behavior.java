/*
 * A unit of pulling work: exec starts it, and it reports the end of the run, with an error or
 * null, to the listener.
 */
package com.dordatix.android.pulling;

public interface Behavior {

    interface BehaviorListener {

        void onExecutionFinished(Error error);
    }

    void exec(BehaviorListener listener);
}
