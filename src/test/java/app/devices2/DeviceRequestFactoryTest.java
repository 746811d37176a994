/*
 * Checks that DeviceRequestFactory, given a ResetDeviceRequest for a module whose endDate config
 * lists a pending "factory" reset, returns a model whose config no longer holds the resets key.
 */
package app.devices2;

import static org.junit.Assert.assertFalse;

import app.home.model2.Config;
import app.parsers.HomeFieldKeys;
import app.requests.ResetDeviceRequest;
import app.sync.ManageModuleIntent;
import com.google.common.collect.ImmutableList;
import org.junit.Test;

public class DeviceRequestFactoryTest {

    @Test
    public void resetClearsTheModulesPendingResets() {
        ManageModuleIntent module = new ManageModuleIntent.ManageModuleIntentBuilder().deviceId("70:ee:50:00:00:01")
                .endDate(Config.builder().put(HomeFieldKeys.resets, ImmutableList.of("factory")).build()).build();

        // Only the module and the request are passed; the other arguments are null, and the
        // result's model is cast back to ManageModuleIntent.
        ManageModuleIntent reset = (ManageModuleIntent) new DeviceRequestFactory()
                .create(null, module, new ResetDeviceRequest("home-1", "70:ee:50:00:00:01"), null).model;

        assertFalse(reset.endDate().contains(HomeFieldKeys.resets));
    }
}
