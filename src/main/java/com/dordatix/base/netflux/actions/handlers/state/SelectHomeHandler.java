/*
 * Records which home is selected. The id is persisted in shared storage under a fixed key and also
 * copied into the base data, which is the only state change returned.
 */
package com.dordatix.base.netflux.actions.handlers.state;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.netflux.actions.parameters.state.SelectHomeAction;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.dordatix.storage.StorageManager;

public class SelectHomeHandler implements ActionHandler<BaseData, SelectHomeAction>
{

  private final StorageManager storageManager;

  public SelectHomeHandler(final StorageManager storageManager)
  {
    this.storageManager = storageManager;
  }

  @Override
  public ActionResult<BaseData> execute(final Dispatcher<?> dispatcher, final BaseData state, final SelectHomeAction action,
      final Action<?> parentAction)
  {
    String id = action.getId();
    // A null id removes the stored key and is replaced by an empty string, so selectedHomeId in
    // the new state is never null.
    if (id == null)
    {
      storageManager.getSharedStorage().remove("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME");
      id = "";
    }
    else
    {
      storageManager.getSharedStorage().putString("com.dordatix.base.request.utils.CURRENT_SELECTED_HOME", id);
    }

    BaseData newState = state.toBuilder().selectedHomeId(id).build();
    return new ActionResult<>(newState);
  }
}
