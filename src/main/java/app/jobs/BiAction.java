/*
 * Callback taking two arguments and returning nothing; run by BiActionTask.
 */
package app.jobs;

public interface BiAction<A, B> {
    void apply(A paramA, B paramB);
}
