/*
 * Runs IsFirmwareUpdateNeeded inside a real Workflow, after a block that seeds the device client
 * and the station's versions, with an Outcome block on each branch and on the error watch. run
 * builds and starts the flow, then waits on a latch that the Outcome which executes counts down;
 * results come back through a three-slot array shared with the Outcome blocks. FirmwareCheck
 * records the versions it was asked with and answers success or failure synchronously. Each test
 * passes a different FirmwareCheck and checks which branch ran and what parameters it found
 * stored.
 */
package com.dordatix.installer.request.android.block.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.product.errors.ProductInstallError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.impl.DeviceInstalledResponse;
import com.dordatix.device.impl.FirmwareInfo;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware installation, firmware update: the station's firmware and hardware versions go
 * to the cloud's firmware check; a firmware URL in the answer takes the update branch and is handed on
 * to the download, no firmware info takes the no-update branch, and a failed check stores install error
 * 31 for the error screen and raises the request exception that the flow watches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class IsFirmwareUpdateNeededTest {

    /** The cloud's device API as the step sees it: answers the firmware check with the test's outcome. */
    private static final class FirmwareCheck implements DeviceClient {
        /**
         * Returned on success; null models an answer with no firmware info.
         */
        private final FirmwareInfo info;
        private final boolean fails;
        /**
         * Package-private so the tests can read which versions the step passed; both are set
         * before the answer is given.
         */
        String askedFirmware;
        String askedHardware;

        FirmwareCheck(FirmwareInfo info, boolean fails) {
            this.info = info;
            this.fails = fails;
        }

        @Override
        public void getFirmwareInfo(String currentFw, String hwVersion, DeviceResponse<FirmwareInfo> response) {
            askedFirmware = currentFw;
            askedHardware = hwVersion;
            // The response is called on the calling thread before getFirmwareInfo returns, so the
            // step sees its answer at once.
            if (fails) {
                response.onFailure(new RequestError("unreachable", ErrorCode.UnknownError));
            } else {
                response.onSuccess(info);
            }
        }

        /**
         * The other device calls do nothing and never call their response.
         */
        @Override public void login(String username, String password, DeviceResponse<String> response) { }
        @Override public void upsertPlace(String timezone, Double longitude, Double latitude, Double altitude, DeviceResponse<Void> response) { }
        @Override public void upsertPlaceFromIp(DeviceResponse<Void> response) { }
        @Override public void isDeviceInstalled(DeviceResponse<DeviceInstalledResponse> response) { }
        @Override public void selfReset(DeviceResponse<Void> response, boolean keepNetworkParameters) { }
    }

    /** Records where the flow went, with the firmware URL and install error it left, and ends the run. */
    private static final class Outcome extends Block {
        private final String name;
        /**
         * Shared with run: slot 0 takes the branch name, slot 1 the stored firmware URL and slot 2
         * the stored install error; the tests expect null where a value was not stored.
         */
        private final Object[] seen;
        private final CountDownLatch end;

        Outcome(String name, Object[] seen, CountDownLatch end) {
            this.name = name;
            this.seen = seen;
            this.end = end;
        }

        @Override
        protected void execute() {
            // Values are read from the context when this branch runs, so they show what the step
            // left behind; the countdown comes last so run returns only after all three slots are
            // filled.
            seen[0] = name;
            seen[1] = context.getParameters().getStoredValue(RequestParameters.firmwareUrl);
            seen[2] = context.getParameters().getStoredValue(ShowProductInstallError.errorParameter);
            end.countDown();
        }
    }

    private static Object[] run(FirmwareCheck cloud) throws InterruptedException {
        Object[] seen = new Object[3];
        CountDownLatch end = new CountDownLatch(1);
        // The initializer declares the three parameters this block provides, and execute sets them
        // before finish passes control on to the firmware step.
        Block station = new Block() {
            {
                addProvidedParameter(RequestParameters.deviceClientApi);
                addProvidedParameter(SharedParameters.obvezaDeviceFirmwareVersion);
                addProvidedParameter(SharedParameters.obvezaDeviceHardwareVersion);
            }

            @Override
            protected void execute() {
                setParameter(RequestParameters.deviceClientApi, cloud);
                // Versions go in as shorts 181 and 2; the first test expects the check to receive
                // "181" and "2", so the step passes them on as decimal strings.
                setParameter(SharedParameters.obvezaDeviceFirmwareVersion, (short) 181);
                setParameter(SharedParameters.obvezaDeviceHardwareVersion, (short) 2);
                finish();
            }
        };
        // An InstallerRequestException raised by a block in the flow runs the watched "error"
        // workflow instead of either branch.
        new Workflow()
                .addWatch(InstallerRequestException.class, new Workflow().addBlock(new Outcome("error", seen, end)))
                .addBlock(station)
                .addBlock(new IsFirmwareUpdateNeeded()
                        .setTrueBranch(new Workflow().addBlock(new Outcome("update", seen, end)))
                        .setFalseBranch(new Workflow().addBlock(new Outcome("no update", seen, end))))
                .start(new BaseContext());
        // Bounded at 5 s so a flow that reaches no Outcome fails with this message instead of
        // hanging.
        assertTrue("the flow went nowhere", end.await(5, TimeUnit.SECONDS));
        return seen;
    }

    @Test
    public void aFirmwareUrlTakesTheUpdateBranchWithTheUrl() throws InterruptedException {
        FirmwareCheck cloud = new FirmwareCheck(FirmwareInfo.builder().setFirmwareUrl("https://fw.invalid/181.bin").build(), false);
        Object[] seen = run(cloud);
        assertEquals("update", seen[0]);
        assertEquals("https://fw.invalid/181.bin", seen[1]);
        // Confirms the seeded versions reached the cloud check.
        assertEquals("181", cloud.askedFirmware);
        assertEquals("2", cloud.askedHardware);
    }

    @Test
    public void noFirmwareInfoMeansNoUpdate() throws InterruptedException {
        // A null answer takes the false branch, and no URL is stored.
        Object[] seen = run(new FirmwareCheck(null, false));
        assertEquals("no update", seen[0]);
        assertNull(seen[1]);
    }

    @Test
    public void firmwareInfoWithoutAUrlMeansNoUpdate() throws InterruptedException {
        // Info built without a URL also takes the false branch: the URL, not the presence of info,
        // decides.
        Object[] seen = run(new FirmwareCheck(FirmwareInfo.builder().build(), false));
        assertEquals("no update", seen[0]);
        assertNull(seen[1]);
    }

    @Test
    public void aFailedCheckLeavesInstallError31ForTheErrorScreen() throws InterruptedException {
        // Only the failing check takes the error watch; slot 2 then holds the stored
        // ProductInstallError with code 31 and its message.
        Object[] seen = run(new FirmwareCheck(null, true));
        assertEquals("error", seen[0]);
        ProductInstallError error = (ProductInstallError) seen[2];
        assertEquals(31, error.errorCode);
        assertEquals("Could not get firmware info", error.message);
    }
}
