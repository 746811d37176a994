/*
 * The hooks the dialog calls: attach its link handler and load the config on start, and detach the
 * handler on stop.
 */
package com.dordatix.android.marketingmessaging.autologin;

public interface AutoLoginCallback {

    void attachHandler(AutoLoginLinkHandler handler);

    void detachHandler(AutoLoginLinkHandler handler);

    void onConfigLoaded(AutoLoginConfig config);
}
