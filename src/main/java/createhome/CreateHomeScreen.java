package createhome;

import java.util.List;

import app.home.HomeTelemetrySettings;
import app.home.model.HomeData;
import app.kit.ui.ViewCallbacks;

/**
 * The create-home screen (CreateHomeFragment). The software install flow named it
 * createhome.CreateHomeView, the create button's click handler app.createhome.CreateHomeScreen.
 */
public interface CreateHomeScreen extends ViewCallbacks {

    void attachPresenter(CreateHomePresenter presenter);

    /** The create button turns to loading while the home is created. */
    void showLoading();

    /** The homes already there (the name suggestion avoids them) and whether telemetry is offered. */
    void showHomes(List<HomeData> existingHomes, HomeTelemetrySettings telemetrySettings);

    void showCreationError();
}
