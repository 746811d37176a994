package app.devices;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.events2.CardListBinder;
import app.parsers.DeviceMapper;
import app.sync.SyncState;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Module lists of the default room and of a room: a module the user never named is listed
 * under its product's name; a second unnamed one of the same type gets " 2", and each module keeps
 * the name it was given first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceNameResolverTest {

    private static SyncState station(String id) throws Exception {
        return (SyncState) new DeviceMapper().parse(new JsonReader(new StringReader(
                "{\"id\":\"" + id + "\",\"type\":\"NAMain\"}")));
    }

    @Test
    public void unnamedStationsGetTheProductNameWithASuffix() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DeviceNameResolver resolver = new DeviceNameResolver(context, new CardListBinder());
        String product = context.getString(com.dordatix.base.model.module.ModuleType.fromValue("NAMain")
                .officialProductNameResId()).replaceAll("\\s+", " ");

        assertEquals(product, resolver.getUniqueName(station("70:ee:50:00:00:01")));
        assertEquals(product + " 2", resolver.getUniqueName(station("70:ee:50:00:00:02")));
        assertEquals(product, resolver.getUniqueName(station("70:ee:50:00:00:01")));
    }
}
