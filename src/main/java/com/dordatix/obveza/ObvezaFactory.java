package com.dordatix.obveza;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Obveza factory
 */
public final class ObvezaFactory {
    public final ArrayList services;

    static {
        // Loaded once, when the class is initialized. A missing library fails there, not inside
        // connect.
        System.loadLibrary("jnetcom");
        System.loadLibrary("nanetcom");
    }

    public ObvezaFactory() {
        this.services = new ArrayList();
    }

    /**
     * Creates and connects a coordinator for an operation.
     *
     * @param operation     Operation to run over the connection.
     * @param listener      Listener of the connection.
     * @param keyIdentifier Key identifier, or null for none.
     * @return The connection, or null if it could not be created.
     */
    public static ObvezaConnection connect(ObvezaOperation operation, ObvezaConnection.ConnectionListener listener, Integer keyIdentifier) {
        // Any failure, including one raised by connect, is logged and yields null.
        try {
            // A null key identifier selects the unkeyed default sequence. Otherwise a keyed
            // sequence is bound to that identifier.
            obveza.secure.SecureSequence sequence = keyIdentifier == null ? new obveza.secure.unkeyed.DefaultSequence() : new obveza.secure.keyed.SequenceContext(keyIdentifier);
            ObvezaCoordinator session = new ObvezaCoordinator(operation, sequence);
            session.setListener(listener);
            session.connect();
            return session;
        } catch (Exception e) {
            Logger.logException(e);
        }

        return null;
    }

    /**
     * Registers providers, skipping those whose class is already registered.
     *
     * @param providers Providers to register.
     */
    public final void registerProviders(Collection<ObvezaProvider> providers) {
        boolean found;

        for (ObvezaProvider provider: providers) {
            found = false;

            for (ObvezaProvider service: (ArrayList<ObvezaProvider>) services) {
                // Deduplicates by exact runtime class, so the first provider registered wins. A
                // later instance of the same class is dropped, even one within the same
                // collection.
                if (service.getClass().equals(provider.getClass())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                services.add(provider);
            }
        }
    }
}
