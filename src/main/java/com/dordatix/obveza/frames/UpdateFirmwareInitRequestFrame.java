/*
 * Starts a firmware update by sending the update size given at construction: getBytes passes the
 * size to native prepareFrame, which builds the frame, and replies are typed as
 * UpdateFirmwareInitResponseFrame.
 */
package com.dordatix.obveza.frames;

import com.dordatix.obveza.CallbackObvezaRequest;
import com.dordatix.obveza.ObvezaRequest;

public class UpdateFirmwareInitRequestFrame extends CallbackObvezaRequest<UpdateFirmwareInitResponseFrame> {

    // JNI definitions
    private native byte[] prepareFrame(int updateSize);

    private int updateSize;

    public UpdateFirmwareInitRequestFrame(int updateSize, ObvezaRequest.ResponseListener<UpdateFirmwareInitResponseFrame> callback) {
        super(UpdateFirmwareInitResponseFrame.class, callback);
        this.updateSize = updateSize;
    }

    @Override
    public byte[] getBytes() {
        return prepareFrame(updateSize);
    }
}
