/*
 * Wires interactors, presenters and renderers into the dashboard, discover, menu, forecast,
 * messaging, error, graph and scanner views. Most methods construct a new presenter from app
 * component providers and assign it to the view's field, so calling a method again replaces the
 * view's presenter with a fresh one. The discover methods take their presenters straight from
 * providers instead. The parent supplies the host activity and the graph bridge, and some
 * providers are cast to the interface the view field expects, which fails at runtime if the object
 * does not implement it.
 */
package app.di2

import app.ui.addproducts.ProductInstallerManager as AddProductInstallerPresenter
import app.airquality.StationForecastPresenter as AirQualityMeasurePresenter
import station.widget.StationPresenter as RenmerenMeasurePresenter
import dagger.internal.Preconditions
import com.dordatix.android.marketingmessaging.message.inmenu.MessagesView
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerView
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView
import com.dordatix.codescanner.api.CodeScanner
import com.dordatix.graph.opengl.view.GLSurfaceView
import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView
import com.dordatix.dordatix.dashboard.renmeren.RenmerenMeasureView
import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView
import com.dordatix.dordatix.dashboard.cyvilor.CyvilorMeasureView
import com.dordatix.dordatix.dashboard.top.DashBoardTopView
import com.dordatix.dordatix.discover.DiscoverView
import com.dordatix.dordatix.discover.modules.DiscoverModulesView
import com.dordatix.dordatix.discover.station.DiscoverStationView
import com.dordatix.dordatix.forecast.ForecastView
import com.dordatix.dordatix.menu.MenuView
import app.station.CurrentStationPresenter as DashboardBottomPresenter
import app.dashboard.ui.ProductAddPresenter as DashboardTopPresenter
import forecast2.ForecastPresenter
import app.error.ui.FormattedErrorActionHandler as FullScreenErrorPresenter
import app.kit.graph.GraphRenderer
import app.messages.MessagesPresenter
import app.belsabex.BelsaBexPresenter as BelsaBexCardPresenter
import home.menu.MenuFactory
import home.menu.MenuPresenter
import outdoor.OutdoorMeasurePresenter
import app.weather.presenter2.WeatherModulePresenter as CyvilorMeasurePresenter

class ViewInjector(appComponent: AppComponent, private val parent: ActivityInjector) : ViewComponent() {
    /**
     * Most methods read providers through this field. The BelsaBexCardView, full-screen error and
     * forecast methods read them through parent.appComponent instead.
     */
    private val appComponent: AppComponent
    override fun injectBelsaBexCardView(view: BelsaBexCardView) {
        view.interactor = BelsaBexCardPresenter(parent.appComponent.belsaBexManagerProvider.get())
    }

    override fun injectMenu(view: MenuView) {
        val contextModule = appComponent.applicationContextModule
        // The context is passed to Preconditions.checkNotNull before any provider is read. The application derived
        // from the same context gets the same treatment below.
        val context = contextModule.a
        Preconditions.checkNotNull(context)
        // Providers are read in the order of the MenuPresenter arguments. The inbox provider is
        // read twice: once for the presenter and once for the MenuFactory.
        val globalDispatcher = appComponent.globalDispatcherProvider.get()
        val weatherHomesNotifier = appComponent.weatherHomesNotifierProvider.get()
        val currentStationNotifier = appComponent.currentStationNotifierProvider.get()
        val marketingMessagingInbox = appComponent.marketingMessagingInboxProvider.get()
        val application = dagger.hilt.android.internal.Contexts.getApplication(contextModule.a)
        Preconditions.checkNotNull(application)
        view.interactor = MenuPresenter(
            context,
            globalDispatcher,
            weatherHomesNotifier,
            currentStationNotifier,
            marketingMessagingInbox,
            MenuFactory(application, appComponent.marketingMessagingInboxProvider.get()),
            appComponent.weatherPersistorProvider.get()
        )
    }

    override fun injectGLSurfaceView(view: GLSurfaceView) {
        // The parent's graph bridge is cast to GraphicsRenderer, so any other bridge type fails
        // with ClassCastException when the view is injected.
        view.renderer = GraphRenderer(parent.hostActivity, parent.graphBridgeProvider.get() as app.graph.input.GraphicsRenderer)
    }

