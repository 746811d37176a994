/*
 * Declares one no-argument method, registerHandlers, returning nothing.
 */
package com.dordatix.base.netflux.actions;

public interface HandlerRegistrar {
    void registerHandlers();
}
