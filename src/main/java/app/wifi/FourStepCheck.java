/*
 * Workflow switch that reads the WacError parameter and evaluates TRUE when its code equals 4 and
 * FALSE otherwise, so code 3 yields FALSE.
 */
package app.wifi;

import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;
import discovery.WacError;
import wac.WacConstants;

public final class FourStepCheck extends BooleanSwitchBlock {

	public final int targetStep;

	public FourStepCheck() {
		addOutput(WacConstants.errorTag);
		
		this.targetStep = 4;
	}

	@Override
	public final void startWith(Context2 parentManager) {
		WacError step = (WacError) requireParameter(WacConstants.errorTag);
		
		if (targetStep == step.code)
			evaluate(Boolean.TRUE);
		else
			evaluate(Boolean.FALSE);
	}
}
