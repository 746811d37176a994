/*
 * Receives the answer to a room removal request. On error it reports the error through the
 * dispatcher, releases the tracker hold and returns what the report returned. On success it
 * dispatches a LabelResult built from the request's home id and room id, then releases the hold.
 */
package app.room.sync;

import api.error.ApiError;
import app.action.TrackedValue;
import app.action.Tracker;
import app.api.callback.ResultCallback;
import app.dispatch2.ModelActionDispatcher;
import app.melrelix.ZonesHolder;
import result.LabelResult;
import result.TextResult;

public final class RoomRemoveCallback implements ResultCallback {

  public final ModelActionDispatcher next;
  public final TextResult request;
  public final TrackedValue context;

  public RoomRemoveCallback(TextResult request, TrackedValue load,
      ModelActionDispatcher finisher) {
    this.next = finisher;
    this.request = request;
    this.context = load;
  }

  @Override
  public boolean onError(ApiError error, boolean offline) {
    TrackedValue load = context;
    boolean processed = next.reportError(load, error, false);
    Tracker callbacks = load.getCallbacks();
    callbacks.release();
    return processed;
  }

  @Override public void onSuccess(Object obj) {
    ZonesHolder model = (ZonesHolder) obj;
    LabelResult label;
    {
      LabelResult labelResult = new LabelResult(request.getHomeId(), request.text);
      label = labelResult;
    }
    Tracker callbacks = context.getCallbacks();
    // The dispatch uses the same tracker and happens before the release, so this request's hold is
    // still counted while the follow-up action is dispatched.
    next.dispatch(label, callbacks);

    Tracker callbacks2 = context.getCallbacks();
    callbacks2.release();
  }
}
