/*
 * Drives the move-modules screen. loadModules works out which room the given modules are in and
 * which rooms to offer, then fills the attached view's room adapter. moveModules either posts the
 * move action at once or sends one move request per module, with tracking callbacks on each. The
 * presenter keeps shared state (roomId, mixedRooms, error, pendingCount) that its callbacks read
 * later. A view is attached with attachView before results can reach the screen.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.os.Handler;

import app.action.CallbackTracker;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelDispatcher;
import app.errors2.ErrorFormatter;
import app.events2.CardListBinder;
import app.events2.ModuleEventBinder;
import app.filter.FilterManager;
import app.filter.ModuleFilterProvider;
import app.home.model.HomeData;
import app.model.PairValue;
import app.dispatch.CreatorDispatcher;
import app.sync.SyncState;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import room.Holder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MoveModulePresenter2 implements MoveModulePresenter {

    public final ErrorFormatter sourceStore;

    public final CardListBinder homeStore;
    public final FilterManager filterProvider;
    public final ModuleEventBinder moduleStore;
    public final ActionRouter moveRequester;

    public final Handler handler;

    public MoveModuleListener view;

    /**
     * Room of the first module found by loadModules, or null if none was found.
     */
    public String roomId;
    /**
     * True once loadModules sees modules from more than one room.
     */
    public boolean mixedRooms;
    public Error error;
    /**
     * Set to the number of move requests sent by moveModules.
     */
    public int pendingCount;

    public MoveModulePresenter2(
            FilterManager roomTypeProvider, ErrorFormatter sourceStore, CreatorDispatcher moveRequester,
            CardListBinder homeStore, ModuleEventBinder ottModuleStore) {
        super();

        this.filterProvider = roomTypeProvider;
        this.sourceStore = sourceStore;

        this.homeStore = homeStore;
        this.moduleStore = ottModuleStore;
        this.moveRequester = moveRequester;

        // A no-argument Handler binds to the looper of the thread that builds the presenter, so
        // callbacks posted through it run on that thread.
        this.handler = new Handler();

        this.view = null;

        this.roomId = null;
        this.error = null;
        this.pendingCount = 0;
    }

    @Override
    public void loadModules(String homeId, ArrayList<String> moduleIds) {
        // If the home is unknown, the method logs and returns without changing roomId, mixedRooms
        // or the view.
        HomeData homeData = this.homeStore.getValue(homeId);
        if(homeData == null) {
            Logger.warn("Failed to retrieve home with id %s.", homeId);
            Logger.report("Failed to retrieve home with id");
            return;
        }

        ImmutableList<Holder> roomSource = homeData.getRooms();

        // The rooms are copied into a mutable list because retainAll below changes it, and the
        // home's list is immutable.
        List<Holder> availableRooms =
                (roomSource == null) ? new ArrayList<Holder>() : new ArrayList<Holder>(roomSource);

        this.roomId = null;
        this.mixedRooms = false;
        for(String moduleId: moduleIds) {
            // Modules that cannot be found are skipped, so they neither set the room nor narrow
            // the room list.
            ModuleKey moduleKey = new ModuleKey(homeId, moduleId);
            SyncState module = moduleStore.loadValue(moduleKey);

            if(module == null) {
                Logger.warn("Failed to retrieve module with id [%s, %s].", homeId, moduleId);
                Logger.report("Failed to retrieve module with id");
                continue;
            }

            // The first module found sets the current room. A module from another room is
            // reported and recorded, and the first room is kept.
            if(this.roomId == null) {
                this.roomId = module.source();
            } else if(!this.roomId.equals(module.source())) {
                Logger.report("Modules come from more than one room.");
                this.mixedRooms = true;
            }

            FilterManager filterProvider = this.filterProvider;
            ImmutableList.Builder<Holder> roomsBuilder = ImmutableList.builder();
            ImmutableList.Builder<Holder> otherBuilder = ImmutableList.builder();
            List<Holder> homeRooms = homeData.getRooms();
            if(homeRooms != null) {
                for(Holder room : homeRooms) {
                    // The filter check throws only when the filter exists and its module type
                    // differs from the module's priority. Each home room is added either way.
                    ModuleFilterProvider filter = filterProvider.getModule(module.priority());
                    if(filter != null && module.priority() != filter.getModuleType()) {
                        throw new IllegalStateException("Given module type doesn't correspond to the filter type");
                    }
                    roomsBuilder.add(room);
                }
            }
            ImmutableList<Holder> compatibleRooms = roomsBuilder.build();
            otherBuilder.build();

            // availableRooms is intersected again for each module found.
            availableRooms.retainAll(compatibleRooms);
        }

        // With no view attached, the results stay in roomId and mixedRooms only. The cast assumes
        // the attached view is a MoveModuleLoadingCallback.
        if(this.view != null) {
            String roomId = this.roomId;
            MoveModuleView moduleView = ((MoveModuleLoadingCallback) this.view).activity.moduleView;
            RoomListAdapter adapter = moduleView.adapter;
            ArrayList rooms = adapter.rooms;
            rooms.clear();
            rooms.addAll(availableRooms);
            adapter.selectRoom(roomId);
            adapter.notifyDataSetChanged();
            // This stores the room that MoveModuleClickListener later reads as the target. With
            // mixed rooms, it is the first module's room.
            moduleView.homeId = roomId;
        }
    }

    @Override
    public void moveModules(final String homeId, final String roomId, ArrayList<String> moduleIds) {
        // roomId must not be null. Moving to the room the modules already all share sends no
        // request and posts the move action straight away.
        if(!this.mixedRooms && roomId.equals(this.roomId)) {
            // Example: all modules are in room r1 and r1 is picked, so nothing is dispatched. If
            // mixedRooms is true, picking r1 still sends requests.
            this.handler.post(new MoveActionRunnable(this, 0));
        } else {
            // Display the loading animation
            if (this.view != null) {
                ((MoveModuleLoadingCallback) this.view).setLoading(true);
            }

            this.error = null;
            // With an empty module list, loading is switched on and no request is sent.
            this.pendingCount = moduleIds.size();

            for (String moduleId : moduleIds) {
                ModelDispatcher dispatcher = this.moveRequester;
                CallbackTracker tracker = new CallbackTracker();

                tracker.resultFilter = new ErrorCallbackAdapter(this, 0);
                tracker.setCompletionListener(new BooleanCallbackAdapter(this, 0));
                // Each module gets its own request, holding a single PairValue of home, module and
                // target room, and its own tracker.
                dispatcher.dispatchAll(Collections.singleton(new PairValue(homeId, moduleId, roomId)), tracker);
            }
        }
    }

    @Override
    public void attachView(MoveModuleLoadingCallback view) {
        // Any previous view is detached first, so only one view is held at a time.
        if(this.view != null) {
            detachView(this.view);
        }

        this.view = view;
    }

    @Override
    public void detachView(MoveModuleListener view) {
        // The view is cleared only if it is the attached instance, so a late detach from an old
        // view leaves a newer one in place.
        if(this.view == view) {
            this.view = null;
        }
    }
}
