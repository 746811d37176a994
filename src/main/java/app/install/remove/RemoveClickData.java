/*
 * Bundles the module list fragment, the chosen module and the open dialog, so that one click
 * handler can reach all three when a module is picked for removal.
 */
package app.install.remove;

import android.app.Dialog;

import com.dordatix.android.kit.weather.install.addproduct.modulelist.DissociateModuleView;
import com.dordatix.android.kit.weather.install.addproduct.modulelist.ModuleListFragment;

import app.location.ModuleInfo;

/**
 * Serves as the view's dissociate listener itself; RemoveClickListener casts that listener back to
 * this type to read the three fields.
 */
public final class RemoveClickData implements DissociateModuleView.DissociateModuleListener {
    public final ModuleListFragment controller;
    public final ModuleInfo module;
    public final Dialog dialog;

    public RemoveClickData(ModuleListFragment moduleList, ModuleInfo module, androidx.appcompat.app.AlertDialog alertDialog) {
        this.controller = moduleList;
        this.module = module;
        this.dialog = alertDialog;
    }
}
