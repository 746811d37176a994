/*
 * Handles each bridge reply during a module search and decides whether the found device is the
 * module type the user asked for. A found device arrives as a map with a MAC and a type code. For
 * the indoor code, the type is settled by asking the web service for the module's model name; for
 * any other code, the code is compared directly. On a match, the module is accepted on the station
 * and the name-entry page is shown with the MAC. On a mismatch or a failed type lookup,
 * rejectModule runs the reject sequence, warns the user and lists the connected modules again.
 */
package com.dordatix.dordatix.main.install.modules_install.logic;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.libraries.base_gui.helpers.Alert;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.station.types.ModulesInfoTypes;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.dordatix.controllers.WSResourceCtrl;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleFoundListener implements ObvezaBridgeResponseListener {

        final WSInstModuleCtrl          	controller;
        /**
         * Type every found device is compared to; given by the creator at construction.
         */
        final ModulesInfoTypes          	expectedType;
		final InstallActivityBase     	activity;



        public ModuleFoundListener(final WSInstModuleCtrl controller,
                final InstallActivityBase activity, final ModulesInfoTypes expectedType) {
			this.controller = controller;
			this.activity = activity;
			this.expectedType = expectedType;
        }

        @Override
        public final void onResponse(final ObvezaSequence sequence, final ObvezaEtape etape, int ecode, final Object data) {

            new StringBuilder("on success response: ").append(etape).append(" ").append(data);
            // Every bridge reply resets the bridge listener before its stage is looked at,
            // including replies that are not a found device.
            activity.getObvezaFacade().obvezaBridge.resetListenerAndAskNewMessageIfExistAsync();

            // Only the continue stage carries a found device in data; replies at other stages do
            // nothing more.
            if (etape == ObvezaEtape.MODULES_SEARCH_ETAP_CONTINUE) {

            	new StringBuilder("Device found : ").append(data);

            	// data must be a HashMap of strings; it is cloned, so the reads below do not
            	// depend on the bridge's own map.
            	HashMap<String, String> module_params = (HashMap<String, String>)((HashMap<String, String> )data).clone();
				// The map must contain "MAC". Spaces become colons, for example "AA BB CC 01 02
				// 03" becomes "AA:BB:CC:01:02:03", which is the form sent to the station and the
				// web service below.
				final String mmac = module_params.get("MAC").replace(" ", ":");

				final ModulesInfoTypes moduleTypeCode;
				if (module_params.get("TYPE") != null) {
					// A present TYPE must be a decimal integer, or parseInt throws; an absent TYPE
					// gives eTYPE_UNKNOWN, which then fails the comparison unless that is the
					// expected type.
					moduleTypeCode = ModulesInfoTypes.fromCode(Integer.parseInt(module_params.get("TYPE")));
				}
				else moduleTypeCode = ModulesInfoTypes.eTYPE_UNKNOWN;
				
				// For this code the code alone does not decide. The web service is asked for the
				// module's model name, and that name is mapped to a type instead.
				if (moduleTypeCode == ModulesInfoTypes.eTYPE_INTERIEUR)
				{
					
					JSONWebServiceMsgListener listener = new JSONWebServiceMsgListener()
					{
						public final void onResponse(JSONObject p_jsonObject, int ecode) {

							try
							{
								new StringBuilder(" Getting type : ").append(p_jsonObject).append(" | type = ").append(p_jsonObject.getJSONObject("body").getString("type"));
								String moduleTypeString = p_jsonObject.getJSONObject("body").getString("type");
								// A reply without "body" or "type", or none at all, lands in the exception
								// handler, and the module is then rejected.
								ModulesInfoTypes currentModuleType = ModulesInfoTypes.fromModelName(moduleTypeString);
								final String tag = Log.getCallerTag();
								new StringBuilder("currentModuleType:").append(currentModuleType).append(" askedModuleType:").append(expectedType);
								// Types are compared by identity, so the model name must map to
								// exactly the expected constant.
								final boolean foundExpectedType = currentModuleType == expectedType;
								if(foundExpectedType)
								{
				                    	
				                
									// Accepting runs on the station with the colon-separated MAC;
									// the page change waits for the station's reply.
									ModuleFoundListener.this.activity.getObvezaFacade().acceptModule(mmac, new ObvezaBridgeResponseListener() {
										public final void onResponse(final ObvezaSequence sequence, final ObvezaEtape etape, int ecode,
												final Object data) {
											new StringBuilder().append(tag).append(" search, close stages finished");
					
											activity.getObvezaFacade().obvezaBridge.resetListenerAndAskNewMessageIfExistAsync();
					
											// Fragment changes must run on Android's UI thread,
											// while this reply comes from the bridge.
											activity.runOnUiThread(new Runnable()
											{
												@Override
												public void run() {
													// Message 13 carrying the MAC is sent only in the
													// callback run after the name-entry fragment is
													// shown, so the fragment exists when it arrives.
													activity.getFragmentCtrl().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME.value.intValue(), new Runnable()
												    {
														 @Override
														public void run() {
															activity.getFragmentCtrl().sendMessage(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME.value.intValue(), 13, mmac);

														}
				
												    });
												}
											});
										}
									});
								}
								else
								{
									rejectModule();
								}
								
							} catch (JSONException | NullPointerException e) {
								Log.logException(e);
								rejectModule();
							}
                        
						}
					};
					// The listener is registered under message 66 before the request is sent, so
					// the type answer is routed to it.
					WebServiceCtrl.getInstance().getUser().addListener(66, listener);
					WebServiceCtrl.getInstance().getUser().requestModuleType(mmac);
				}
				else
				{
					// Non-indoor codes skip the web-service lookup and are compared as received.
					// The accept and page steps below are the same as in the indoor branch.
					final String tag = Log.getCallerTag();
					new StringBuilder("currentModuleType:").append(moduleTypeCode).append(" askedModuleType:").append(expectedType);
					final boolean foundExpectedType = moduleTypeCode == expectedType;
					if(foundExpectedType)
					{
	                    	
	                
						ModuleFoundListener.this.activity.getObvezaFacade().acceptModule(mmac, new ObvezaBridgeResponseListener() {
							public final void onResponse(final ObvezaSequence sequence, final ObvezaEtape etape, int ecode,
									final Object data) {
								new StringBuilder().append(tag).append(" search, close stages finished");
		
								activity.getObvezaFacade().obvezaBridge.resetListenerAndAskNewMessageIfExistAsync();
		
								activity.runOnUiThread(new Runnable()
								{
									@Override
									public void run() {
										activity.getFragmentCtrl().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME.value.intValue(), new Runnable()
									    {
											 @Override
											public void run() {
												activity.getFragmentCtrl().sendMessage(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_ADD_MODULE_ENTER_NAME.value.intValue(), 13, mmac);

											}
	
									    });
									}
								});
							}
						});
					}
					else
					{
						// Wrong type: the found device is refused and the search restarts from the
						// module list.
						rejectModule();
					}
				}

            }
        }

		// Rejects the module just found: rejecting runs reject, continue and close in that order. The
		// reply shows the wrong-module alert and lists the connected modules again.
		private void rejectModule() {
			// Tag captured at rejection time, used in the text built by the reply handler.
			final String tag = Log.getCallerTag();
			ObvezaBridgeFacade facade = activity.getObvezaFacade();
			ObvezaBridgeResponseListener listener = new ObvezaBridgeResponseListener() {

				@Override
				public final void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int ecode, Object data) {
					new StringBuilder().append(tag).
					append(" Reject onResponse, lets show dialog ");

					// The bridge listener is reset before the alert, so the bridge can deliver its
					// next message.
					activity.getObvezaFacade().obvezaBridge.resetListenerAndAskNewMessageIfExistAsync();

					Alert alert = new Alert(activity);

					alert.title = NABaseApp.getResourceCtrl().getWrongModuleMessage();
					alert.show();

					// The listing is posted to the UI thread; the alert above is created and shown
					// directly from the reply handler.
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run() {
							WSInstModuleCtrl.findConnectedModules(activity);
						}
					});
					new StringBuilder().append(tag).append("Reject : ecode:").append(ecode);
				}
			};

			// The three stages are handed to the bridge in one request with no parameter map, and
			// the listener above receives the reply.
			facade.obvezaBridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_MODULES_REJECT, 0, new ObvezaEtape[] {
					ObvezaEtape.MODULES_SEARCH_ETAP_REJECT,
					ObvezaEtape.MODULES_SEARCH_ETAP_CONTINUE,
					ObvezaEtape.MODULES_SEARCH_ETAP_CLOSE }, 1, null, listener);
		}
}
