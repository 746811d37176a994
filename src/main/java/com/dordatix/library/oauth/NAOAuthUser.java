/*
 * Requests a new access token with the stored refresh token. It loads that token first when none
 * is held and adds the configured user prefix when one is set. It then queues the form for the
 * OAuth URL rather than sending it itself.
 */
package com.dordatix.library.oauth;

import java.util.HashMap;

public class NAOAuthUser extends NAOAuthUserBase {

    public NAOAuthUser(int authenticationIndex)
    {
        super("NAOAuthUser: ", authenticationIndex);
    }

    @Override
    public final void refreshAccessToken()
    {
        HashMap<String, String> getVars = new HashMap();
        getVars.put("client_id", appSecret);
        getVars.put("client_secret", appKey);
        getVars.put("grant_type", "refresh_token");
        if (null == refreshToken) {
            loadRefreshToken();
        }
        getVars.put("refresh_token", refreshToken);
        if (null != WebServiceCtrl.parameters.userPrefix) {
            getVars.put("user_prefix", WebServiceCtrl.parameters.userPrefix);
        }
        queue.add(new NAOMsg(this.oauthUrl, getVars, 3, 6));
    }
}
