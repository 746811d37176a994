/*
 * Pairs a fixed user API request with a session and a repository, both null until assigned.
 */
package app.api;

import app.user.UserApi;

public final class ConnectionState {
    public final UserApi request;
    public Session session;
    public ApiRepository state;

    public ConnectionState(UserApi request) {
        this.request = request;
        session = null;
        state = null;
    }
}
