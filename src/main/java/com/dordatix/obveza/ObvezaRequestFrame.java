/*
 * Contract for an outgoing frame: the bytes to send, how it consumes reply payloads, its timeout
 * in milliseconds and whether it has received everything it waits for.
 */
package com.dordatix.obveza;

public interface ObvezaRequestFrame {

    interface Listener<Response> extends ObvezaRequest.ResponseListener<Response> {
        void onResponse(Response response);

        boolean onTimeout();
    }

    byte[] getBytes();

    boolean tryParseResponse(byte[] payload);

    boolean notifyTimeout();

    long timeoutInMilliseconds();

    boolean isFinished();
}
