/*
 * On initialize, builds a HomeDataDispatcher from the stored context and parser and registers it
 * with the BaseDataCreator for HomeOptionsAction.
 */
package app.home7

import android.content.Context
import app.dispatch.BaseDataCreator
import app.home.action.HomeOptionsAction
import app.parsers.ReadOnlyHomeParser
import app.lifecycle.ModuleInitializer as Initializer

class HomeDataInitializer(val context: Context,
                          val baseDataDispatcher: BaseDataCreator,
                          val getHomesDataMapper: ReadOnlyHomeParser) : Initializer {

    override fun initialize() {
        val dispatcher = HomeDataDispatcher(context, getHomesDataMapper)
        baseDataDispatcher.registerAction(HomeOptionsAction::class.java, dispatcher)
    }
}
