/*
 * Drives the module scan started by ModuleScanCommand as a chain of requests. Each response
 * carrying data is parsed into a module, appended to the command's list, and followed by a new
 * request for the next index with a fresh callback. The first response with no data ends the
 * chain, publishes the list under SetupKeys.moduleList and completes the command. The next request
 * is sent only from a response, so one request is outstanding at a time and the indexes stay in
 * order.
 */
package app.obveza.install;

import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.FrameParser;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ie.GetIERequestFrame;
import com.dordatix.obveza.frames.ie.GetIEResponseFrame;
import com.dordatix.obveza.frames.ie.IeFactory;

import java.util.ArrayList;

import app.workflow2.WorkflowController;
import app.location.ModuleInfo;
import app.install3.SetupKeys;
import app.product.errors.ProductInstallErrorPresenter;
import net.quavotia.ResponseError;

public final class IeResponseCallback implements ObvezaRequest.ResponseListener<GetIEResponseFrame> {
    public final ModuleScanCommand command;
    public final ObvezaConnection  connection;

    public IeResponseCallback(final ModuleScanCommand command, final ObvezaConnection connection) {
        this.command = command;
        this.connection = connection;
    }

    @Override
    public void onResponse(final GetIEResponseFrame response) {
        // A response without data means there are no more modules.
        GetIEResponseFrame getIEResponseFrame = response;
        if (getIEResponseFrame.getData().length > 0) {
            com.dordatix.obveza.frames.ie.Module module = IeFactory.parseModuleInfo(getIEResponseFrame.getData());
            ArrayList modules = command.modules;
            Logger.verbose("getModuleFromResponse: " + module.getId() + ", " + module.getType() + ", " + module.getAddress());
            // The module is recorded with the index of the request that found it, and the index is
            // then advanced. For example, the reply to request 0 is stored with 0, and request 1
            // is sent next.
            modules.add(new ModuleInfo(module.getId(), ModuleInfo.ModuleType.fromValue(module.getType().value()), command.requestId));
            command.requestId++;
            ObvezaConnection connection = this.connection;
            connection.sendFrame(new GetIERequestFrame(12, command.requestId, new IeResponseCallback(command, connection)));
        } else {
            Logger.info("No more modules.");
            command.setParameter(SetupKeys.moduleList, command.modules);
            command.done();
        }
    }

    @Override
    public boolean onTimeout() {
        Logger.warn("GetIERequestFrame - timeout");
        // On timeout the scan stops without completing the command. The error is stored for
        // ProductInstallErrorPresenter and the workflow receives an exception. command.context
        // must be a WorkflowController or the cast throws.
        command.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, new ResponseError(1, "IE request timeout"));
        ((WorkflowController) command.context).handleException(new ObvezaModuleInstallException());
        return true;
    }
}
