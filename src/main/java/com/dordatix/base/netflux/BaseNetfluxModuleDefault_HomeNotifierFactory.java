/*
 * Assembles a HomeNotifier from eight child notifiers: room lists, single rooms, scenario lists,
 * single scenarios, modules, module collections, room module lists and home bridge lists. That is
 * more inputs than any other method of BaseNetfluxModule takes. Each input comes from its own
 * Provider field, and get() resolves all eight before passing them, in declared order, to
 * BaseNetfluxModuleDefault.homeNotifier. The providers are only called inside get(), so creating
 * this factory creates no notifier. A null returned by the module is rejected by
 * Preconditions.checkNotNull with a NullPointerException.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.HomeBridgeListNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.ModuleNotifier;
import com.dordatix.base.netflux.notifier.ModulesNotifier;
import com.dordatix.base.netflux.notifier.RoomListNotifier;
import com.dordatix.base.netflux.notifier.RoomModuleListNotifier;
import com.dordatix.base.netflux.notifier.RoomNotifier;
import com.dordatix.base.netflux.notifier.ScenarioListNotifier;
import com.dordatix.base.netflux.notifier.ScenarioNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_HomeNotifierFactory
        implements Factory<HomeNotifier> {
    private final BaseNetfluxModuleDefault module;

    /**
     * BaseNetfluxModule.roomListNotifier takes a RoomFilterManager, so a provider backed by that
     * method needs a RoomFilterManager resolved first.
     */
    private final Provider<RoomListNotifier> roomListNotifierProvider;

    private final Provider<RoomNotifier> roomNotifierProvider;

    private final Provider<ScenarioListNotifier> scenarioListNotifierProvider;

    private final Provider<ScenarioNotifier> scenarioNotifierProvider;

    private final Provider<ModuleNotifier> moduleNotifierProvider;

    private final Provider<ModulesNotifier> modulesNotifierProvider;

    private final Provider<RoomModuleListNotifier> roomModuleListNotifierProvider;

    private final Provider<HomeBridgeListNotifier> homeBridgeListNotifierProvider;

    /**
     * The argument order is room list, room, scenario list, scenario, module, modules, room module
     * list, home bridge list. Every provider type differs, so a misplaced argument fails to
     * compile rather than wiring the wrong notifier.
     */
    public BaseNetfluxModuleDefault_HomeNotifierFactory(BaseNetfluxModuleDefault module, Provider<RoomListNotifier> roomListNotifierProvider, Provider<RoomNotifier> roomNotifierProvider, Provider<ScenarioListNotifier> scenarioListNotifierProvider, Provider<ScenarioNotifier> scenarioNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider, Provider<ModulesNotifier> modulesNotifierProvider, Provider<RoomModuleListNotifier> roomModuleListNotifierProvider, Provider<HomeBridgeListNotifier> homeBridgeListNotifierProvider) {  
        this.module = module;
        this.roomListNotifierProvider = roomListNotifierProvider;
        this.roomNotifierProvider = roomNotifierProvider;
        this.scenarioListNotifierProvider = scenarioListNotifierProvider;
        this.scenarioNotifierProvider = scenarioNotifierProvider;
        this.moduleNotifierProvider = moduleNotifierProvider;
        this.modulesNotifierProvider = modulesNotifierProvider;
        this.roomModuleListNotifierProvider = roomModuleListNotifierProvider;
        this.homeBridgeListNotifierProvider = homeBridgeListNotifierProvider;
    }

    /**
     * All eight providers are called left to right on each invocation before the module method
     * runs. An exception from any provider therefore stops construction before homeNotifier is
     * reached.
     */
    @Override 
    public final HomeNotifier get() {  
        return Preconditions.checkNotNull(
            module.homeNotifier(roomListNotifierProvider.get(), roomNotifierProvider.get(), scenarioListNotifierProvider.get(), scenarioNotifierProvider.get(), moduleNotifierProvider.get(), modulesNotifierProvider.get(), roomModuleListNotifierProvider.get(), homeBridgeListNotifierProvider.get()),
             "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that mirrors the constructor.
     */
    public static BaseNetfluxModuleDefault_HomeNotifierFactory create(BaseNetfluxModuleDefault module, Provider<RoomListNotifier> roomListNotifierProvider, Provider<RoomNotifier> roomNotifierProvider, Provider<ScenarioListNotifier> scenarioListNotifierProvider, Provider<ScenarioNotifier> scenarioNotifierProvider, Provider<ModuleNotifier> moduleNotifierProvider, Provider<ModulesNotifier> modulesNotifierProvider, Provider<RoomModuleListNotifier> roomModuleListNotifierProvider, Provider<HomeBridgeListNotifier> homeBridgeListNotifierProvider) {  
        return new BaseNetfluxModuleDefault_HomeNotifierFactory(module, roomListNotifierProvider, roomNotifierProvider, scenarioListNotifierProvider, scenarioNotifierProvider, moduleNotifierProvider, modulesNotifierProvider, roomModuleListNotifierProvider, homeBridgeListNotifierProvider);
    }


    /**
     * Bypasses the providers: the caller passes eight built notifiers and gets the module's result
     * after the same null check as get().
     */
    public static HomeNotifier proxyHomeNotifier(BaseNetfluxModuleDefault instance, RoomListNotifier roomListNotifier, RoomNotifier roomNotifier, ScenarioListNotifier scenarioListNotifier, ScenarioNotifier scenarioNotifier, ModuleNotifier moduleNotifier, ModulesNotifier modulesNotifier, RoomModuleListNotifier roomModuleListNotifier, HomeBridgeListNotifier homeBridgeListNotifier) {
        return Preconditions.checkNotNull(instance.homeNotifier(roomListNotifier, roomNotifier, scenarioListNotifier, scenarioNotifier, moduleNotifier, modulesNotifier, roomModuleListNotifier, homeBridgeListNotifier),
             "Cannot return null from a non-@Nullable @Provides method");
    }
}
