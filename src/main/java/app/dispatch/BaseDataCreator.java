package app.dispatch;

import app.dispatch2.ActionRouter;
import app.home.model2.AccountSource;
import app.observable.StateNotifier;
import app.scheduling.Scheduler;

/**
 * Router whose state is an AccountSource; the constructor only forwards the notifier and scheduler
 * to the superclass.
 */
public final class BaseDataCreator extends ActionRouter<AccountSource> {
  public BaseDataCreator(StateNotifier notifier, Scheduler scheduler) {
    super(notifier, scheduler);
  }
}
