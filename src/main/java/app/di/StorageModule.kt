/*
 * Builds the UpdateAction state tree by attaching four child notifiers, each with an accessor that
 * serves as its reducer, and supplies a TutorialPersistor built from the context. The private
 * register extension casts each raw reducer to the parent and child types that addChildNotifier
 * expects, so the compiler does not check that an accessor fits its child. homeQueryModule and
 * tutorialModule are not read.
 */
package app.di

import android.content.Context
import app.cards.CardAccessor
import app.events2.CardListBinder
import app.events2.CardOpenAction
import app.events2.ConfirmAction
import app.events2.LocationAction
import app.events2.UpdateAction
import app.home.query.HomeQueryModule
import app.inject.BindingFactory
import app.melrelix.ZoneIdAccessor
import app.melrelix.ZoneValueAccessor
import app.melrelix.ZonesConfigAdapter
import app.observable.StateNotifier
import app.tutorial2.TutorialModule
import app.tutorial2.TutorialPersistor

object StorageModule : BindingFactory {
    @JvmStatic
    fun buildConverterRegistry(
        homeQueryModule: HomeQueryModule,
        locationAction: LocationAction,
        cardListBinder: CardListBinder,
        confirmAction: ConfirmAction,
        cardOpenAction: CardOpenAction
    ): UpdateAction = UpdateAction().apply {
        // Each child notifier gets its own new accessor instance, so no reducer is shared between
        // children.
        register(cardOpenAction, ZoneIdAccessor())
        register(confirmAction, ZoneValueAccessor(3))
        register(locationAction, CardAccessor(5))
        register(cardListBinder, ZonesConfigAdapter(3))
    }

    /** Links a child notifier under this one; the accessors are the reducers of its model. */
    @Suppress("UNCHECKED_CAST")
    private fun <P, C> StateNotifier<P>.register(child: StateNotifier<C>, reducer: StateNotifier.Reducer<*, *>) =
        addChildNotifier(child, reducer as StateNotifier.Reducer<P, C>)

    // TutorialPersistor
    @JvmStatic
    fun createTutorialPersistor(tutorialModule: TutorialModule, context: Context): TutorialPersistor =
        TutorialPersistor(context)
}
