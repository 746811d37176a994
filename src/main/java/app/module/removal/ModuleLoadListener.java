/*
 * Contract that receives the module to remove together with a presenter callback.
 */
package app.module.removal;

import app.sync.SyncState;

public interface ModuleLoadListener {

  interface Callback {
  }

  void onModuleLoaded(SyncState module, LoadCallbackAdapter callback);
}
