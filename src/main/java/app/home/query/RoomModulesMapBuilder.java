/*
 * Builds a map from a RoomKey of home id and room id to the modules assigned to that room, where a
 * module belongs to a room when its source() equals the room id. Every room gets an entry, with an
 * empty list when no module matches or the home has no modules. Modules whose source matches no
 * room appear in no entry.
 */
package app.home.query;

import com.dordatix.base.netflux.notifier.RoomKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedList;

import app.home.model.HomeData;
import app.observable.StateNotifier;
import room.Holder;
import app.sync.SyncState;

public final class RoomModulesMapBuilder implements StateNotifier.Reducer {
    @Override
    public final Object reduce(Object reduce) {
        ImmutableList<HomeData> homes = (ImmutableList<HomeData>) reduce;
        ImmutableMap.Builder<RoomKey, ImmutableList<SyncState>> roomModulesBuilder = ImmutableMap.builder();

        for (HomeData homeData : homes) {
            ImmutableList<SyncState> modules = homeData.getModules();
            ImmutableList<Holder> roomsInHome = homeData.getRooms();

            if (roomsInHome != null) {
                for (Holder room : roomsInHome) {
                    String roomId = room.getRoomId();

                    LinkedList linkedList = new LinkedList();
                    if (modules != null) {
                        // The module list is rescanned for each room, so the cost per home grows
                        // with rooms times modules. Calling equals on roomId means a null source()
                        // simply fails to match.
                        for (SyncState module : modules) {
                            if (roomId.equals(module.source())) {
                                linkedList.add(module);
                            }
                        }
                    }

                    roomModulesBuilder.put(new RoomKey(homeData.getHomeId(), roomId), ImmutableList.copyOf(linkedList));
                }
            }
        }

        return roomModulesBuilder.build();
    }
}
