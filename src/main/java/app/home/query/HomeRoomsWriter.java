/*
 * Child reducer paired with HomeRoomsReader. It writes an updated room list back by copying the
 * home into a HomeDraft builder, assigning the rooms field and returning the newly built home.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import room.Holder;
import result.BaseResult;

public final class HomeRoomsWriter implements ModelDispatcher.ChildReducer
{
    @Override
    public final Object reduce(Object homeData, Object rooms, Object request)
    {
        HomeData hd = (HomeData) homeData;
        ImmutableList<Holder> rt = (ImmutableList<Holder>) rooms;
        BaseResult resultT = (BaseResult) request;

        HomeDraft.HomeDraftBuilder builder = hd.toBuilder();
        builder.rooms = rt;
        return builder.build();
    }
}
