/*
 * Drives the weather station install wizard by moving a DordatixViewPager between steps named by
 * EInstType, whose ordinals serve as the pager's fragment ids. Block fragments report back through
 * the BlockListener callbacks, which pick the next step from the reporting fragment's type. The
 * InstallErrorDetector callbacks send the pager to the generic failure step with a message model.
 * All navigation goes through goToStepWithModel, so pager must be bound before any callback runs,
 * and activity and devicesState are read when alerts are built.
 */
package com.dordatix.dordatix.main.WSInstaller.views;

import butterknife.Bind;

import com.dordatix.base.application.BApp;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.adapters.DordatixViewPager;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.install.ctrl.error.InstallErrorDetector;
import com.dordatix.libraries.module_install.v2.interfaces.BlockListener;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.v2.install.blocks.error.FailedFragment;

public class WSInstCtrl implements InstallErrorDetector.ErrorDetectorListener, BlockListener {
    /**
     * Set by WSInstCtrl_MembersInjector from its provider.
     */
    InstallErrorDetector errorDetector; // injected

    /**
     * Serves as the alert's context and is cast to DordatixGenericActivity when cancelling the
     * install, so it must also be of that type.
     */
    InstallActivityBase activity;
    /**
     * Chooses which alert onBlockReady shows; only eFirstInstallNoDevices is tested, and any other
     * value, including null, takes the other branch.
     */
    InstallActivityInteractorBase.IsUserHaveDevices devicesState;

    /**
     * Bound by WSInstCtrl$$ViewBinder and cleared on unbind; every step change goes through it.
     */
    @Bind(R.id.pager)
    DordatixViewPager pager;
    
    /**
     * Declaration order matters: each ordinal is the pager fragment id of its step, so reordering
     * or inserting constants changes which fragment each id shows.
     */
    public enum EInstType {
        FRAGMENT_FAIL_GENERIC,
        FRAGMENT_MARK_INTRO,
        FRAGMENT_BT_SEARCH,
        FRAGMENT_MARK_BT_PAIRED_SUCCESS,
        FRAGMENT_FIRMWARE_UPDATE,
        FRAGMENT_WIFI,
        FRAGMENT_MARK_WIFI_CONFIGURED_SUCCESS,
        FRAGMENT_WEB_SERVER_CONFIGURATION,
        FRAGMENT_CLOSE_INSTALL,
        FRAGMENT_OBVEZA_GET_DATA;

        /**
         * Scans all ten constants in order; for example 2 yields FRAGMENT_BT_SEARCH, while a
         * negative value or 10 and above yields null, and switching on that null throws
         * NullPointerException in the callers.
         */
        public static EInstType fromOrdinal(final int ordinal) {
            EInstType ret = null;
            for (final EInstType type : values()) {
                if (type.ordinal() != ordinal) {
                    continue;
                }
                ret = type;
                break;
            }
            return ret;
        }
    }

    /**
     * A finished block moves forward to the next step. CLOSE_INSTALL and OBVEZA_GET_DATA have no
     * next step, so nothing happens for them.
     */
    @Override
    public final void onBlockUpdated(final BlockFragmentBase fragment, final ModelBase newModel) {
        new StringBuilder("type:").append(fragment.fragmentType.fragmentId);
        // The fragment's fragmentId is mapped back to its step, so it must be an EInstType
        // ordinal.
        switch (EInstType.fromOrdinal(fragment.fragmentType.fragmentId)) {
            case FRAGMENT_FAIL_GENERIC:
                // With no break, this case shows the intro and then also runs the next case, so a
                // finished failure step ends with a request for BT search.
                goToStep(EInstType.FRAGMENT_MARK_INTRO.ordinal());
                // falls through
            case FRAGMENT_MARK_INTRO:
                // perform BT scanning
                this.goToStep(EInstType.FRAGMENT_BT_SEARCH.ordinal());
                break;
            case FRAGMENT_BT_SEARCH:
                // mark succesful bt pairing
                goToStep(EInstType.FRAGMENT_MARK_BT_PAIRED_SUCCESS.ordinal());
                break;
            case FRAGMENT_MARK_BT_PAIRED_SUCCESS:
                // firmware update
                goToStep(EInstType.FRAGMENT_FIRMWARE_UPDATE.ordinal());
                break;
            case FRAGMENT_FIRMWARE_UPDATE:
                // wifi config
                goToStep(EInstType.FRAGMENT_WIFI.ordinal());
                break;
            case FRAGMENT_WIFI:
                // mark successful wifi config
                goToStep(EInstType.FRAGMENT_MARK_WIFI_CONFIGURED_SUCCESS.ordinal());
                break;
            case FRAGMENT_MARK_WIFI_CONFIGURED_SUCCESS:
                // webserver config
                goToStep(EInstType.FRAGMENT_WEB_SERVER_CONFIGURATION.ordinal());
                break;
            case FRAGMENT_WEB_SERVER_CONFIGURATION:
                // close install
                goToStep(EInstType.FRAGMENT_CLOSE_INSTALL.ordinal());
                break;
        }
    }

