/*
 * Shows the first entry of an error list that is already formatted, as a task that
 * RetryErrorHandler posts on the presenter's handler.
 */
package app.module.removal;

import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;
import java.util.List;

public final class ErrorNotifyTask implements Runnable {

    public final RemoveModulePresenterImpl presenter;
    public final List errors;

    public ErrorNotifyTask(RemoveModulePresenterImpl presenterImpl, ArrayList errList) {
        presenter = presenterImpl;
        errors = errList;
    }

    @Override
    public final void run() {
        BaseGraphPresenter view = presenter.view;

        // A null view means no dialog is attached; RetryErrorHandler posts this task only with a
        // non-empty list, so get(0) has an entry.
        if (view != null) {
            ((FragmentErrorHandler) view).showError((FormattedError)errors.get(0));
        }
    }
}
