/*
 * Deletes a room in two stages. First, every module listed for the room is detached by its own
 * removeModuleFromRoom request. Only after all of those succeed is the room itself removed,
 * followed by a DeleteRoomReceivedAction that updates the home. A per-call map from module id to
 * outcome (null pending, true succeeded, false failed) is shared by the callbacks and guarded by
 * synchronizing on it. The parent's pending counter goes up once per outgoing request and down in
 * each callback, and the Home state is returned unchanged.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms;

import com.dordatix.api.GenericListener;
import com.dordatix.api.GenericListenerCallback;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DeleteRoomHandler implements ActionHandler<Home, DeleteRoomAction> {

    private final HomeApi homeApi;

    /**
     * Predicate that findMatch uses to pick one element out of a collection.
     */
    interface CollectionSelector<T> {
        public boolean matches(T model);
    }


    /**
     * Linear scan returning the first element the selector accepts, or null when the collection is
     * null, empty or has no match; when several match, only the first is returned.
     */
    private static <T> T findMatch(Collection<T> list, CollectionSelector<T> selector) {
        if (list != null) {
            for (T item: list) {
                if (selector.matches(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    HashMap<String, Boolean> moduleResults;

    public DeleteRoomHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public ActionResult<Home> execute(final Dispatcher<?> dispatcher, Home state,
                                      final DeleteRoomAction action, final Action<?> parentAction) {

        final String roomId = action.getRoomId();
        // Each deletion keeps its own map so that pending callbacks of an earlier call are not
        // affected by a later one.
        final HashMap<String, Boolean> moduleResults = new HashMap<>();
        this.moduleResults = moduleResults;

        // Rooms are matched by id; if no room has roomId, no request is sent at all and the state
        // is returned as is.
        Room currentRoom = findMatch(state.roomList(), new CollectionSelector<Room>() {
            @Override
            public final boolean matches(Room model) {
                return model.id().equals(roomId);
            }
        });

        if (currentRoom != null) {
            ImmutableList<String> moduleIdList = currentRoom.moduleIdList();

            if (moduleIdList != null) {
                // Every module id starts as null, meaning pending; repeated ids collapse into one
                // map entry, so one request is sent per distinct id.
                for (String l_moduleId : moduleIdList) {
                    moduleResults.put(l_moduleId, null);
                }
            }

            // A room with no modules skips the module stage and is removed at once.
            if (moduleResults.size() == 0) {
                deleteRoom(dispatcher, action, parentAction);
            }
            else for (Map.Entry<String, Boolean> entry : moduleResults.entrySet()) {
                final String key = entry.getKey();

                Module currentModule = findMatch(state.moduleList(), new CollectionSelector<Module>() {
                    @Override
                    public final boolean matches(Module model) {
                        return model.id().equals(key);
                    }
                });

                // A module missing from the home's module list is still detached, with a null
                // bridge id.
                String bridgeId = null;
                if (currentModule != null) {
                    bridgeId = currentModule.bridge();
                }

                // One increment per module request, matched by the decrement in whichever callback
                // runs for it.
                parentAction.pendingCounter().increment();

                homeApi.removeModuleFromRoom(action.getHomeId(), bridgeId, key, GenericListenerCallback.wrap(new GenericListener() {
                    @Override
                    public void onSuccess(Object response) {
                        boolean allSucceeded = true;
                        boolean allDone = true;

                        // Recording the outcome and scanning the map happen under one lock, so
                        // only the callback that fills the last null sees allDone; it is the only
                        // one that can start the room removal.
                        synchronized (moduleResults) {
                            moduleResults.put(key, true);

                            for (Map.Entry<String, Boolean> item : moduleResults.entrySet()) {
                                Boolean success = item.getValue();
                                if (success == null) {
                                    allDone = false;
                                    break;
                                } else if (!success) {
                                    allSucceeded = false;
                                }
                            }
                        }

                        // Example with modules A and B: A succeeds and leaves {A:true, B:null}, so
                        // nothing happens; B succeeds, finds both true and calls deleteRoom. The
                        // caller's decrement comes after deleteRoom's own increment.
                        if (allDone && allSucceeded) {
                            deleteRoom(dispatcher, action, parentAction);
                        }

                        parentAction.pendingCounter().decrement();
                    }

                    @Override
                    public boolean onFailure(RequestError error, boolean cancel) {

                        boolean allSucceeded = true;
                        boolean allDone = true;
                        synchronized (moduleResults) {
                            // Once any module is recorded as false, allSucceeded can no longer
                            // hold for this call, so the room removal is never sent after a failed
                            // module request.
                            moduleResults.put(key, false);

                            for (Map.Entry<String, Boolean> item : moduleResults.entrySet()) {
                                Boolean success = item.getValue();
                                if (success == null) {
                                    allDone = false;
                                    break;
                                } else if (!success) {
                                    allSucceeded = false;
                                }
                            }
                        }

                        if (allDone && allSucceeded) {
                            deleteRoom(dispatcher, action, parentAction);
                        }

                        // Each failed module request reports its own error to the dispatcher, even
                        // when other modules succeed.
                        boolean result = dispatcher.raiseError(parentAction, error, false);

                        parentAction.pendingCounter().decrement();
                        return result;
                    }
                }));
            }
        }
        return new ActionResult<>(state);
    }

    /**
     * Sends the final room removal and, on success, dispatches DeleteRoomReceivedAction with the
     * home and room ids. Its own increment keeps the parent pending after the module callback that
     * called it has lowered the counter.
     */
    final void deleteRoom(final Dispatcher<?> dispatcher, final DeleteRoomAction action, final Action<?> parentAction) {
        parentAction.pendingCounter().increment();

        homeApi.removeRoom(action.getHomeId(), action.getRoomId(), GenericListenerCallback.wrap(new GenericListener() {
            @Override
            public void onSuccess(Object response) {
                dispatcher.dispatchAction(new DeleteRoomReceivedAction(action.getHomeId(), action.getRoomId()), parentAction.pendingCounter());
                parentAction.pendingCounter().decrement();
            }

            @Override
            public boolean onFailure(RequestError error, boolean cancel) {
                boolean result = dispatcher.raiseError(parentAction, error, false);

                parentAction.pendingCounter().decrement();
                return result;
            }
        }));

    }
}
