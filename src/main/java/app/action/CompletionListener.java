/*
 * Receives the end of tracked work; succeeded tells whether any result was seen.
 */
package app.action;

public interface CompletionListener {
    void onComplete(boolean succeeded);
}
