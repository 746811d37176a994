/*
 * Mutable reply object that ResponseParser creates for each parse and fills through registered
 * setters. The inherited value field holds the body through DataFieldAccessor.
 */
package device;

import auth.Scope;
import com.google.common.collect.ImmutableList;
import api.error.OAuthErrorCode;
import app.melrelix.ZonesHolder;

public final class ApiResponse<T> extends ZonesHolder<T> {

    public Long timeServer;

    public String status;

    public OAuthErrorCode error;

    public Long sequence;

    public String name;

    public String nonce;

    public ImmutableList<Scope> scopes;

}
