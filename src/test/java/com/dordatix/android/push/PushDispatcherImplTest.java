package com.dordatix.android.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The kit's push dispatcher picks the handler registered for a message's push_type, else its default handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a rule of the kit dispatcher (a Firebase delivery on WeatherApplication: MarketingPushReceiverTest)
public class PushDispatcherImplTest {

    private final PushDispatcher dispatcher = PushModule.createDispatcher();

    @Test
    public void typedHandlerWinsAndUntypedGoesToDefault() {
        List<String> seen = new ArrayList<>();
        dispatcher.setDefaultHandler((type, data) -> seen.add("default:" + type));
        dispatcher.registerHandler("alert", (type, data) -> seen.add("alert:" + data.getString("alert")));

        Bundle alert = new Bundle();
        alert.putString("push_type", "alert");
        alert.putString("alert", "CO2 high");
        dispatcher.dispatch(alert);
        Bundle other = new Bundle();
        other.putString("push_type", "snapshot");
        dispatcher.dispatch(other);
        dispatcher.dispatch(new Bundle());

        assertEquals(List.of("alert:CO2 high", "default:snapshot", "default:null"), seen);
    }
}
