/*
 * Boolean switch block that evaluates to true only when the time zone parameter is a non-null,
 * non-empty string; it declares the time zone key as its output.
 */
package app.validation;

import app.install3.SetupKeys;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

public final class NonEmptyStringRule extends BooleanSwitchBlock {
    public NonEmptyStringRule() {
        addOutput(SetupKeys.ieTimeZone);
    }

    @Override
    public final void startWith(Context2 context) {
        String value = (String) getParameter(SetupKeys.ieTimeZone);
        evaluate(value != null && !value.isEmpty());
    }
}
