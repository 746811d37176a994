/*
 * An ActionRouter over an immutable HomeData list; its single constructor hands the notifier and
 * error handler straight to the superclass.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.home.model.HomeData;
import com.google.common.collect.ImmutableList;
import app.observable.StateNotifier;
import app.error.ErrorHandler;

public final class ModuleListCreator extends ActionRouter<ImmutableList<HomeData>> {
  public ModuleListCreator(final StateNotifier notifier, final ErrorHandler scheduler) {
    super(notifier, scheduler);
  }
}
