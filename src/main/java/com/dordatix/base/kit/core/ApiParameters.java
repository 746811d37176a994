/*
 * Adapts App to ApplicationParameters by forwarding each of the four getters to the wrapped app on
 * every call, with no caching, so the results always reflect the app's current answers.
 */
package com.dordatix.base.kit.core;

import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.base.kit.App;

class ApiParameters implements ApplicationParameters {
    private final App app;

    public ApiParameters(App app) {
        this.app = app;
    }

    @Override
    public String appVersionName() {
        return app.versionName();
    }

    @Override
    public int appVersionCode() {
        return app.versionCode();
    }

    @Override
    public String gcmSenderId() {
        return app.gcmSenderId();
    }

    @Override
    public AppType appType() {
        return app.appType();
    }
}
