/*
 * Activation step for searching a module: on entry it binds a SearchModuleView, passes it this
 * step's callback and module type, then calls onViewReady. The view's illustration and readiness
 * depend on those two fields.
 */
package install.search;

import app.dashboard.CallbackDispatcher;
import activation.ActivationStep;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

public final class SearchModuleActivationStep extends ActivationStep<SearchModuleView> {

  public int moduleType;
  public CallbackDispatcher callback;

  @Override
  public Class<SearchModuleView> getViewClass() {
    return SearchModuleView.class;
  }

  @Override
  public void onEnter()
      throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
    super.onEnter();
    view.setCallback(callback);
    view.setModuleType(moduleType);
    onViewReady();
  }
}
