package station.widget;

import com.dordatix.base.netflux.notifier.ModuleKey;

/**
 * Manages renmeren listeners and receives module additions and removals by key.
 */
public interface ModuleListener {
  void addListener(RenmerenListener listener);

  void removeListener(RenmerenListener listener);

  void onModuleAdded(ModuleKey module);

  void onModuleRemoved(ModuleKey module);
}
