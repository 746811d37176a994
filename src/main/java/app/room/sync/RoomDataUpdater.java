/*
 * Builds new home data with one room taken out. The request's label is matched against room ids:
 * every matching room is dropped and its module ids are collected. Each module whose device id is
 * among those ids is rebuilt through its progress() builder with the source set to null, while all
 * other modules and rooms keep their order. The results go into the home's own builder, so all
 * other home fields stay as they were.
 */
package app.room.sync;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import room.Holder;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;
import com.google.common.collect.ImmutableList;
import java.util.Iterator;
import java.util.LinkedList;
import result.LabelResult;

public final class RoomDataUpdater implements RequestFactory<HomeData, LabelResult> {

  @Override
  public LoadResult create(ModelDispatcher model,HomeData homeData, LabelResult request, TrackedValue load) {
    LinkedList<Holder> rooms2 = new LinkedList<>();
    // The label holds the id of the room to drop.
    String roomId = request.label;
    LinkedList<String> moduleIdsInRoom = new LinkedList<>();

    {
      ImmutableList<Holder> rooms = homeData.getRooms();
      if(rooms != null) {
        Iterator<Holder> iterator = rooms.iterator();
        while(iterator.hasNext()) {
          Holder originalRoom = iterator.next();
          String originalId;
          {
            String id = originalRoom.getId();
            originalId = id;
          }

          // The loop does not stop at a match, so several rooms sharing the id would all be
          // removed.
          boolean origin = originalId.equals(roomId);
          if(origin) {
            ImmutableList<String> moduleIds;
            {
              moduleIds = originalRoom.getModuleIds();
            }

            // A room with no module list is dropped without changing any module.
            if(moduleIds != null) {
              moduleIdsInRoom.addAll(moduleIds);
            }
          }
          else {
            rooms2.add(originalRoom);
          }
        }
      }
    }

    LinkedList<SyncState> modules2 = new LinkedList<>();
    {
      ImmutableList<SyncState> modules = homeData.getModules();
      if(modules != null) {
        for(SyncState module : modules) {
          String moduleId;
          {
            String deviceId = module.getDeviceId();
            moduleId = deviceId;
          }

          {
            // Example: with room A holding m1 and m2, room B holding m3, and label A, rooms become
            // [B], m1 and m2 get a null source, and m3 is kept as is.
            boolean partOfRoom = moduleIdsInRoom.contains(moduleId);
            if(partOfRoom) {
              ManageModuleIntent.ManageModuleIntentBuilder iBuilder;
              {
                iBuilder = module.progress();
              }

              iBuilder.source(null);
              ManageModuleIntent iModule = iBuilder.build();
              modules2.add(iModule);
            }
            else {
              modules2.add(module);
            }
          }
        }
      }
    }

    HomeDraft.HomeDraftBuilder homeBuilderBuilder;
    {
      homeBuilderBuilder = homeData.toBuilder();
    }

    {
      {
        // If the home had null room or module lists, these copies are empty lists rather than
        // null.
        ImmutableList origin = ImmutableList.copyOf(modules2);
        homeBuilderBuilder.modules = origin;
      }
      {
        ImmutableList origin = ImmutableList.copyOf(rooms2);
        homeBuilderBuilder.rooms = origin;
      }
    }

    HomeData homeBuilder2 = homeBuilderBuilder.build();

    return new LoadResult(homeBuilder2);
  }
}
