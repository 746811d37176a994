/*
 * Drives the create and edit room screen. requestData loads the home and narrows the room types to
 * those that every given module allows. It then hands them to the attached view. editRoom creates
 * or reconfigures the room, and when module ids are given it dispatches one placement action per
 * module. Promise callbacks report back to the view through a Handler post. While a room is being
 * edited, a room-list listener sends the view back if the room vanishes. requestData must run
 * before editRoom, because it sets editingRoom and home.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.os.Handler;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.base.netflux.notifier.RoomListListener;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class EditRoomInteractorImpl implements EditRoomContract.Interactor {

    private final FormattedErrorManager errorManager;
    private final SimpleDispatcher dispatcher;

    private final RoomFilterManager roomFilterManager;
    private final HomeNotifier homeNotifier;
    private final RoomListNotifier roomListNotifier;
    final RoomNotifier roomNotifier;
    private final ModuleNotifier moduleNotifier;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so every posted error or
     * success runs on that thread.
     */
    private final Handler handler;

    /**
     * Null while no view is attached; every view call checks it, so results that arrive after a
     * detach are dropped.
     */
    EditRoomContract.View view = null;

    private RoomListListener roomListListener = null;

    private Home home = null;

    private String roomName = null;
    private RoomType roomType = null;
    /**
     * Set only while subscribed; placeModules needs it to know the target home and room.
     */
    RoomKey roomKey = null;
    private List<RoomType> roomTypes = null;

    /**
     * A null value means leave modules alone; an empty list means place none and still report
     * success.
     */
    private List<String> moduleIds = null;

    private Error error = null;
    /**
     * Shared by the placement promises of one placeModules batch: pendingCount counts outstanding
     * placements, and error holds the last failure stored.
     */
    private int pendingCount = 0;

    /**
     * Set by requestData from whether a roomId was given; it picks the change branch or the create
     * branch in editRoom.
     */
    private boolean editingRoom = false;

    EditRoomInteractorImpl(RoomFilterManager roomFilterManager, FormattedErrorManager errorManager, SimpleDispatcher dispatcher, HomeNotifier homeNotifier, RoomListNotifier roomListNotifier, RoomNotifier roomNotifier, ModuleNotifier moduleNotifier) {
        this.roomFilterManager  = roomFilterManager;
        this.errorManager       = errorManager;
        this.dispatcher         = dispatcher;
        this.homeNotifier       = homeNotifier;
        this.roomListNotifier   = roomListNotifier;
        this.roomNotifier       = roomNotifier;
        this.moduleNotifier     = moduleNotifier;
        handler                 = new Handler();
    }

    // region EditRoomInteractor conformance

    @Override
    public void attachView(EditRoomContract.View view) {
        // Attaching a new view detaches the previous one, so only one view receives callbacks.
        if (this.view != null) {
            detachView(this.view);
        }
        this.view = view;
    }

    @Override
    public void detachView(EditRoomContract.View view) {
        // Clears only when the same view detaches, so a late detach from an old view keeps the
        // newer one attached.
        if (this.view == view) {
            this.view = null;
        }
    }

    private void subscribeToRoomUpdates(RoomKey roomKey) {
        // A repeat request for the same key does nothing. A different key unregisters the old
        // listener first, so at most one listener is ever registered.
        if (this.roomKey != null) {
            if (this.roomKey.equals(roomKey)) {
                return;
            }
            else {
                unregisterFromRoomUpdates();
            }
        }
        this.roomKey = roomKey;
        roomListListener = new RoomListListener() {
            @Override
            public void updateDone() {
                // Runs after each list update. A null lookup for the current roomKey means the
                // room is gone, so the view goes back.
                if (roomNotifier.get(EditRoomInteractorImpl.this.roomKey) == null) {
                    if (EditRoomInteractorImpl.this.view != null) {
                        EditRoomInteractorImpl.this.view.goBack();
                    }
                }
            }

            @Override
            public void onRoomListUpdated(String homeId, ImmutableList<Room> rooms) { }
        };
        // The listener is keyed by home id; unregisterFromRoomUpdates removes it with the same id.
        roomListNotifier.addListener(roomKey.homeId, roomListListener);
    }

    @Override
    public void unregisterFromRoomUpdates() {
        // Does nothing when not subscribed, so it can safely run more than once.
        if (roomKey != null) {
            roomListNotifier.removeListener(roomKey.homeId, roomListListener);
            roomListListener    = null;
            roomKey             = null;
        }
    }

    @Override
    public void requestData(String homeId, String roomId, List<String> moduleIds) {
        home = homeNotifier.get(homeId);
        // Set before the home check, so the mode is recorded even when the home lookup fails.
        editingRoom = (roomId != null);

        if (home == null) {
            Logger.error("Failed to retrieve home with id %s.", homeId);
            return;
        }

        /*
         * Compute the RoomTypes which can accommodate all the Modules.
         */
        roomTypes = new ArrayList<>(Arrays.asList(RoomType.values()));
        // Unknown is never offered as a choice.
        roomTypes.remove(RoomType.Unknown);

        if (moduleIds != null) {
            for (String moduleId : moduleIds) {
                Module module = moduleNotifier.get(new ModuleKey(homeId, moduleId));

                if (module == null) {
                    Logger.error("Failed to retrieve module with id [%s, %s].", homeId, moduleId);
                } else {
                    List<RoomType> moduleRoomTypes = roomFilterManager.getAllowedRoomTypesForModule(module);

                    // Keeps only the types both lists share. Example: with {A,B,C}, a module
                    // allowing {A,B} and one allowing {B,C} leave {B}. A module that can't be
                    // found is skipped and narrows nothing.
                    roomTypes.retainAll(moduleRoomTypes);
                }
            }
        }

        if (roomId == null) {
            /*
             * Creating a room
             */
            if (view != null)
                view.presentViewModel(home, null, roomTypes);
        }
        else {
            /*
             * Editing a room
             */
            RoomKey roomKey = new RoomKey(homeId, roomId);
            // A missing room stops here, so the view gets no model and no subscription is made.
            Room room = roomNotifier.get(roomKey);

            if (room == null) {
                Logger.error("Failed to retrieve room with id [%s, %s].", homeId, roomId);
                return;
            }
            // Subscribing before presenting sets roomKey, which editRoom and placeModules later
            // need.
            subscribeToRoomUpdates(roomKey);
            if (view != null)
                view.presentViewModel(home, room, roomTypes);
        }
    }

    @Override
    public void editRoom(String roomName, RoomType roomType, List<String> moduleIds) {
        // Loading shows at once; success or error later turns it off.
        if (view != null)
            view.displayLoading(true);
        this.roomName   = roomName;
        this.roomType   = roomType;

        this.moduleIds = moduleIds;

        if (editingRoom) {
            /*
             * Editing an existing room
             */
            if (roomKey == null) {
                Logger.error("RoomKey is null.");
                return;
            }
            Room room = roomNotifier.get(roomKey);

            if (room == null) {
                Logger.error("Failed to retrieve home with id [%s, %s].", roomKey.homeId, roomKey.roomId);
                /*
                 * If the room is not found here, it doesn't mean something is wrong. It might just have
                 * been deleted. This can be checked in the registered listener.
                 */
            }
            else if (this.roomName.equals(room.name()) && this.roomType == room.type()) {
                /*
                 * The name or type of the room didn't change. No need to make such a request.
                 */
                if (this.moduleIds == null) {
                    // Neither name nor type changed, so no config request is sent. With null
                    // moduleIds that counts as immediate success; otherwise placement starts
                    // directly.
                    postSuccess();
                    return;
                }
                placeModules();
                return;
            }
            // Reached when the name or type changed, or when the room lookup failed; in both cases
            // the change is dispatched.
            dispatcher.promise()
                    .onError(this::handleError)
                    .onCompletion(this::onRoomChangeResult)
                    .dispatch(new ChangeRoomConfigAction(roomKey.homeId, roomKey.roomId, this.roomName, this.roomType));
        }
        else {
            /*
             * Creating a new room
             */
            if (home == null) {
                // Creation needs the home that requestData loaded.
                Logger.error("Home is null.");
                return;
            }
            dispatcher.promise()
                    .onError(this::handleError)
                    .onCompletion(this::onRoomChangeResult)
                    .dispatch(new CreateRoomAction(home.id(), this.roomName, this.roomType));
        }
    }

    private boolean handleError(Object result, Error error, boolean isFromCache) {
        // The error is posted to the handler; the returned value reflects whether a view is
        // attached.
        postError(error);
        return view != null;
    }

    private void onRoomChangeResult(boolean isFromCache) {
        // Cached completions are ignored; only a fresh result moves on to placement or success.
        if (!isFromCache) {
            if (moduleIds == null) {
                postSuccess();
                return;
            }

            // A newly created room has no roomKey yet, so it is found by matching type and name in
            // the home's room list. Exactly one match is needed: two rooms with the same type and
            // name reset roomId to null, and no subscription is made.
            if (!editingRoom) {
                String homeId = home.id();
                List<Room> rooms = roomListNotifier.get(homeId);

                if (rooms != null) {
                    String roomId = null;

                    for (Room room : rooms) {
                        if (roomType == room.type() && roomName.equals(room.name())) {
                            if (roomId != null) {
                                Logger.error("More than one candidate for newly added room.");
                                roomId = null;
                                break;
                            }
                            roomId = room.id();
                        }
                    }
                    if (roomId == null) {
                        Logger.error("Newly added room not found");
                    }
                    else {
                        // Subscribing sets roomKey, which placeModules requires.
                        subscribeToRoomUpdates(new RoomKey(homeId, roomId));
                    }
                }
                else {
                    Logger.error("Failed to retrieve rooms for home id %s.", homeId);
                }
            }
            placeModules();
        }
    }

    private void placeModules() {
        if (moduleIds == null) {
            Logger.error("ModuleIds is null, can't place modules.");
            return;
        }
        if (roomKey == null) {
            Logger.error("RoomKey is null, can't place modules.");
            return;
        }
        // Clears any failure left from an earlier batch before a new count starts.
        error = null;
        // An empty list dispatches nothing, so success is posted at once.
        pendingCount = moduleIds.size();
        if (pendingCount == 0) {
            postSuccess();
            return;
        }

        for (String moduleId : moduleIds) {
            // All placements are dispatched at once, without waiting on each other; each
            // completion decrements pendingCount.
            dispatcher.promise()
                    .onError(this::storeError)
                    .onCompletion(this::onModulePlaced)
                    .dispatch(new PlaceModuleInRoomAction(roomKey.homeId, moduleId, roomKey.roomId));
        }
    }

    private boolean storeError(Object result, Error error, boolean isFromCache) {
        // A later failure overwrites an earlier one, so only the last error is reported.
        this.error = error;
        return true;
    }

    private void onModulePlaced(boolean isFromCache) {
        // Example: with 3 modules, the third completion brings the count to 0 and triggers the
        // report. Using <= 0 also covers any extra completions.
        pendingCount--;
        if (pendingCount <= 0) {
            if (error == null)
                postSuccess();
            else {
                postError(error);
                // Copies are captured, so the reload uses this batch's key and ids. The reload
                // presents the model again to reflect what was actually placed.
                final RoomKey key = roomKey;
                final List<String> ids = moduleIds;
                handler.post(() -> requestData(key.homeId, key.roomId, ids));
            }
        }
    }

    private void postError(Error error) {
        // The view is checked when the post runs, not when it is queued.
        handler.post(()  -> displayError(error));
    }

    private void displayError(Error error) {
       if (view != null) {
            view.displayLoading(false);
            view.displayError(errorManager.createErrors(error));
       }
    }

    private void postSuccess() {
        handler.post(this::notifySuccess);
    }

    /**
     * Like displayError, it runs on the handler's thread and does nothing once the view is
     * detached.
     */
    private void notifySuccess() {
        if (view != null) {
            view.displayLoading(false);
            view.displaySuccess();
        }
    }

    // endregion
}
