package com.dordatix.library.oauth;

import java.util.HashMap;

public class NAOAuthDevice extends NAOAuth {

    public NAOAuthDevice(String TAG) {
        super((null == TAG) ? "NAOAuthDevice: " : TAG, 1);
    }

    /**
     * Final no-op: device tokens are never refreshed through this class.
     */
    @Override
    public final void refreshAccessToken() {
        // do nothing
    }

    /**
     * Associates the module with the station whose device token this is (answer: message 33); the
     * station's id is the token's part before '|'.
     */
    public final void associateModule(String moduleId)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken);
        params.put("device_id", accessToken == null ? null : accessToken.split("\\|")[0]);
        params.put("module_id", moduleId);
        queue.add(new NAOMsg(associateModuleUrl, params, 2, 33));
    }
}
