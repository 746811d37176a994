package auth;

import api.error.OAuthErrorCode;
import com.google.common.collect.ImmutableList;

/**
 * Simple bean that holds accessToken and refreshToken
 */
public final class TokenResponse {
    public String accessToken;
    public String refreshToken;
    public ImmutableList<Scope> scopes;
    /**
     * Lifetime in seconds, or null when absent. In that case storeToken leaves expiresAt at 0.
     */
    public Long expiresIn;
    public OAuthErrorCode errorCode;
}
