/*
 * Function that RoomListSwapper applies to each room. The room whose getRoomId() equals the
 * request's roomId becomes the replacement and every other room is kept; a null entry would throw
 * here, unlike in HomeSwapper.
 */
package app.home.query;

import com.google.common.base.Function;

import app.roomactions.RoomRequest;
import room.Holder;

public final class RoomSwapper implements Function {

    public final RoomRequest request;
    public final Holder replacement;

    public RoomSwapper(RoomRequest roomRequest, Holder holder) {
        this.request = roomRequest;
        this.replacement = holder;
    }

    @Override
    public final Object apply(Object roomData) {
        Holder hd = (Holder) roomData;
        return hd.getRoomId().equals(request.roomId) ? replacement : hd;
    }
}
