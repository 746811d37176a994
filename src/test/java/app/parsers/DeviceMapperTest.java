package app.parsers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.room.RoomType;
import app.sync.ModuleType;
import app.sync.SyncState;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import room.Holder;

/**
 * Home data model: a module and a room of the homes data, read by the app's module and room
 * parsers (DeviceMapper, RoomDeviceMapper, the parsers AppComponent provides) through the shared
 * field accessors, land in the fields the app reads (room id, bridge, name, type...), and written
 * back give the same JSON: each setter pairs with the getter of the same field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class DeviceMapperTest {

    private static final String MODULE = "{\"id\":\"02:00:00:00:00:01\",\"type\":\"NAModule1\",\"name\":\"Jardin\","
            + "\"setup_date\":1700000000,\"room_id\":\"room-1\",\"bridge\":\"70:ee:50:00:00:01\","
            + "\"modules_bridged\":[\"03:00:00:00:00:01\"],\"reachable\":true}";

    private static final String ROOM = "{\"id\":\"room-1\",\"type\":\"livingroom\",\"name\":\"Salon\","
            + "\"modules\":[\"70:ee:50:00:00:01\",\"02:00:00:00:00:01\"]}";

    @Test
    public void moduleFieldsLandWhereTheAppReadsThemAndWriteBackTheSame() throws Exception {
        DeviceMapper mapper = new DeviceMapper();
        SyncState module = (SyncState) mapper.parse(new JsonReader(new StringReader(MODULE)));

        assertEquals("02:00:00:00:00:01", module.getId());
        assertEquals(ModuleType.WeatherStationOutdoor, module.getPriority());
        assertEquals("Jardin", module.getSummary());
        assertEquals("room-1", module.getSource());
        assertEquals("70:ee:50:00:00:01", module.title());
        assertEquals(Long.valueOf(1700000000L), module.timestamp());
        assertEquals(ImmutableList.of("03:00:00:00:00:01"), module.tags());
        assertEquals(Boolean.TRUE, module.endDate().get(HomeFieldKeys.reachable));

        StringWriter out = new StringWriter();
        mapper.serialize(module, new JsonWriter(out));
        assertEquals(JsonParser.parseString(MODULE), JsonParser.parseString(out.toString()));
    }

    @Test
    public void roomFieldsLandWhereTheAppReadsThemAndWriteBackTheSame() throws Exception {
        RoomDeviceMapper mapper = new RoomDeviceMapper();
        Holder room = (Holder) mapper.parse(new JsonReader(new StringReader(ROOM)));

        assertEquals("room-1", room.getId());
        assertEquals("Salon", room.getName());
        assertEquals(RoomType.LivingRoom, room.getType());
        assertEquals(ImmutableList.of("70:ee:50:00:00:01", "02:00:00:00:00:01"), room.getModuleIds());

        StringWriter out = new StringWriter();
        mapper.serialize(room, new JsonWriter(out));
        assertEquals(JsonParser.parseString(ROOM), JsonParser.parseString(out.toString()));
    }
}
