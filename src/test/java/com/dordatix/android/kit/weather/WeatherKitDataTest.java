/*
 * Builds a one-home account from a homesdata JSON string and turns it into WeatherData. The module
 * and room mappers are wired into a home mapper and added to the kit before parsing. The parsed
 * home goes into BaseData, and WeatherCreator produces the kit data that is then checked: home
 * name, station, firmware revisions, room placement and unconfigured products. A second test
 * parses a sensor_data object on its own through the mapper registered under
 * MapperKeys.sensorData.
 */
package com.dordatix.android.kit.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dordatix.android.kit.weather.mapper.MapperKeys;
import com.dordatix.android.kit.weather.models.SensorData;
import com.dordatix.android.kit.weather.models.WeatherData;
import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.models.modules.IndoorModule;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.mapper.RoomMapper;
import com.dordatix.base.mapper.ScenarioMapper;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.user.User;
import com.google.common.collect.ImmutableList;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Legacy weather kit: a homesdata home read by the kit mappers with WeatherKit's sub-mappers
 * (as KitModule registers them), made WeatherData by the kit's creator (as Kit.createKitData).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherKitDataTest {

    /**
     * One home with one room. The room lists the second module, which also names the room and the
     * first module as its bridge. The first module is in no room's list. The firmware values are
     * 178 and 50.
     */
    private static final String HOME = "{\"id\":\"h1\",\"name\":\"Maison\",\"timezone\":\"Europe/Paris\",\"nb_users\":2,"
            + "\"rooms\":[{\"id\":\"r1\",\"name\":\"Chambre\",\"type\":\"bedroom\",\"modules\":[\"70:ee:50:00:00:02\"]}],"
            + "\"modules\":[{\"id\":\"70:ee:50:00:00:01\",\"type\":\"NAMain\",\"name\":\"Station\",\"firmware\":178},"
            + "{\"id\":\"70:ee:50:00:00:02\",\"type\":\"NAModule4\",\"name\":\"Capteur\",\"room_id\":\"r1\","
            + "\"bridge\":\"70:ee:50:00:00:01\",\"firmware\":50}]}";

    @Test
    public void homesdataHomeBecomesWeatherHomeWithStationAndRoomModule() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The second constructor argument is null. This test only needs the kit for registering
        // sub-mappers.
        WeatherKit kit = new WeatherKit(context, null);
        // Wiring runs inward before anything is parsed: the scenario mapper goes into the module
        // mapper, and the module and room mappers into the home mapper. The home and module
        // mappers are then added to the kit.
        ModuleMapper moduleMapper = new ModuleMapper();
        moduleMapper.registerScenarioMapper(new ScenarioMapper());
        HomeMapper homeMapper = new HomeMapper();
        homeMapper.registerModuleMapper(moduleMapper);
        homeMapper.registerRoomMapper(new RoomMapper());
        kit.addHomeSubMapper(homeMapper);
        kit.addModuleSubMapper(moduleMapper);

        // The single parsed home becomes the account's whole home list, next to a user that has
        // only an id and an email.
        BaseData baseData = BaseData.builder()
                .user(User.builder().id("u1").email("ana@example.com").build())
                .homeList(ImmutableList.of(homeMapper.parse(new JsonReader(new StringReader(HOME)))))
                .build();
        // Called with an empty map and a null last argument. The result is cast to WeatherData,
        // and the cast throws if another type comes back.
        WeatherData data = (WeatherData) new WeatherCreator(context).create(baseData, Collections.emptyMap(), null);

        WeatherHome home = data.getHomes().get(0);
        assertEquals("Maison", home.getName());
        // The station is reachable both from the data's flat station list and from the home.
        assertEquals("70:ee:50:00:00:01", data.getWeatherStations().get(0).id());
        // The JSON firmware number comes back as a Long revision.
        assertEquals(Long.valueOf(178), home.getWeatherStations().get(0).getFirmwareRevision());
        // The room's first product is the module its JSON lists, and it is read back as an
        // IndoorModule.
        IndoorModule indoor = (IndoorModule) home.getRooms().get(0).getProducts().get(0);
        assertEquals("70:ee:50:00:00:02", indoor.id());
        assertEquals(Long.valueOf(50), indoor.getFirmwareRevision());
        // Both modules count as the home's products, whether or not they are placed in a room.
        assertEquals(2, home.getProducts().size());
        // the station is placed in no room: it is the home's one unconfigured product
        assertEquals(1, home.getUnconfiguredProducts().size());
        assertEquals("70:ee:50:00:00:01", home.getUnconfiguredProducts().get(0).id());
    }

    /** A module's sensor_data holds one object per sensor, each read by its own mapper. */
    @Test
    public void sensorDataReadsEachSensorUnderItsOwnName() throws Exception {
        // Temperature has a time and a measure, humidity only a measure, and pressure is absent,
        // which exercises each sensor's mapper and the missing case.
        SensorData data = MapperKeys.sensorData.getMapper().parse(new JsonReader(new StringReader(
                "{\"temperature\":{\"time_utc\":1700000000,\"latest_measure\":21.5},\"humidity\":{\"latest_measure\":48}}")));

        // A delta of 0 demands an exact match. 21.5 and 48 are exactly representable as floats, so
        // this holds.
        assertEquals(21.5f, data.temperature().latestMeasure(), 0f);
        assertEquals(48f, data.humidity().latestMeasure(), 0f);
        // A sensor missing from the JSON is left null, not filled with a default object.
        assertNull(data.pressure());
    }
}
