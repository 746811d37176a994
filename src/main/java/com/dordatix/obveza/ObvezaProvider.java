package com.dordatix.obveza;

/**
 * Obveza provider are used to register services and operation object used for a specific protocol.
 */
public interface ObvezaProvider {

    /**
     * Creates a lookup instance for a specific protocol.
     *
     * @param nameFilter Pattern used to filter the services name.
     * @param address    Pattern used to filter the services address.
     * @param listener   Listener of the lookup.
     * @return The lookup.
     */
    ServiceLookup createLookup(String nameFilter, String address, ObvezaSearchListener listener);

    /**
     * Creates a new service instance for a specific protocol.
     *
     * @return The service state.
     */
    ObvezaState getService();

    /**
     * Create a new operation instance for a specific protocol.
     *
     * @param state Target state.
     * @return The operation.
     */
    ObvezaOperation getOperation(ObvezaState state);

    /**
     * Check if the provider supports this state.
     *
     * @param state State to check.
     * @return true if supported.
     */
    boolean supports(ObvezaState state);
}
