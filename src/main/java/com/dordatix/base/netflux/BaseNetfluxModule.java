/*
 * Declares one factory method for each notifier, dispatcher and helper object of the netflux
 * layer. Each method's parameters name the objects it is built from. The
 * BaseNetfluxModuleDefault_*Factory classes call these methods on BaseNetfluxModuleDefault and
 * fill in the arguments from Provider fields, so the parameter lists fix the build order. A method
 * with no parameters can run first, while homeNotifier and baseDataNotifier can only run after the
 * notifiers they take exist. Changing a signature here changes what every matching factory must
 * supply.
 */
package com.dordatix.base.netflux;

import android.content.Context;

import com.dordatix.base.filter.RoomFilterManager;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.ModulesDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.HomeBridgeListNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.ModulesNotifier;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomModuleListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.base.netflux.notifier.ScenarioListNotifier;
import com.dordatix.base.netflux.notifier.ScenarioNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.storage.StorageManager;

/**
 * Generic module methode to provides the object which could
 * be overrided by child classes
 */
public interface BaseNetfluxModule {

    UserNotifier userNotifier();
    /**
     * Takes the UserNotifier, so a UserNotifier must be available before any UserDispatcher can be
     * made.
     */
    UserDispatcher userDispatcher(UserNotifier userNotifier);

    /**
     * Needs eight notifiers first, including a RoomListNotifier. Since roomListNotifier takes a
     * RoomFilterManager, and roomFilterManager takes a Context, building a HomeNotifier reaches
     * down to a Context.
     */
    HomeNotifier homeNotifier(RoomListNotifier roomListNotifier,
                              RoomNotifier roomNotifier,
                              ScenarioListNotifier scenarioListNotifier,
                              ScenarioNotifier scenarioNotifier,
                              ModuleNotifier moduleNotifier,
                              ModulesNotifier modulesNotifier,
                              RoomModuleListNotifier roomModuleListNotifier,
                              HomeBridgeListNotifier homeBridgeListNotifier);
    HomeDispatcher homeDispatcher(HomeApi homeApi,
                                  UserNotifier userNotifier);

    /**
     * Sits above three other dispatchers. Per the signatures below, roomsDispatcher needs a
     * RoomDispatcher and modulesDispatcher needs a ModuleDispatcher, which in turn needs a
     * TimeServer.
     */
    HomesDispatcher homesDispatcher(HomeDispatcher homeDispatcher,
                                    HomeNotifier homeNotifier,
                                    HomeApi homeApi,
                                    RoomsDispatcher roomsDispatcher,
                                    ModulesDispatcher modulesDispatcher);

    RoomListNotifier roomListNotifier(RoomFilterManager roomFilterManager);
    RoomNotifier roomNotifier();
    RoomDispatcher roomDispatcher(HomeApi homeApi);
    RoomsDispatcher roomsDispatcher(RoomDispatcher roomDispatcher,
                                    HomeApi homeApi);

    ModulesDispatcher modulesDispatcher(ModuleDispatcher moduleDispatcher);

    ModuleNotifier moduleNotifier();
    ModuleDispatcher moduleDispatcher(HomeApi homeApi, TimeServer timeServer);

    CurrentHomeNotifier currentHomeNotifier();

    SelectedHomeNotifier selectedHomeNotifier();

    ScenarioListNotifier scenarioListNotifier();
    ScenarioNotifier scenarioNotifier();

    RoomModuleListNotifier roomModuleListNotifier();

    /**
     * Takes a HomeNotifier, so it also depends on every notifier that homeNotifier takes.
     */
    BaseDataNotifier baseDataNotifier(UserNotifier userNotifier,
                                      HomeNotifier homeNotifier,
                                      SelectedHomeNotifier selectedHomeNotifier,
                                      CurrentHomeNotifier currentHomeNotifier);

    /**
     * Top of the dispatcher chain. It needs homesDispatcher and userDispatcher, and through their
     * parameters every dispatcher declared above. It also takes a StorageManager and a
     * SelectedHomeNotifier, which baseDataNotifier receives as well.
     */
    BaseDataDispatcher baseDataDispatcher(BaseDataNotifier baseDataNotifier,
                                          HomeApi homeApi,
                                          HomesDispatcher homesDispatcher,
                                          UserDispatcher userDispatcher,
                                          StorageManager storageManager,
                                          SelectedHomeNotifier selectedHomeNotifier);

    HomeBridgeListNotifier homeBridgeListNotifier();

    /**
     * The only method here that takes an Android Context. Its result is what roomListNotifier
     * receives.
     */
    RoomFilterManager roomFilterManager(Context context);

}