    @Override
    public final void onBlockReady(final BlockFragmentBase fragment) {
        new StringBuilder("type:").append(fragment.fragmentType.fragmentId);
        // BT search, paired success and obveza blocks move to a step with a lower ordinal; the
        // intro block instead shows an alert whose OK cancels the install.
        switch (EInstType.fromOrdinal(fragment.fragmentType.fragmentId)) {
            case FRAGMENT_FAIL_GENERIC:
                // With no break, the failure block also runs the intro case, so it requests BT
                // search and then shows the same alert.
                goToStep(EInstType.FRAGMENT_BT_SEARCH.ordinal());
                // falls through
            case FRAGMENT_MARK_INTRO:
                // With no devices, OK only cancels the install; otherwise OK cancels and then
                // calls launchMain with the same activity.
                if (devicesState == InstallActivityInteractorBase.IsUserHaveDevices.eFirstInstallNoDevices) {
                    final Alert alert = new Alert(activity);
                    alert.message = BApp.getString(2131231388);
                    alert.okListener = new Alert.AlertOkListener() {
                        @Override
                        public final void onOk() {
                            NABaseApp.getInstallManager().cancelInstall((DordatixGenericActivity) activity);
                        }
                    };
                    // The empty cancel listener leaves the install and the current step as they
                    // are.
                    alert.cancelListener = new Alert.AlertCancelListener() {
                        @Override
                        public final void onCancel() {
                        }
                    };
                    alert.show();
                } else {
                    final Alert alert = new Alert (activity);
                    alert.message = BApp.getString(2131230918);
                    alert.okListener = new Alert.AlertOkListener() {
                        @Override
                        public final void onOk() {
                            NABaseApp.getInstallManager().cancelInstall((DordatixGenericActivity)activity);
                            NABaseApp.getLauncher().launchMain(activity);
                        }
                    };
                    alert.cancelListener = new Alert.AlertCancelListener() {
                        @Override
                        public final void onCancel() {
                        }
                    };
                    alert.show();
                }

                break;
            case FRAGMENT_BT_SEARCH:
                this.goToStep(EInstType.FRAGMENT_MARK_INTRO.ordinal());
                break;
            case FRAGMENT_MARK_BT_PAIRED_SUCCESS:
                // perform BT scanning
                this.goToStep(EInstType.FRAGMENT_BT_SEARCH.ordinal());
                break;
            case FRAGMENT_OBVEZA_GET_DATA:
                this.goToStep(EInstType.FRAGMENT_MARK_INTRO.ordinal());
                break;
        }
    }

    @Override
    public final void onBlockDone(final BlockFragmentBase fragment) {
        new StringBuilder("ftype:").append(fragment.fragmentType.fragmentId);
        // Whatever the block type, the pager goes to the failure step with a null model, unlike
        // the error callbacks, which pass a message.
        this.goToStep(EInstType.FRAGMENT_FAIL_GENERIC.ordinal());
    }

    /**
     * Shorthand for a step change that passes no model to the fragment.
     */
    private void goToStep(final int step) {
        this.goToStepWithModel(step, null);
    }

    private void goToStepWithModel(final int step, final ModelBase model) {
        // Read before showFragment so it still holds the step being left, pairing old and new ids
        // when the change succeeds.
        final int intValue = this.pager.getCurrentFragmentID();
        if (this.pager.showFragment(step, model)) {
            new StringBuilder().append(intValue).append(" --> ").append(step);
        }
    }

    /**
     * Every obveza error shows the same failure message, whichever error it is.
     */
    @Override
    public final void onObvezaError(final InstallErrorDetector.DetectorObvezaError error) {
        new StringBuilder("error:").append(error);
        // The message text is wrapped in FailedFragment.InModel and handed to the pager together
        // with the failure step.
        goToStepWithModel(EInstType.FRAGMENT_FAIL_GENERIC.ordinal(), new FailedFragment.InModel(BApp.getString(2131231180)));
    }

    @Override
    public final void onBluetoothError(final InstallErrorDetector.DetectorBluetoothError error) {
        new StringBuilder("error:").append(error);
        // Both listed errors go to the failure step and differ only in the message resource; any
        // other value matches no case and leaves the pager unchanged.
        switch (error) {
            case eConnecectionFailed:
                goToStepWithModel(EInstType.FRAGMENT_FAIL_GENERIC.ordinal(), new FailedFragment.InModel(BApp.getString(2131231047)));
                break;
            case eBluetoothBroken:
                goToStepWithModel(EInstType.FRAGMENT_FAIL_GENERIC.ordinal(), new FailedFragment.InModel(BApp.getString(2131230926)));
                break;
        }
    }
}
