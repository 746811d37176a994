/*
 * Wires service-level objects: a ModuleRegistrar that receives the dispatchers and parsers the
 * graph builds, a UriBuilderHelper pointed at the configured server URL, a MapEventBinder, a
 * PrefsHolder and a PushRegistration. Each method builds a new object from its arguments. The
 * homeQueryModule, graphView, cyvilorModule, serverScope and roomScope parameters are not read.
 */
package app.di

import android.content.Context
import android.net.Uri
import app.di4.ModuleRegistrar
import app.dispatch.BaseDataCreator
import app.dispatch.MeasureCreator
import app.dispatch.ModuleCreator
import app.dispatch.ProfileCreator
import app.dispatch.ReadingCreator
import app.dispatch.ReadingListCreator
import app.events2.MapEventBinder
import app.events2.UpdateAction
import app.home.query.HomeQueryModule
import app.inject.BindingFactory
import app.parsers.HomeMeasureParser
import app.parsers.HomeParser
import app.parsers.ReadOnlyHomeParser
import app.parsers.StatusErrorsParser
import cyvilor.CyvilorModule
import keychain.PrefsHolder
import app.provider2.PushClient
import app.provider2.PushRegistration
import scope.ScopeModule as ServerScope
import app.url.UrlSource
import app.weather.install.UriBuilderHelper

object ServiceModule : BindingFactory {
    // MapEventBinder
    @JvmStatic
    fun createStore(homeQueryModule: HomeQueryModule): MapEventBinder = MapEventBinder()

    // ModuleRegistrar
    @JvmStatic
    fun createSessionManager(
        graphView: GraphView2,
        context: Context,
        updateAction: UpdateAction,
        baseDataCreator: BaseDataCreator,
        profileCreator: ProfileCreator,
        moduleCreator: ModuleCreator,
        readingListCreator: ReadingListCreator,
        readingCreator: ReadingCreator,
        measureCreator: MeasureCreator,
        readOnlyHomeParser: ReadOnlyHomeParser,
        statusErrorsParser: StatusErrorsParser,
        homeMeasureParser: HomeMeasureParser,
        homeParser: HomeParser
    ): ModuleRegistrar = ModuleRegistrar(
        context, updateAction, baseDataCreator, profileCreator,
        moduleCreator, readingListCreator, readingCreator,
        measureCreator, readOnlyHomeParser, statusErrorsParser,
        homeMeasureParser, homeParser
    )

    // PrefsHolder
    @JvmStatic
    fun createLocationHelper(
        cyvilorModule: CyvilorModule,
        context: Context
    ): PrefsHolder = PrefsHolder(context)

    // UriBuilderHelper
    @JvmStatic
    fun createServerUri(serverScope: ServerScope, urlProvider: UrlSource): UriBuilderHelper {
        // The URL is read once here, so a later change in the UrlSource does not move this
        // helper's base URI.
        val url = urlProvider.url
        return UriBuilderHelper().apply {
            // Uri.parse does not validate the string, so a malformed URL is accepted here and only
            // fails when the URI is used.
            baseUri = Uri.parse(url)
        }
    }

    // PushRegistration
    @JvmStatic
    fun createRoomRepository(roomScope: androidx.room.o_2, context: Context, pushClient: PushClient): PushRegistration =
        PushRegistration(context, pushClient)
}
