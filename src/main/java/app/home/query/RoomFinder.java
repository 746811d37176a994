/*
 * Finds the room a RoomRequest names by comparing each room's getRoomId() with the request's
 * roomId in list order, and returns the first match. The rooms parameter is reused as the loop
 * variable and set to null when the list runs out. As a result, an empty list or a missing id ends
 * in InvalidActionParametersException.
 */
package app.home.query;

import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

import app.dispatch2.ModelDispatcher;
import app.roomactions.RoomRequest;
import room.Holder;

public final class RoomFinder implements ModelDispatcher.ChildSelector {
    @Override
    public final Object select(Object rooms, Object roomRequest) throws InvalidActionParametersException {
        ImmutableList list = (ImmutableList) rooms;
        RoomRequest request = (RoomRequest) roomRequest;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                rooms = null;
                break;
            }
            rooms = it.next();
            if ((((Holder) rooms).getRoomId()).equals(request.roomId)) {
                break;
            }
        }
        Holder room = (Holder) rooms;
        if (room != null) {
            return room;
        }
        throw new InvalidActionParametersException("RoomId is invalid", request);
    }
}
