package app.obveza.install;

import app.install.impl.ProductInstallStepImpl;
import app.installer.obveza.ObvezaStep;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.WorkflowController;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;

import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of the install steps that read one information element of the station (the app.workflow
 * twin of the kit's BaseObvezaGetIE): the IE of getFrameType() is asked for and its bytes go to
 * parseResponse, which ends the step (done2) or fails. A timeout records request error 17, a
 * failure error 18 naming the IE; both raise ObvezaInstallException.
 */
public abstract class ObvezaFrameCommand extends ObvezaStep {

    public enum ErrorCode {
        COULD_NOT_GET_IE,
        IE_REQUEST_TIMEOUT
    }

    public ObvezaFrameCommand() {
        addOutput(ObvezaLogTags.serviceTag);
    }

    /** The install step shown while the IE is read. */
    public abstract ProductInstallStepImpl createFrameInfo();

    /** The IE read. */
    public abstract int getFrameType();

    /** The IE's bytes; the step ends there. */
    public abstract void parseResponse(byte[] data);

    @Override
    public final ProductInstallStepImpl getStepDescriptor() {
        return createFrameInfo();
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        ObvezaConnection connection = requireParameter(ObvezaLogTags.serviceTag);
        connection.sendFrame(new GetIERequestFrame(getFrameType(), new ObvezaRequest.ResponseListener<GetIEResponseFrame>() {
            @Override
            public void onResponse(GetIEResponseFrame response) {
                parseResponse(response.getData());
            }

            @Override
            public boolean onTimeout() {
                Logger.error("GetIERequestFrame - timeout");
                fail(ErrorCode.IE_REQUEST_TIMEOUT);
                return true;
            }
        }));
    }

    /** Records the error for the error page, then hands the workflow the Obveza failure. */
    public final void fail(ErrorCode error) {
        if (error == ErrorCode.IE_REQUEST_TIMEOUT) {
            setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(17, "IE request timeout"));
        } else {
            setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new RequestError(18, "Could not get IE " + getFrameType()));
        }
        ((WorkflowController) context).handleException(new ObvezaInstallException());
    }
}
