package com.dordatix.base.kit.ui.error;

import com.dordatix.base.model.error.FormattedErrorAction;

import app.errors2.ErrorFormatter;

/**
 * Forwards error actions to the presenter.
 */
public final class ErrorActionForwarder implements ErrorContract.Interactor { // the dialog's action listener

    public final ErrorFormatter presenter;

    public ErrorActionForwarder(ErrorFormatter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every action goes to the presenter unchanged, with no filtering here.
     */
    public final void onAction(FormattedErrorAction action) {
        presenter.dispatchAction(action);
    }

    /** The error dialog starts its selected action here; it goes the same way as onAction. */
    @Override
    public final void startAction(FormattedErrorAction action) {
        onAction(action);
    }
}
