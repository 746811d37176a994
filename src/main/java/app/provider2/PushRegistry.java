/*
 * Registry of push listeners that starts or stops registration across all of them and reports
 * through a callback taking a list of results.
 */
package app.provider2;


import com.dordatix.base.kit.routing.ListErrorCallback;

import java.util.LinkedList;
import java.util.List;

public interface PushRegistry
{
    void addListeners(final List<PushListener> listeners);

    void startRegistration(final ListErrorCallback callback);

    void stopRegistration(final RegistryCallback callback);

    public interface RegistryCallback
    {
        void onComplete(final LinkedList results);
    }
}
