/*
 * Wires the list-level dispatching for homes. provideAdapters creates a ModuleListCreator that
 * routes home-scoped values into the module dispatcher. It also adds routes to that module
 * dispatcher, sending BaseResult and NamedEntry values on to the reading and measure list
 * dispatchers. Each registerWithFactory call pairs a target dispatcher with a reader and a writer.
 */
package app.di;

import app.dispatch.MeasureListCreator;
import app.dispatch.ModuleCreator;
import app.dispatch.ModuleListCreator;
import app.dispatch.ReadingListCreator;
import app.events2.CardListBinder;
import app.home.query.HomeFinder;
import app.home.query.HomeListSwapper;
import app.home.query.HomeRoomsReader;
import app.home.query.HomeRoomsWriter;
import app.home.query.HomeModulesReader;
import app.home.query.HomeModulesWriter;
import app.home.query.QueryFactory;
import app.home.model.RoomOrderStorage;
import app.home6.RoomOrderAction;
import app.inject.Provider;
import app.model2.NamedEntry;
import app.model.HomeScoped;
import app.rooms.CompatibilityStub;
import result.BaseResult;

public final class AdapterModule implements Provider {
    public static ModuleListCreator provideAdapters(QueryFactory queryFactory,
                                                    ModuleCreator processor,
                                                    CardListBinder eventBus,
                                                    ReadingListCreator managerRouter,
                                                    MeasureListCreator setupRouter,
                                                    RoomOrderStorage roomOrderStorage) {
        // Null check only; queryFactory is not used further.
        queryFactory.getClass();
        ModuleListCreator router = new ModuleListCreator(eventBus, null);

        // roomOrderStorage is used only by this handler.
        router.register(CompatibilityStub.class, new RoomOrderAction(roomOrderStorage));
        // These calls change the ModuleCreator passed in, so the two routes remain on that shared
        // instance after this method returns.
        processor.registerWithFactory(BaseResult.class, managerRouter,
                new HomeRoomsReader(),
                new HomeRoomsWriter());
        processor.registerWithFactory(NamedEntry.class, setupRouter,
                new HomeModulesReader(),
                new HomeModulesWriter());
        // HomeScoped values are forwarded into the module dispatcher, with a HomeFinder backed by
        // a new RatingSink and a HomeListSwapper as the pair for this route.
        router.registerWithFactory(HomeScoped.class, processor,
                new HomeFinder(new app.home.query.RatingSink()),
                new HomeListSwapper());
        return router;
    }
}
