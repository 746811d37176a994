package station.widget;

import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.modules.RenmerenModule;

/**
 * Receives renmeren state changes, module data and per-role measure updates.
 */
public interface RenmerenListener {
  void onStateChanged(boolean isUpdating);

  void onRenmerenUpdate(RenmerenModule module);

  void onMeasureUpdate(ModuleRole role, boolean isUpdating);
}
