/*
 * Takes a module out of its room in the local home model, without any network call. The module id
 * comes from the request's name; matching modules get their source (room id) cleared, and that
 * room's module id list drops the same id. The home is rebuilt only when a matching module had a
 * room; otherwise the input home is returned unchanged.
 */
package app.home6;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import room.Holder;
import room.RoomModel;
import app.model.NameValue;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class ModuleRoomUpdateAction implements RequestFactory<HomeData, NameValue> {
    @Override
    public final LoadResult<HomeData> create(ModelDispatcher modelDispatcher, HomeData homeData, NameValue nameValue, TrackedValue trackedValue) {
        ImmutableList<SyncState> modules = homeData.getModules();
        List<SyncState> modules2 = new LinkedList();
        String name = nameValue.name;
        // Holds the room id of the matched module; if several modules match, the last match wins.
        String stringOrNull = null;

        if (modules != null) {
            Iterator<SyncState> iterator = modules.iterator();
            while (iterator.hasNext()) {
                SyncState syncState = iterator.next();
                // Example: with modules A (source r1) and B (source r2) and name "A", A is rebuilt
                // with a null source, B is copied as is, and stringOrNull becomes r1.
                if (syncState.deviceId().equals(name)) {
                    stringOrNull = syncState.source();
                    ManageModuleIntent.ManageModuleIntentBuilder moduleIntentBuilder = syncState.progress();
                    moduleIntentBuilder.source(null);
                    modules2.add(moduleIntentBuilder.build());
                } else {
                    modules2.add(syncState);
                }
            }
        }

        // When no module matches, or the match had no room, the rebuilt modules2 list is dropped
        // and the home stays as it was.
        if (stringOrNull != null) {
            ImmutableList<Holder> holder = homeData.getRooms();

            List<Holder> rooms = new LinkedList();

            // When the home has no room list, rooms stays empty, so the rebuilt home gets an empty
            // room list.
            if (holder != null) {
                Iterator<Holder> iterator2 = holder.iterator();
                while (iterator2.hasNext()) {
                    Holder roomHolder = iterator2.next();
                    if (roomHolder.getRoomId().equals(stringOrNull)) {
                        List<String> moduleIds = new LinkedList();
                        ImmutableList<String> modules3 = roomHolder.getModuleIds();
                        if (modules3 != null) {
                            moduleIds.addAll(modules3);
                        }
                        // List.remove(Object) drops only the first occurrence of the id.
                        // Continuing the example, room r1 with ids [A, C] ends with [C].
                        moduleIds.remove(name);
                        RoomModel.Builder roomBuilder = roomHolder.toBuilder();
                        roomBuilder.deviceIds = ImmutableList.copyOf(moduleIds);
                        rooms.add(roomBuilder.build());
                    } else {
                        rooms.add(roomHolder);
                    }
                }
            }
            HomeDraft.HomeDraftBuilder homeDraftBuilder = homeData.toBuilder();
            homeDraftBuilder.modules = ImmutableList.copyOf(modules2);
            homeDraftBuilder.rooms = ImmutableList.copyOf(rooms);
            homeData = homeDraftBuilder.build();

        }

        return new LoadResult<>(homeData);
    }
}
