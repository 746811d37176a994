/*
 * Takes a home and a module id, and returns a copy of the home whose module list leaves out every
 * module with that device id. A null module list becomes an empty list in the result instead of
 * staying null.
 */
package app.weather6;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.models.TextItem;
import app.sync.SyncState;

public final class RemoveEntryAction implements RequestFactory {

      @Override
      public final LoadResult create(ModelDispatcher context, Object state, Object requestParams, TrackedValue trackedValue) {
            HomeData home = (HomeData)state;
            String moduleId = ((TextItem)requestParams).text;
            // Example: modules x, y, x with id x give [y]; id z gives all three back in order.
            ArrayList values = new ArrayList();
            if (home.getModules() != null) {
                  for (final SyncState module : home.getModules()) {
                        if (!module.deviceId().equals(moduleId)) {
                              values.add(module);
                        }
                  }
            }
            HomeDraft.HomeDraftBuilder homeBuilder = home.toBuilder();
            homeBuilder.setModules(ImmutableList.copyOf(values));
            HomeData updatedHome = homeBuilder.build();
            return new LoadResult(updatedHome);
      }
}
