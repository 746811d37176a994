/*
 * Holds a ModuleCounter as its index resolver, so ModuleCounter must implement IndexResolver.
 */
package command;

import app.modules.ModuleCounter;

public final class ResolverHolder {

    public final IndexResolver resolver;

    public ResolverHolder(ModuleCounter moduleCounter) {
        this.resolver = moduleCounter;
    }

}
