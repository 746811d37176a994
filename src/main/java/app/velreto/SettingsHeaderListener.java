/*
 * Handles menu picks in the outdoor module settings header by matching the item's resource id.
 * Rename shows a rename dialog for the activity's home and module ids, and move starts the module
 * move screen with the same ids. Each branch reads the view's listener at selection time and does
 * nothing when it is null.
 */
package app.velreto;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleActivityListener;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.intent.ModuleManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.dordatix.R;

import app.moduleui.RenameModuleDialogFragment;

public final class SettingsHeaderListener implements SettingsHeaderView.OnMenuItemSelectedListener {
    public final OutdoorModuleManagementView view;

    public SettingsHeaderListener(OutdoorModuleManagementView view) {
        this.view = view;
    }

    @Override
    public final void onMenuItemSelected(int id) {
        OutdoorModuleManagementView view = this.view;
        if (id == R.id.kw_product_management_rename) {
            OutdoorModuleManagementView.OutdoorModuleListener outdoorModuleListener = view.listener;
            if (outdoorModuleListener == null) {
                return;
            }
            OutdoorModuleActivityListener outdoorModuleActivityListener = (OutdoorModuleActivityListener) outdoorModuleListener;
            int flags = OutdoorModuleManagementActivity.DEFAULT_FLAGS;
            OutdoorModuleManagementActivity outdoorModuleManagementActivity = outdoorModuleActivityListener.activity;
            // The dialog is shown through the activity's support fragment manager under the tag
            // "h", so any lookup by tag must use the same string.
            RenameModuleDialogFragment.newInstance(outdoorModuleManagementActivity.homeId, outdoorModuleManagementActivity.moduleId)
                    .show(outdoorModuleManagementActivity.getSupportFragmentManager(), "h");
        } else if (id == R.id.kw_product_management_delete) {
            OutdoorModuleManagementView.OutdoorModuleListener outdoorModuleListener2 = view.listener;
            if (outdoorModuleListener2 == null) {
                return;
            }
            AddProductActivity.start(((OutdoorModuleActivityListener) outdoorModuleListener2).activity);
        } else if (id == R.id.kw_product_management_move) {
            OutdoorModuleManagementView.OutdoorModuleListener outdoorModuleListener3 = view.listener;
            if (outdoorModuleListener3 == null) {
                return;
            }
            OutdoorModuleActivityListener outdoorModuleActivityListener2 = (OutdoorModuleActivityListener) outdoorModuleListener3;
            int flags = OutdoorModuleManagementActivity.DEFAULT_FLAGS;
            ModuleManagementActivity moduleManagementActivity = outdoorModuleActivityListener2.activity;
            // homeId and moduleId are read through the ModuleManagementActivity base type and
            // passed straight to the move screen.
            MoveModuleActivity.start(moduleManagementActivity, moduleManagementActivity.homeId, moduleManagementActivity.moduleId);
        } else {
            // An id matching none of the three items changes nothing.
            int flags = OutdoorModuleManagementView.DEFAULT_FLAGS;
            view.getClass();
        }
    }
}
