/*
 * Formats an error through the presenter's formatter and shows the first formatted entry in the
 * dialog's error state, reaching the presenter through the load callback adapter.
 */
package app.module.removal;

import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;

public final class ErrorDispatchTask implements Runnable {

  public final LoadCallbackAdapter callback;
  public final Error error;

  public ErrorDispatchTask(LoadCallbackAdapter callback, Error error) {
    this.callback = callback;
    this.error    = error;
  }

  @Override
  public final void run() {
    RemoveModulePresenterImpl presenter = callback.presenter;
    // A detached presenter has a null view, so the task then does nothing, and an empty formatted
    // list leaves the dialog unchanged.
    if (presenter.view != null) {
      ArrayList<FormattedError> errors = presenter.moduleStore.formatErrors(error);
      if (!errors.isEmpty()) {
        ((FragmentErrorHandler) presenter.view).showError(errors.get(0));
      }
    }
  }
}
