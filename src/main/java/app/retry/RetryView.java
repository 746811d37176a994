/*
 * View contract for a retry screen showing a message, a retry-button label and a retry callback.
 */
package app.retry;

import app.kit.ui.ViewCallbacks;

public interface RetryView extends ViewCallbacks
{
    public void showRetry(RetryCallback callback);

    public void showMessage(String message, String retryLabel);
}
