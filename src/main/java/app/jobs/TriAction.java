/*
 * Callback taking three arguments and returning nothing; run by TriActionTask.
 */
package app.jobs;

public interface TriAction<A, B, C> {
    void accept(A paramA, B paramB, C paramC);
}
