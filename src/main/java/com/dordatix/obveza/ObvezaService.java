/*
 * Handle to a connected device: frames are sent and cancelled through it, payloads are bounded by
 * maxPayloadSize, and the Listener hears connection changes, errors and readiness.
 */
package com.dordatix.obveza;

public interface ObvezaService {
    void cancelFrame(ObvezaRequestFrame frame);

    void disconnect();

    int maxPayloadSize();

    void sendFrame(ObvezaRequestFrame frame);

    void setListener(Listener listener);

    interface Listener {
        void onConnected();

        void onDisconnected();

        void onError(int errorCode);

        void onReady();
    }
}
