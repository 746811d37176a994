/*
 * Child selector that returns a home's room list. It returns an empty ImmutableList when
 * getRooms() is null, so callers always receive a non-null list.
 */
package app.home.query;

import com.google.common.collect.ImmutableList;

import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import room.Holder;
import result.BaseResult;

public final class HomeRoomsReader implements ModelDispatcher.ChildSelector {
    @Override
    public final Object select(Object homeData, Object request) {
        HomeData hd = (HomeData) homeData;
        BaseResult resultT = (BaseResult) request;
        ImmutableList<Holder> sourceA = hd.getRooms();
        if (sourceA == null) {
            sourceA = ImmutableList.of();
        }
        return sourceA;
    }


}
