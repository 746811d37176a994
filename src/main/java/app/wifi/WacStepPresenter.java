/*
 * Activation step that, on start, reads the failing WacError and bumps a per-state retry count
 * kept in the retry-count parameter. It then posts one view action to the main-thread handler,
 * chosen from the error's code, its reason, the count and the SDK level.
 */
package app.wifi;

import android.os.Build;

import activation.ActivationStep;
import app.velreto.OutdoorModuleTask;
import app.velreto.OutdoorResultTask;
import app.room.management.DispatchRunnable;
import com.google.firebase.messaging.PrepareStepTask;
import com.dordatix.android.marketingmessaging.message.details.IndexedRunnable;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;
import discovery.WacError;
import wac.WacConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final  class WacStepPresenter extends ActivationStep<WacView> {

	/**
	 * Count for the current error state after the latest start; null until start runs.
	 */
	public Integer retryCount;

	/** The main thread, where each error page task runs. */
	public final android.os.Handler executor = app.threading.MainThreadExecutor.mainHandler;

	public WacStepPresenter() {
		retryCount = null;
		addOutput(WacConstants.errorTag);
		addInput(WacConstants.retryCountTag);
	}

	@Override
	public final Class<WacView> getViewClass() {
		return WacView.class;
	}

	@Override
	public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
		super.start();
		WacError step = (WacError) requireParameter(WacConstants.errorTag);
		
		Map<Integer, Integer> retryCountMap = (Map<Integer, Integer>) getParameter(WacConstants.retryCountTag);
		// With no stored map, every state's count starts again from zero.
		if (retryCountMap == null) {
		    retryCountMap = new HashMap<>();
		    Logger.warn("WacParameters.RetryCount not provided. "
                    + "Check that InitWacErrorCount is called (included in WirelessAccessoryConfiguration block) "
                    + "and that every GoToBlock is called with parameter override = true to keep this parameter.");
        }
		// Counts are keyed by step.state: a first sighting gives null, then 0, then 1, and the
		// next start for that state stores 2.
		retryCount = retryCountMap.get(step.state);
        Logger.debug("Current retry count "+ retryCountMap + " for step "+step.state);
		if (retryCount == null)
		    retryCount = 0;
		retryCount++;
        retryCountMap.put(step.state, retryCount);
		setParameter(WacConstants.retryCountTag, retryCountMap);
		int anecdote = step.reason;
		// Each case posts exactly one task; only codes 0 and 3 also look at the reason.
		switch (step.code) {
            case 0:
                if (anecdote == 40) {
                    executor.post(new WriteStepTask(this, step));
                } else {
                    executor.post(new PrepareStepTask(1, this, step));
                }
                break;
            case 1:
                executor.post(new TransmitStepTask(this, step));
                break;
            case 4:
                executor.post(new OutdoorResultTask(2, this, step));
                break;
            case 3:
                // On Android 10 (Q) and later the retry count can pick the route; older releases
                // choose by reason alone, with reason 9 going to OutdoorModuleTask.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Every second retry of reason 8 takes the alternative route
                    if (anecdote == 8 && retryCount % 2 == 0) {
                        executor.post(new DispatchRunnable(1, this, step));
                    } else {
                        executor.post(new DispatchTask(0, this, step));
                    }
                } else {
                    if (anecdote == 9) {
                        executor.post(new OutdoorModuleTask(1, this, step));
                    } else {
                        executor.post(new IndexedRunnable(1, this, step));
                    }
                }
                break;
            // Code 2, codes above 4 and negative codes all ask the view to retry.
            default:
                executor.post(new StepActionTask(this, step));

        }
		// This runs within start, while the posted task runs later when the handler reaches it.
		this.view.registerCallback(new PresenterHolder(this));
	}
}
