package app.di2;

import com.dordatix.dordatix.widget.CommonWidgetProvider_GeneratedInjector;

import app.component.RetainedComponentManager;
import app.component.ServiceComponentManager;
import app.injection.InjectionComponent;
import app.utils.ContextUtils;

/**
 * App-level component contract: application and widget-provider injection, plus builder entry
 * points.
 */
public abstract class AutoRefreshTask implements
        WeatherApplicationInjector,
        CommonWidgetProvider_GeneratedInjector,
        ContextUtils.ContextListener,
        RetainedComponentManager.BuilderEntryPoint,
        ServiceComponentManager.BuilderEntryPoint,
        InjectionComponent {
}
