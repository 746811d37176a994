package com.dordatix.base.kit.ui.management.room.edit;

import android.os.Handler;
import android.os.Looper;

import app.action.CallbackTracker;
import app.dispatch.CreatorDispatcher;
import app.errors2.ErrorFormatter;
import app.events2.CardListBinder;
import app.events2.ChannelEventBinder;
import app.events2.ModuleEventBinder;
import app.events2.NamedListBinder;
import app.filter.FilterManager;
import app.home.model.HomeData;
import app.model.PairValue;
import app.observable.WeakListenerSet;
import app.room.RoomType;
import app.room.action.RoomEdit;
import app.sync.SyncState;

import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.base.netflux.notifier.RoomKey;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import result.DeviceResult;
import room.Holder;

/**
 * Presenter of the kit's edit-room screen (the current generation of EditRoomInteractorImpl): creates
 * or edits a room, then places the given modules in it. Results reach the screen's binder through the
 * main-thread handler (FinishEditRunnable, DispatchRunnable), never straight from dispatcher callbacks.
 */
public class EditRoomInteractor implements EditRoomPresenter {

    public final FilterManager roomFilterManager;
    public final ErrorFormatter formattedErrorManager;
    public final CreatorDispatcher dispatcher;
    public final CardListBinder homeNotifier;
    public final NamedListBinder roomListNotifier;
    public final ChannelEventBinder roomNotifier;
    public final ModuleEventBinder moduleNotifier;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The screen's binder (an EditRoomViewBinder) while the screen is in the foreground. */
    public EditRoomObserver listener = null;

    public EditRoomDataListener roomListListener = null;

    public HomeData home = null;
    public String roomName = null;
    public RoomType roomType = null;
    public RoomKey roomKey = null;
    public ArrayList<RoomType> roomTypes = null;
    public List<String> moduleIds = null;

    public Error error = null;
    public int pendingCount = 0;

    /** True while an existing room is edited: its key is known, no lookup by name is needed. */
    public boolean skipRoomLookup = false;

    public EditRoomInteractor(FilterManager roomFilterManager, ErrorFormatter formattedErrorManager, CreatorDispatcher dispatcher, CardListBinder homeNotifier, NamedListBinder roomListNotifier, ChannelEventBinder roomNotifier, ModuleEventBinder moduleNotifier) {
        this.roomFilterManager = roomFilterManager;
        this.formattedErrorManager = formattedErrorManager;
        this.dispatcher = dispatcher;
        this.homeNotifier = homeNotifier;
        this.roomListNotifier = roomListNotifier;
        this.roomNotifier = roomNotifier;
        this.moduleNotifier = moduleNotifier;
    }

    @Override
    public void addListener(EditRoomViewBinder viewBinder) {
        // Only one binder is held at a time, and a new one replaces the old.
        if (listener != null) {
            removeListener(listener);
        }
        listener = viewBinder;
    }

    @Override
    public void removeListener(EditRoomObserver viewBinder) {
        // A late removal of a binder that was already replaced is ignored.
        if (listener == viewBinder) {
            listener = null;
        }
    }

    /**
     * Watches the home's room list (EditRoomDataListener closes the screen once the room is gone). The
     * same key is a no-op, and a different key drops the old listener first.
     */
    public void subscribeRoom(RoomKey key) {
        if (roomKey != null) {
            if (roomKey.equals(key)) {
                return;
            }
            pause();
        }
        roomKey = key;
        roomListListener = new EditRoomDataListener(this);
        roomListNotifier.register(roomListListener, key.homeId);
    }

    @Override
    public void pause() {
        if (roomKey != null) {
            WeakListenerSet listeners = (WeakListenerSet) roomListNotifier.listeners.listenersByKey.get(roomKey.homeId);
            if (listeners != null) {
                listeners.remove(roomListListener);
            }
            roomListListener = null;
            roomKey = null;
        }
    }

