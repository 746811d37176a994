package com.dordatix.library.oauth;

public class NAOAuthDevice extends NAOAuth {

    public NAOAuthDevice(String TAG) {
        super((null == TAG) ? "NAOAuthDevice: " : TAG, 1);
    }

    /** The device token url (oauth2device/token) of the cloud's token host. */
    public static final String deviceTokenUrl = tokenBaseUrl + "/oauth2device/token";

    /**
     * Signs the device in with its MAC and its signed key; the answer (message type 1, a token
     * answer) goes to the listeners of type 1.
     */
    public final void authenticate(String mac, String signedKey) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("grant_type", "password");
        params.put("client_id", appSecret);
        params.put("client_secret", appKey);
        params.put("username", mac);
        params.put("password", signedKey);
        queue.add(new NAOMsg(deviceTokenUrl, params, 3, 1));
    }

    /**
     * The module of this MAC joins the station of the device token (associatemodule; answer: message 33);
     * the station's id is the token's part before '|'.
     */
    public final void associateModule(String moduleMac) {
        request(associateModuleUrl, 33, "access_token", accessToken, "device_id", accessToken == null ? null : accessToken.split("\\|")[0], "module_id", moduleMac);
    }

    /**
     * Final no-op: device tokens are never refreshed through this class.
     */
    @Override
    public final void refreshAccessToken() {
        // do nothing
    }
}
