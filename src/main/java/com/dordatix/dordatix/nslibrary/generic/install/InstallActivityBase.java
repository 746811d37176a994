package com.dordatix.dordatix.nslibrary.generic.install;

import android.content.Intent;

import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_install.install.types.InstInModel;
import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.BTPeripheralCtrl;
import com.dordatix.libraries.module_install.install.IInstallActivityBase;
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
        // setListener(this) runs only when the facade is created, so later instances are not
        // registered by this getter.
        if(obvezaFacade == null) {
            obvezaFacade = new ObvezaBridgeFacade(new ObvezaBridge(new BTPeripheralCtrl()));
            obvezaFacade.setListener(this);
        }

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
        WebServiceCtrl.removeErrorInterceptListener(errorListener);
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
		// super is never called, so Back is ignored once the pager is ready. Before that, it
		// starts the install teardown.
		if(!getBtInstallPager().isPagerReady()) {
			// A first install with no devices asks for confirmation before tearing down. Other
			// users tear down at once, then the delegate prepares and the activity finishes.
			if(this.userHaveDevices == InstallActivityInteractorBase.IsUserHaveDevices.eFirstInstallNoDevices) {
				Alert alert = new Alert(this);
				alert.message = NABaseApp.getResourceCtrl().getExitInstallMessage();
				alert.okListener = new Alert.AlertOkListener() {
					@Override
					public final void onAlertOk() {
						NABaseApp.getObvezaCtrl().finishInstallation(InstallActivityBase.this, new Runnable() {
							@Override
							public void run() {
								NABaseApp.getObvezaCtrl();
							}
						});
					}
				};
				// The cancel listener is empty, so cancelling leaves the user in the install flow.
				alert.cancelListener = new Alert.AlertCancelListener() {
				};

				alert.show();
			} else {
				InstObvezaCtrlBase ctrl = NABaseApp.getObvezaCtrl();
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

	}


	private ErrorInterceptListener errorListener;

    public abstract IVewBTInstallPager getBtInstallPager();
}
