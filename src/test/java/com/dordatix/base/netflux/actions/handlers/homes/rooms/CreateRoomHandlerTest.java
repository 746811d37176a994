/*
 * Tests CreateRoomHandler with recording proxies. The create helper executes the handler on an
 * empty room list and checks that createRoom got the home id, the name and the app-side RoomType.
 * It then returns the callback that call received. Each test completes that callback with a
 * room.Room answer. An answer with an id leads to a CreateRoomReceivedAction whose room has that
 * id, plus the name and type from the request. An answer without an id dispatches nothing.
 */
package com.dordatix.base.netflux.actions.handlers.homes.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.callback.ResultCallback;
import app.melrelix.ZonesHolder;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Creating a room sends the app's room type to the home API; the room joins the list under the id the server gave. */
public class CreateRoomHandlerTest {

    private final List<Object[]> apiCalls = new ArrayList<>();
    private final List<Object> dispatched = new ArrayList<>();

    /**
     * Every HomeApi call returns null; the tests answer through the recorded callback.
     */
    private final HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(),
            new Class<?>[]{HomeApi.class}, (proxy, method, args) -> {
                apiCalls.add(new Object[]{method.getName(), args});
                return null;
            });

    /**
     * Only dispatchAction is recorded here; other calls are ignored, and methods returning boolean
     * get false so no null reaches a primitive return.
     */
    private final Dispatcher<?> dispatcher = (Dispatcher<?>) Proxy.newProxyInstance(Dispatcher.class.getClassLoader(),
            new Class<?>[]{Dispatcher.class}, (proxy, method, args) -> {
                if (method.getName().equals("dispatchAction")) {
                    dispatched.add(args[0]);
                }
                return method.getReturnType() == boolean.class ? false : null;
            });

    @SuppressWarnings("unchecked")
    private ResultCallback<ZonesHolder<room.Room>> create() {
        // The kit's RoomType.Garage must arrive as app.room.RoomType.Garage in argument 2;
        // argument 3 is the callback.
        CreateRoomAction action = new CreateRoomAction("h1", "Atelier", RoomType.Garage);
        // An empty immutable room list is the state the handler starts from.
        new CreateRoomHandler(homeApi).execute(dispatcher, ImmutableList.of(), action, new Action<>(action));
        Object[] args = (Object[]) apiCalls.get(0)[1];
        assertEquals("createRoom", apiCalls.get(0)[0]);
        assertEquals("h1", args[0]);
        assertEquals("Atelier", args[1]);
        assertEquals(app.room.RoomType.Garage, args[2]);
        return (ResultCallback<ZonesHolder<room.Room>>) args[3];
    }

    /**
     * Wraps an answer the way the API's callback receives it; the room inside may have no id.
     */
    private static ZonesHolder<room.Room> holder(room.Room value) {
        ZonesHolder<room.Room> holder = new ZonesHolder<>();
        holder.value = value;
        return holder;
    }

    @Test
    public void created_room_takes_the_id_the_server_gave() {
        room.Room answer = new room.Room();
        // Only the id is set on the answer, so "Atelier" and Garage in the result must come from
        // the action.
        answer.id = "r42";

        create().onSuccess(holder(answer));

        Room room = ((CreateRoomReceivedAction) dispatched.get(0)).getRoom();
        assertEquals("r42", room.id());
        assertEquals("Atelier", room.name());
        assertEquals(RoomType.Garage, room.type());
    }

    @Test
    public void answer_without_room_id_adds_nothing() {
        // A room whose id was never set makes the handler dispatch nothing.
        create().onSuccess(holder(new room.Room()));

        assertTrue(dispatched.isEmpty());
    }
}
