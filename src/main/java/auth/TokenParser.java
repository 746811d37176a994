/*
 * Parses a token endpoint JSON object into a TokenResponse. Five keys are registered, each with a
 * value adapter and two accessors: error, access_token, refresh_token, expires_in and scope.
 * onBeginParse creates an empty TokenResponse, the registered accessors fill in each key found,
 * and onEndParse returns that same instance unchanged. A key that is absent leaves its field null.
 * AuthRequester creates one instance and shares it for success bodies and error bodies.
 */
package auth;

import api.error.OAuthErrorCode;
import app.json.EnumAdapter;
import app.json.ImmutableListAdapter;
import app.json.StringAdapter;
import app.json.LongAdapter;
import app.json.ObjectAdapter;
import app.property.FieldAccessor;
import com.google.android.material.textfield.d0_2;
import forecast.json.PollutantAccessor;
import forecast.json.StatusAccessor;
import accessor.IndexedAccessor;

public final class TokenParser extends ObjectAdapter<TokenResponse, TokenResponse> {

    public TokenParser() {
        super(TokenResponse.class);
        // Error strings not found among the OAuthErrorCode values fall back to UnknownError.
        register("error", new EnumAdapter(OAuthErrorCode.values(), OAuthErrorCode.UnknownError),
                new d0_2(1), new ErrorFieldAccessor());
        register("access_token", StringAdapter.INSTANCE, new FieldAccessor(1), new AccessTokenFieldAccessor());
        register("refresh_token", StringAdapter.INSTANCE, new StringFieldAccessor(0), new RefreshTokenFieldAccessor());
        // expires_in is read as a Long number of seconds. TokenManager.storeToken adds it to the
        // current epoch seconds, so 3600 read at second 1000 gives expiresAt 4600.
        register("expires_in", LongAdapter.INSTANCE, new ExpiresInFieldAccessor(0), new IndexedAccessor(2));
        // scope is read as a list of Scope values, and each entry that cannot be matched falls
        // back to Scope.Unknown.
        register("scope", new ImmutableListAdapter(new EnumAdapter(Scope.values(), Scope.Unknown)), new StatusAccessor(1), new PollutantAccessor(1));
    }

    @Override
    public TokenResponse onBeginParse() {
        return new TokenResponse();
    }

    @Override
    public TokenResponse onEndParse(TokenResponse builder) {
        return builder;
    }
}
