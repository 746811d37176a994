/*
 * Starts a device association from a QR code and returns the target unchanged, without waiting for
 * the result. One hold is acquired on the context's callbacks before the API call.
 * DeviceAssociationCallback releases that hold when the request ends, whether it succeeds or
 * fails.
 */
package app.home.state;

import com.dordatix.base.homeapi.HomeApi;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.AssociateDeviceAction;
import app.home.model2.AccountSource;

public final class AssociateDeviceTask
        implements RequestFactory<AccountSource, AssociateDeviceAction> {
    public final HomeApi homeApi;

    public AssociateDeviceTask(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public LoadResult<AccountSource> create(ModelDispatcher dispatcher,
                                            AccountSource target,
                                            AssociateDeviceAction loadRequest,
                                            TrackedValue context) {
        // Acquiring before the call ensures the hold exists before the callback can release it.
        context.getCallbacks().acquire();
        String qrCode = loadRequest.qrCode;
        DeviceAssociationCallback responder = new DeviceAssociationCallback(dispatcher, context);

        homeApi.associateDevice(qrCode, responder);
        return new LoadResult<>(target);
    }
}
