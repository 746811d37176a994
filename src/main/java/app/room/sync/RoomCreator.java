/*
 * Starts creating a room through the home API from a DeviceResult that carries the home id, room
 * name and room type. It acquires one tracker hold before the request, which RoomUpdateCallback
 * releases when the reply arrives. It returns the current room list unchanged at once; the new
 * room reaches the model only through the callback's later dispatch.
 */
package app.room.sync;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.action.Tracker;
import app.dispatch2.ModelDispatcher;
import room.Holder;
import app.room.RoomType;
import com.dordatix.base.homeapi.HomeApi;
import com.google.common.collect.ImmutableList;
import java.util.Collections;
import result.DeviceResult;

public final class RoomCreator implements RequestFactory<ImmutableList<Holder>,DeviceResult> {

  public final HomeApi api;

  public RoomCreator(HomeApi api) {
    this.api = api;
  }

  @Override
  public LoadResult create(ModelDispatcher<?> model, ImmutableList<Holder> rooms,
      DeviceResult request, TrackedValue<?> load) {
    Tracker callbacks = load.getCallbacks();
    callbacks.acquire();
    String homeId = request.getHomeId();
    RoomUpdateCallback callback = new RoomUpdateCallback(request, model, load);
    String name = request.name;
    RoomType roomType = request.device;
    api.createRoom(homeId, name, roomType, callback);
    return new LoadResult(rooms, Collections.emptyList());
  }
}
