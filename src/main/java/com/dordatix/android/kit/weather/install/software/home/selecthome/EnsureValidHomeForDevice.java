/*
 * Sub-workflow that makes sure a device has a home, choosing an existing one or creating a new
 * one. It only does anything when IsDefaultHome takes its true branch. Then one home leads
 * straight to creating a home, and several lead to a selection screen whose create choice also
 * leads to creating a home. Creating a home can detour through location permission checks or
 * turning on location services, and each detour jumps back to the create step by label. After a
 * home is chosen or created, SetSelectedHome runs.
 */
package com.dordatix.android.kit.weather.install.software.home.selecthome;

import android.Manifest;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.weather.install.software.home.createhome.CreateHome;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.installer.android.block.location.EnableLocationService;
import com.dordatix.installer.android.block.permissions.AskPermission;
import com.dordatix.installer.android.block.permissions.CheckPermissions;
import com.dordatix.installer.android.block.permissions.ExplainPermission;
import com.dordatix.installer.android.block.permissions.ShowPermissionError;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.block.home.IsDefaultHome;
import com.dordatix.installer.request.android.block.home.IsSingleHome;
import com.dordatix.installer.request.android.block.home.SetSelectedHome;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;

import java.util.List;

public class EnsureValidHomeForDevice extends Workflow {

    /**
     * Module types passed to IsSingleHome and SelectHome to decide which homes count for this
     * device.
     */
    private final List<ModuleType> homeTypes;
    private final HomeNotifier homeNotifier;

    /**
     * The selection block and the first create block both go back to the caller's label, so
     * backing out leaves this sub-workflow.
     */
    public EnsureValidHomeForDevice(@NonNull final HomeNotifier homeNotifier,
                                    @NonNull final String label,
                                    @NonNull final List<ModuleType> homeTypes) {
        this(homeNotifier,
                new SelectHome(homeNotifier, homeTypes).setBackLabel(label),
                new CreateHome(homeNotifier).setBackLabel(label),
                homeTypes);
    }

    /**
     * Takes the switch blocks ready-made so the public constructor can set their back labels
     * before the tree is built.
     */
    private EnsureValidHomeForDevice(@NonNull final HomeNotifier homeNotifier,
                                     @NonNull final BaseSwitchBlock<SelectHome.Case> selectHome,
                                     @NonNull final BaseSwitchBlock<CreateHome.Case> createHome,
                                     @NonNull final List<ModuleType> homeTypes) {
        this.homeNotifier = homeNotifier;
        this.homeTypes = homeTypes;
        // The activity, global dispatcher, current home id and device MAC address are declared as
        // provided parameters before the blocks are added.
        addProvidedParameter(InstallerParameters.activity);
        addProvidedParameter(RequestParameters.globalDispatcher);
        addProvidedParameter(RequestParameters.currentHomeId);
        addProvidedParameter(SharedParameters.deviceMacAddress);
        // Only the true branch of IsDefaultHome is set; its inner workflow carries
        // LABEL_SELECT_HOME so a create step started from the list can go back to the selection
        // screen.
        addBlock(
                new IsDefaultHome(homeNotifier)
                        .setTrueBranch(
                                new Workflow()
                                        .addLabel("LABEL_SELECT_HOME")
                                        .addBlock(
                                                new IsSingleHome(this.homeNotifier, this.homeTypes)
                                                        .setTrueBranch(
                                                                createHomeWorkflow(createHome)
                                                        )
                                                        .setFalseBranch(
                                                                selectHome.addBranch(
                                                                        SelectHome.Case.HOME_SELECTED,
                                                                        new Pass()
                                                                ).addBranch(
                                                                        SelectHome.Case.CREATE_HOME,
                                                                        createHomeWorkflow(new CreateHome(this.homeNotifier).setBackLabel("LABEL_SELECT_HOME"))
                                                                )
                                                        )
                                        )
                                        .addBlock(new SetSelectedHome())
                        )
        );

    }

    @NonNull
    private static Workflow createHomeWorkflow(@NonNull final BaseSwitchBlock<CreateHome.Case> createHome) {
        return new Workflow()
                .addLabel("LABEL_CREATE_HOME")
                .addBlock(
                        createHome
                                .addBranch(
                                        CreateHome.Case.ERROR_LOCATION_PERMISSION_MISSING,
                                        checkPermissionsWorkflow()
                                )
                                .addBranch(
                                        CreateHome.Case.ERROR_GPS_NOT_ENABLED,
                                        enableLocationWorkflow()
                                )
                                .addBranch(
                                        CreateHome.Case.HOME_CREATED,
                                        new Pass()
                                )
                );
    }

    @NonNull
    private static Workflow checkPermissionsWorkflow() {
        return new Workflow()
                .addLabel("LABEL_CHECK_PERMISSIONS")
                .addBlock(
                        new CheckPermissions(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        })
                                .addBranch(
                                        CheckPermissions.Case.ALL_PERMISSIONS_GRANTED,
                                        new GoToBlock("LABEL_CREATE_HOME", false)
                                )
                                .addBranch(
                                        CheckPermissions.Case.SOME_PERMISSION_NOT_GRANTED,
                                        askPermissionWorkflow()
                                )
                );
    }

    @NonNull
    private static Workflow askPermissionWorkflow() {
        return new Workflow()
                .addBlock(
                        new ExplainPermission()
                                .setBackLabel("LABEL_CREATE_HOME")
                )
                .addBlock(
                        new AskPermission()
                                .addBranch(
                                        AskPermission.Case.PERMISSION_GRANTED,
                                        new GoToBlock("LABEL_CHECK_PERMISSIONS", false)
                                )
                                .addBranch(
                                        AskPermission.Case.PERMISSION_NOT_GRANTED,
                                        new Workflow()
                                                .addBlock(new ShowPermissionError()
                                                        .setBackLabel("LABEL_CHECK_PERMISSIONS"))
                                                .addGoTo("LABEL_CHECK_PERMISSIONS", false)
                                )
                );
    }

    @NonNull
    private static Workflow enableLocationWorkflow() {
        return new Workflow()
                .addBlock(
                        new EnableLocationService()
                                .setBackLabel("LABEL_CREATE_HOME")
                )
                .addBlock(
                        new GoToBlock("LABEL_CREATE_HOME", false)
                );
    }
}
