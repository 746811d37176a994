/*
 * Dagger module that binds ErrorContract.Interactor to an ErrorInteractorImpl wrapping the
 * injected FormattedErrorManager.
 */
package com.dordatix.base.kit.ui.error;

import com.dordatix.base.kit.error.FormattedErrorManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ErrorModule {

    @Provides
    static ErrorContract.Interactor provideErrorInteractor(
            final FormattedErrorManager manager) {
        return new ErrorInteractorImpl(manager);
    }
}
