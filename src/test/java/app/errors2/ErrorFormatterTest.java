/*
 * Builds one ErrorFormatter around a ModuleEventBinder whose model map the tests fill in directly.
 * Each test formats the same asynchronous DEVICE_UNREACHABLE SyncError. When the binder holds a
 * module under the error's home id and device id, the result carries that module's summary and a
 * remove action for the device. When the map is left unset, the result has no action.
 */
package app.errors2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.dispatch.BaseDataCreator;
import app.events2.ConfirmAction;
import app.events2.ModuleEventBinder;
import app.sync.ManageModuleIntent;
import app.sync.ModuleType;

import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.syncerror.ErrorCode;
import com.dordatix.base.model.syncerror.StatusError;
import com.dordatix.base.model.syncerror.SyncError;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The errors that start-up routing hands to the dashboard are shown through ErrorFormatter. A
 * sync error names its home and module: a module the store knows gets its summary in the text and, for
 * an asynchronous error, a remove action; an unknown module gets the plain status text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorFormatterTest {

    private final ModuleEventBinder modules = new ModuleEventBinder();
    /**
     * JUnit makes a new test instance for each test method, so the module map set in one test does
     * not carry over into the other.
     */
    private final ErrorFormatter formatter = new ErrorFormatter(RuntimeEnvironment.getApplication(),
            modules, Collections.emptyList(), new FormattedErrorMapper(), new BaseDataCreator(null, null),
            new ConfirmAction());

    private static SyncError asyncError() {
        StatusError status = ((com.dordatix.base.model.syncerror.AutoValue_StatusError.AutoValueStatusErrorBuilder)
                StatusError.builder()).setId("70:ee:50:00:00:01").homeId("home-1")
                .setCode(ErrorCode.DEVICE_UNREACHABLE).setIsAsync(true).build();
        // The SyncError wraps exactly one status, which is why both tests expect exactly one
        // formatted error.
        return new SyncError(ImmutableList.of(status));
    }

    @Test
    public void asyncErrorOfKnownModuleGetsSummaryAndRemoveAction() {
        ManageModuleIntent state = new ManageModuleIntent.Builder().deviceId("70:ee:50:00:00:01")
                .deviceName("Garden").priority(ModuleType.WeatherStationOutdoor).summary("Garden module").build();
        // The key pairs the home id with the device id, the same two values given to the status
        // error, so the formatter can find this module for it.
        modules.model = ImmutableMap.of(new ModuleKey("home-1", "70:ee:50:00:00:01"), state);

        List<FormattedError> errors = formatter.formatErrors(asyncError());

        assertEquals(1, errors.size());
        FormattedError error = errors.get(0);
        assertTrue(error.description.toString().contains("Garden module"));
        // One action only, because the error is asynchronous and its module is known.
        assertEquals(1, error.actions.size());
        RemoveAsyncErrorErrorAction remove = (RemoveAsyncErrorErrorAction) error.actions.get(0);
        // The remove action takes the device's id and its deviceName ("Garden"), not the summary
        // text ("Garden module") that went into the description.
        assertEquals("70:ee:50:00:00:01", remove.itemId);
        assertEquals("Garden", remove.itemName);
    }

    @Test
    public void errorOfUnknownModuleGetsPlainStatusText() {
        // modules.model is never set in this test, so no module matches the error's home and
        // device.
        List<FormattedError> errors = formatter.formatErrors(asyncError());

        assertEquals(1, errors.size());
        assertTrue(errors.get(0).title.toString().endsWith(" 6"));
        // With no known module, no remove action is added, even though the error is asynchronous.
        assertTrue(errors.get(0).actions.isEmpty());
    }
}
