/*
 * Tests SetHomeConfigsHandler with recording proxies of HomeApi and Dispatcher. Executing the
 * handler records one setHomeConfigs call; its first argument is the kit home converted to
 * HomeData and its second is the ResultCallback. The test checks that nothing has been dispatched
 * at that point. It then completes the callback with an empty StatusErrorsHolder and expects
 * exactly one UpdateHomeConfigAction and no raised error.
 */
package com.dordatix.base.netflux.actions.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.api.callback.ResultCallback;
import app.home.model.HomeData;
import app.home.model2.StatusErrorsHolder;
import app.melrelix.ZonesHolder;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.SetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.UpdateMode;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomeConfigAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Kit home configs write: a pessimistic SetHomeConfigsAction reaches SetHomeConfigsHandler, which sends the kit's
 * home to the app's one HomeApi (setconfigs) as its HomeData and updates the kit state only once the server's home
 * status comes back (the answer is a HomeStatus, no longer read as a GenericResponse).
 */
public class SetHomeConfigsHandlerTest {

    private final List<Object[]> apiCalls = new ArrayList<>();
    private final List<Object> dispatched = new ArrayList<>();
    private final List<Object> raised = new ArrayList<>();

    /**
     * Each call returns null, so results reach the handler only through the callback the test
     * completes.
     */
    private final HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(),
            new Class<?>[]{HomeApi.class}, (proxy, method, args) -> {
                apiCalls.add(new Object[]{method.getName(), args});
                return null;
            });

    /**
     * Methods returning boolean answer false, so the proxy never returns null where a primitive is
     * expected.
     */
    private final Dispatcher<?> dispatcher = (Dispatcher<?>) Proxy.newProxyInstance(Dispatcher.class.getClassLoader(),
            new Class<?>[]{Dispatcher.class}, (proxy, method, args) -> {
                if (method.getName().equals("dispatchAction")) {
                    dispatched.add(args[0]);
                } else if (method.getName().equals("raiseError")) {
                    raised.add(args[1]);
                }
                return method.getReturnType() == boolean.class ? false : null;
            });

    @Test
    @SuppressWarnings("unchecked")
    public void accepted_configs_reach_the_kit_home_after_the_answer() {
        Home home = Home.builder().id("h1").name("Maison").build();
        // Pessimistic mode: the kit state changes only after the answer, which the empty
        // dispatched list checked below confirms.
        SetHomeConfigsAction action = new SetHomeConfigsAction(home, UpdateMode.Pessimistic);
        // The same kit home is both the state given to execute and the action's payload.
        new SetHomeConfigsHandler(homeApi).execute(dispatcher, home, action, new Action<>(action));

        assertEquals("setHomeConfigs", apiCalls.get(0)[0]);
        Object[] args = (Object[]) apiCalls.get(0)[1];
        HomeData sent = (HomeData) args[0];
        // The id and title survive the conversion to HomeData.
        assertEquals("h1", sent.getHomeId());
        assertEquals("Maison", sent.getTitle());
        assertTrue(dispatched.isEmpty());

        ZonesHolder<Object> answer = new ZonesHolder<>();
        // An empty status holder is enough for the handler to dispatch the update; its contents
        // are not checked.
        answer.value = new StatusErrorsHolder.Builder().build();
        ((ResultCallback<ZonesHolder<Object>>) args[1]).onSuccess(answer);

        assertEquals(1, dispatched.size());
        assertTrue(dispatched.get(0) instanceof UpdateHomeConfigAction);
        assertTrue(raised.isEmpty());
    }
}
