/*
 * Carries out an error action by handing it to the FormattedErrorManager given at construction.
 */
package com.dordatix.base.kit.ui.error;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedErrorAction;

class ErrorInteractorImpl implements ErrorContract.Interactor {

    private final FormattedErrorManager manager;

    ErrorInteractorImpl(
            final FormattedErrorManager manager) {
        this.manager = manager;
    }

    @Override
    public void startAction(FormattedErrorAction errorAction) {
        manager.execute(errorAction);
    }
}
