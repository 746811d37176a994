package com.dordatix.obveza;

import kotlin.jvm.functions.Function1;

public final class ObvezaServiceFunction implements Function1 {
    public final ObvezaCoordinator coordinator;

    public ObvezaServiceFunction(ObvezaCoordinator obvezaCoordinator) {
        coordinator = obvezaCoordinator;
    }

    @Override
    public final Object invoke(Object request) {
        // Casts the argument to ObvezaRequest, so any other type throws ClassCastException.
        return ObvezaCoordinator.queueSecureFrame(coordinator, (ObvezaRequest) request);
    }
}
