/*
 * Receives the web service's JSON reply about one module and keeps the caller's tag and that
 * module, so the reply can be tied back to them. Its reply handler only assembles a text from the
 * tag, the module's name and the ecode; the JSON body is not read.
 */
package com.dordatix.dordatix.main.install.modules_install.logic;

import com.dordatix.legacy.base.models.modules.Module;
import com.dordatix.library.oauth.interfaces.JSONWebServiceMsgListener;

import org.json.JSONObject;

public class ModuleAssociationResultListener implements JSONWebServiceMsgListener {
	
	/**
	 * Caller tag that is put first in the assembled text.
	 */
	final String tag;

        final Module 		module;
        final WSInstModuleCtrl controller;
				
				    public ModuleAssociationResultListener(WSInstModuleCtrl controller, final String tag, final Module module)
				    {
						this.controller = controller;
						this.tag = tag;
						this.module = module;
					}

		            @Override
		            public final void onResponse(final JSONObject p_jsonObject, final int ecode) {
		            	new StringBuilder().append(tag).append("Module named: ").append(module.name()).append(" (ecode:").append(ecode).append(")");
		            	
		            }
}
