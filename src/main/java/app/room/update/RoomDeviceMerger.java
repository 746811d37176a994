/*
 * Request factory for a RoomConfigReset event. It copies the current Holder into a builder and
 * replaces only its config with a copy on which setEntries was called with null for both
 * arguments. The rebuilt RoomModel is returned as the load result, and every other field keeps its
 * current value.
 */
package app.room.update;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model2.Config;
import room.Holder;
import room.RoomModel;
import room.event.RoomConfigReset;

public final class RoomDeviceMerger implements RequestFactory {
    
    @Override
    public final LoadResult create(ModelDispatcher synchronizer, Object current, Object event, TrackedValue operationResult) {
        final Holder current2 = (Holder) current;
        final RoomConfigReset reset = (RoomConfigReset) event;

        RoomModel.Builder dbVersion = current2.toBuilder();
        Config.Builder configBuilder = current2.getConfig().toBuilder();
        configBuilder.setEntries(null, null);
        dbVersion.config = configBuilder.build();

        final RoomModel value = dbVersion.build();
        return new LoadResult<>(value);
    }
}
