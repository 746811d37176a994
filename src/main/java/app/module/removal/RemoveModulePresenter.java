/*
 * Removal dialog presenter contract: attach and detach the view handle, and start a removal.
 */
package app.module.removal;

import com.dordatix.base.netflux.notifier.ModuleKey;

public interface RemoveModulePresenter {
  void attachView(FragmentErrorHandler view);
  void detachView(BaseGraphPresenter view);
  void loadModule(ModuleKey moduleKey);
}
