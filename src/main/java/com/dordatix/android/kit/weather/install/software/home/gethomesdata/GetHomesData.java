/*
 * Workflow step that asks for the homes data by dispatching one action through the global
 * dispatcher. A real completion logs and finishes the block, which lets the workflow go on. A real
 * error stores a GetHomesDataError as the install error and passes an InstallerRequestException to
 * the block context. Mock results are only logged or ignored and do not move the flow.
 */
package com.dordatix.android.kit.weather.install.software.home.gethomesdata;

import androidx.annotation.NonNull;

import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.Block;

public class GetHomesData extends Block {

    private SimpleDispatcher dispatcher;

    public GetHomesData() {
        addProvidedParameter(RequestParameters.globalDispatcher);
    }

    @Override
    public final void execute() {
        // Read at execute time, so the workflow must have provided the global dispatcher by then.
        dispatcher = this.getRequiredParameter(RequestParameters.globalDispatcher);

        dispatcher.promise()
                .onCompletion(this::onHomesDataReceived)
                .onError(this::onHomesDataError)
                .dispatch(new GetHomesDataAction());
    }

    private void onHomesDataReceived(final boolean isMock) {
        // Mock completions are ignored; only a real response finishes the block.
        if (!isMock) {
            Logger.debug("GetHomesData successfully requested");
            finish();
        }
    }

    /**
     * The error is always logged; the install error and the exception are raised only for a real
     * error, and only when a context exists.
     */
    private boolean onHomesDataError(final Object sender, @NonNull final Error error, final boolean isMock) {
        Logger.errorLogger.log(error);
        if (!isMock) {
            setParameter(ShowProductInstallError.errorParameter, new GetHomesDataError());
            if (context != null) {
                context.handleException(new InstallerRequestException());
            }
        }
        // Returns true for every error, mock or real.
        return true;
    }
}
