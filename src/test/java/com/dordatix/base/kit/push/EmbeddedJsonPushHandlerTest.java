/*
 * Wires the embedded_json handler with PushModule's factory methods and feeds it pushes through
 * the kit's PushDispatcher. The handler's updates and any drop manager request go to a recording
 * dispatcher, whose list the tests inspect. A push keeps its action errors only when its
 * correlation id was issued by this client's PushCorrelationManager. A push whose bridge sequence
 * id matches the stored one first asks for the home status, then delivers the home without its
 * modules.
 */
package com.dordatix.base.kit.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import com.google.gson.stream.JsonReader;

import com.dordatix.android.push.PushDispatcher;
import com.dordatix.android.push.PushModule_ProvideNotificationDispatcherFactory;
import com.dordatix.base.mapper.HomeMapper;
import com.dordatix.base.mapper.ModuleMapper;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.SyncErrorCode;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Data pushes: an "embedded_json" push reaches the kit handler and becomes a home update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmbeddedJsonPushHandlerTest {

    /** The base data dispatcher, recording the actions the push handler dispatches. */
    static class RecordingDispatcher extends BaseDataDispatcher {
        /**
         * Actions in dispatch order; nothing handles them.
         */
        final List<Object> actions = new ArrayList<>();

        @Override
        public void dispatchAction(Object action) {
            // Records instead of running handlers, so no state changes and the tests see exactly
            // what the push produced.
            actions.add(action);
        }
    }

    /**
     * One home holding one module; the same text serves as the pushed home and, in the correlation
     * test, as the home the client sent.
     */
    private static final String HOME = "{\"id\":\"home-1\",\"modules\":[{\"id\":\"70:ee:50:00:00:01\",\"type\":\"NAMain\"}]}";

    private final RecordingDispatcher dispatcher = new RecordingDispatcher();
    /**
     * A fixed seed makes the generated correlation ids the same on every run.
     */
    private final PushCorrelationManager correlations = new PushCorrelationManager(new Random(7));
    /**
     * Shared with the drop manager, so a sequence id stored by a test is the one the handler
     * compares against.
     */
    private final PushSequenceIdManager sequences = new PushSequenceIdManager();
    private PushDispatcher pushes;

    /** The home mapper as KitModule builds it: modules are read through a ModuleMapper. */
    private static HomeMapper homeMapper() {
        HomeMapper homeMapper = new HomeMapper();
        homeMapper.registerModuleMapper(new ModuleMapper());
        return homeMapper;
    }

    @Before
    public void setUp() {
        // The same dispatcher receives the handler's updates and the drop manager's requests, so
        // both appear in one list, in order.
        EmbeddedJsonPushHandler handler = PushModule.createEmbeddedJsonPushHandler(dispatcher,
                PushModule.createEmbeddedJsonPushCreator(PushModule.createEmbeddedJsonPushMapper(homeMapper())),
                PushModule.createEmbeddedJsonPushDropManager(correlations, sequences, dispatcher));
        // The push dispatcher of the kit graph, with the handler registered as KitModule registers it.
        pushes = PushModule_ProvideNotificationDispatcherFactory.create(new com.dordatix.android.push.PushModule()).get();
        // The key matches the push_type the push helper writes, which is how the dispatcher finds
        // this handler.
        pushes.registerHandler("embedded_json", handler);
    }

    private void push(String extraParams) {
        Bundle bundle = new Bundle();
        bundle.putString("push_type", "embedded_json");
        bundle.putString("extra_params", extraParams);
        pushes.dispatch(bundle);
    }

    /**
     * The last recorded action, which must be a home update; an empty list or another action type
     * throws.
     */
    private EmbeddedJsonPushPayload lastUpdate() {
        Object action = dispatcher.actions.get(dispatcher.actions.size() - 1);
        return ((UpdateHomeWithTortaRixAction) action).getPayload();
    }

    @Test
    public void pushOfAnotherClientUpdatesTheHomeWithoutItsActionErrors() {
        // Error code 6 for the module, but no correlation id.
        push("{\"type\":\"module_update\",\"timestamp\":100,\"home\":" + HOME
                + ",\"errors\":[{\"id\":\"70:ee:50:00:00:01\",\"code\":6}]}");

        assertEquals(1, dispatcher.actions.size());
        EmbeddedJsonPushPayload payload = lastUpdate();
        assertEquals("home-1", payload.home().id());
        assertEquals(1, payload.home().moduleList().size());
        // Without a correlation id issued by this client, the errors are dropped to null.
        assertNull(payload.actionErrors());
    }

    @Test
    public void ownCorrelationKeepsTheActionErrorsStampedWithTheHome() throws Exception {
        // Parses the same home the push will carry and registers it, so the push's correlation id
        // is one this client issued.
        Home sent = homeMapper().parse(new JsonReader(new StringReader(HOME)));
        long correlationId = correlations.generateIdForHome(sent);

        push("{\"type\":\"module_update\",\"timestamp\":100,\"correlation_id\":\"" + correlationId + "\",\"home\":" + HOME
                + ",\"errors\":[{\"id\":\"70:ee:50:00:00:01\",\"code\":6}]}");

        EmbeddedJsonPushPayload payload = lastUpdate();
        assertEquals(1, payload.actionErrors().size());
        assertEquals("home-1", payload.actionErrors().get(0).homeId());
        // The errors are kept, stamped with the home id, and code 6 is read as DEVICE_UNREACHABLE.
        assertEquals(SyncErrorCode.DEVICE_UNREACHABLE, payload.actionErrors().get(0).code());
    }

    @Test
    public void concurrentPushAsksForTheHomeStatusAndDropsModules() {
        // Stores sequence id 5 for the bridge with no modules, so a push with the same sequence id
        // counts as concurrent.
        sequences.updateBridgeSequenceId("70:ee:50:00:00:01", "home-1", 5, List.of());

        push("{\"type\":\"module_update\",\"timestamp\":100,\"sequence_id\":5,\"bridge\":\"70:ee:50:00:00:01\",\"home\":" + HOME + "}");

        // Two actions: the status request first, then the update with its module list dropped to
        // null.
        assertEquals(2, dispatcher.actions.size());
        assertTrue(dispatcher.actions.get(0) instanceof GetHomeStatusAction);
        assertNull(lastUpdate().home().moduleList());
    }
}
