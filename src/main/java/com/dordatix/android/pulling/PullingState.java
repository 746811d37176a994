/*
 * Per-request run statistics that PullingBehaviorManager updates: the start time, the duration
 * measured at the end of the latest iteration or error, the error count since the last completed
 * cycle, and the collected errors. An iteration counts as successful while errorCount is 0.
 */
package com.dordatix.android.pulling;

import java.util.LinkedList;

public class PullingState {

    long startTime;
    long totalDuration;

    int errorCount;
    LinkedList<Error> errors;

    public final boolean isLastIterationSuccess() {
        return errorCount == 0;
    }

    @Override
    public String toString() {
        return "PullingState{" +
                "totalDuration=" + totalDuration +
                ", lastIterationSuccess=" + isLastIterationSuccess() +
                ", errorCount=" + errorCount +
                '}';
    }
}
