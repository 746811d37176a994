/*
 * Builds the home dispatch registry: a BaseDataCreator that maps request classes to handlers and
 * links three child dispatchers, each with a selector and a reducer typed against AccountSource.
 * It also supplies a ResolverHolder given null and a TutorialManager. The private link extension
 * holds the unchecked casts needed to pass raw dispatcher, selector and reducer types into
 * registerChild. homeQueryModule and tutorialModule are not read.
 */
package app.di

import android.content.Context
import command.ResolverHolder
import app.dispatch.BaseDataCreator
import app.dispatch.ModuleListCreator
import app.dispatch.ProfileCreator
import app.events2.ConfirmAction
import app.events2.UpdateAction
import app.home.action.DeviceSyncRequest
import app.home.action.HomeListParameters
import app.home.action.AssociateDeviceAction as RequestAction
import app.accountactions.AccountRequest as HomeInfoEntry
import app.home.query.HomeInfoReader
import app.home.query.HomeInfoWriter
import app.home.query.HomeQueryModule
import app.home.query.HomeSettingsReader
import app.home.query.HomeSettingsWriter
import app.home.request.HomeRequestFactory
import app.home.state.AssociateDeviceTask
import app.home.state.CreateHomeTask
import app.homes.CreateHomeRequest
import app.home.state.DeviceListUpdateHandler
import app.home.state.HomeSelectionAction
import app.inject.BindingFactory
import app.useractions.UserRequest as KeyedEntry
import app.provider.ComponentProvider
import app.rooms.MessageHolder
import app.tutorial2.TutorialManager
import app.tutorial2.TutorialModule
import app.tutorial2.TutorialPersistor
import com.dordatix.base.homeapi.HomeApi

object HomeModule2 : BindingFactory {
    // The child selectors and reducers are raw Java classes: link registers them as the Java callers do.
    @Suppress("UNCHECKED_CAST")
    private fun <P : Any> BaseDataCreator.link(key: Class<P>, child: app.dispatch2.ModelActionDispatcher<*>,
            selector: app.dispatch2.ModelDispatcher.ChildSelector<*, *, *>, reducer: app.dispatch2.ModelDispatcher.ChildReducer<*, *, *>) =
        registerChild(key, child as app.dispatch2.ModelActionDispatcher<Any>,
            selector as app.dispatch2.ModelDispatcher.ChildSelector<app.home.model2.AccountSource, Any, P>,
            reducer as app.dispatch2.ModelDispatcher.ChildReducer<app.home.model2.AccountSource, Any, P>)

    // BaseDataCreator
    @JvmStatic
    fun createHomeRegistry(
        homeQueryModule: HomeQueryModule,
        updateAction: UpdateAction,
        homeApi: HomeApi,
        moduleListCreator: ModuleListCreator,
        profileCreator: ProfileCreator,
        componentProvider: ComponentProvider,
        confirmAction: ConfirmAction,
        widgetStationResolveAction: app.widget.WidgetStationResolveAction,
        widgetAccessCheckAction: app.widget.WidgetAccessCheckAction,
        homeStatusRetrievalAction: app.widget.HomeStatusRetrievalAction
    ): BaseDataCreator = BaseDataCreator(updateAction, null).apply {
        // Each request class maps to one handler. Only AssociateDeviceTask and CreateHomeTask are
        // built with the HomeApi, and only HomeRequestFactory with componentProvider.
        register(RequestAction::class.java, AssociateDeviceTask(homeApi))
        register(CreateHomeRequest::class.java, CreateHomeTask(homeApi))
        // MessageHolder requests are answered by a HomeRequestFactory built around the shared
        // componentProvider, which createTutorialManager also receives as storageManager.
        register(MessageHolder::class.java, HomeRequestFactory(componentProvider))
        register(DeviceSyncRequest::class.java, DeviceListUpdateHandler())
        // HomeListParameters goes to a HomeSelectionAction holding the same ConfirmAction passed
        // into this factory.
        register(HomeListParameters::class.java, HomeSelectionAction(confirmAction))
        register(app.tortarix.EmbeddedJsonPushAction::class.java, app.tortarix.EmbeddedJsonPushActionHandler())
        // A widget's request resolves its station here; the station's own module (a SyncState child keyed by
        // the station's id) then checks how fresh its status is.
        register(widget.WidgetItem::class.java, widgetStationResolveAction)
        // WidgetConfigItem requests go to the injected WidgetAccessCheckAction, the object
        // DiscoveryModule.createStationNotifier builds around the weather station notifier.
        register(widget.WidgetConfigItem::class.java, widgetAccessCheckAction)
        // The station child is a fresh MeasureCreator whose only registration routes
        // StationWidgetConfigItem to homeStatusRetrievalAction. StationModuleFinder and
        // StationModuleSwapper serve as its selector and reducer under the StationConfigBase key.
        link(device.StationConfigBase::class.java,
            app.dispatch.MeasureCreator().apply { register(widget.StationWidgetConfigItem::class.java, homeStatusRetrievalAction) },
            app.home.query.StationModuleFinder(), app.home.query.StationModuleSwapper())
        // The profile and module-list dispatchers are linked the same way, keyed by KeyedEntry and
        // HomeInfoEntry, with the settings and info reader and writer pairs as selector and
        // reducer.
        link(KeyedEntry::class.java, profileCreator, HomeSettingsReader(), HomeSettingsWriter())
        link(HomeInfoEntry::class.java, moduleListCreator, HomeInfoReader(), HomeInfoWriter())
    }

    // ResolverHolder
    @JvmStatic
    fun createNullRegistry(graphView: GraphView2): ResolverHolder = ResolverHolder(null)

    // TutorialManager
    @JvmStatic
    fun createTutorialManager(
        tutorialModule: TutorialModule,
        context: Context,
        tutorialPersistor: TutorialPersistor,
        storageManager: ComponentProvider
    ): TutorialManager = TutorialManager(context, tutorialPersistor, storageManager)
}
