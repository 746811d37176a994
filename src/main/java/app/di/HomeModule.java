/*
 * Builds the module dispatcher that maps home, room and module value classes to their actions, and
 * builds the routing queue. provideHomeMappings registers one handler per class on a new
 * ModuleCreator. Handlers that call the service share the given HomeApi, and two handlers receive
 * the dispatcher they are registered in. createRouting wraps the routing controller and the base
 * dispatcher together with the context.
 */
package app.di;

import android.content.Context;

import app.devices2.ChartQueryHandler;
import app.devices2.DeviceDataRequest;
import app.dispatch.BaseDataCreator;
import app.dispatch.ModuleCreator;
import app.events2.LocationAction;
import app.handlers.HandleValueSHandler;
import app.home.action.HomeAction;
import app.home.action.UnsupportedAction;
import app.home.action.ValueAction;
import app.home.model.RoomOrderStorage;
import app.home.query.QueryFactory;
import app.home.state.BufferedHomeAction;
import app.home.state.UnsupportedTask;
import app.home.state.ValueActionHandler;
import app.home6.AssignDeviceAction;
import app.home6.AssignModuleToRoomAction;
import app.home6.CreateHomeAction;
import app.home6.SyleMexRemoveAction;
import app.home6.ModuleListAction;
import app.home6.ModuleMergeAction;
import app.home6.ModuleRoomMoveAction;
import app.home6.ModuleRoomUpdateAction;
import app.home6.PessimisticStateAction;
import app.home6.RemoveDeviceAction;
import app.home6.RemoveModuleFromRoomAction;
import app.home6.ReorderAction;
import app.home6.RoomModulesUpdateAction;
import app.home6.SetThermModeAction;
import app.home6.UpdateHomeAction;
import app.home6.UpdateHomeAction2;
import app.home6.UpdateHomePlaceAction;
import app.home6.UpdateSettingsAction;
import app.inject.Provider;
import app.model.EmptyValueD;
import app.model.EmptyValueG;
import app.model.EmptyValueJ;
import app.model.EmptyValueL;
import app.model.EmptyValueM;
import app.model.EmptyValueN;
import app.model.EmptyValueQ;
import app.model.FloatPairValue;
import app.model.HandleValue;
import app.model.HandleValueS;
import app.model.ItemsValue;
import app.model.ListValue;
import app.model.NameValue;
import app.model.PairValue;
import app.model.PairValueF;
import app.model.TextValueA;
import app.model.TextValueC;
import app.model.TextValueI;
import app.room.sync.RoomDataUpdater;
import app.room.sync.RoomModulesRemover;
import app.rooms.RoomsRequest;
import app.routing.WrappedActionQueue;
import result.LabelResult;
import result.TextResult;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.kit.routing.RoutingController;

public final class HomeModule implements Provider {
    public static ModuleCreator provideHomeMappings(QueryFactory queryFactory, HomeApi homeApi, LocationAction locationAction, RoomOrderStorage roomOrderStorage) {
        // Null check only; queryFactory is not used further.
        queryFactory.getClass();
        ModuleCreator processor = new ModuleCreator();
        processor.register(TextValueA.class, new AssignDeviceAction(homeApi));
        processor.register(TextValueC.class, new UpdateHomeAction(homeApi));
        // roomOrderStorage is used only by this entry.
        processor.register(RoomsRequest.class, new ReorderAction(roomOrderStorage));
        processor.register(FloatPairValue.class, new UpdateHomePlaceAction(homeApi));
        processor.register(HandleValue.class, new UpdateHomeAction2());
        processor.register(HandleValueS.class, new HandleValueSHandler());
        processor.register(ItemsValue.class, new ModuleMergeAction());
        processor.register(PairValue.class, new AssignModuleToRoomAction(homeApi));
        processor.register(PairValueF.class, new ModuleRoomMoveAction());
        processor.register(EmptyValueJ.class, new RemoveModuleFromRoomAction(homeApi));
        processor.register(NameValue.class, new ModuleRoomUpdateAction());
        processor.register(EmptyValueQ.class, new UpdateSettingsAction());
        processor.register(TextValueI.class, new RemoveDeviceAction(homeApi));
        // Two result classes are handled here as well: TextResult goes to a remover built with the
        // API, and LabelResult to an updater built without it.
        processor.register(TextResult.class, new RoomModulesRemover(homeApi));
        processor.register(LabelResult.class, new RoomDataUpdater());
        // locationAction is given only to this handler.
        processor.register(EmptyValueL.class, new SyleMexRemoveAction(homeApi, locationAction));
        // ValueActionHandler and BufferedHomeAction receive the processor they are registered in,
        // so they can dispatch follow-up actions through it.
        processor.register(ValueAction.class, new ValueActionHandler(homeApi, processor));
        processor.register(UnsupportedAction.class, new UnsupportedTask(homeApi));
        processor.register(HomeAction.class, new BufferedHomeAction(homeApi, processor));
        processor.register(EmptyValueN.class, new SetThermModeAction(homeApi));
        processor.register(EmptyValueM.class, new PessimisticStateAction());
        processor.register(EmptyValueG.class, new ModuleListAction());
        processor.register(ListValue.class, new RoomModulesUpdateAction());
        processor.register(EmptyValueD.class, new CreateHomeAction());
        processor.register(DeviceDataRequest.class, new ChartQueryHandler());
        return processor;
    }

    /**
     * stateUtils is only null-checked; the queue is built from the context, the routing controller
     * and flowState.
     */
    public static WrappedActionQueue createRouting(StateUtils stateUtils, Context context, RoutingController queue, BaseDataCreator flowState) {
        stateUtils.getClass();
        return new WrappedActionQueue(context, queue, flowState);
    }
}
