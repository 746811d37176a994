/*
 * Handles the server's reply to a key exchange. On success it hex-decodes a 32-character key from
 * the returned user data and adds it, with the exchange's parameters, to a builder started from
 * the signing key. It then stores the result through the task's key store manager and reports
 * success. Every failure goes through onError, which reports to the task's callback. Both paths
 * end by marking the task done, and both cast request back to KeyExchangeCallback.
 */
package app.api;

import android.text.TextUtils;

import java.nio.ByteBuffer;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;
import app.user.UserData;
import keychain.BaseTask;
import keychain.Callbacks;
import keychain.FramePartWrapper;
import keychain.FrameWrapper;
import keychain.KeyExchangeCallback;
import keychain.KeyExchangeTask;
import keychain.KeyStoreManager;

public final class PinResponseHandler implements ResultCallback {
    public final Callbacks.Callback request;
    public final Session dataService;

    /**
     * The KeyExchangeCallback is stored as the wider Callbacks.Callback type, so the casts in
     * onError and onSuccess rely on this only constructor setting the final field.
     */
    public PinResponseHandler(Session dataService, KeyExchangeCallback request) {
        this.request = request;
        this.dataService = dataService;
    }

    /**
     * Reports the error to the task's callback only when one is set, marks the task done either
     * way, and returns true whatever operationCompleted says.
     */
    @Override
    public boolean onError(ApiError error, boolean operationCompleted) {
        BaseTask task = ((KeyExchangeCallback) this.request).getTask();
        KeyStoreManager.ResultCallback callback = task.getCallback();
        if (callback != null) {
            callback.onError(error);
        }
        task.setDone(true);
        return true;
    }

    @Override
    public void onSuccess(Object data) {
        // Assumes the reply is a ZonesHolder holding UserData; any other shape throws
        // ClassCastException here instead of reaching onError.
        UserData userData = (UserData) ((ZonesHolder) data).value;
        ApiError error;

        if (userData == null) {
            error = new ApiError("Response is empty.", ApiErrorCode.InconsistencyError);
        } else {
            String serverKey = userData.name;
            if (TextUtils.isEmpty(serverKey)) {
                error = new ApiError("Nothing was returned.", ApiErrorCode.InconsistencyError);
            } else {
                // Only exactly 32 characters are accepted, giving 16 bytes; any other non-empty
                // length falls through to the wrong-format error.
                if (serverKey.length() == 32) {
                    // Hex decoding; null as soon as a character is not a hex digit
                    int length = serverKey.length();
                    byte[] serverKeyBytes = new byte[length / 2];
                    for (int i = 0; i < length; i += 2) {
                        int digit1 = Character.digit(serverKey.charAt(i), 16);
                        int digit2 = Character.digit(serverKey.charAt(i + 1), 16);
                        if (digit1 < 0 || digit2 < 0) {
                            serverKeyBytes = null;
                            break;
                        }
                        // Each pair of digits forms one byte, high digit first: "a3" gives (10 <<
                        // 4) + 3 = 163, stored as the byte -93.
                        serverKeyBytes[i / 2] = (byte) ((digit1 << 4) + digit2);
                    }
                    if (serverKeyBytes == null) {
                        // Returns right after reporting, so it skips the shared onError call at
                        // the end of the method.
                        onError(new ApiError("Invalid characters.", ApiErrorCode.InconsistencyError), false);
                        return;
                    }

                    KeyExchangeCallback exchangeCallback = (KeyExchangeCallback) request;
                    KeyExchangeTask task = exchangeCallback.getTask();
                    KeyStoreManager manager = task.getManager();

                    FrameWrapper.Builder builder = manager.getSigningKey().toBuilder();
                    builder.addPart(new FramePartWrapper(16, ByteBuffer.allocate(1).put((byte) 1).array(), false));
                    builder.addPart(new FramePartWrapper(18, task.getFlags()));
                    builder.addPart(new FramePartWrapper(22, exchangeCallback.getParamA(), true));
                    builder.addPart(new FramePartWrapper(2, serverKeyBytes, false));
                    builder.addPart(new FramePartWrapper(6, exchangeCallback.getParamB(), false));
                    builder.addPart(new FramePartWrapper(8, exchangeCallback.getParamC(), true));
                    builder.addPart(new FramePartWrapper(34, exchangeCallback.getParamE(), false));
                    builder.addPart(new FramePartWrapper(36, exchangeCallback.getParamD(), false));

                    // A throw from any of these four manager calls skips both the success callback
                    // and setDone.
                    manager.setStoredVersion(task.getFlags());
                    manager.setUserKey(task.getPayload());
                    manager.saveKey(builder);
                    manager.updateStatus(task.getPayload(), true, false, 3);

                    KeyStoreManager.ResultCallback callback = task.getCallback();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    task.setDone(true);
                    return;
                }
                error = new ApiError("Wrong format.", ApiErrorCode.InconsistencyError);
            }
        }
        // Null user data, an empty key and a wrong length all end here, each with its own message.
        onError(error, false);
    }
}
