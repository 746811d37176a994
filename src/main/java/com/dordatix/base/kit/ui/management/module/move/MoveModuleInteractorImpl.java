/*
 * Loads the rooms that a set of modules can be moved to, dispatches one move action per module,
 * and reports the results to whichever View is attached. requestData reads the home and the
 * modules from the notifiers, records the shared current room and whether the modules disagree,
 * and then shows the allowed rooms. moveModules relies on that recorded state, so it should be
 * called after requestData. Completed moves are counted down in pendingCount, and the final
 * outcome is posted through handler, so the View is called on the thread that built this object.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

class MoveModuleInteractorImpl implements MoveModuleContract.Interactor {
    private final RoomFilterManager roomFilterManager;
    private final FormattedErrorManager formattedErrorManager;
    private final HomeNotifier homeNotifier;
    private final ModuleNotifier moduleNotifier;
    private final SimpleDispatcher dispatcher;
    /**
     * Bound to the Looper of the constructing thread, because the no-argument Handler constructor
     * uses the current thread's Looper.
     */
    private final Handler handler;
    private MoveModuleContract.View view;
    private String roomId;
    /**
     * Holds the most recent error stored by any move in the current batch; it is reset before each
     * batch.
     */
    private Error error;
    /**
     * Number of dispatched moves in the current batch that have not yet completed.
     */
    private int pendingCount;
    private boolean mixedRooms;

    MoveModuleInteractorImpl(RoomFilterManager roomFilterManager, FormattedErrorManager formattedErrorManager, SimpleDispatcher dispatcher, HomeNotifier homeNotifier, ModuleNotifier moduleNotifier) {
        this.roomFilterManager = roomFilterManager;
        this.formattedErrorManager = formattedErrorManager;
        this.homeNotifier = homeNotifier;
        this.moduleNotifier = moduleNotifier;
        this.dispatcher = dispatcher;
        handler = new Handler();
        view = null;
        roomId = null;
        error = null;
        pendingCount = 0;
    }

    public void attachView(MoveModuleContract.View view) {
        // Only one view is attached at a time, so the previous one is detached first.
        MoveModuleContract.View oldView = this.view;
        if (oldView != null) {
            detachView(oldView);
        }
        this.view = view;
    }

    public void detachView(MoveModuleContract.View view) {
        // A stale view is ignored, so detaching an old view after a new one is attached leaves the
        // new one in place.
        if (this.view == view) {
            this.view = null;
        }
    }

    public void requestData(String homeId,  List<String> moduleIds) {
        Home home = this.homeNotifier.get(homeId);
        if (home == null) {
            Logger.warn("Failed to retrieve home with id %s.", new Object[] { homeId });
        } else {
            ImmutableList<Room> roomList = home.roomList();
            // Copied so that retainAll below never changes the home's own list.
            List<Room> availableRooms = roomList == null ? new ArrayList() : new ArrayList(roomList);
            // The current room comes from the first module found. Later modules in another room
            // are logged and recorded.
            roomId = null;
            mixedRooms = false;
            for (String moduleId : moduleIds) {
                ModuleKey moduleKey = new ModuleKey(homeId, moduleId);
                Module module = this.moduleNotifier.get(moduleKey);
                if (module == null) {
                    Logger.warn("Failed to retrieve module with id [%s, %s].", new Object[] { homeId, moduleId });
                } else {
                    if (roomId == null) {
                        roomId = module.roomId();
                    } else if (!roomId.equals(module.roomId())) {
                        Logger.warn("Modules come from more than one room.", new Object[0]);
                        mixedRooms = true;
                    }
                    // Narrows the list to rooms that every found module allows. With home rooms A,
                    // B and C, where one module allows A and B and another allows B and C, only B
                    // remains. Modules that are not found do not narrow the list.
                    availableRooms.retainAll(this.roomFilterManager.getFilteredRooms(home, module).getAvailableRooms());
                }
            }
            // When the home is missing, no callback is made at all; when no view is attached, the
            // list is dropped.
            if (this.view != null) {
                this.view.displayMoveRequest(availableRooms, roomId);
            }
        }
    }

    public void moveModules(String homeId, List<String> moduleIds, String roomId) {
        // When all modules share one room and the target equals it, success is reported without
        // dispatching. roomId must not be null.
        if (!mixedRooms && roomId.equals(this.roomId)) {
            notifySuccess();
        } else {
            if (view != null) {
                view.displayLoading(true);
            }
            error = null;
            // Each completion decrements this count once, and the batch outcome is reported when
            // it reaches zero.
            pendingCount = moduleIds.size();
            for (String moduleId : moduleIds) {
                // Each module gets its own promise. Errors are routed to storeError and
                // completions to onModuleMoved.
                dispatcher.promise()
                    .onError((data, error, completed) -> storeError(data, error, completed))
                    .onCompletion((moved) -> onModuleMoved(moved))
                    .dispatch(new PlaceModuleInRoomAction(homeId, moduleId, roomId));
            }
        }
    }

    private boolean storeError(Object data, @Nullable Error error, boolean completed) {
        // A later error overwrites an earlier one, so only one error is shown for the batch.
        this.error = error;
        return true;
    }

    private void onModuleMoved(boolean moved) {
        pendingCount -= 1;
        // With two modules, the second completion brings the count from 1 to 0, and that call
        // decides between success and error.
        if (pendingCount <= 0) {
            if (error == null) {
                notifySuccess();
            } else {
                // Copied into a local so the posted lambda shows this error even if the field
                // changes before it runs.
                Error errorRef = error;
                this.handler.post(() -> showErrors(errorRef));
            }
        }
    }

    private void showErrors(Error error) {
        // If the view was detached in the meantime, the outcome is not shown.
        if (view != null) {
            view.displayLoading(false);
            view.displayErrors(formattedErrorManager.createErrors(error));
        }
    }

    /**
     * Posted rather than called directly, so the view is always updated on the handler's thread,
     * including the early-success path in moveModules.
     */
    private void notifySuccess() {
        handler.post(() -> showSuccess());
    }

    private void showSuccess() {
        if (view != null) {
            view.displayLoading(false);
            view.displaySuccess();
        }
    }
}
