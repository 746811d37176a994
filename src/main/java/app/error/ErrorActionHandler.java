/*
 * Abstract handler base, generic over a FormattedErrorAction subtype, with one handleErrorAction
 * entry point.
 */
package app.error;

import com.dordatix.base.model.error.FormattedErrorAction;

public abstract class ErrorActionHandler<T extends FormattedErrorAction> {

    public void handleErrorAction(FormattedErrorAction baseAction) {
        handleErrorAction(baseAction);
    }
}
