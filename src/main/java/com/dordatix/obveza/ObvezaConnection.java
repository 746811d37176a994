package com.dordatix.obveza;

/**
 * Obveza connection to a device. Transfer of frames is done using {@link ObvezaRequest}.
 */
public interface ObvezaConnection {
    /**
     * Gets the maximum payload size enforced by the connection.
     *
     * @return Max number of bytes per payload.
     */
    int maxPayloadSize();

    /**
     * Sets the event listener for notifying the state of the connection.
     *
     * @param listener Event listener for the connection.
     */
    void setListener(ConnectionListener listener);

    /**
     * Sends new frame to the current device.
     *
     * @param request Payload request frame.
     */
    void sendFrame(ObvezaRequest request);

    /**
     * Cancel the specific frame from the current device.
     *
     * @param request Payload request frame to cancel.
     */
    void cancelFrame(ObvezaRequest request);

    /**
     * Callback triggered when the connection state is known.
     */
    interface ConnectionListener {
        /**
         * Notification when the connection is established.
         */
        void onConnected();

        /**
         * Notification when the connection is disconnected.
         */
        void onDisconnected();

        /**
         * Notification when the connection is closed.
         */
        void onClosed();

        /**
         * Notification of error.
         *
         * @param error Error code explaining failure.
         */
        void onError(int error);
    }

    /**
     * Disconnects and flush pending operations.
     */
    void disconnect();
}
