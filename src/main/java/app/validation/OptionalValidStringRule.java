/*
 * Boolean switch block that evaluates to true only when the country info parameter passes
 * StringChecks.isValid and is also non-null and non-empty. It declares both the time zone key and
 * the country info key as outputs.
 */
package app.validation;

import app.install3.SetupKeys;
import app.text.StringChecks;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

public final class OptionalValidStringRule extends BooleanSwitchBlock {
    public OptionalValidStringRule() {
        addOutput(SetupKeys.ieTimeZone);
        addOutput(SetupKeys.ieCountryInfo);
    }

    @Override
    public final void startWith(Context2 context) {
        String value = (String) getParameter(SetupKeys.ieCountryInfo);
        evaluate(StringChecks.isValid(value) && value != null && !value.isEmpty());
    }
}
