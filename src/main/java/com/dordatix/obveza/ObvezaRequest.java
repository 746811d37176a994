package com.dordatix.obveza;

/**
 * Base Obveza request interface.
 */
public interface ObvezaRequest extends ObvezaRequestFrame {

    /**
     * Raw data of the request.
     *
     * @return Bytes of the request.
     */
    byte[] getBytes();

    /**
     * Response listener interface.
     *
     * @param <Res> Response type.
     */
    interface ResponseListener<Res> {
        /**
         * On response.
         *
         * @param response The parsed response.
         */
        void onResponse(Res response);

        /**
         * On timeout.
         *
         * @return Value returned by {@link ObvezaRequest#notifyTimeout()}.
         */
        boolean onTimeout();
    }

    /**
     * Timeout of the request.
     *
     * @return Timeout of the request in milliseconds.
     */
    long timeoutInMilliseconds();

    /**
     * Callback triggered when a timeout occurs when waiting for a response.
     *
     * @return Result of the response listener.
     */
    boolean notifyTimeout();

    /**
     * Tries to parse data as a valid Response.
     *
     * @param data Data transmitted by the service on current session.
     * @return true if data can be processed by the request, else false.
     */
    boolean tryParseResponse(byte[] data);

    /**
     * Checks if all response is received or waiting for a partial response.
     *
     * @return true if all response is received, else false.
     */
    boolean isFinished();
}
