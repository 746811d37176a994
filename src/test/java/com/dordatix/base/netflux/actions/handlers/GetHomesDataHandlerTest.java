/*
 * Runs GetHomesDataHandler against JDK dynamic proxies of HomeApi and Dispatcher that record their
 * calls in lists instead of doing work. The load helper executes the handler, checks the recorded
 * getHomesData call and returns the ResultCallback that call received. Each test then completes
 * that callback by hand, either with an app-side AppState it builds or with an ApiError. It then
 * inspects what reached the dispatcher. No network or threads are involved, so the assertions run
 * straight after the callback.
 */
package com.dordatix.base.netflux.actions.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.ResultCallback;
import app.home.model.HomeDraft;
import app.home.model2.AppState;
import app.melrelix.ZonesHolder;
import app.room.RoomType;
import app.sync.ManageModuleIntent;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.UpdateBaseDataAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;

import room.Holder;

/**
 * Homes loading on the kit dispatcher: GetHomesDataAction (RoutingManager's) reaches GetHomesDataHandler,
 * which asks the app's one HomeApi for homesdata with the kit's bridge types and hands the homes, rooms and modules
 * of the answer to UpdateBaseDataAction in the kit's models; an API error is raised on the dispatcher instead.
 */
public class GetHomesDataHandlerTest {

    /**
     * Each entry holds a method name and its argument array, in call order.
     */
    private final List<Object[]> apiCalls = new ArrayList<>();
    private final List<Object> dispatched = new ArrayList<>();
    private final List<Object> raised = new ArrayList<>();

    /**
     * Every HomeApi method returns null; the tests deliver results through the callback argument
     * instead.
     */
    private final HomeApi homeApi = (HomeApi) Proxy.newProxyInstance(HomeApi.class.getClassLoader(),
            new Class<?>[]{HomeApi.class}, (proxy, method, args) -> {
                apiCalls.add(new Object[]{method.getName(), args});
                return null;
            });

    /**
     * dispatchAction stores its first argument and raiseError its second; a method returning
     * boolean gets false and any other null, because a null returned for a primitive would fail
     * when unboxed.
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

    @SuppressWarnings("unchecked")
    private ResultCallback<ZonesHolder<Object>> load() {
        GetHomesDataAction action = new GetHomesDataAction();
        // The handler is given only the kit's WeatherStation as a bridge type; the checks below
        // expect it as app.sync.ModuleType.WeatherStation in the second API argument.
        new GetHomesDataHandler(homeApi, EnumSet.of(ModuleType.WeatherStation))
                .execute(dispatcher, BaseData.builder().build(), action, new Action<>(action));
        // Argument 1 is the type collection and argument 2 the callback; the collection is copied
        // into an ImmutableList so the comparison does not depend on its class.
        Object[] args = (Object[]) apiCalls.get(0)[1];
        assertEquals("getHomesData", apiCalls.get(0)[0]);
        assertEquals(ImmutableList.of(app.sync.ModuleType.WeatherStation), ImmutableList.copyOf((Collection<?>) args[1]));
        return (ResultCallback<ZonesHolder<Object>>) args[2];
    }

    @Test
    public void homes_of_the_answer_reach_the_kit_state() {
        ResultCallback<ZonesHolder<Object>> callback = load();

        // Room r1 holds the same device id as the module below, so the kit room's module list can
        // be checked against it.
        Holder.Builder room = new Holder.Builder().setId("r1").setHomeId("h1").setName("Living room");
        room.type = RoomType.LivingRoom;
        room.deviceIds = ImmutableList.of("70:ee:50:00:00:01");
        HomeDraft.HomeDraftBuilder home = new HomeDraft.HomeDraftBuilder();
        home.setId("h1");
        home.setTitle("Maison");
        home.config = app.home.model2.Config.builder().build();
        home.setRooms(ImmutableList.of(room.build()));
        // Per the assertions below, the module's source "r1" becomes the kit module's roomId, its
        // summary "Indoor" the name and its priority WeatherStation the type.
        home.setModules(ImmutableList.of(new ManageModuleIntent.Builder().deviceId("70:ee:50:00:00:01").deviceName("h1")
                .priority(app.sync.ModuleType.WeatherStation).summary("Indoor").source("r1").build()));
        AppState.AppStateBuilder account = new AppState.AppStateBuilder();
        account.setSources(ImmutableList.of(home.build()));
        // The current home id becomes the kit's selectedHomeId.
        account.setCurrentHomeId("h1");
        ZonesHolder<Object> answer = new ZonesHolder<>();
        answer.value = account.build();
        callback.onSuccess(answer);

        UpdateBaseDataAction update = (UpdateBaseDataAction) dispatched.get(0);
        // The update carries no home id, since the load covers the whole account.
        assertNull(update.getHomeId());
        assertEquals("h1", update.getBaseData().selectedHomeId());
        Home kitHome = update.getBaseData().homeList().get(0);
        assertEquals("h1", kitHome.id());
        assertEquals("Maison", kitHome.name());
        assertEquals("Living room", kitHome.roomList().get(0).name());
        assertEquals(ImmutableList.of("70:ee:50:00:00:01"), kitHome.roomList().get(0).moduleIdList());
        assertEquals(ModuleType.WeatherStation, kitHome.moduleList().get(0).type());
        assertEquals("r1", kitHome.moduleList().get(0).roomId());
        assertEquals("Indoor", kitHome.moduleList().get(0).name());
        assertTrue(raised.isEmpty());
    }

    @Test
    public void an_api_error_is_raised_and_nothing_updated() {
        // Completing the callback with only an error leaves nothing dispatched and exactly one
        // error raised.
        load().onError(new ApiError("Invalid access token", ApiErrorCode.InvalidAccessToken), false);

        assertTrue(dispatched.isEmpty());
        assertEquals(1, raised.size());
    }
}
