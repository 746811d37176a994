package createhome;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import analytics.AnalyticsEvent;
import app.analytics.EventTracker;
import app.dispatch2.ModelActionDispatcher;
import app.events2.CardListBinder;
import app.home.HomeTelemetrySettings;
import app.home.model.HomeData;
import app.install3.SetupKeys;
import app.installevents.CreateHomeEvent;
import app.keys.FeatureKeys;
import app.model.FloatPairValue;
import app.workflow2.Context2;
import location.DeviceLocationProvider;

import request.keys.ServiceKeys;
import steps.StepBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dordatix.logger.Logger;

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
    /** Ids of the account's homes when the screen loaded them: a home created later is not among them. */
    public final Set<String> knownHomeIds = new HashSet<String>();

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
        for (HomeData home : existingHomes) {
            knownHomeIds.add(home.getHomeId());
        }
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

    /**
     * The home was created: it becomes the current home, gets the phone's location as its place,
     * and the install's station (the request's owner) goes into it as into a chosen home
     * (HomeSelectionPresenter.selectHome).
     */
    public void onHomeCreated(String homeId) {
        setParameter(ServiceKeys.currentHomeIdKey, homeId);
        List<Object> updates = new ArrayList<Object>();
        Location location = new DeviceLocationProvider(this.context).getLocation();
        if (location != null) {
            FloatPairValue place = new FloatPairValue(homeId);
            place.x = (float) location.getLatitude();
            place.y = (float) location.getLongitude();
            updates.add(place);
        }
        String station = getOwnerKey();
        if (station != null) {
            updates.add(new app.model.TextValueA(homeId, station));
        }
        if (updates.isEmpty()) {
            evaluate(Result.HOME_CREATED);
            return;
        }
        app.action.CallbackTracker tracker = new app.action.CallbackTracker();
        tracker.setCompletionListener(errorSeen -> evaluate(Result.HOME_CREATED));
        getRequestRunner().dispatchAll(updates, tracker);
    }

    /** The creation failed: the screen says so and lets the user try again. */
    public void onCreationError() {
        ((CreateHomeScreen) this.view).showCreationError();
    }

    /** The step's screen (the create button turns it to loading). */
    public CreateHomeScreen getScreen() {
        return (CreateHomeScreen) this.view;
    }

    /** The app's global dispatcher, which the flow hands to its steps. */
    public ModelActionDispatcher getRequestRunner() {
        return (ModelActionDispatcher) requireParameter(ServiceKeys.globalDispatcherKey);
    }

    /** What the create request carries besides the name: the station of the install (null outside one). */
    public String getOwnerKey() {
        return (String) getParameter(SetupKeys.deviceMacAddress);
    }

    /** Reports a create-home event with the telemetry choice (null when the screen did not offer it). */
    public void report(CreateHomeEvent event, Boolean telemetry) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(event.eventName, 0);
        if (telemetry != null) {
            analyticsEvent.params.putString("telemetry", telemetry.toString());
        }
        EventTracker.track(analyticsEvent);
    }

    /**
     * The create request went through (CompletionCallback kind 0): the account's home that was not
     * there when the screen loaded is the new one, and becomes the current home.
     */
    public void onCreationCompleted() {
        Collection<HomeData> homes = this.homeManager == null ? null : this.homeManager.getCurrentModel();
        if (homes != null) {
            for (HomeData home : homes) {
                if (home.getHomeId() != null && !knownHomeIds.contains(home.getHomeId())) {
                    onHomeCreated(home.getHomeId());
                    return;
                }
            }
        }
        Logger.report("Newly created home not found");
        onCreationError();
    }
}
