/*
 * Builds the home selection workflow. A device validator's true branch runs a sequence that checks
 * for an installed home, then either goes straight to home creation or shows the selection step,
 * and then requests the home list. Home creation is a sub-flow that handles missing location
 * permission and disabled GPS around a creation switch. Two HomeCreationSwitch instances share one
 * telemetry object but keep separate back labels.
 */
package app.home

import com.dordatix.installer.android.block.permissions.PermissionRequest
import createhome.CreateHomePresenter as HomeCreationSwitch
import app.keys.FeatureKeys
import location.GpsEnabledCheck
import app.events2.CardListBinder
import workflow.Goto
import app.permission.PermissionRequestSwitch as PermissionCheckSwitch
import app.permission.PermissionRationalePresenter
import app.permission.PermissionRequestPresenter
import app.permission.PermissionFlow as PermissionResultSwitch
import homeselection.HomeSelectionPresenter as HomeSelectionStep
import request.keys.ServiceKeys
import app.install3.SetupKeys
import app.shutdown.SimpleExitTask
import steps.StepBuilder
import app.workflow.SequenceBlock
import app.sync.ModuleType

/**
 * Creates a [SequenceBlock] to select a home.
 */
class HomeSelectionFlow(homeManager: CardListBinder?, excludedModuleTypes: ArrayList<ModuleType>) : SequenceBlock() {
    init {
        // Passed to both creation switches below, so they share this one instance.
        val telemetry: HomeTelemetrySettings = HomeTelemetrySettings()

        // Create the home selection activation step.
        val s: StepBuilder = HomeSelectionStep(homeManager, excludedModuleTypes)
        s.backLabel = "LABEL_SELECT_HOME_WEATHER"

        // Responsible for the creation of an home.
        val c: HomeCreationSwitch = HomeCreationSwitch(homeManager, telemetry)
        c.backLabel = "LABEL_SELECT_HOME_WEATHER"

        // Add outputs from this flow to the parent block
        addOutput(FeatureKeys.activity)
        addOutput(ServiceKeys.globalDispatcherKey)
        addOutput(ServiceKeys.currentHomeIdKey)
        addOutput(SetupKeys.deviceMacAddress)

        val v: HomeWithDeviceValidator = HomeWithDeviceValidator()
        v.homeManager = homeManager
        v.addOutput(ServiceKeys.currentHomeIdKey)

        val s2: SequenceBlock = SequenceBlock()
        s2.appendNamedBlock("LABEL_SELECT_HOME")

        val i: InstalledHomeValidator = InstalledHomeValidator(homeManager, excludedModuleTypes)
        // The true branch goes directly into creation with c, skipping the selection step.
        i.addBranch(true, buildHomeCreationFlow(c))
        s.addCase(HomeSelectionStep.Result.HOME_SELECTED, SimpleExitTask())

        // Home creation started from the selection step goes back to the selection.
        val c2: HomeCreationSwitch = HomeCreationSwitch(homeManager, telemetry)
        c2.backLabel = "LABEL_SELECT_HOME"
        // c2 gets its own flow because buildHomeCreationFlow adds cases to the switch it is given.
        // Reusing c would put both paths' cases on one switch with a single back label.
        s.addCase(HomeSelectionStep.Result.CREATE_HOME, buildHomeCreationFlow(c2))

        i.addBranch(false, s)
        s2.append(i)
        // Appended after i, so in this sequence it comes after the validator's branch.
        s2.append(HomeListRequestTask())

        // Append home validator to current sequence
        v.addBranch(true, s2)
        append(v)
    }

    companion object {
        /**
         * Build the home creation flow.
         */
        @JvmStatic
        fun buildHomeCreationFlow(c: HomeCreationSwitch): SequenceBlock {
            // Adds three cases to c, so each caller must pass its own switch. The returned
            // sequence is the LABEL_CREATE_HOME label followed by c.
            val s: SequenceBlock = SequenceBlock()
            s.appendNamedBlock("LABEL_CREATE_HOME")

            // Location permission check and request
            val b: SequenceBlock = SequenceBlock()
            b.appendNamedBlock("LABEL_CHECK_PERMISSIONS")
            // Example: with location permission denied, c yields
            // ERROR_LOCATION_PERMISSION_MISSING, this switch yields SOME_PERMISSION_NOT_GRANTED,
            // and the request presenter runs. If permission is then granted, the result switch
            // goes to LABEL_CHECK_PERMISSIONS, this check passes and it goes to LABEL_CREATE_HOME.
            // If not, the rationale presenter shows before the flagged LABEL_CHECK_PERMISSIONS
            // block.
            val p: PermissionCheckSwitch = PermissionCheckSwitch(PermissionRequest.HomeLocationPermission)
            p.addBranch(PermissionCheckSwitch.Result.ALL_PERMISSIONS_GRANTED, Goto("LABEL_CREATE_HOME", false))

            // Location permission request task
            val r: SequenceBlock = SequenceBlock()
            val pr: PermissionRequestPresenter = PermissionRequestPresenter()
            pr.backLabel = "LABEL_CREATE_HOME"
            r.append(pr)

            // Location permission request result
            val b2: PermissionResultSwitch = PermissionResultSwitch()
            b2.addBranch(PermissionResultSwitch.Result.PERMISSION_GRANTED, Goto("LABEL_CHECK_PERMISSIONS", false))
            val nr: SequenceBlock = SequenceBlock()
            val pl: PermissionRationalePresenter = PermissionRationalePresenter()
            pl.backLabel = "LABEL_CHECK_PERMISSIONS"
            nr.append(pl)
            // Uses the permission check block's label string, so the two must stay identical.
            nr.appendFlaggedBlock("LABEL_CHECK_PERMISSIONS", false)
            b2.addBranch(PermissionResultSwitch.Result.PERMISSION_NOT_GRANTED, nr)
            r.append(b2)

            // Some permissions are missing, request them.
            p.addBranch(PermissionCheckSwitch.Result.SOME_PERMISSION_NOT_GRANTED, r)
            b.append(p)
            c.addCase(HomeCreationSwitch.Result.ERROR_LOCATION_PERMISSION_MISSING, b)

            // Gps check
            val b3: SequenceBlock = SequenceBlock()
            val gpsCheck: GpsEnabledCheck = GpsEnabledCheck()
            gpsCheck.backLabel = "LABEL_CREATE_HOME"
            b3.append(gpsCheck)
            // After the GPS check the flow goes to LABEL_CREATE_HOME, the label at the top of this
            // flow.
            b3.append(Goto("LABEL_CREATE_HOME", false))
            c.addCase(HomeCreationSwitch.Result.ERROR_GPS_NOT_ENABLED, b3)

            // Home created
            c.addCase(HomeCreationSwitch.Result.HOME_CREATED, SimpleExitTask())

            // Build the branch that attempts to create an home
            s.append(c)
            return s
        }
    }
}
