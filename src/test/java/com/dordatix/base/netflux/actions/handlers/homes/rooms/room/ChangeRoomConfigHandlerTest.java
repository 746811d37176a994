/*
 * Tests ChangeRoomConfigHandler on the local Kitchen room r1 of home h1, with recording proxies.
 * The edit helper executes the handler and checks exactly one updateRoom call. That call must
 * carry the ids, the name and the type converted to the app-side RoomType by name, with null
 * staying null. The helper then returns the callback. A success, or a NothingToModify error
 * reported as handled, dispatches an UpdateRoomAsyncAction. An InconsistencyError is raised and
 * nothing is dispatched.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.ResultCallback;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Editing a room sends the app's room type to the home API and applies the answer to the local room. */
public class ChangeRoomConfigHandlerTest {

    private final List<Object[]> apiCalls = new ArrayList<>();
    private final List<Object> dispatched = new ArrayList<>();
    private final List<Object> raised = new ArrayList<>();

    private final HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(),
            new Class<?>[]{HomeApi.class}, (proxy, method, args) -> {
                apiCalls.add(new Object[]{method.getName(), args});
                return null;
            });

    /**
     * raiseError answers false and every other method answers null.
     */
    private final Dispatcher<?> dispatcher = (Dispatcher<?>) Proxy.newProxyInstance(Dispatcher.class.getClassLoader(),
            new Class<?>[]{Dispatcher.class}, (proxy, method, args) -> {
                if (method.getName().equals("dispatchAction")) {
                    dispatched.add(args[0]);
                } else if (method.getName().equals("raiseError")) {
                    raised.add(args[1]);
                    return false;
                }
                return null;
            });

    /**
     * The local room; its Kitchen type is what an edit with a null type is expected to keep.
     */
    private final Room kitchen = Room.builder().id("r1").homeId("h1").name("Kitchen").type(RoomType.Kitchen).build();

    @SuppressWarnings("unchecked")
    private ResultCallback<Object> edit(String name, RoomType type) {
        ChangeRoomConfigAction action = new ChangeRoomConfigAction("h1", "r1", name, type);
        new ChangeRoomConfigHandler(homeApi).execute(dispatcher, kitchen, action, new Action<>(action));
        assertEquals(1, apiCalls.size());
        Object[] args = (Object[]) apiCalls.get(0)[1];
        assertEquals("updateRoom", apiCalls.get(0)[0]);
        assertEquals("h1", args[0]);
        assertEquals("r1", args[1]);
        assertEquals(name, args[2]);
        // Converted by enum name: HomeOffice becomes app.room.RoomType.HomeOffice, and a null type
        // is sent as null.
        assertEquals(type == null ? null : app.room.RoomType.valueOf(type.name()), args[3]);
        return (ResultCallback<Object>) args[4];
    }

    @Test
    public void accepted_edit_updates_the_local_room() {
        ResultCallback<Object> callback = edit("Office", RoomType.HomeOffice);
        // The app-side HomeOffice type's value is "home_office".
        assertEquals("home_office", app.room.RoomType.HomeOffice.value());

        // Success with a null body: the update is built from the requested name and type, not from
        // the answer.
        callback.onSuccess(null);

        Room room = ((UpdateRoomAsyncAction) dispatched.get(0)).getRoom();
        assertEquals("Office", room.name());
        assertEquals(RoomType.HomeOffice, room.type());
        assertTrue(raised.isEmpty());
    }

    @Test
    public void nothing_to_modify_counts_as_success_and_keeps_the_type_when_none_given() {
        ResultCallback<Object> callback = edit("Cuisine", null);

        // NothingToModify makes onError return true, and the room still takes the new name
        // "Cuisine" while keeping Kitchen because no type was given.
        assertTrue(callback.onError(new ApiError("same", ApiErrorCode.NothingToModify), false));

        Room room = ((UpdateRoomAsyncAction) dispatched.get(0)).getRoom();
        assertEquals("Cuisine", room.name());
        assertEquals(RoomType.Kitchen, room.type());
        assertTrue(raised.isEmpty());
    }

    @Test
    public void other_errors_are_raised_and_leave_the_room_alone() {
        ResultCallback<Object> callback = edit("Office", RoomType.HomeOffice);

        // onError returns false here, one error is raised and nothing is dispatched, so the local
        // room stays as it was.
        assertFalse(callback.onError(new ApiError("denied", ApiErrorCode.InconsistencyError), false));

        assertEquals(1, raised.size());
        assertTrue(dispatched.isEmpty());
    }
}
