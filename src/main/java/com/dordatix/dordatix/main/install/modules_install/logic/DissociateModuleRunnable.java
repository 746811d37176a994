/*
 * Removes one module from the station on the web service, then from the station itself, and
 * finally lists the station's modules again. The web-service answer listener is registered under
 * message 130 before the dissociate request goes out with the access token, the station MAC from
 * InstallationStorage and the module's MAC. On success the module is looked up by MAC among the
 * stored known modules, and its rank is used to remove it through the activity's bridge facade.
 * Every outcome path ends in WSInstModuleCtrl.findConnectedModules, so the user always returns to
 * a fresh module listing.
 */
package com.dordatix.dordatix.main.install.modules_install.logic;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.libraries.base_install.install.depricated.ModulesInfo;
import com.dordatix.libraries.base_install.install.module.items.ModuleDeviceItem;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.module_install.install.storage.InstallationStorage;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;
import com.dordatix.dordatix.controllers.WSResourceCtrl;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DissociateModuleRunnable implements Runnable
{

    /**
     * The controller that created this runnable through createRemoveModuleListener.
     */
    final com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl controller;
    /**
     * The module to dissociate; its mac is sent to the web service and matched against the known
     * modules.
     */
    final ModuleDeviceItem item;
    /**
     * Gives access to the fragment controller, the bridge facade and the handler. The success path
     * checks it for null only before showing the message.
     */
    final InstallActivityBase activity;

	public DissociateModuleRunnable(final com.dordatix.dordatix.main.install.modules_install.logic.WSInstModuleCtrl controller, final ModuleDeviceItem item, final InstallActivityBase activity) {
			this.controller = controller;
			this.item = item;
			this.activity = activity;
	}

        public void run() {
        	 // The listener is registered before the request is sent. An answer with a non-zero
        	 // ecode removes nothing and only lists the modules again; any other answer is handled
        	 // as a success.
        	 WebServiceCtrl.getInstance().getUser().addListener(130, new JSONWebServiceMsgListener() {
                 public final void onResponse(JSONObject p_jsonObject, int ecode) {
                     if (ecode != 0) {
                         WSInstModuleCtrl.findConnectedModules(activity);
                         return;
                     }
                     new StringBuilder("Dissociate success : ").append(item.mac);
                     if (activity != null) {
                         activity.getFragmentCtrl().showMessage(NABaseApp.getResourceCtrl().getModuleRemovedMessage());
                     }
                     // The known modules are read only after the web service has accepted the
                     // dissociation, so the station removal below never runs for a refused
                     // request.
                     List<ModulesInfo> modulesKnown = InstallationStorage.getInstance().getKnownModules();
                     new StringBuilder("modulesKnown : ").append(modulesKnown);
                     if (!modulesKnown.isEmpty()) {
                         Iterator it = modulesKnown.iterator();
                         while (it.hasNext()) {
                             final ModulesInfo mod = (ModulesInfo) it.next();
                             // MACs are compared ignoring case, so "aa:bb:cc:01:02:03" matches
                             // "AA:BB:CC:01:02:03".
                             if (mod.mac.equalsIgnoreCase(item.mac)) {
                                 new StringBuilder("BEFORE DELETE : mod.module_rank:").append(mod.rank);
                                 // The station removes modules by rank, not by MAC, which is why
                                 // the stored ModulesInfo is needed. The listing waits for the
                                 // station's reply and is posted to the activity handler.
                                 activity.getObvezaFacade().removeModule(mod.rank, new SingleObvezaBridgeResponseListener() {
                                     public final void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int ecode, Object data) {
                                         activity.handler.post(new Runnable() {
                                             public void run() {
                                                 WSInstModuleCtrl.findConnectedModules(activity);
                                             }
                                         });
                                     }
                                 });
                                 // Returning here keeps the fallback listing below from running as
                                 // well, so only one listing starts after a matched removal.
                                 return;
                             }
                         }
                     }
                     // With no known module matching the MAC, nothing is removed on the station
                     // and the modules are listed again directly.
                     WSInstModuleCtrl.findConnectedModules(activity);
                 }
             });
             // The station and module MACs identify the pair to unlink. The answer reaches the
             // listener registered above.
             WebServiceCtrl.getInstance().getUser().dissociateModule(WebServiceCtrl.getUser().accessToken, InstallationStorage.getInstance().stationInfo.mac, item.mac);
        }
    }
