package com.dordatix.dordatix.nslibrary.generic.install;

import android.content.Intent;

import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.libraries.base_install.install.types.InstInModel;
import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.BTPeripheralCtrl;
import com.dordatix.libraries.module_install.install.IInstallActivityBase;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.dordatix.nslibrary.depricated.ErrorCodesHandler;
import com.dordatix.libraries.module_install.install.IVewBTInstallPager;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.ErrorInterceptListener;
import com.dordatix.library.utils.UtilsKeyboard;
import com.dordatix.dordatix.nslibrary.NABaseApp;

public abstract class InstallActivityBase<InModel extends InstInModel> extends IInstallActivityBase<InModel>
        implements ObvezaBridge.ObvezaBridgeListener
{
    /**
     * Static, so all instances in the process share one facade.
     */
    protected static ObvezaBridgeFacade obvezaFacade;


    public final ObvezaBridgeFacade getObvezaFacade() {
        // The facade is made once; the install activity that asks for it becomes its listener,
        // so one opened after an earlier one was destroyed (which detached itself) is registered.
        if(obvezaFacade == null) {
            obvezaFacade = new ObvezaBridgeFacade(new ObvezaBridge(new BTPeripheralCtrl()));
        }
        obvezaFacade.setListener(this);

        return obvezaFacade;
    }




    // --------------------------------------------------------------------------------------------
    //                                       Impl
    // --------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        UtilsKeyboard.hideKeyboard(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Detaches this activity so the shared facade keeps no reference to it after destruction.
        getObvezaFacade().setListener(null);
        WebServiceCtrl.removeInterceptListener(errorListener);
        errorListener = null;
        super.onDestroy();
    }

	@Override
	public void onNewIntent(Intent newIntent){
		super.onNewIntent(newIntent);
		// Keeps getIntent() on the newest intent, so later reads of its extras see the latest
		// values.
		setIntent(newIntent);
	}

	@Override
	public void onBackPressed() {
		// super is never called: once the pager is ready, Back is the pager's back of the page
		// shown (canBack; the entry page closes the installation). Before that, it starts the
		// install teardown.
		if(!getBtInstallPager().isPagerReady()) {
			// A first install with no devices asks for confirmation before tearing down. Other
			// users tear down at once, then the delegate prepares and the activity finishes.
			if(this.userHaveDevices == InstallActivityInteractorBase.IsUserHaveDevices.eFirstInstallNoDevices) {
				Alert alert = new Alert(this);
				alert.message = NABaseApp.getResourceCtrl().getExitInstallMessage();
				alert.okListener = new Alert.AlertOkListener() {
					@Override
					public final void onOk() {
						InstObvezaCtrlBase.getInstance().finishInstallation(InstallActivityBase.this, new Runnable() {
							@Override
							public void run() {
								InstObvezaCtrlBase.getInstance();
							}
						});
					}
				};
				// The cancel listener is empty, so cancelling leaves the user in the install flow.
				alert.cancelListener = new Alert.AlertCancelListener() {
				};

				alert.show();
			} else {
				InstObvezaCtrlBase ctrl = InstObvezaCtrlBase.getInstance();
				ctrl.finishInstallation(this, new Runnable() {
					@Override
					public void run() {
						NABaseApp.getIntentDelegate().onPrepare(InstallActivityBase.this);
						InstallActivityBase.this.finish();
					}
				});  //close iaps
			}

				return;
		}
		getBtInstallPager().canBack();
	}


	private ErrorInterceptListener errorListener;

    /**
     * The model of this installation: the one the starting intent carries, else the app's own
     * (createInstModel). Set in onCreate, before the interactor starts.
     */
    public InstInModel instModel;

    /** The installer pager (the subclass's getPager() makes it once and keeps it here). */
    protected IVewBTInstallPager pager;

    protected InstallActivityBase() {
    }

    /**
     * The legacy activities take no tag of their own (NAGActivity passes none up); the logger
     * the subclass names is the log's, not this activity's.
     */
    protected InstallActivityBase(Object logger) {
        this();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instModel = InstInModel.fromIntent(getIntent());
        if (instModel == null) {
            instModel = createInstModel();
        }
        initInteractor();
        // The pager builds its pages in the screen's layout and the installation opens on its first page.
        getPager().initView(true, findViewById(android.R.id.content));
        getPager().changePage(InstallFragmentTypes.FRAGMENT_ENTER.value);
    }

    /**
     * The interactor's answer: whether the user already has devices (a first installation
     * without devices asks before it is left, onBackPressed).
     */
    @Override
    public void present(InstallActivityInteractorBase.IsUserHaveDevices userHaveDevices) {
        this.userHaveDevices = userHaveDevices;
    }

    /** The app's model of an installation started without one in its intent. */
    public abstract InstInModel createInstModel();

    /** Attaches and starts the app's installation interactor (the subclass injects it). */
    public abstract void initInteractor();

    /** The app's Obveza bridge of this installation (the subclass injects it). */
    public abstract ObvezaBridgeFacade getObvezaBridge();

    public abstract IVewBTInstallPager getPager();

    public abstract InstallActivityBase getInstallActivity();

    /** Called once the installation went through all its steps. */
    public abstract void onInstallDone();

    /** Called when the user leaves the installation: 0 when it succeeded. */
    public abstract void onInstallExit(int returnCode);

    public IVewBTInstallPager getBtInstallPager() {
        return getPager();
    }

    // The legacy screens' names of this activity's parts.

    /** The installer pager, which moves the install pages (the pages' and controllers' names of it). */
    public IVewBTInstallPager getFlowController() {
        return getBtInstallPager();
    }

    public IVewBTInstallPager getFragmentController() {
        return getBtInstallPager();
    }

    public IVewBTInstallPager getFragmentCtrl() {
        return getBtInstallPager();
    }

    public IVewBTInstallPager getFragmentMgr() {
        return getBtInstallPager();
    }

    public IVewBTInstallPager getMenuCtrl() {
        return getBtInstallPager();
    }

    public IVewBTInstallPager getInstallPager() {
        return getBtInstallPager();
    }

    /** The install toolbar (getToolBarCtrl()). */
    public ToolBarCtrlBase getToolbarCtrl() {
        return getToolBarCtrl();
    }

    /** The installation's Obveza bridge (getObvezaBridge()). */
    public ObvezaBridgeFacade getObvezaCtrl() {
        return getObvezaBridge();
    }

    public ObvezaBridgeFacade getObvezaBridgeFacade() {
        return getObvezaBridge();
    }

    /** The Bluetooth link's controller of this installation (its Obveza bridge: pairing, modules). */
    public ObvezaBridgeFacade getBtInstallCtrl() {
        return getObvezaBridge();
    }

    /** The installation ends here (the module pages): the install controller finishes it. */
    public void finishInstall() {
        InstObvezaCtrlBase.getInstance().finishInstall(this, com.dordatix.libraries.module_install.install.storage.InstallationStorage.getInstance().installInfo.deviceId);
    }

    /**
     * The user closes the installation: as Back does before the pager is ready, the link is torn
     * down, then the app's navigation is prepared and the screen closes.
     */
    public void closeInstall() {
        InstObvezaCtrlBase.getInstance().finishInstallation(this, new Runnable() {
            @Override
            public void run() {
                NABaseApp.getIntentDelegate().onPrepare(InstallActivityBase.this);
                finish();
            }
        });
    }

    /** The fragment manager of the installer's pages. */
    public androidx.fragment.app.FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    /** Runs the installer's UI work on the main thread. */
    public final android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * The installation enters (true) or leaves (false) its running state; the subclasses add
     * their own reactions after this one. The screen stays on while it runs.
     */
    public void onInstallStateChanged(boolean inInstall) {
        if (inInstall) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * What to show and do after a failed step of the station installation: unless the failure
     * is expected (errorCondition), the error code's message and a restart of the installation
     * from its first step. The app overrides it for its module steps.
     */
    public CheckErrorSwitchAction checkErrorSwitch(boolean errorCondition, int statusCode, InstallFragmentTypes fragmentEnum, int errorCode) {
        String message = null;
        Runnable action = null;
        if (!errorCondition) {
            message = ErrorCodesHandler.getErrorMessage(errorCode, NABaseApp.getResourceCtrl().getErrorText());
            action = new Runnable() {
                @Override
                public void run() {
                    getBtInstallPager().restartInstall();
                }
            };
        }
        return new CheckErrorSwitchAction(message, action);
    }

    /** A failed step's message (may be null: nothing to show) and follow-up action (may be null). */
    public static class CheckErrorSwitchAction {
        public final String message;
        public final Runnable action;

        public CheckErrorSwitchAction(String message, Runnable action) {
            this.message = message;
            this.action = action;
        }
    }
}
