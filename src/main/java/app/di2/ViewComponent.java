/*
 * Abstract base for the view-scoped Hilt component: it joins Hilt's ViewComponent and
 * GeneratedComponent with many view injector interfaces and declares one abstract method per
 * injected view type, left for a subclass to implement. Three final bridge methods adapt
 * interface-facing signatures to those abstract methods: two inject overloads forward to the
 * matching named injectX method, and the no-argument bind() forwards to injectNothing(). A view
 * gets its dependencies by calling whichever method matches its own type.
 */
package app.di2;

import app.airquality.AirQualityMeasureCallback;
import app.belsabex.BelsaBexCardComponent;
import app.dashboard.ui.DashBoardTopInjector;
import app.discover.DiscoverStationInjector;
import app.discover2.DiscoverViewComponent;
import app.kit.codescanner.CodeScannerComponent;
import app.messages.MessagesViewInjector;
import app.station.DashboardBottomInjector;
import app.ui.graph.GraphGLSurfaceViewInjector;
import app.weather.presenter.OutdoorViewBinder;
import app.weather.presenter2.CyvilorMeasureListener;
import com.dordatix.android.marketingmessaging.message.inmenu.MessagesView;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerView;
import com.dordatix.base.kit.ui.belsabex.BelsaBexCardView;
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorView;
import com.dordatix.codescanner.api.CodeScanner;
import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView;
import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView;
import com.dordatix.dordatix.dashboard.cyvilor.CyvilorMeasureView;
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView;
import com.dordatix.dordatix.dashboard.renmeren.RenmerenMeasureView;
import com.dordatix.dordatix.dashboard.top.DashBoardTopView;
import com.dordatix.dordatix.discover.DiscoverView;
import com.dordatix.dordatix.discover.modules.DiscoverModulesView;
import com.dordatix.dordatix.discover.station.DiscoverStationView;
import com.dordatix.dordatix.forecast.ForecastView;
import com.dordatix.dordatix.menu.MenuView;
import com.dordatix.graph.opengl.view.GLSurfaceView;
import forecast2.ForecastViewInjector;
import home.menu.MenuInjector;
import station.widget.RenmerenMeasureListener;

/**
 * View-level component. ViewInjector implements one inject method per injected view; this base adds
 * the injector interfaces that the views cast generatedComponent() to.
 */
public abstract class ViewComponent implements
        dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent,
        BelsaBexCardComponent,
        MenuInjector,
        GraphGLSurfaceViewInjector,
        ForecastViewInjector,
        DiscoverViewComponent,
        DiscoverStationInjector,
        discoverlinks.DiscoverModulesComponent,
        MessagesViewInjector,
        DashboardBottomInjector,
        DashBoardTopInjector,
        CodeScannerComponent,
        AirQualityMeasureCallback,
        RenmerenMeasureListener,
        CyvilorMeasureListener,
        OutdoorViewBinder,
        app.dashboard3.IndoorMeasureComponent,
        app.ui.addproducts.ViewComponent {
    /**
     * Methods are named per view rather than all overloading inject, so a bridge such as
     * inject(BelsaBexCardView) can forward by name without resolving back to itself.
     */
    public abstract void injectBelsaBexCardView(BelsaBexCardView view);
    public abstract void injectMenu(MenuView view);
    public abstract void injectGLSurfaceView(GLSurfaceView view);
    public abstract void injectAddProductInstallerView(AddProductInstallerView view);
    public abstract void injectFullScreenErrorView(FullScreenErrorView view);
    public abstract void injectForecastView(ForecastView view);
    public abstract void injectDiscoverView(DiscoverView view);
    public abstract void injectDiscoverStationView(DiscoverStationView view);
    public abstract void injectDiscoverModulesView(DiscoverModulesView view);
    /**
     * These inject overloads are chosen by the static type of the argument, alongside the final
     * inject overloads below for BelsaBexCardView and AddProductInstallerView.
     */
    public abstract void inject(MessagesView view);
    public abstract void inject(DashboardBottomView view);
    public abstract void inject(DashBoardTopView view);
    public abstract void injectNothing();
    public abstract void inject(CodeScanner scanner);
    /**
     * The four measure-view methods each take a different measure view type;
     * bind(OutdoorMeasureView) coexists with the no-argument bind() below because the two differ
     * in arity.
     */
    public abstract void bindMeasureView(AirQualityMeasureView view);
    public abstract void onMeasureView(RenmerenMeasureView view);
    public abstract void onMeasureViewReady(CyvilorMeasureView view);
    public abstract void bind(OutdoorMeasureView view);

    // Bridges from the injector interfaces to the inject methods above.
    @Override
    public final void inject(BelsaBexCardView target) {
        // Being final, this routing cannot be overridden; a subclass only needs to implement
        // injectBelsaBexCardView.
        injectBelsaBexCardView(target);
    }

    @Override
    public final void inject(AddProductInstallerView target) {
        // Same routing as for the card view: the call goes to the separately named method, so it
        // cannot recurse into this overload.
        injectAddProductInstallerView(target);
    }

    // The indoor measure card has nothing injected.
    @Override
    public final void bind() {
        // A call to bind() with no argument lands here rather than on bind(OutdoorMeasureView); it
        // forwards to injectNothing, so the subclass implements that no-argument method instead.
        injectNothing();
    }
}
