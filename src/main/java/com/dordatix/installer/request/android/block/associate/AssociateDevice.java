/*
 * Associates the device by dispatching an AssociateDeviceAction, built from the device API token,
 * through the global dispatcher. The completion callback then picks the outcome: on success it
 * bumps the install module count and finishes the block; on failure it stores an install error and
 * hands an InstallerRequestException to the context. The token is read from the same parameter
 * DeviceLogin writes, so that block has to run first.
 */
package com.dordatix.installer.request.android.block.associate;

import com.dordatix.base.netflux.actions.parameters.AssociateDeviceAction;
import com.dordatix.installer.parameters.AnalyticParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.ShowRequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.workflow.Block;

public class AssociateDevice extends Block {

   public enum Error {
      ACTION_ERROR;
   }

   public AssociateDevice() {
      // Both parameters registered here are the inputs that execute reads with
      // getRequiredParameter.
      addProvidedParameter(RequestParameters.globalDispatcher);
      addProvidedParameter(RequestParameters.deviceApiToken);
   }

   @Override
   public final void execute() {
      getRequiredParameter(RequestParameters.globalDispatcher)
         .promise()
         .completion(new ActionCompletion() {
            @Override
            public void onFinished(boolean hasTerminated) {
               // hasTerminated true is treated as failure, and finish is never called on that
               // path, so control is left to the context's exception handling.
               if (hasTerminated) {
                  setParameter(ShowRequestInstallError.errorParameter, new RequestInstallError(32, "Failed to associate device"));
                  context.handleException(new InstallerRequestException());
               } else {
                  Logger.info("Device successfully associated");
                  // increment quantity of devices
                  Integer installQuantityOfModules = getOptionalParameter(AnalyticParameters.installQuantityOfModules);
                  if (installQuantityOfModules != null) {
                     installQuantityOfModules++;
                  } else {
                     installQuantityOfModules = 1;
                  }
                  setParameter(AnalyticParameters.installQuantityOfModules, installQuantityOfModules);
                  finish();
               }
            }
         })
         .error(new ActionError() {
            @Override
            public boolean onError(Object sender, java.lang.Error error, boolean recurrent) {
               // Errors reported by the action are only logged here: this handler sets no error
               // parameter and does not finish the block.
               Logger.exceptionLogger.log(error);
               return true;
            }
         })
         .dispatch(new AssociateDeviceAction(getRequiredParameter(RequestParameters.deviceApiToken)));
   }
}
