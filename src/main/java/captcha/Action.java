/*
 * Callback with no arguments, run through execute, that returns no result.
 */
package captcha;

public interface Action {
    void execute();
}
