/*
 * An ActionRouter over AccountSource, built from a StateNotifier and an ErrorHandler, with no
 * behavior of its own.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.home.model2.AccountSource;
import app.observable.StateNotifier;
import app.error.ErrorHandler;

public final class BaseDataCreator extends ActionRouter<AccountSource> {
  public BaseDataCreator(StateNotifier notifier, ErrorHandler scheduler) {
    super(notifier, scheduler);
  }
}
