/*
 * Contract for counting pending work and judging each delivered result.
 */
package app.action;

public interface Tracker {
    boolean onResult(Object model, Error error, boolean wasAlreadyAccepted);

    void acquire();

    void release();
}
