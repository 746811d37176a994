/*
 * Requests the device's firmware version data: getBytes asks the native prepareFrame for a fresh
 * byte frame on each call, and the reply is typed as GetFirmwareVersionsResponseFrame through the
 * class handed to the base constructor.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class GetFirmwareVersionsRequestFrame extends CallbackObvezaRequest<GetFirmwareVersionsResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame();

    // Public methods

    public GetFirmwareVersionsRequestFrame(ObvezaRequest.ResponseListener<GetFirmwareVersionsResponseFrame> callback) {
        super(GetFirmwareVersionsResponseFrame.class, callback);
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame();
    }

}
