package app.station;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.provider.ComponentProvider;
import app.weather.StationValidator;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import storage.MemoryStorage;
import storage.PreferenceStorage;
import storage.SecureStorage;

/**
 * The dashboard's bottom pager asks this presenter whether to show the add-module card; the
 * card shows until it is dismissed, and the dismissal is stored in the default preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class CurrentStationPresenterTest {

    private final PreferenceStorage preferences = new PreferenceStorage(RuntimeEnvironment.getApplication());

    private final ComponentProvider storage = new ComponentProvider() {
        @Override public SecureStorage getFirstComponent() { return null; }
        @Override public MemoryStorage getSecondComponent() { return null; }
        @Override public PreferenceStorage getThirdComponent() { return preferences; }
    };

    private final List<Boolean> shown = new ArrayList<>();

    private final WeatherStationCallback view = new WeatherStationCallback() {
        @Override public void onStationUpdated(WeatherStation weatherStation) { }
        @Override public void onLoadingChanged(boolean isLoading) { shown.add(isLoading); }
    };

    @Test
    public void addModuleCardShowsUntilDismissedAndTheDismissalIsKept() {
        CurrentStationPresenter presenter = new CurrentStationPresenter(new StationValidator(), storage);
        presenter.removeListener(view); // binds the view, as DashboardBottomView does when attached

        presenter.refreshAddProductView();
        presenter.start(); // the card's dismissal
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true, false), shown);
        assertEquals("false", preferences.getString2("SHOW_ADD_PRODUCT_VIEW", "defaultStorageConfiguration"));

        // A presenter made later (the next dashboard) reads the stored dismissal.
        CurrentStationPresenter next = new CurrentStationPresenter(new StationValidator(), storage);
        next.removeListener(view);
        next.refreshAddProductView();
        assertEquals(Boolean.FALSE, shown.get(2));
    }

    @Test
    public void anUnboundViewGetsNoPostedRefresh() {
        CurrentStationPresenter presenter = new CurrentStationPresenter(new StationValidator(), storage);
        presenter.removeListener(view);
        presenter.start();
        presenter.addListener(view); // unbinds before the posted refresh runs
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(), shown);
    }
}
