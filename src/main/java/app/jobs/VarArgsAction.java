/*
 * Single entry point through which a request hands its full parameter array to its work.
 */
package app.jobs;

public interface VarArgsAction {
    void invoke(Object... paramArgs);
}
