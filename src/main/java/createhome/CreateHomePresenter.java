package createhome;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import app.events2.CardListBinder;
import app.home.HomeTelemetrySettings;
import app.home.model.HomeData;
import app.keys.FeatureKeys;
import app.workflow2.Context2;

import request.keys.ServiceKeys;
import steps.StepBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The create-home step of the software install (the app.workflow twin of the kit's CreateHome):
 * its screen (CreateHomeScreen, CreateHomeFragment) suggests a name that none of the account's
 * homes has and offers telemetry; the screen checks the location permission and service first and
 * reports what is missing, which ends the step with ERROR_LOCATION_PERMISSION_MISSING or
 * ERROR_GPS_NOT_ENABLED (the flow then asks for it and comes back); a created home becomes the
 * current home and ends the step with HOME_CREATED. The flows also name it HomeCreationSwitch and
 * CreateHomePresenterImpl.
 */
public class CreateHomePresenter extends StepBuilder {

    public enum Result {
        ERROR_LOCATION_PERMISSION_MISSING,
        ERROR_GPS_NOT_ENABLED,
        HOME_CREATED
    }

    /** What the screen finds missing before a home can be located. */
    public enum LocationError {
        ERROR_GPS_NOT_ENABLED,
        ERROR_LOCATION_PERMISSION_MISSING
    }

    /** Where the screen posts the loading of the homes. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The account's homes. */
    public final CardListBinder homeManager;
    public final HomeTelemetrySettings telemetrySettings;
    public Context context;
    public LocationManager locationManager;

    public CreateHomePresenter(CardListBinder homeManager, HomeTelemetrySettings telemetrySettings) {
        this.homeManager = homeManager;
        this.telemetrySettings = telemetrySettings;
        addOutput(FeatureKeys.activity);
        registerCaseListener(ServiceKeys.currentHomeIdKey, Result.HOME_CREATED);
    }

    @Override
    public Class<?> getViewClass() {
        return CreateHomeScreen.class;
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 workflowContext) {
        this.context = (Context) requireParameter(FeatureKeys.activity);
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        ((CreateHomeScreen) this.view).attachPresenter(this);
    }

    /** Shows the account's homes (the name suggestion avoids theirs) and the telemetry choice. */
    public void loadHomes() {
        Collection<HomeData> homes = this.homeManager == null ? null : this.homeManager.getCurrentModel();
        List<HomeData> existingHomes = homes == null ? new ArrayList<HomeData>() : new ArrayList<HomeData>(homes);
        ((CreateHomeScreen) this.view).showHomes(existingHomes, this.telemetrySettings);
    }

    /** The screen found the location permission or service missing. */
    public void reportLocationError(LocationError error) {
        if (error == LocationError.ERROR_GPS_NOT_ENABLED) {
            evaluate(Result.ERROR_GPS_NOT_ENABLED);
        } else {
            evaluate(Result.ERROR_LOCATION_PERMISSION_MISSING);
        }
    }

    /** The home was created: it becomes the current home. */
    public void onHomeCreated(String homeId) {
        setParameter(ServiceKeys.currentHomeIdKey, homeId);
        evaluate(Result.HOME_CREATED);
    }

    /** The creation failed: the screen says so and lets the user try again. */
    public void onCreationError() {
        ((CreateHomeScreen) this.view).showCreationError();
    }
}
