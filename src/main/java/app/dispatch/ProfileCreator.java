/*
 * An ActionRouter over a User; its one constructor passes the notifier and error handler to the
 * superclass.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.graph.units.User;
import app.observable.StateNotifier;
import app.error.ErrorHandler;

public final class ProfileCreator extends ActionRouter<User> {
  public ProfileCreator(final StateNotifier notifier, final ErrorHandler scheduler) {
    super(notifier, scheduler);
  }
}
