package app.provider2;

import push.fcm.TokenRequestCallback;

/**
 * Exposes a start hook and accepts a TokenRequestCallback observer.
 */
public interface ConnectionObserver
{
    void onStart();

    void setObserver(final TokenRequestCallback callback);

    interface Callback
    {
    }

    /** Marks the state carried across an asynchronous token request. */
    interface ObserverTag
    {
    }
}
