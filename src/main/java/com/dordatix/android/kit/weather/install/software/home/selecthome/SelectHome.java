/*
 * Switch block that shows the user's eligible homes and either assigns the device to the one
 * picked or branches to creating a home. initialize reads the dispatcher, device MAC address,
 * station name and town, registers itself as interactor and applies the view state. onLoadHomes
 * lists homes from the notifier, keeping those with a name and no module of the given types, and
 * shows them with the station header. Picking a home dispatches an assign action. A real
 * completion stores the home id and evaluates HOME_SELECTED, while onCreateHome evaluates
 * CREATE_HOME at once.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.actions.parameters.homes.home.AssignDeviceAction;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.base.blocks.SelfPresentingInteractorSwitchBlock;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.context.BlockContext;

import java.util.ArrayList;
import java.util.List;

public class SelectHome extends SelfPresentingInteractorSwitchBlock<SelectHomeContract.View, SelectHome.Case> implements SelectHomeContract.Interactor {

    private final HomeNotifier homeNotifier;
    private final List<ModuleType> moduleTypes;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds this block.
     */
    private final Handler handler;

    /**
     * Filled from the device MAC address in initialize and sent as the name in the assign action.
     */
    private String homeNameArg;
    private String headerTitleArg;
    private String headerSubtitleArg;
    private SimpleDispatcher dispatcher;

    public SelectHome(@NonNull final HomeNotifier homeNotifier,
                      @NonNull final List<ModuleType> moduleTypes) {
        super();
        this.homeNotifier = homeNotifier;
        this.moduleTypes = moduleTypes;
        handler = new Handler();
        addProvidedParameter(RequestParameters.globalDispatcher);
        addProvidedParameter(SharedParameters.deviceMacAddress);
        addProvidedParameter(SoftwareInstallParameters.stationName);
        addProvidedParameter(SoftwareInstallParameters.stationTown);
    }

    @NonNull
    @Override
    public final Class<SelectHomeContract.View> getViewClass() {
        return SelectHomeContract.View.class;
    }

    @Override
    public final void initialize(final BlockContext context) {
        super.initialize(context);
        // All four parameters are read here, so the workflow must have supplied them before this
        // block is initialized.
        dispatcher = this.getRequiredParameter(RequestParameters.globalDispatcher);
        homeNameArg = this.getRequiredParameter(SharedParameters.deviceMacAddress);
        headerTitleArg = getRequiredParameter(SoftwareInstallParameters.stationName);
        headerSubtitleArg = getRequiredParameter(SoftwareInstallParameters.stationTown);
        view.setInteractor(this);
        applyViewState();
    }

    @Override
    public final void onLoadHomes() {
        // Loading is posted on the handler instead of run inline, so the view is touched on the
        // handler's thread.
        handler.post(this::loadHomes);
    }

    private void loadHomes() {
        final List<Home> homes = new ArrayList<>();
        final List<Home> homeList = homeNotifier.get();
        // A null list from the notifier shows an empty list instead of failing.
        if (homeList != null) {
            for (final Home h : homeList) {
                if (isValidHome(h)) {
                    homes.add(h);
                }
            }
        }

        view.showHomes(homes);
        view.showHeader(headerTitleArg, headerSubtitleArg);
    }

    @Override
    public final void onHomeSelected(String homeId) {
        final String name = homeNameArg;
        // The view shows loading before the request is sent; the block then waits for completion
        // or error.
        view.showLoading();
        dispatcher.promise()
                .onCompletion(isMock -> onHomeAssigned(homeId, isMock))
                .onError(this::onAssignError)
                .dispatch(new AssignDeviceAction(homeId, name));
    }

    @Override
    public final void onCreateHome() {
        this.evaluate(Case.CREATE_HOME);
    }

    /**
     * A home is listed only when it has a name and holds no module of the given types.
     */
    private boolean isValidHome(@NonNull final Home home) {
        final String homeName = home.name();
        if (homeName == null || homeName.isEmpty()) {
            return false;
        }
        final List<Module> moduleList = home.moduleList();
        if (moduleList != null) {
            for (final Module module : moduleList) {
                // With moduleTypes holding type A, a home that has one module of type A is left
                // out, even if it also has modules of other types.
                if (moduleTypes.contains(module.type())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void onHomeAssigned(String homeId, boolean isMock) {
        // Only a real completion records the chosen home as the current home id and takes the
        // HOME_SELECTED branch; a mock result leaves the block waiting.
        if (!isMock) {
            setParameter(RequestParameters.currentHomeId, homeId);
            this.evaluate(Case.HOME_SELECTED);
        }
    }

    /**
     * Unlike completion, the error ignores isMock and always shows the error on the handler's
     * thread; it returns true for every error.
     */
    private boolean onAssignError(Object sender, @NonNull Error error, boolean isMock) {
        handler.post(this::showAssignError);
        return true;
    }

    private void showAssignError() {
        view.showAssignError();
    }

    @Override
    public final Case[] getCases() {
        // Both enum values can be evaluated, and the workflow attaches one branch for each.
        return Case.values();
    }

    public enum Case {
        HOME_SELECTED,
        CREATE_HOME
    }
}
