/*
 * Asks the device how long its embedded reset will take and stores that value in RESET_DURATION,
 * which DeviceEmbeddedReset later reads as seconds. A zero or positive duration is stored and the
 * block finishes. A negative duration or a timeout instead stores reset error 1 and passes an
 * ObvezaInstallException to the context when one is set, leaving the block unfinished. prepare
 * disconnects the service obtained in execute, if any.
 */
package com.dordatix.installer.obveza.android.block.reset;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.android.block.reset.ResetParameters;
import com.dordatix.installer.android.block.reset.ResetProductError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.product_install.ProductInstallStep;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ResetDurationEmbeddedRequestFrame;
import com.dordatix.obveza.frames.ResetDurationEmbeddedResponseFrame;

public class DeviceEmbeddedResetDuration extends InteractorBlock<DeviceEmbeddedResetDurationContract.View>
{
	public enum Error
	{
		TIMEOUT,
		ERROR

	}

	/**
	 * Has the same id 13 and name "OBVEZA_RESET" as DeviceEmbeddedReset.resetStep.
	 */
	public final static ProductInstallStep resetDurationStep = new ObvezaInstallStep(13, "OBVEZA_RESET");

	private ObvezaService obvezaService;

	public DeviceEmbeddedResetDuration()
	{
		addProvidedParameter(ObvezaParameters.obvezaService);

		addRequiredParameter(ResetParameters.RESET_DURATION);
	}

	@Override
	public final Class<DeviceEmbeddedResetDurationContract.View> getViewClass() {
		return DeviceEmbeddedResetDurationContract.View.class;
	}

	@Override
	public final void execute()
	{
		super.execute();
		obvezaService = getRequiredParameter(ObvezaParameters.obvezaService);

		Dispatch.MAIN_QUEUE.execute(() -> prepareReset());

		obvezaService.sendFrame(new ResetDurationEmbeddedRequestFrame( new ObvezaRequestFrame.Listener<ResetDurationEmbeddedResponseFrame>()
		{
			@Override
			public void onResponse(ResetDurationEmbeddedResponseFrame responseFrame)
			{
				// A negative duration is reported as an error; it is not stored and finish() is
				// not called.
				if(responseFrame.getResetDuration() < 0)
				{

					Logger.error("DeviceEmbeddedResetDuration - reset duration < 0");
					setParameter(ShowProductInstallError.errorParameter, new ResetProductError(1));

					if(context != null)
					{
						context.handleException(new ObvezaInstallException());
					}
					return;
				}

				Logger.info("DeviceEmbeddedResetDuration - Reset duration : " + responseFrame.getResetDuration());
				// Overwrites any earlier RESET_DURATION value, so the reset block that follows
				// uses the duration the device just reported.
				setParameter(ResetParameters.RESET_DURATION, responseFrame.getResetDuration());

				finish();
			}

			@Override
			public boolean onTimeout()
			{
				Logger.error("DeviceEmbeddedResetDuration - timeout");
				// Same error code 1 as the negative-duration path, so both failures of this step
				// look alike to the error display.
				setParameter(ShowProductInstallError.errorParameter, new ResetProductError(1));

				if(context != null)
				{
					context.handleException(new ObvezaInstallException());
				}

				return true;
			}
		}));
	}

	private void prepareReset()
	{
	}



	@Override
	public final void prepare()
	{
		// Local copy so the null check covers a prepare before the first execute.
		ObvezaService nService = obvezaService;
		if(nService != null)
		{
			nService.disconnect();
		}

		super.prepare();
	}
}
