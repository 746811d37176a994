/*
 * Receives the answer to a room creation request. If the reply's value is a Room with an id, it
 * builds a new room with that id plus the requested name and type, and dispatches it as a
 * ChannelResult for the request's home. The tracker hold taken in RoomCreator is released on every
 * path, including errors and replies without a room or id.
 */
package app.room.sync;

import api.error.ApiError;
import app.action.TrackedValue;
import app.action.Tracker;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import room.Room;
import app.melrelix.ZonesHolder;
import result.ChannelResult;
import result.DeviceResult;

public final class RoomUpdateCallback implements ResultCallback {

  public final DeviceResult request;
  public final ModelActionDispatcher finisher;
  public final TrackedValue context;

  public RoomUpdateCallback(DeviceResult request, ModelDispatcher model,
      TrackedValue context) {
    this.request = request;
    this.finisher = model;
    this.context = context;
  }

  @Override
  public boolean onError(ApiError error, boolean offline) {
    TrackedValue load = context;
    boolean processed = finisher.reportError(load, error, false);
    Tracker callbacks = load.getCallbacks();
    callbacks.release();
    return processed;
  }

  @Override public void onSuccess(Object obj) {
    ZonesHolder response = (ZonesHolder) obj;
    // Only the id is taken from the returned room; the name and type come from the original
    // request.
    Room room = (Room) response.value;
    TrackedValue load = context;
    // Without a room or an id, nothing is dispatched, but the hold below is still released.
    if(room != null && room.id != null) {
      String deviceId = room.id;
      ChannelResult channel;
      {
        Room.Builder roomDraftBuilder = new Room.Builder();
        roomDraftBuilder.setId(deviceId);
        roomDraftBuilder.name = request.name;
        roomDraftBuilder.type = request.device;
        Room room2 = roomDraftBuilder.build();
        channel = new ChannelResult(request.getHomeId(), room2);
      }
      Tracker callbacks = load.getCallbacks();
      finisher.dispatch(channel, callbacks);
    }

    Tracker callbacks = context.getCallbacks();
    callbacks.release();
  }
}
