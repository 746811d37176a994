package com.dordatix.android.kit.weather.install.software.home.createhome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.netflux.actions.parameters.homes.CreateHomeAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.blocks.SelfPresentingInteractorSwitchBlock;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.context.BlockContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates a home for the device (the kit's twin of createhome.CreateHomePresenter). When its view
 * is created, a missing location permission or location service ends it with the matching error
 * case (the flow asks for it and comes back); otherwise the account's homes are shown, so the name
 * field can check a new name against them. The home that appears after the creation is the new
 * one: it becomes the current home and the block ends with HOME_CREATED.
 */
public class CreateHome extends SelfPresentingInteractorSwitchBlock<CreateHomeContract.View, CreateHome.Case> implements CreateHomeContract.Interactor {

    private final HomeNotifier homeNotifier;
    private final Handler handler;

    private SimpleDispatcher dispatcher;
    private Activity activity;

    public CreateHome(@NonNull final HomeNotifier homeNotifier) {
        super();
        this.homeNotifier = homeNotifier;
        // Binds to the Looper of the constructing thread, as in SelectHome.
        handler = new Handler();
        addProvidedParameter(RequestParameters.globalDispatcher);
        addProvidedParameter(InstallerParameters.activity);
    }

    @NonNull
    @Override
    public final Class<CreateHomeContract.View> getViewClass() {
        return CreateHomeContract.View.class;
    }

    @Override
    public final void initialize(final BlockContext context) {
        super.initialize(context);
        dispatcher = getRequiredParameter(RequestParameters.globalDispatcher);
        activity = getRequiredParameter(InstallerParameters.activity);
        view.setInteractor(this);
        applyViewState();
    }

    @Override
    public final void onViewCreated() {
        // Both location permissions are needed before the location providers are checked.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            evaluate(Case.ERROR_LOCATION_PERMISSION_MISSING);
            return;
        }
        // One enabled provider is enough.
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            evaluate(Case.ERROR_GPS_NOT_ENABLED);
            return;
        }
        handler.post(this::loadHomes);
    }

    private void loadHomes() {
        final List<Home> homes = homeNotifier.get();
        view.showHomes(homes != null ? homes : new ArrayList<>());
    }

    @Override
    public final void onHomeNameEntered(@NonNull final String name) {
        // The ids known before the creation tell the new home apart afterwards.
        final Set<String> knownHomeIds = homeIds();
        view.showLoading();
        dispatcher.promise()
                .onCompletion(withErrors -> onCreationCompleted(knownHomeIds, withErrors))
                .onError(this::onCreationError)
                .dispatch(new CreateHomeAction(name));
    }

    /**
     * Back: the block goes to its back label.
     */
    @Override
    public final void onCreateHomeClicked() {
        onRetry();
    }

    private void onCreationCompleted(final Set<String> knownHomeIds, final boolean withErrors) {
        // An error was already shown through onCreationError.
        if (withErrors) {
            return;
        }
        final List<Home> homes = homeNotifier.get();
        if (homes != null) {
            for (final Home home : homes) {
                if (home.id() != null && !knownHomeIds.contains(home.id())) {
                    setParameter(RequestParameters.currentHomeId, home.id());
                    evaluate(Case.HOME_CREATED);
                    return;
                }
            }
        }
        Logger.report("Newly created home not found");
        handler.post(this::showCreationFailure);
    }

    private boolean onCreationError(Object sender, @NonNull Error error, boolean handled) {
        handler.post(this::showCreationFailure);
        return true;
    }

    private void showCreationFailure() {
        view.showCreateHomeFailure();
    }

    private Set<String> homeIds() {
        final Set<String> ids = new HashSet<>();
        final List<Home> homes = homeNotifier.get();
        if (homes != null) {
            for (final Home home : homes) {
                ids.add(home.id());
            }
        }
        return ids;
    }

    @Override
    public final Case[] getCases() {
        return Case.values();
    }

    public enum Case {
        ERROR_LOCATION_PERMISSION_MISSING,
        ERROR_GPS_NOT_ENABLED,
        HOME_CREATED
    }
}