    override fun injectAddProductInstallerView(view: AddProductInstallerView) {
        // toMutableList copies the kits list, so the presenter gets its own list and changes to it
        // do not reach the list the provider returned.
        view.addProductProductInstallerInteractor = AddProductInstallerPresenter(
            (appComponent.kitsProvider.get() as List<app.dashboard.KitModule<*>>).toMutableList(),
            appComponent.currentHomeNotifierProvider.get(),
            appComponent.userNotifierProvider.get()
        )
    }

    override fun injectFullScreenErrorView(view: FullScreenErrorView) {
        // Gets its own presenter around the formatted error factory, the same provider that
        // SubcomponentInjector uses for the error dialog's forwarder.
        view.interactor = FullScreenErrorPresenter(parent.appComponent.formattedErrorFactoryProvider.get())
    }

    override fun injectForecastView(view: ForecastView) {
        val parentComponent = parent.appComponent
        view.interactor = ForecastPresenter(
            parentComponent.forecastsNotifierProvider.get(),
            parentComponent.userNotifierProvider.get(),
            parentComponent.weatherStationsNotifierProvider.get(),
            parentComponent.timeServerProvider.get()
        )
    }

    override fun injectDiscoverView(view: DiscoverView) {
        // The discover presenters come from providers rather than being built here. Whether
        // several views share one presenter therefore depends on those providers.
        view.interactor = appComponent.discoverPresenterProvider.get() as app.discover2.DiscoverListener
    }

    override fun injectDiscoverStationView(view: DiscoverStationView) {
        view.interactor = appComponent.discoverStationPresenterProvider.get() as app.discover.DiscoverStationCallbacks
    }

    override fun injectDiscoverModulesView(view: DiscoverModulesView) {
        view.interactor = appComponent.discoverModulesPresenterProvider.get() as discover.actions.DiscoverLinksPresenter
    }

    override fun inject(view: MessagesView) {
        view.interactor = MessagesPresenter(appComponent.marketingMessagingInboxProvider.get())
    }

    override fun inject(view: DashboardBottomView) {
        // The bottom and top dashboard views receive different presenter types built from the same
        // two providers: the current station notifier and the storage manager.
        view.interactor = DashboardBottomPresenter(appComponent.currentStationNotifierProvider.get(), appComponent.storageManagerProvider.get())
    }

    override fun inject(view: DashBoardTopView) {
        view.interactor = DashboardTopPresenter(appComponent.currentStationNotifierProvider.get(), appComponent.storageManagerProvider.get())
    }

    override fun injectNothing() {}

    /**
     * Unlike the other methods, this sets a runtime configuration rather than a presenter.
     */
    override fun inject(scanner: CodeScanner) {
        scanner.runtimeConfig = appComponent.runtimeConfigProvider.get()
    }

    override fun bindMeasureView(view: AirQualityMeasureView) {
        view.interactor = AirQualityMeasurePresenter(appComponent.forecastsNotifierProvider.get())
    }

    /**
     * The measure presenters differ only in the notifiers they take. The cyvilor and outdoor
     * presenters share their first three, in the same order.
     */
    override fun onMeasureView(view: RenmerenMeasureView) {
        view.interactor = RenmerenMeasurePresenter(appComponent.productNotifierProvider.get(), appComponent.weatherStationsNotifierProvider.get())
    }

    override fun onMeasureViewReady(view: CyvilorMeasureView) {
        view.interactor = CyvilorMeasurePresenter(
            appComponent.productNotifierProvider.get(),
            appComponent.weatherStationsNotifierProvider.get(),
            appComponent.forecastsNotifierProvider.get()
        )
    }

    override fun bind(view: OutdoorMeasureView) {
        // Adds the station user notifier after the three shared notifiers, and assigns the result
        // to outdoorInteractor instead of interactor.
        view.outdoorInteractor = OutdoorMeasurePresenter(
            appComponent.productNotifierProvider.get(),
            appComponent.weatherStationsNotifierProvider.get(),
            appComponent.forecastsNotifierProvider.get(),
            appComponent.stationUserNotifierProvider.get()
        )
    }

    init {
        this.appComponent = appComponent
    }
}
