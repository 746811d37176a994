/*
 * Callback a view invokes to advance to the next step.
 */
package install;

public interface NextListener {
    void next();
}
