/*
 * Shared base for blocks that read one IE from the device. execute sends a GetIERequestFrame for
 * the id the subclass returns from getIeId, casts the reply to GetIEResponseFrame and hands its
 * bytes to onIeReceived. The subclass decides when to finish and may call handleError, which the
 * request timeout also uses.
 */
package com.dordatix.installer.obveza.android.block.ieget;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.block.ObvezaBlock;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;

abstract class BaseObvezaGetIE extends ObvezaBlock {

    public enum Error {
        COULD_NOT_GET_IE,
        IE_REQUEST_TIMEOUT
    }

    /**
     * Read both when building the request and when composing the COULD_NOT_GET_IE message.
     */
    abstract int getIeId();

    /**
     * Called from the response listener with the IE bytes. The implementation must call finish or
     * handleError itself, since nothing here does.
     */
    abstract void onIeReceived(byte[] data);

    BaseObvezaGetIE() {
        addRequiredParameter(ObvezaParameters.obvezaService);
    }

    @Override
    public final void execute() {
        super.execute();
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        service.sendFrame(new GetIERequestFrame(getIeId(), new ObvezaRequestFrame.Listener() {
            public void onResponse(Object response) {
                GetIEResponseFrame responseFrame = (GetIEResponseFrame)response;
                onIeReceived(responseFrame.getData());
            }

            public boolean onTimeout() {
                Logger.error("GetIERequestFrame - timeout");
                handleError(Error.IE_REQUEST_TIMEOUT);
                return true;
            }
        }));
    }

    /**
     * Stores an ObvezaInstallError with code 17 for a timeout or 18 for any other error, then
     * raises the exception. For example, ObvezaGetMac, with id 1, reports "Could not get IE 1".
     */
    final void handleError(Error error) {
        switch (error){
            case IE_REQUEST_TIMEOUT:
                setParameter(ShowProductInstallError.errorParameter,
                        new ObvezaInstallError(17, "IE request timeout"));
                break;
            case COULD_NOT_GET_IE:
            default:
                setParameter(ShowProductInstallError.errorParameter,
                        new ObvezaInstallError(18, "Could not get IE " + getIeId()));
                break;
        }
        context.handleException(new ObvezaInstallException());
    }
}
