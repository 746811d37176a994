/*
 * Runs the step that reports a finished migration. It declares the two keys it needs, then on load
 * links itself to the view and looks up the current home's name for the congratulation text.
 */
package app.ui2;

import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.installer.base.exception.MissingBlockViewsException;

import app.install.software.InstallKeys;

import java.lang.reflect.InvocationTargetException;

import app.observable.ObservableCollectionMap;
import request.keys.ServiceKeys;
import activation.ActivationStep;
import tasks.DispatchRunnable;
import app.threading.MainThreadExecutorHolder;

public final class MigrationPresenter extends ActivationStep<MigrationView> implements MigrationActions {
    /**
     * Declaring both keys here lets resolve find them in load.
     */
    public MigrationPresenter() {
        require(InstallKeys.weatherHomesNotifierKey);
        require(ServiceKeys.currentHomeIdKey);
    }

    @Override
    public final Class<MigrationView> getViewClass() {
        return MigrationView.class;
    }

    @Override
    public final void load() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.load();
        ObservableCollectionMap observableCollectionMap = (ObservableCollectionMap) resolve(InstallKeys.weatherHomesNotifierKey);
        String str = (String) resolve(ServiceKeys.currentHomeIdKey);
        view.setPresenter(this);
        WeatherHome weatherHome = (WeatherHome) observableCollectionMap.getValue(str);
        // A missing home or a home without a name yields an empty string, never null.
        String string = (weatherHome == null || weatherHome.getName() == null) ? "" : weatherHome.getName();
        // The name is passed on through the main-thread executor rather than set on the view from
        // this thread.
        MainThreadExecutorHolder.mainThreadExecutor.execute(new DispatchRunnable(2, this, string));
    }
}
