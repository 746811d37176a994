/*
 * Runs the weather station install flow on top of the generic install activity: it injects its
 * interactor and bridge from the install scope, binds the interactor as presenter, and builds its
 * pager, toolbar controller and install model on demand. Errors raised on module-related install
 * pages are mapped to a message and a retry action that restarts module install, while other pages
 * use the base handling. On exit it stores whether install succeeded and logs an analytics event
 * whose code and mode depend on the return code and the model's install mode.
 */
package com.dordatix.dordatix;

import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.dordatix.base.tools.analytics.fabric.events.dash.DashEventDefault;
import com.dordatix.base.tools.analytics.types.EInstallExitCode;
import com.dordatix.base.tools.analytics.wrapper.AnalyticsWrapper;
import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_install.install.types.InstInModel;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.install.IVewBTInstallPager;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl;
import com.dordatix.dordatix.main.install.pager.WSViewBTInstallPager;
import com.dordatix.dordatix.main.install.views.helpers.WSInstInModel;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.depricated.ErrorCodesHandler;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;

import com.dordatix.dordatix.v2.components.WSInstallComponent;
import javax.inject.Inject;

public class WSInstallActivity
    extends InstallActivityBase<WSInstInModel>
{
    /**
     * Set by the injection in initInteractor and null before that, which is why onPause and
     * onResume check it.
     */
    @Inject
    InstallActivityInteractorBase interactor;

    @Inject
    ObvezaBridgeFacade obvezaBridge;

    ToolBarCtrlBase toolBarCtrl;

    @Override
    public final ObvezaBridgeFacade getObvezaBridge()
    {
        return obvezaBridge;
    }

    /**
     * Returning true lets the options menu be shown, but no items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public final void onInstallStateChanged(final boolean inInstall) {
        super.onInstallStateChanged(inInstall);
    }

    public WSInstallActivity() {
        super(Log.getInstance());
    }

    @Override
    public int getLayoutId() {
        // The install pager's layout: the page dots and the pager that the install pager binds
        // (each page of the pager has fragment_install_onboarding).
        return R.layout.ws_install_activity;
    }

    @Override
    public final ToolBarCtrlBase getToolBarCtrl() {
        // Built once the toolbar view can be found; if it is missing, null is returned and the
        // next call tries again.
        if (toolBarCtrl == null) {
            Toolbar toolbar = (Toolbar) findViewById(com.dordatix.libraries.base_gui.R.id.generic_toolbar_instance);
            if (toolbar != null) {
                // The empty braces make an anonymous subclass with no overrides.
                toolBarCtrl = new ToolBarCtrlBase(toolbar) {};

                // Listeners are attached once the toolbar has been set up
                handler.postDelayed(
                    new Runnable() {
                        public void run() {
                            // Navigation taps go through onBackPressed, the same path as the
                            // system back key.
                            toolBarCtrl.setNavigationClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    WSInstallActivity.this.onBackPressed();
                                }
                            });
                            toolBarCtrl.setShareClickListener(new View.OnClickListener()
                            {
                                public void onClick(View v)
                                {
                                    // Share taps are passed to the pager, which getPager creates
                                    // if needed.
                                    WSInstallActivity.this.getPager().onToolbarAction();
                                }
                            });
                        }
                    },
                    100L);
            }
        }
        return this.toolBarCtrl;
    }

    @Override
    public final InstInModel createInstModel()
    {
        return new WSInstInModel();
    }

    @Override
    public final InstallActivityBase.CheckErrorSwitchAction checkErrorSwitch(boolean errorCondition, int statusCode, InstallFragmentTypes fragmentEnum, int errorCode)
    {
        // For module pages both stay null unless the lookup below finds a message, so the returned
        // action then carries neither.
        String errorMessage = null;
        Runnable r = null;
        switch (fragmentEnum)
        {
            case FRAGMENT_INSTALL_STATION_ADD_MODULE_APPROACH:
            case FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME:
            case FRAGMENT_INSTALL_STATION_ADD_MODULE_FAILURE:
            case FRAGMENT_INSTALL_STATION_ADD_MODULE_INSERT_BATTERIES:
            case FRAGMENT_INSTALL_STATION_ADD_MODULE_OK:
            case FRAGMENT_INSTALL_STATION_ADD_MODULE_WAITING:
            case FRAGMENT_INSTALL_STATION_LIST_MODULES:
            case FRAGMENT_INSTALL_STATION_MODULES_NEXT:
            case FRAGMENT_INSTALL_STATION_REMOVE_MODULE_PROCESSING:
                // The lookup runs only when errorCondition is false; with errorCondition true the
                // action has no message and no runnable.
                if (!errorCondition)
                {
                    errorMessage = ErrorCodesHandler.getErrorMessage(errorCode, NABaseApp.getResourceCtrl().getErrorText());
                    if (errorMessage != null) {
                        // The retry runnable restarts module install with true as its flag, and it
                        // is built only when the error code maps to a message.
                        r = new Runnable()
                        {
                            public void run()
                            {
                                WSInstModuleCtrl.startModuleInstall(WSInstallActivity.this, true);
                            }
                        };
                    }
                }
                break;
            default:
                // Every other page gets the base class's action unchanged.
                return super.checkErrorSwitch(errorCondition, statusCode, fragmentEnum, errorCode);
        }
        return new InstallActivityBase.CheckErrorSwitchAction(errorMessage, r);
    }

    @Override
    public final void initInteractor()
    {
        ((WSInstallComponent) ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);
        // The injection on the line above must come first, because it fills interactor; without it
        // setPresenter and start would hit a null field.
        interactor.setPresenter(this);
        interactor.start();
        AnalyticsWrapper.getInstance().logDashEvent(new DashEventDefault(NABaseApp.getString(R.string.dash_dimension_installation)));
    }

    @Override
    public final void onInstallDone() {}

    @Override
    public final IVewBTInstallPager getPager() {
        // Created on the first call and stored in the inherited pager field, so later calls,
        // including the toolbar share action, get the same pager.
        if (pager == null) {
            pager = new WSViewBTInstallPager(this);
        }
        return pager;
    }

    @Override
    public final InstallActivityBase getInstallActivity()
    {
        return this;
    }

    @Override
    public void onPause()
    {
        // Paired with setPresenter in onResume; the null check covers a pause that happens before
        // initInteractor has injected the field.
        if (interactor != null)
        {
            interactor.detach();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        if (interactor != null) {
        interactor.setPresenter(this);
        }
        super.onResume();
    }

    @Override
    public final void onInstallExit(int returnCode)
    {
        // Success is stored as returnCode == 0. Any non-zero code counts as cancel when analytics
        // is disabled and as failed when it is enabled; for example, a code of 3 with analytics
        // enabled logs eFailedCode.
        InstallationStorage.getInstance().setInstallSuccess(returnCode == 0);
        EInstallExitCode installExitCode;
        if (returnCode == 0) {
            installExitCode = EInstallExitCode.eSuccessCode;
        } else {
            if (!AnalyticsWrapper.getInstance().isEnabled()) {
                installExitCode = EInstallExitCode.eCancelCode;
            } else {
                installExitCode = EInstallExitCode.eFailedCode;
            }
        }
        AnalyticsWrapper.EInstallationMode installation_mode;
        // instModel is cast to WSInstInModel, the type createInstModel returns; only eModuleMode
        // maps to the module install process, and every other mode maps to the main one.
        if (((WSInstInModel) instModel).installMode == WSInstInModel.EInstallModes.eModuleMode) {
            installation_mode = AnalyticsWrapper.EInstallationMode.eStationModuleInstallProcess;
        } else {
            installation_mode = AnalyticsWrapper.EInstallationMode.eMainInstallProcess;
        }
        AnalyticsWrapper.getInstance().logInstallExit(installExitCode, installation_mode);
    }
}
