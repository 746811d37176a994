/*
 * Dagger module that supplies the web view presenter as a new WebviewPresenterImpl built from the
 * app, auth, logout, data dispatcher, selected-home and error services.
 */
package com.dordatix.base.kit.webview;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;

import dagger.Module;
import dagger.Provides;

@Module
public class WebviewModule {

    @Provides
    public WebviewContract.Presenter provideWebSettingsPresenter(
            App<?> app,
            AuthManager authManager,
            LogOutManager logOutManager,
            BaseDataDispatcher dispatcher,
            SelectedHomeNotifier notifier,
            FormattedErrorManager errorManager
    ) {
        // There is no scope annotation, so each request for a presenter runs this method and gets
        // its own instance.
        return new WebviewPresenterImpl(app, authManager, logOutManager, dispatcher, notifier, errorManager);
    }
}
