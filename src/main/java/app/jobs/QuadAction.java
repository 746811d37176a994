/*
 * Callback taking four arguments and returning nothing; run by QuadActionTask.
 */
package app.jobs;

public interface QuadAction<A, B, C, D> {
    void accept(A paramA, B paramB, C paramC, D paramD);
}
