/*
 * Creates the SequenceMaps instance; getClass on componentFactory throws NullPointerException when
 * it is null, and the factory is not otherwise used.
 */
package app.tortarix;

import di.AppModule;
import app.inject.Provider;

public final class StateFactory implements Provider {
    public StateFactory() {
    }

    public static SequenceMaps create(AppModule componentFactory) {
        componentFactory.getClass();
        return new SequenceMaps();
    }
}
