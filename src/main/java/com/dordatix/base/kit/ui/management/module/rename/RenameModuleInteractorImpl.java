/*
 * Loads the module and its home from the notifiers to fill the rename form, and dispatches a
 * rename action through the dispatcher's promise chain on confirm. At most one view is held at a
 * time, and every view callback checks it for null, so results arriving after detach are dropped.
 * Results and errors are reposted through a Handler, so view updates run on the thread that built
 * the interactor.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import android.os.Handler;

import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

import java.util.List;

class RenameModuleInteractorImpl implements RenameModuleContract.Interactor {

  private final HomeNotifier               homeNotifier;
  private final ModuleNotifier             moduleNotifier;
  private final FormattedErrorManager      errorManager;
  private final SimpleDispatcher     dispatcher;
  private final Handler                             handler;

  private RenameModuleContract.View view;

  RenameModuleInteractorImpl(final HomeNotifier homeNotifier,
                             final ModuleNotifier moduleNotifier,
                             final FormattedErrorManager errorManager,
                             final SimpleDispatcher dispatcher) {
    this.homeNotifier = homeNotifier;
    this.moduleNotifier = moduleNotifier;
    this.errorManager = errorManager;
    this.dispatcher = dispatcher;

    // A no-argument Handler binds to the constructing thread's looper, which must exist, and later
    // posts run on that thread.
    handler = new Handler();
    view = null;
  }

  @Override
  public void attachView(final RenameModuleContract.View moduleConfigView) {
    // Attaching replaces any current view by simply dropping the old reference.
    if (view != null) {
      detachView(view);
    }
    this.view = moduleConfigView;
  }

  @Override
  public void detachView(final RenameModuleContract.View moduleConfigView) {
    // The identity check keeps a stale view's detach from clearing a newer attached view.
    if (view == moduleConfigView) {
      view = null;
    }
  }


  @Override
  public void requestData(final ModuleKey moduleKey) {
    final Module module = moduleNotifier.get(moduleKey);
    // A missing module or home is logged and the method returns without touching the view, so the
    // form stays unfilled.
    if (module == null) {
      Logger.error("Can't retrieve module with id [%s, %s].", moduleKey.homeId, moduleKey.moduleId);
      return;
    }

    final Home home = homeNotifier.get(moduleKey.homeId);
    if (home == null) {
      Logger.error("Can't retrieve home with id %s.", moduleKey.homeId);
      return;
    }

    if(view != null) {
      view.presentViewModel(module, home);
    }
  }

  @Override
  public void renameDevice(final ModuleKey moduleKey, final String newName) {
    if (view != null) {
      view.displayLoading();
    }
    // Both rename paths share the same error and result handling and differ only in the action
    // type dispatched.
    dispatcher.promise()
        .onError((action, data, result) -> handleFailure(action, data, result))
        .onResult(modulesList -> handleResult(modulesList))
        .dispatch(new ChangeDeviceNameAction(moduleKey.homeId, moduleKey.moduleId, newName));
  }

  @Override
  public void renameModule(final ModuleKey moduleKey, final String newName) {
    if (view != null) {
      view.displayLoading();
    }
    dispatcher.promise()
        .onError((action, data, result) -> handleFailure(action, data, result))
        .onResult(modulesList -> handleResult(modulesList))
        .dispatch(new ChangeModuleNameAction(moduleKey.homeId, moduleKey.moduleId, newName));
  }

  private boolean handleFailure(final Object action, final Error data, final boolean result) {
    // Returns whether a view was attached when the error arrived. The error itself is shown later
    // on the handler thread, which checks the view again.
    handler.post(()-> showError(data));
    return view != null;
  }

  private void showError(final Error error) {
    if(view != null) {
      final List<FormattedError> errors = errorManager.createErrors(error);
      // Only the first formatted error is shown, and an empty list shows nothing, which leaves the
      // loading state up.
      if (!errors.isEmpty()) {
        view.displayError(errors.get(0));
      }
    }
  }
  private void handleResult(final boolean success) {
    // A false result posts nothing to the view.
    if (success) {
      handler.post(this::notifySuccess);
    }
  }

  private void notifySuccess() {
    if (view != null) {
      view.displaySuccess();
    }
  }
}
