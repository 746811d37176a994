/*
 * Boolean switch block whose result is StringChecks.isValid applied to the country info parameter
 * alone, with no separate null or empty check here.
 */
package app.validation;

import app.install3.SetupKeys;
import app.text.StringChecks;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

public final class ValidStringRule extends BooleanSwitchBlock {
    public ValidStringRule() {
        addOutput(SetupKeys.ieCountryInfo);
    }

    @Override
    public final void startWith(Context2 context) {
        evaluate(StringChecks.isValid((String) getParameter(SetupKeys.ieCountryInfo)));
    }
}
