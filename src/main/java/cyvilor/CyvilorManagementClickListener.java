/*
 * Maps three header menu ids to actions on the activity behind the view's listener. Rename opens a
 * dialog fragment, delete starts AddProductActivity, and move starts MoveModuleActivity with the
 * home and module ids. Nothing is cached between clicks: each branch reads the listener again and
 * takes its activity fresh.
 */
package cyvilor;

import app.moduleui.RenameModuleDialogFragment;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleActivityListener;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.intent.ModuleManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.dordatix.R;

/**
 * Routes header menu picks to their screens. Each action is dropped while the view has no
 * listener, and the listener must be a CyvilorModuleActivityListener.
 */
public final class CyvilorManagementClickListener
        implements SettingsHeaderView.OnMenuItemSelectedListener {

    public final CyvilorModuleManagementView view;
    public CyvilorManagementClickListener(CyvilorModuleManagementView view) {
        this.view = view;
    }

    @Override
    public void onMenuItemSelected(int itemId) {
        // Because the listener is read inside each branch at click time, a listener set or cleared
        // after construction is honored on the next pick.
        CyvilorModuleManagementView v = this.view;
        if (itemId == R.id.kw_product_management_rename) {
            CyvilorModuleManagementView.CyvilorModuleListener listener = v.listener;
            if (listener != null) {
                CyvilorModuleActivityListener l_ = (CyvilorModuleActivityListener) listener;
                CyvilorModuleManagementActivity activity = l_.activity;
                // The dialog gets both home and module id from the activity, so the rename targets
                // the module this screen shows. "h" is the tag under which the support fragment
                // manager records it.
                RenameModuleDialogFragment.newInstance(activity.homeId, activity.moduleId)
                        .show(activity.getSupportFragmentManager(), "h");
            }
        } else {
            ModuleManagementActivity activity;
            if (itemId == R.id.kw_product_management_delete) {
                CyvilorModuleManagementView.CyvilorModuleListener listener1 = v.listener;
                if (listener1 != null) {
                    CyvilorModuleActivityListener l1 = (CyvilorModuleActivityListener) listener1;
                    activity = l1.activity;
                    // Only the activity is passed for this id; unlike rename and move, no home or
                    // module id goes with the start call.
                    AddProductActivity.start(activity);
                }
            } else if (itemId == R.id.kw_product_management_move) {
                CyvilorModuleManagementView.CyvilorModuleListener listener2 = v.listener;
                if (listener2 != null) {
                    CyvilorModuleActivityListener l2_ = (CyvilorModuleActivityListener) listener2;
                    activity = l2_.activity;
                    // Move passes the same home and module id pair that rename uses, both read
                    // from the listener's activity.
                    MoveModuleActivity.start(activity, activity.homeId, activity.moduleId);
                }
            } else {
                int flags = CyvilorModuleManagementView.DEFAULT_FLAGS;
                v.getClass();
            }
        }
    }

}
