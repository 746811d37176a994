/*
 * Hands Dagger a GlobalErrorHandler by calling BaseModuleDefault.createGlobalErrorHandler, which
 * needs no dependencies.
 */
package com.dordatix.base;

import com.dordatix.base.tools.GlobalErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModuleDefault_GlobalErrorHandlerFactory implements Factory<GlobalErrorHandler> {

    @Override
    public final GlobalErrorHandler get() {
        // With no providers to resolve, each call simply builds a new handler; a null result would
        // throw a NullPointerException.
        return (GlobalErrorHandler) Preconditions.checkNotNull(BaseModuleDefault.createGlobalErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    private BaseModuleDefault_GlobalErrorHandlerFactory(BaseModuleDefault module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<GlobalErrorHandler> create(BaseModuleDefault module) {
        return new BaseModuleDefault_GlobalErrorHandlerFactory(module);
    }

    private final BaseModuleDefault module;
}
