/*
 * Edits a room through the legacy home dispatcher and checks the outcome in both the test cloud
 * and the home list the notifier publishes. setUp creates a signed-in cloud with one home holding
 * one living room, and seeds the dispatcher with the same home and room under the cloud's ids. One
 * test renames the room and changes its type, expecting both sides to follow. The other edits a
 * room id the cloud does not have, expecting neither side to change.
 */
package com.dordatix.legacy.base.netflux.action.handlers.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.base.models.common.home.RoomType;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.dordatix.v2.WeatherStationApplicationParameters;
import com.dordatix.legacy.base.netflux.DeprecatedBaseNetfluxModuleDefault;
import com.dordatix.legacy.base.netflux.action.actions.room.EditRoomHomeAction;
import com.dordatix.legacy.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.legacy.base.netflux.models.Room;
import com.dordatix.legacy.base.netflux.notifier.HomeNotifier;
import com.dordatix.legacy.base.request.api.impl.HomeApiImplDeprecated;
import com.dordatix.utils.mapper.impl.JacksonMapper;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Room management: a room's new name and type go through the home dispatcher to the cloud, and the
 * notified home shows the edited room only once the cloud has taken it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class EditRoomHomeActionHandlerTest {

    private TestCloud cloud;
    private CloudState.Home home;
    private CloudState.Room room;
    private HomeNotifier notifier;
    private HomesDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        home = cloud.server.state().createHome(cloud.account, "Maison");
        // The cloud stores the room type as a lowercase string, while the local model uses
        // RoomType.LivingRoom for the same room.
        room = cloud.server.state().addRoom(home, "Salon", "livingroom");
        String base = cloud.baseUrl();
        HomeApiImplDeprecated homeApi = new HomeApiImplDeprecated(new UrlBuilderImpl(base + "/api/", base + "/syncapi/v1/"),
                cloud.auth, cloud.httpClient, new JacksonMapper(), new WeatherStationApplicationParameters());
        DeprecatedBaseNetfluxModuleDefault module = new DeprecatedBaseNetfluxModuleDefault();
        notifier = module.homeNotifier(module.roomListNotifier(), module.roomNotifier());
        // The dispatcher is created after the notifier because it takes it, and both are fields
        // the tests read.
        dispatcher = module.homesDispatcher(notifier, homeApi);
        dispatcher.setState(ImmutableList.of(Home.builder().id(home.id).name("Maison")
                .rooms(ImmutableList.of(Room.builder().id(room.id).name("Salon").type(RoomType.LivingRoom).build()))
                .devices(ImmutableList.of()).build()));
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    @Test
    public void editedRoomReachesTheCloudThenTheNotifiedHome() throws Exception {
        // The edited room keeps the cloud room's id, so the cloud can find it; only the name and
        // type differ.
        dispatcher.dispatchAction(new EditRoomHomeAction(home.id,
                Room.builder().id(room.id).name("Atelier").type(RoomType.Garage).build()));

        // Waits up to 200 × 25 ms = 5 s. The null check skips reading the room before the notifier
        // has published any homes.
        for (int i = 0; i < 200 && (homes() == null || !"Atelier".equals(notifiedRoom().name())); i++) {
            Thread.sleep(25);
        }
        assertEquals("Atelier", room.name);
        // RoomType.Garage reaches the cloud as the string "garage".
        assertEquals("garage", room.type);
        assertEquals("Atelier", notifiedRoom().name());
        assertEquals(RoomType.Garage, notifiedRoom().type());
    }

    @Test
    public void roomTheCloudDoesNotKnowLeavesTheHomeAsItWas() throws Exception {
        // An id the cloud does not know, so the cloud is expected to refuse the edit.
        dispatcher.dispatchAction(new EditRoomHomeAction(home.id,
                Room.builder().id("no-such-room").name("Atelier").type(RoomType.Garage).build()));

        // A fixed wait rather than a poll, because success here means nothing changes and there is
        // no change to wait for.
        Thread.sleep(1000); // the cloud's refusal comes back on the HTTP thread
        // Still only the seeded room, so the refused edit neither replaced it nor added a second
        // one.
        assertEquals(1, homes().get(0).rooms().size());
        assertEquals("Salon", notifiedRoom().name());
        // The cloud still holds the original room under its id, with its name unchanged.
        assertTrue(home.rooms.containsKey(room.id));
        assertEquals("Salon", room.name);
    }

    @SuppressWarnings("unchecked")
    private ImmutableList<Home> homes() {
        return (ImmutableList<Home>) notifier.get();
    }

    /**
     * The last room of the first published home; with the single seeded room, that is the room
     * under test.
     */
    private Room notifiedRoom() {
        ImmutableList<Room> rooms = homes().get(0).rooms();
        return rooms.get(rooms.size() - 1);
    }
}
