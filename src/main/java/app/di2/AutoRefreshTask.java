/*
 * Abstract type with no body that joins application-level interfaces: the WeatherApplication
 * injector, the widget provider injector, the fragment context fix entry point, and the entry
 * points for building retained and service components.
 */
package app.di2;

import com.dordatix.dordatix.widget.CommonWidgetProvider_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AutoRefreshTask implements
        WeatherApplicationInjector,
        CommonWidgetProvider_GeneratedInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
