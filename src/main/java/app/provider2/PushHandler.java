/*
 * Handles one push bundle, given the push type it was routed by.
 */
package app.provider2;

import android.os.Bundle;

public interface PushHandler
{
    void handle(final Bundle bundle, final String pushType);
}
