/*
 * Waits for the response to the add-module request, then renames the module and reports the rename
 * result. When the first response arrives, a second listener is registered on message 8 and only
 * then is renameDevice called with the captured module id and name. When the rename response comes
 * back, its code is handed to the supplied GenericListener.
 */
package com.dordatix.dordatix.main.install.modules_install;

import com.dordatix.interfaces.GenericListener;
import com.dordatix.library.oauth.WebServiceCtrl;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;

import org.json.JSONObject;

class BTInstallFragmentModuleNameBase$4 implements JSONWebServiceMsgListener {
    final BTInstallFragmentModuleNameBase fragment;
    final GenericListener listener;
    final String moduleId;
    final String name;

    BTInstallFragmentModuleNameBase$4(BTInstallFragmentModuleNameBase base, GenericListener listener, String moduleId, String name) {
        this.fragment = base;
        this.listener = listener;
        this.moduleId = moduleId;
        this.name = name;
    }

    @Override
    public final void onResponse(JSONObject object, final int addModuleCode) {
        WebServiceCtrl.getInstance();
        // The listener is set before renameDevice is sent, so the rename reply is already routed
        // here when it arrives.
        WebServiceCtrl.getUser().setListener(8, new JSONWebServiceMsgListener() {
            @Override
            public final void onResponse(JSONObject response, int modNameCode) {
                new StringBuilder("MSG_MODIF_MOD_NAME : ecode_add_module:").append(addModuleCode).append(" ,ecode_mod_name:")
                        .append(modNameCode).append(" ,response:").append(response);
                // Only the rename code is passed on; the add-module code is not forwarded.
                BTInstallFragmentModuleNameBase$4.this.listener.onResult(modNameCode);
            }
        });
        WebServiceCtrl.getInstance();
        WebServiceCtrl.getUser().renameDevice(moduleId, name);
    }
}
