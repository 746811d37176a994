/*
 * Handles the settings header menu of the indoor module screen: each handled item id starts an
 * action from the activity held by the view's IndoorManagementListener. When the view has no
 * listener a selection does nothing, and unknown item ids are ignored.
 */
package app.weather.indoor;

import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorManagementListener;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementView;
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView;
import com.dordatix.base.kit.intent.ModuleManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.dordatix.R;

import app.moduleui.RenameModuleDialogFragment;

public final class IndoorMenuListener implements SettingsHeaderView.OnMenuItemSelectedListener {
  public final IndoorModuleManagementView view;

  public IndoorMenuListener(IndoorModuleManagementView indoorModuleManagementView) {
    view = indoorModuleManagementView;
  }

  @Override
  public void onMenuItemSelected(int itemId) {
    // Rename opens RenameModuleDialogFragment for the activity's home and module ids, shown on its
    // support fragment manager.
    if (itemId == R.id.kw_product_management_rename) {
      // The listener is read fresh on each selection and cast to IndoorManagementListener to reach
      // its activity.
      IndoorModuleManagementView.IndoorListener listener = view.indoorListener;
      if (listener != null) {
        IndoorModuleManagementActivity activity = ((IndoorManagementListener) listener).activity;
        RenameModuleDialogFragment.newInstance(activity.homeId, activity.moduleId)
            .show(activity.getSupportFragmentManager(), "h");
      }
    } else if (itemId == R.id.kw_product_management_delete) {
      IndoorModuleManagementView.IndoorListener listener = view.indoorListener;
      if (listener != null) {
        AddProductActivity.start(((IndoorManagementListener) listener).activity);
      }
    } else if (itemId == R.id.kw_product_management_move) {
      // Move starts MoveModuleActivity with the same home and module ids.
      IndoorModuleManagementView.IndoorListener listener = view.indoorListener;
      if (listener != null) {
        ModuleManagementActivity activity = ((IndoorManagementListener) listener).activity;
        MoveModuleActivity.start(activity, activity.homeId, activity.moduleId);
      }
    }
  }
}
