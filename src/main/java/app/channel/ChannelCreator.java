package app.channel;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import com.google.common.collect.ImmutableList;
import result.ChannelResult;
import room.Holder;

/**
 * Puts a created room into the home's room list (MarketingModule.createComponent registers it for
 * ChannelResult, which RoomUpdateCallback dispatches after createRoom and the demo-mode RoomCreator
 * hands on). A room of the same id already in the list is replaced, so the list keeps one copy.
 */
public final class ChannelCreator implements RequestFactory<ImmutableList<Holder>, ChannelResult> {

    @Override
    public LoadResult create(ModelDispatcher<?> model, ImmutableList<Holder> rooms, ChannelResult request,
                             TrackedValue<?> load) {
        Holder room = request.channel;
        ImmutableList.Builder<Holder> builder = ImmutableList.builder();
        if (rooms != null) {
            for (Holder existing : rooms) {
                if (existing.getId() == null || !existing.getId().equals(room.getId())) {
                    builder.add(existing);
                }
            }
        }
        builder.add(room);
        return new LoadResult<>(builder.build());
    }
}
