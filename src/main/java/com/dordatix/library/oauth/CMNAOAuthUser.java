package com.dordatix.library.oauth;

import java.util.HashMap;

/**
 * User authentication of the camera apps (WebServiceCtrl picks it by the application type): the
 * refresh-token grant against the OAuth url, as NAOAuthUser sends it.
 */
public class CMNAOAuthUser extends NAOAuthUserBase {

    public CMNAOAuthUser(int authenticationIndex) {
        super("CMNAOAuthUser: ", authenticationIndex);
    }

    @Override
    public final void refreshAccessToken() {
        HashMap<String, String> getVars = new HashMap<String, String>();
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
        queue.add(new NAOMsg(oauthUrl, getVars, 3, 6));
    }
}
