/*
 * Builds the card list binder by attaching six child binders, each paired with its own builder,
 * and provides the cold-start notification handler. In both methods the first parameter is only
 * null-checked.
 */
package app.di;

import android.content.Context;

import app.events2.ActionBinder;
import app.events2.ChannelEventBinder;
import app.events2.CardListBinder;
import app.events2.MapEventBinder;
import app.events2.ModuleEventBinder;
import app.events2.NamedListBinder;
import app.events2.RoomEventBinder;
import app.home.query.HomeModuleFlagMapBuilder;
import app.home.query.HomeRoomsMapBuilder;
import app.home.query.ModuleKeyMapBuilder;
import app.home.query.QueryFactory;
import app.home.query.RoomKeyMapBuilder;
import app.home.query.RoomModulesMapBuilder;
import app.inject.Provider;
import forecast.json.PollutantTypeAccessor;
import notification.ColdStartNotificationHandler;

public final class ServiceProvider implements Provider {
    public static CardListBinder provideEventBus(QueryFactory queryFactory,
                                                 NamedListBinder namedListBinder,
                                                 ChannelEventBinder channelEventBinder,
                                                 ModuleEventBinder moduleEventBinder,
                                                 ActionBinder actionBinder,
                                                 RoomEventBinder roomEventBinder,
                                                 MapEventBinder mapEventBinder) {
        queryFactory.getClass();
            // Children are attached in this fixed order: home rooms, room keys, module keys, the
            // action binder, room modules and module flags.
            CardListBinder cardListBinder = new CardListBinder();
            cardListBinder.addChildNotifier(namedListBinder, new HomeRoomsMapBuilder());
            cardListBinder.addChildNotifier(channelEventBinder, new RoomKeyMapBuilder());
            cardListBinder.addChildNotifier(moduleEventBinder, new ModuleKeyMapBuilder());
            // The action binder is paired with a PollutantTypeAccessor built with 3, while every
            // other child uses a map builder.
            cardListBinder.addChildNotifier(actionBinder, new PollutantTypeAccessor(3));
            cardListBinder.addChildNotifier(roomEventBinder, new RoomModulesMapBuilder());
            cardListBinder.addChildNotifier(mapEventBinder, new HomeModuleFlagMapBuilder());

            return cardListBinder;
        }

    public static ColdStartNotificationHandler provideContextHelper(StateUtils stateUtils, Context context) {
        stateUtils.getClass();
        // Creates a new handler on each call, tied to the given context.
        return new ColdStartNotificationHandler(context);
    }
}
