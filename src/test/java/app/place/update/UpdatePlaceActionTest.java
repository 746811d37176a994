/*
 * Runs a three-block workflow that checks UpdatePlaceAction turns a GPS fix into an upsertPlace
 * call. The first block sets the device client, the time zone and the location as flow parameters.
 * UpdatePlaceAction reads them and calls the client. A last block opens a latch once control
 * reaches it. The client is a dynamic proxy that records each upsertPlace call's arguments and
 * reports success at once, so the action can finish. The test pumps the main looper until the
 * latch opens, then compares the first four recorded arguments.
 */
package app.place.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.install3.SetupKeys;
import app.location.LocationResult2;
import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;
import com.dordatix.device.DeviceClient;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import request.keys.ServiceKeys;

/**
 * Station hardware installation, the place step: with the phone's GPS fix, the flow's device client (stored
 * under deviceClientApiKey) sets the station's place (upsertplace) and the flow goes on. The step cast the device
 * client to a PlaceApi that nothing implemented (ClassCastException).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdatePlaceActionTest {

    @Test
    public void theGpsFixBecomesTheStationsPlace() throws Exception {
        // A CopyOnWriteArrayList lets the proxy's handler add entries on whatever thread the
        // action calls from while the test thread reads them.
        List<Object[]> places = new CopyOnWriteArrayList<>();
        // The cloud's answer to upsertplace: success; the client's own (default) methods run as written.
        DeviceClient client = (DeviceClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DeviceClient.class}, (proxy, method, args) -> {
                    // invokeDefault runs the interface's own default bodies, so only abstract
                    // methods fall through to the checks below.
                    if (method.isDefault()) {
                        return InvocationHandler.invokeDefault(proxy, method, args);
                    }
                    // The fifth argument is the response callback, and onSuccess(null) is called
                    // on it synchronously; without that call the action never completes and the
                    // latch times out.
                    if (method.getName().equals("upsertPlace")) {
                        places.add(args);
                        ((DeviceClient.DeviceResponse) args[4]).onSuccess(null);
                    }
                    // Every other abstract method answers null, which works only for methods whose
                    // return type is an object type.
                    return null;
                });
        CountDownLatch reached = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            {
                // The block declares as its inputs the same three keys it sets in start().
                addInput(ServiceKeys.deviceClientApiKey);
                addInput(SetupKeys.ieTimeZone);
                addInput(SetupKeys.locationResult);
            }

            @Override
            public void start() {
                setParameter(ServiceKeys.deviceClientApiKey, client);
                setParameter(SetupKeys.ieTimeZone, "Europe/Paris");
                // The expected array shows the order upsertPlace receives: 2.25 comes before 48.5,
                // and the fourth argument is 0.0 rather than 10f.
                setParameter(SetupKeys.locationResult, new LocationResult2(48.5, 2.25, 10f));
                // done() passes control to the next block in the sequence, here UpdatePlaceAction.
                done();
            }
        });
        flow.append(new UpdatePlaceAction());
        flow.append(new Block() {
            @Override
            public void start() {
                // Control reaches this block only after UpdatePlaceAction has finished and handed
                // control on.
                reached.countDown();
            }
        });
        flow.validate();
        flow.startExecution(new WorkflowController());

        // Up to 50 rounds of idling the main looper and waiting 100 ms, about 5 s in all; idling
        // runs any work posted to the main thread.
        for (int i = 0; i < 50 && reached.getCount() > 0; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            reached.await(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("the flow did not go on", reached.getCount() == 0);
        // copyOf keeps indices 0 to 3 and drops the callback at index 4, so the values can be
        // compared as data.
        assertArrayEquals(new Object[] {"Europe/Paris", 2.25, 48.5, 0.0}, java.util.Arrays.copyOf(places.get(0), 4));
    }
}
