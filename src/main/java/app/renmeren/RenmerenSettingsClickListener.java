/*
 * Maps settings header menu ids to screens for the renmeren module: each branch reads the view's
 * current listener, casts it to RenmerenManagementListener to reach the management activity, and
 * does nothing while the listener is null.
 */
package app.renmeren;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenManagementListener;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.intent.ModuleManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.dordatix.R;

import app.moduleui.RenameModuleDialogFragment;

/**
 * Handles rename, delete and move for the renmeren header menu; other ids are ignored.
 */
public final class RenmerenSettingsClickListener implements SettingsHeaderView.OnMenuItemSelectedListener {

    public final RenmerenModuleManagementView view;

    public RenmerenSettingsClickListener(RenmerenModuleManagementView view) {
        this.view = view;
    }

    @Override
    public void onMenuItemSelected(int menuItemId) {
        if (menuItemId == R.id.kw_product_management_rename) {
            // The listener is read from the view on every click, so one set after this object was
            // built is still used.
            final RenmerenModuleManagementView.RenmerenListener renmerenListener = view.renmerenListener;
            if (renmerenListener != null) {
                // The listener must be an RenmerenManagementListener, otherwise the cast throws.
                RenmerenModuleManagementActivity activity = ((RenmerenManagementListener) renmerenListener).activity;
                // The dialog gets the activity's home and module ids and is shown under the
                // fragment tag "h".
                RenameModuleDialogFragment.newInstance(activity.homeId, activity.moduleId)
                        .show(activity.getSupportFragmentManager(), "h");
            }
        }
        else if (menuItemId == R.id.kw_product_management_delete) {
            final RenmerenModuleManagementView.RenmerenListener renmerenListener = view.renmerenListener;
            if (renmerenListener != null) {
                // The delete item starts AddProductActivity from the management activity and
                // passes no ids.
                AddProductActivity.start(((RenmerenManagementListener) renmerenListener).activity);
            }
        }
        else if (menuItemId == R.id.kw_product_management_move) {
            final RenmerenModuleManagementView.RenmerenListener renmerenListener = view.renmerenListener;
            if (renmerenListener != null) {
                ModuleManagementActivity activity = ((RenmerenManagementListener) renmerenListener).activity;
                // Move passes the same home and module ids to MoveModuleActivity, here through the
                // activity typed as its ModuleManagementActivity supertype.
                MoveModuleActivity.start(activity, activity.homeId, activity.moduleId);
            }
        }
    }
}
