/*
 * Declares the single operation the error dialog uses to carry out an action the user picked.
 */
package com.dordatix.base.kit.ui.error;

import com.dordatix.base.model.error.FormattedErrorAction;

public interface ErrorContract {

    interface Interactor {

        void startAction(FormattedErrorAction errorAction);
    }
}
