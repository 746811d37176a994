/*
 * Receives the answer to one request that removes a module from a room. Each answer first records
 * an outcome for the module id in the owning remover's pendingModules map: TRUE on success, FALSE
 * on error. It then calls RoomModulesRemover.removeRoomIfEmpty to check whether the room can now
 * be removed. Finally it releases the tracker hold acquired before the request was sent.
 */
package app.room.sync;

import api.error.ApiError;
import app.action.TrackedValue;
import app.action.Tracker;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.dispatch2.ModelDispatcher;
import app.melrelix.ZonesHolder;
import result.TextResult;

public final class ModuleRemoveCallback implements ResultCallback {

  public final RoomModulesRemover owner;
  public final String moduleId;
  public final ModelActionDispatcher next;
  public final TrackedValue context;
  public final TextResult request;

  public ModuleRemoveCallback(RoomModulesRemover owner, String moduleId, ModelDispatcher model2,
      TrackedValue context, TextResult request) {
    this.owner = owner;
    this.moduleId = moduleId;
    this.next = model2;
    this.context = context;
    this.request = request;
  }

  @Override
  public boolean onError(ApiError error, boolean success) {
    // With a FALSE entry in the map, the check below does not remove the room, and nothing here
    // sets the entry back to TRUE.
    owner.pendingModules.put(moduleId, Boolean.FALSE);
    RoomModulesRemover.removeRoomIfEmpty(owner, request, context, next);
    TrackedValue load2 = context;
    boolean processed = next.reportError(load2, error, false);
    Tracker callbacks = load2.getCallbacks();
    // This releases the hold taken for this module's request in RoomModulesRemover.create.
    callbacks.release();
    return processed;
  }

  @Override public void onSuccess(Object obj) {
    ZonesHolder home = (ZonesHolder) obj;
    owner.pendingModules.put(moduleId, Boolean.TRUE);

    RoomModulesRemover.removeRoomIfEmpty(owner, request, context, next);

    Tracker callbacks = context.getCallbacks();
    callbacks.release();
  }
}
