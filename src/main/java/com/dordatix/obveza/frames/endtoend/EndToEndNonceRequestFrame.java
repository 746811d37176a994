/*
 * Request for an end-to-end nonce, answered by EndToEndNonceResponseFrame. It takes no arguments,
 * so the native prepareFrame builds the whole frame.
 */
package com.dordatix.obveza.frames.endtoend;

import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.CallbackObvezaRequest;

public class EndToEndNonceRequestFrame extends CallbackObvezaRequest<EndToEndNonceResponseFrame> {

    public EndToEndNonceRequestFrame(
            ObvezaRequest.ResponseListener<EndToEndNonceResponseFrame> listener
    ){
        super(EndToEndNonceResponseFrame.class, listener);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

    private native byte[] prepareFrame();

}
