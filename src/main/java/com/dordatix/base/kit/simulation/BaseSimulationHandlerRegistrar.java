/*
 * Wires simulation handlers into the action dispatchers, one handler per action class. The
 * constructor only stores the collaborators, and nothing is registered until registerHandlers
 * runs. Four read handlers get the Context and a mapper: homes data, home status, home configs and
 * scenarios. RemoveUserAccessFromHome gets the data notifier, and every other handler is built
 * with no arguments. Which dispatcher an action class is added to decides where that action must
 * be dispatched to reach its handler.
 */
package com.dordatix.base.kit.simulation;

import android.content.Context;

import com.dordatix.base.mapper.GetHomesDataMapper;
import com.dordatix.base.mapper.GetStatusDataMapper;
import com.dordatix.base.netflux.actions.HandlerRegistrar;
import com.dordatix.base.netflux.actions.handlers.simulation.GetHomesDataSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.AssignDeviceSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.ChangeHomeNameSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.CreateHomeSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.DeleteRoomSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.GetHomeConfigsSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.GetHomeStatusSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.GetScenariosSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.PerformScenarioSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.PlaceModuleInRoomSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.RemoveDeviceFromHomeSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.RemoveModuleFromRoomSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.RemoveUserAccessFromHomeSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.SetHomeConfigsSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.SetHomeDataSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.SetHomeStatusSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.SetThermModeSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.UpdateHomePlaceSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.home.UpdateScenariosSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.module.ChangeDeviceNameSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.module.ChangeModuleNameSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.room.ChangeRoomConfigSimulationHandler;
import com.dordatix.base.netflux.actions.handlers.simulation.room.CreateRoomSimulationHandler;
import com.dordatix.base.netflux.actions.parameters.GetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.base.netflux.actions.parameters.SetHomeConfigsAction;
import com.dordatix.base.netflux.actions.parameters.SetHomeDataAction;
import com.dordatix.base.netflux.actions.parameters.SetHomeStatusAction;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.ChangeHomeNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.GetScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PerformScenarioAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.PlaceModuleInRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveDeviceFromHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveModuleFromRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.RemoveUserAccessFromHomeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.SetThermModeAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateHomePlaceAction;
import com.dordatix.base.netflux.actions.parameters.homes.home.UpdateScenariosAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeDeviceNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.ChangeModuleNameAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.DeleteRoomAction;
import com.dordatix.base.netflux.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.HomeDispatcher;
import com.dordatix.base.netflux.dispatchers.HomesDispatcher;
import com.dordatix.base.netflux.dispatchers.ModuleDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomDispatcher;
import com.dordatix.base.netflux.dispatchers.RoomsDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;

public class BaseSimulationHandlerRegistrar implements HandlerRegistrar {

    /**
     * Given only to the four read handlers, the only ones whose constructors take a Context.
     */
    private final Context context;
    /**
     * Used by a single handler, the one registered for RemoveUserAccessFromHomeAction.
     */
    private final BaseDataNotifier dataNotifier;
    /**
     * The six dispatchers split the registrations: 17 go to homeDispatcher, two to
     * moduleDispatcher and one each to the other four.
     */
    private final BaseDataDispatcher baseDataDispatcher;
    private final HomesDispatcher homesDispatcher;
    private final HomeDispatcher homeDispatcher;
    private final RoomsDispatcher roomsDispatcher;
    private final RoomDispatcher roomDispatcher;
    private final ModuleDispatcher moduleDispatcher;
    /**
     * Passed only to the homes data read handler.
     */
    private final GetHomesDataMapper homesDataMapper;
    /**
     * Shared by three home read handlers: status, configs and scenarios.
     */
    private final GetStatusDataMapper statusDataMapper;

    /**
     * Stores references without null checks. A null dispatcher surfaces as a NullPointerException
     * only later, when registerHandlers calls addActionHandler on it.
     */
    public BaseSimulationHandlerRegistrar(Context context, BaseDataNotifier dataNotifier,
                                          BaseDataDispatcher baseDataDispatcher,
                                          HomesDispatcher homesDispatcher,
                                          HomeDispatcher homeDispatcher,
                                          RoomsDispatcher roomsDispatcher,
                                          RoomDispatcher roomDispatcher,
                                          ModuleDispatcher moduleDispatcher,
                                          GetHomesDataMapper homesDataMapper,
                                          GetStatusDataMapper statusDataMapper) {
        this.context = context;
        this.dataNotifier = dataNotifier;
        this.baseDataDispatcher = baseDataDispatcher;
        this.homesDispatcher = homesDispatcher;
        this.homeDispatcher = homeDispatcher;
        this.roomsDispatcher = roomsDispatcher;
        this.roomDispatcher = roomDispatcher;
        this.moduleDispatcher = moduleDispatcher;
        this.homesDataMapper = homesDataMapper;
        this.statusDataMapper = statusDataMapper;
    }

