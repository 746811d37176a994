package account;

import java.util.EnumSet;
import java.util.HashMap;

import api.error.ApiError;
import app.api.callback.DeviceInfo;
import app.keychain.KeychainLoginCallback;
import app.locale.LocaleStore;
import app.melrelix.VoidSerializer;
import app.profile.ModificationCallback;
import app.request.RequestSender;
import app.ui4.ActionCallback;
import app.ui4.HomeController;
import app.ui4.ResultCallback;
import app.user.ApiEndpoint;
import auth.Scope;
import auth.TokenResponse;
import json.mapping.ParametersMapper;
import json.mapping.RequestParams;
import net.jalvovia.HttpClient;
import weather.forecast.UrlBuilder;

/**
 * The account API (written for the build: the tree had only its interface, callbacks.ResultListener, which
 * ActivityInjector imports as AccountApi and NewsModule asks for as a LocaleStore). Two calls of the user's account:
 * storing the user's language and locale (LocaleSyncLoader, on a locale change), and checking the user's password by
 * an OAuth password login (the key-sharing screen, before the keychain is set up with it).
 */
public final class AccountApiClient extends RequestSender implements LocaleStore {

    public final ParametersMapper registry;
    public final ApiEndpoint config;
    /** The OAuth token requester (auth.AuthRequester): the password login goes through it. */
    public final ActionCallback<TokenResponse> authApi;
    public final HashMap<String, String> headers = new HashMap<>();

    public AccountApiClient(HomeController model, HttpClient client, DeviceInfo deviceInfo, ParametersMapper registry,
                            ApiEndpoint config, ActionCallback<TokenResponse> authApi) {
        super(model, client, deviceInfo);
        this.registry = registry;
        this.config = config;
        this.authApi = authApi;
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    /**
     * Stores the user's UI language ("lang", as the API's user fields name it) and locale tag on the account; the
     * callback dispatches the profile update once they are stored. GUESS: the end point's name, "updateuser".
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onData(String language, String localeTag, ModificationCallback callback) {
        RequestParams params = new RequestParams();
        params.putOptional(language, "lang");
        params.putOptional(localeTag, "locale");
        executeRequest(UrlBuilder.buildUrl(config.baseUri, "updateuser"), headers, registry, params,
                VoidSerializer.INSTANCE, (app.api.callback.ResultCallback) callback);
    }

    /**
     * Checks the password of the signed-in user (the callback carries the user's email): a password login at the
     * token end point, with no scope asked (the token only proves the password). The callback gets the token, or
     * the OAuth error (a wrong password is invalid_grant).
     */
    @Override
    public void onError(String password, KeychainLoginCallback callback) {
        authApi.login(callback.getEmail(), password, EnumSet.noneOf(Scope.class), new ResultCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse token) {
                callback.onSuccess(token);
            }

            @Override
            public boolean onError(ApiError error, boolean connectionError) {
                return callback.onError(error, connectionError);
            }
        });
    }
}
