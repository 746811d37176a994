package app.retry;

/**
 * What a retry page is handed when it shows the retry offer; the retry task hands one that adds nothing.
 */
public interface RetryCallback {
}