    /**
     * Registers 23 handlers, each under a distinct action class. A fresh handler instance is
     * created for every entry, so no handler object is shared between action types.
     */
    @Override
    public void registerHandlers() {
        // This is the only registration on baseDataDispatcher.
        baseDataDispatcher.addActionHandler(GetHomesDataAction.class, new GetHomesDataSimulationHandler(context, homesDataMapper));

        // These three reads receive the same statusDataMapper instance, so they depend together on
        // whatever that mapper produces.
        homeDispatcher.addActionHandler(GetHomeStatusAction.class, new GetHomeStatusSimulationHandler(context, statusDataMapper));
        homeDispatcher.addActionHandler(GetHomeConfigsAction.class, new GetHomeConfigsSimulationHandler(context, statusDataMapper));
        homeDispatcher.addActionHandler(GetScenariosAction.class, new GetScenariosSimulationHandler(context, statusDataMapper));

        // From here on, handlers get no Context and no mapper; only the user access removal
        // further down takes a dependency.
        homeDispatcher.addActionHandler(SetHomeStatusAction.class, new SetHomeStatusSimulationHandler());
        // CreateHomeAction goes to homesDispatcher, not homeDispatcher, unlike the home-level
        // actions around it.
        homesDispatcher.addActionHandler(CreateHomeAction.class, new CreateHomeSimulationHandler());

        homeDispatcher.addActionHandler(SetHomeDataAction.class, new SetHomeDataSimulationHandler());

        homeDispatcher.addActionHandler(AssignDeviceAction.class, new AssignDeviceSimulationHandler());
        homeDispatcher.addActionHandler(SetThermModeAction.class, new SetThermModeSimulationHandler());

        homeDispatcher.addActionHandler(ChangeHomeNameAction.class, new ChangeHomeNameSimulationHandler());
        homeDispatcher.addActionHandler(UpdateHomePlaceAction.class, new UpdateHomePlaceSimulationHandler());

        homeDispatcher.addActionHandler(UpdateScenariosAction.class, new UpdateScenariosSimulationHandler());
        homeDispatcher.addActionHandler(PerformScenarioAction.class, new PerformScenarioSimulationHandler());

        // Placing a module in a room and removing it from one both sit on homeDispatcher, not on a
        // room or module dispatcher.
        homeDispatcher.addActionHandler(PlaceModuleInRoomAction.class, new PlaceModuleInRoomSimulationHandler());
        homeDispatcher.addActionHandler(RemoveModuleFromRoomAction.class, new RemoveModuleFromRoomSimulationHandler());

        homeDispatcher.addActionHandler(RemoveDeviceFromHomeAction.class, new RemoveDeviceFromHomeSimulationHandler());

        // DeleteRoomAction is registered on homeDispatcher, while CreateRoomAction below goes to
        // roomsDispatcher. Moving either changes which dispatcher must receive that action.
        homeDispatcher.addActionHandler(DeleteRoomAction.class, new DeleteRoomSimulationHandler());

        // Config writes sit on homeDispatcher alongside the config read registered above.
        homeDispatcher.addActionHandler(SetHomeConfigsAction.class, new SetHomeConfigsSimulationHandler());
        // This is the only write handler built with a dependency: it receives the shared
        // dataNotifier.
        homeDispatcher.addActionHandler(RemoveUserAccessFromHomeAction.class, new RemoveUserAccessFromHomeSimulationHandler(dataNotifier));

        // CreateRoomAction is the only action on roomsDispatcher, and ChangeRoomConfigAction the
        // only one on roomDispatcher.
        roomsDispatcher.addActionHandler(CreateRoomAction.class, new CreateRoomSimulationHandler());
        roomDispatcher.addActionHandler(ChangeRoomConfigAction.class, new ChangeRoomConfigSimulationHandler());
        // moduleDispatcher receives both name changes, the device one and the module one.
        moduleDispatcher.addActionHandler(ChangeDeviceNameAction.class, new ChangeDeviceNameSimulationHandler());
        moduleDispatcher.addActionHandler(ChangeModuleNameAction.class, new ChangeModuleNameSimulationHandler());
    }

}
