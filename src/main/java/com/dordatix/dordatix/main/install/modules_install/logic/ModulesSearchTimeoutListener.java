/*
 * Ends a module search whose time ran out. It sends the stop sequence to the station through the
 * activity's bridge facade. When the station replies, it resets the bridge listener and, on the UI
 * thread, shows a try-again alert and lists the connected modules again.
 */
package com.dordatix.dordatix.main.install.modules_install.logic;

import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.base_install_obveza.types.ObvezaTimerSettings;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

        public class ModulesSearchTimeoutListener implements ObvezaTimerSettings.ObvezaTimeoutListener {
            final WSInstModuleCtrl   controller;


			/**
			 * Supplies the bridge facade and the UI thread for the reply.
			 */
			final InstallActivityBase activity;

            public ModulesSearchTimeoutListener(final WSInstModuleCtrl controller,
                                                final InstallActivityBase activity) {
                this.controller = controller;

				this.activity = activity;
            }

            @Override
            public final void onTimeout() {
            	final ObvezaBridgeFacade facade = activity.getObvezaFacade();
            	final ObvezaBridgeResponseListener listener = new ObvezaBridgeResponseListener() {

    				@Override
    				public final void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int ecode, Object data) {

    					activity.getObvezaFacade().obvezaBridge.resetListenerAndAskNewMessageIfExistAsync();

    					// Alert and listing share one UI-thread task, so the alert is created
    					// before the new listing starts.
    					activity.runOnUiThread(new Runnable()
    					{
							@Override
							public void run() {
								Alert alert = new Alert(activity);
		    					alert.title = NABaseApp.getString(R.string.error_try_again);
		                        alert.show();

		    					WSInstModuleCtrl.findConnectedModules(activity);
							}
    					});

    				}
    			};

    			// A single stop stage is sent with no parameter map; the outcome is the same
    			// whatever ecode the reply carries.
    			facade.obvezaBridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_MODULES_STOP, 0, new ObvezaEtape[] { ObvezaEtape.MODULES_SEARCH_ETAP_STOP }, 1, null, listener);
            }
        }
