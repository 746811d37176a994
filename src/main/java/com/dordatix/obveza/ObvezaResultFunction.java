package com.dordatix.obveza;

import kotlin.jvm.functions.Function1;

public final class ObvezaResultFunction implements Function1 {
    public final ObvezaCoordinator coordinator;

    public ObvezaResultFunction(ObvezaCoordinator obvezaCoordinator) {
        coordinator = obvezaCoordinator;
    }

    @Override
    public final Object invoke(Object context) {
        // Casts the argument to obveza.secure.SecureContext, so any other type throws ClassCastException.
        return ObvezaCoordinator.onSecureContextResult(coordinator, (obveza.secure.SecureContext) context);
    }
}
