/*
 * Runnable that registers a token with the server. run reads the device type from syncManager and
 * sends token, type and params through sendDeviceDetails, with an FcmRegistrationCallback that
 * stores the token on success. ensureValidToken and TokenRegistrationCallback queue it on the
 * registrar's executor.
 */
package push.fcm;

import java.util.Map;

import app.api.callback.DeviceType;
import callbacks.CallbackWrapper;
import app.provider2.RegistrationCallback;
import app.push.PushApi;

public final class TokenRegistrationTask implements Runnable {
    public final RegistrationCallback callback;
    public final Map<String, Object> params;
    public final String token;
    public final PushRegistrar registrar;

    public TokenRegistrationTask(CallbackWrapper callback, PushRegistrar containerProvider, String token, Map<String, Object> params) {
        this.registrar = containerProvider;
        this.token = token;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PushRegistrar container = this.registrar;
        DeviceType deviceType = container.syncManager.getType();
        String fcmToken = this.token;
        FcmRegistrationCallback fcmCallback = new FcmRegistrationCallback(container, fcmToken, this.callback);
        PushApi apiClient = container.apiClient;
        // params can be null, because sendRegistration and the checkAvailability path pass none.
        apiClient.sendDeviceDetails(fcmToken, deviceType, (Map) this.params, fcmCallback);
    }
}
