/*
 * Request factory that folds a HomeUpdateResult into the current room. The incoming room supplies
 * the base fields, the config is combined from current and incoming configs by
 * ModuleMerger.unionValues, and properties stay those of the current room.
 */
package app.room.update;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.module.merge.ModuleMerger;
import room.Holder;
import room.RoomModel;
import room.event.HomeUpdateResult;

public final class RoomHomeMerger implements RequestFactory {
    
    @Override
    public final LoadResult create(ModelDispatcher synchronizer, Object current, Object event, TrackedValue operationResult) {
        final Holder current2 = (Holder) current;
        
        final Holder holder = ((HomeUpdateResult) event).room;
        
        RoomModel.Builder dbVersion = holder.toBuilder();
        dbVersion.config = ModuleMerger.unionValues(current2.getConfig(), holder.getConfig());
        // The incoming room's properties are replaced by the current ones.
        dbVersion.setProperties(current2.getProperties());

        final RoomModel value = dbVersion.build();
        return new LoadResult<>(value);
    }
}
