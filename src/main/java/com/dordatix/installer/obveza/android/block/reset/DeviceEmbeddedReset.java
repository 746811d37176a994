/*
 * Asks the device to run its embedded reset and waits for the outcome: a result code of 0 finishes
 * the block, while any other code or a timeout stores reset error 2 and passes an
 * ObvezaInstallException to the context when one is set. In execute the service and the reset
 * duration, in seconds, are read from parameters. The request timeout is that duration plus 10
 * seconds. Meanwhile a main-queue runnable ticks every hundredth of the duration until a response
 * or timeout sets finished. prepare disconnects any service a previous execute obtained.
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
import com.dordatix.obveza.frames.ResetEmbeddedRequestFrame;
import com.dordatix.obveza.frames.ResetEmbeddedResponseFrame;

public class DeviceEmbeddedReset extends InteractorBlock<DeviceEmbeddedResetContract.View>
{
	public enum Error
	{
		TIMEOUT,
		ERROR

	}

	/**
	 * Shares id 13 and name "OBVEZA_RESET" with DeviceEmbeddedResetDuration.resetDurationStep.
	 */
	public final static ProductInstallStep resetStep = new ObvezaInstallStep(13, "OBVEZA_RESET");

	private ObvezaService obvezaService;
	private Long timeoutMillis;
	/**
	 * Set by either listener callback and read by the tick runnable, so ticking stops once the
	 * device has answered or the request has timed out.
	 */
	boolean finished;

	public DeviceEmbeddedReset()
	{
		addProvidedParameter(ObvezaParameters.obvezaService);
		addProvidedParameter(ResetParameters.RESET_DURATION);
	}

	@Override
	public final Class<DeviceEmbeddedResetContract.View> getViewClass() {
		return DeviceEmbeddedResetContract.View.class;
	}

	@Override
	public final void execute()
	{
		super.execute();
		obvezaService = getRequiredParameter(ObvezaParameters.obvezaService);

		// The reset duration is given in seconds
		timeoutMillis = getRequiredParameter(ResetParameters.RESET_DURATION) * 1000;

		// Reset on each execute so a previous run's answer does not stop this run's ticks.
		finished = false;

		Dispatch.MAIN_QUEUE.execute(() -> prepareReset());

		// The request gets 10 seconds more than the announced reset duration
		obvezaService.sendFrame(new ResetEmbeddedRequestFrame( timeoutMillis + 10 * 1000,
			new ObvezaRequestFrame.Listener<ResetEmbeddedResponseFrame>()
			{
				@Override
				public void onResponse(ResetEmbeddedResponseFrame responseFrame)
				{
					// Set before finish() or the error path so the next tick sees it and stops
					// reposting.
					finished = true;

					if(responseFrame.getResultCode() == 0)
					{
						finish();
					}
					else
					{
						// Code 2 marks a failure of this reset step; DeviceEmbeddedResetDuration
						// uses 1 for its own failures.
						setParameter(ShowProductInstallError.errorParameter, new ResetProductError(2));

						if(context != null)
						{
							context.handleException(new ObvezaInstallException());
						}
					}
				}

				@Override
				public boolean onTimeout()
				{
					Logger.error("DeviceEmbeddedResetDuration - timeout");

					finished = true;

					setParameter(ShowProductInstallError.errorParameter, new ResetProductError(2));

					if(context != null)
					{
						context.handleException(new ObvezaInstallException());
					}

					return true;
				}
			}));


		// Example: a 30 s duration gives timeoutMillis 30000, a request timeout of 40000 ms and a
		// tick every 300 ms. A duration of 0 gives a period of 0, so the ticks run back to back.
		long pollPeriodMillis = timeoutMillis / 100;

		pollCount = 0;
		final long pollDelay = pollPeriodMillis;
		// Counts up to 100 steps over the reset duration while the reset is running
		Dispatch.MAIN_QUEUE.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Each tick reposts itself only while the view is attached, the block is not done
				// and no answer has arrived. Reposting stops once the count passes 100, so the
				// ticks span about one reset duration.
				if(view != null && !done && !finished)
				{
					pollCount++;

					if(pollCount <= 100)
					{
						Dispatch.MAIN_QUEUE.postDelayed(this, pollDelay);
					}
				}
			}
		}, pollPeriodMillis);
	}

	int pollCount;

	private void prepareReset()
	{
	}



	@Override
	public final void prepare()
	{
		// Read into a local so a null check covers the first execute, before any service has been
		// obtained.
		ObvezaService nService = obvezaService;
		if(nService != null)
		{
			nService.disconnect();
		}

		super.prepare();
	}
}
