/*
 * Exposes BaseModuleDefault.createTimeServer to Dagger as a dependency-free Factory for
 * TimeServer.
 */
package com.dordatix.base;

import com.dordatix.base.tools.TimeServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModuleDefault_TimeServerFactory implements Factory<TimeServer> {
    @Override
    public final TimeServer get() {
        // Each call returns a newly built TimeServerImpl; a null result would be rejected with a
        // NullPointerException.
        return (TimeServer) Preconditions.checkNotNull(BaseModuleDefault.createTimeServer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private BaseModuleDefault_TimeServerFactory(BaseModuleDefault module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<TimeServer> create(BaseModuleDefault module) {
        return new BaseModuleDefault_TimeServerFactory(module);
    }

    private final BaseModuleDefault module;
}
