/*
 * Controller contract: success and error handlers are registered as ErrorCallbacks, requestUpdate
 * and requestSelect take callbacks for their outcome, and currentHome and isReady report state.
 */
package app.ui4;

import java.util.EnumSet;

import auth.Scope;

public interface HomeController {

    void onSuccessHandler(ErrorCallback callback);

    void start();

    void onErrorHandler(ErrorCallback callback);

    void requestUpdate(String nameId, String proUserId, EnumSet<Scope> enumSet, ErrorCallback errorCallback);

    void requestSelect(String oauthCookieTag, String oauthSessCookie, ResultCallback<String> errorCallback);
    
    String currentHome();

    boolean isReady();
    
}
