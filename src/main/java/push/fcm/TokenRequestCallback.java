/*
 * Holder that carries the registrar, the caller's callback and params through Firebase's token
 * fetch. TokenTaskListener unpacks it, either to call ensureValidToken or to report the failure to
 * the callback.
 */
package push.fcm;

import java.util.Map;

import app.provider2.ConnectionObserver;
import app.provider2.RegistrationCallback;

public final class TokenRequestCallback implements ConnectionObserver.ObserverTag {
    public final RegistrationCallback callback;
    public final Map params;
    public final PushRegistrar registrar;

    public TokenRequestCallback(PushRegistrar containerProvider, RegistrationCallback callback, Map params) {
        this.registrar = containerProvider;
        this.callback = callback;
        this.params = params;
    }
}