    @Override
    public void load(String homeId, String roomId, List<String> moduleIds) {
        home = homeNotifier.getValue(homeId);
        skipRoomLookup = roomId != null;

        if (home == null) {
            Logger.error("Failed to retrieve home with id %s.", homeId);
            return;
        }

        // Every type except Unknown, narrowed to the types each found module allows. An unknown
        // module id does not narrow the list.
        roomTypes = new ArrayList<>(Arrays.asList(RoomType.values()));
        roomTypes.remove(RoomType.Unknown);
        if (moduleIds != null) {
            for (String moduleId : moduleIds) {
                SyncState module = moduleNotifier.loadValue(new ModuleKey(homeId, moduleId));
                if (module == null) {
                    Logger.error("Failed to retrieve module with id [%s, %s].", homeId, moduleId);
                } else {
                    roomTypes.retainAll(roomFilterManager.getFilterTypes(module));
                }
            }
        }

        if (roomId == null) {
            if (listener != null) {
                ((EditRoomViewBinder) listener).showRoomData(home, null, roomTypes);
            }
        } else {
            RoomKey key = new RoomKey(homeId, roomId);
            Holder room = roomNotifier.loadValue(key);
            if (room == null) {
                Logger.error("Failed to retrieve room with id [%s, %s].", homeId, roomId);
                return;
            }
            // The subscription is made only once the room exists.
            subscribeRoom(key);
            if (listener != null) {
                ((EditRoomViewBinder) listener).showRoomData(home, room, roomTypes);
            }
        }
    }

    /** Saves the room under roomName and type, then places moduleIds (may be null) in it. */
    @Override
    public void create(String roomName, RoomType type, ArrayList<String> moduleIds) {
        if (listener != null) {
            ((EditRoomViewBinder) listener).setLoading(true);
        }
        this.roomName = roomName;
        this.roomType = type;
        this.moduleIds = moduleIds;

        Object action;
        if (skipRoomLookup) {
            if (roomKey == null) {
                Logger.error("RoomKey is null.");
                return;
            }
            Holder room = roomNotifier.loadValue(roomKey);
            if (room == null) {
                // It may just have been deleted: the room list listener sees to that.
                Logger.error("Failed to retrieve home with id [%s, %s].", roomKey.homeId, roomKey.roomId);
            } else if (roomName.equals(room.getName()) && type == room.getType()) {
                // Neither name nor type changed: no request.
                if (moduleIds == null) {
                    handler.post(new FinishEditRunnable(this));
                } else {
                    placeModules();
                }
                return;
            }
            action = new RoomEdit(roomKey.homeId, roomKey.roomId, roomName, type);
        } else {
            if (home == null) {
                Logger.error("Home is null.");
                return;
            }
            action = new DeviceResult(home.getHomeId(), roomName, type);
        }
        CallbackTracker tracker = new CallbackTracker();
        tracker.resultFilter = new RoomErrorFallbackHandler(this);
        tracker.setCompletionListener(new RoomCreatedCallback(this));
        dispatcher.dispatchAll(Collections.singleton(action), tracker);
    }

    public void placeModules() {
        if (moduleIds == null) {
            Logger.error("ModuleIds is null, can't place modules.");
            return;
        }
        if (roomKey == null) {
            Logger.error("RoomKey is null, can't place modules.");
            return;
        }
        // Reset before any dispatch so the callbacks count down from the full size.
        error = null;
        pendingCount = moduleIds.size();
        // An empty list dispatches nothing, so the edit finishes at once.
        if (pendingCount == 0) {
            handler.post(new FinishEditRunnable(this));
            return;
        }
        for (String moduleId : moduleIds) {
            CallbackTracker tracker = new CallbackTracker();
            tracker.resultFilter = new RoomErrorHandler(this);
            tracker.setCompletionListener(new RoomRequestCallback(this, 0));
            dispatcher.dispatchAll(Collections.singleton(new PairValue(roomKey.homeId, moduleId, roomKey.roomId)), tracker);
        }
    }
}
