/*
 * Forwards service lookup and support checks unchanged to the delegate provider. Each operation
 * the delegate returns is wrapped in a BtIapConnection that uses it as the link.
 */
package app.iap;

import com.dordatix.obveza.ObvezaOperation;
import com.dordatix.obveza.ObvezaProvider;
import com.dordatix.obveza.ObvezaSearchListener;
import com.dordatix.obveza.ObvezaState;
import com.dordatix.obveza.ServiceLookup;

/**
 * A {@link ObvezaProvider} that delegates to another provider and wraps its operations in a {@link BtIapConnection}.
 */
public final class DelegatingFactory implements ObvezaProvider {

    /**
     * Must be set before any method is called, because every method dereferences it.
     */
    public ObvezaProvider delegate;

    @Override
    public final ObvezaState getService() {
        return delegate.getService();
    }

    @Override
    public final ServiceLookup createLookup(String testUuid, String clientUuid, ObvezaSearchListener listener) {
        return delegate.createLookup(testUuid, clientUuid, listener);
    }

    @Override
    public final boolean supports(final ObvezaState connection) {
        return delegate.supports(connection);
    }

    @Override
    public final ObvezaOperation getOperation(final ObvezaState connection) {
        // Each call builds a fresh wrapper, so two calls give separate connections.
        final ObvezaOperation op = delegate.getOperation(connection);

        return new BtIapConnection(connection, op);
    }

}
