package app.device.reset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.workflow.Block;
import app.workflow.SequenceBlock;
import app.workflow2.WorkflowController;

import com.dordatix.device.DeviceClient;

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
 * Station hardware installation, the backend reset of a station that must be reset before it is
 * installed again: the step asks the cloud, through the flow's device client, for the station's self
 * reset (network parameters not kept) and the flow goes on once the cloud has answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class DeviceBackendResetStepTest {

    @Test
    public void theSelfResetIsRequestedAndTheFlowGoesOn() throws InterruptedException {
        List<Object[]> resets = new CopyOnWriteArrayList<>();
        // The cloud's answer to the reset request: success.
        DeviceClient client = (DeviceClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DeviceClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("selfReset")) {
                        resets.add(args);
                        ((DeviceClient.DeviceResponse) args[0]).onSuccess(null);
                    }
                    return null;
                });
        CountDownLatch reached = new CountDownLatch(1);
        SequenceBlock flow = new SequenceBlock();
        flow.append(new Block() {
            {
                addInput(ServiceKeys.deviceClientApiKey);
            }

            @Override
            public void start() {
                setParameter(ServiceKeys.deviceClientApiKey, client);
                done();
            }
        });
        DeviceBackendResetStep step = new DeviceBackendResetStep();
        // The reset page, which the flow's view registry shows in the app.
        step.view = new DeviceResetView() {
            @Override public void showResetPrompt() { }
            @Override public void onBackPressed() { }
            @Override public void onDismiss() { }
            @Override public void onRefresh() { }
            @Override public boolean isReady() { return false; }
        };
        flow.append(step);
        flow.append(new Block() {
            @Override
            public void start() {
                reached.countDown();
            }
        });
        flow.validate();

        flow.startExecution(new WorkflowController());
        for (int i = 0; i < 50 && reached.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reached.await(100, TimeUnit.MILLISECONDS);
        }

        assertTrue("the flow did not go on after the reset", reached.getCount() == 0);
        assertEquals(1, resets.size());
        assertEquals(Boolean.FALSE, resets.get(0)[1]);
    }
}
