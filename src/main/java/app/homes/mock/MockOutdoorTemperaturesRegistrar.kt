/*
 * Registers a MockOutdoorTemperaturesEffect as the action for PlaceholderItem on the base data
 * dispatcher.
 */
package app.homes.mock

import android.content.Context
import app.dispatch.BaseDataCreator
import app.events2.UpdateAction
import app.home.models.PlaceholderItem
import app.parsers.ReadOnlyHomeParser
import app.measures.MeasureRegistrar as Registrable

class MockOutdoorTemperaturesRegistrar(
    private val context: Context,
    private val baseDataDispatcher: BaseDataCreator,
    private val baseDataNotifier: UpdateAction,
    private val getHomesDataMapper: ReadOnlyHomeParser,
) : Registrable {

    override fun register() {
        // Each register call builds a new effect that shares the injected context, notifier and
        // parser.
        val action =
            MockOutdoorTemperaturesEffect(
                context,
                baseDataNotifier,
                getHomesDataMapper
            )
        baseDataDispatcher.registerAction(
            PlaceholderItem::class.java,
            action
        )
    }

}
