/*
 * Removes one device from the account's stored public home without any request. create reads the
 * publicHome entry from the account config and keeps every module whose deviceId differs from the
 * item's id. It writes back a rebuilt home, or null when no module is left. When the home or its
 * module list is absent, the account state is returned as it came in.
 */
package app.weather6;

import com.google.common.collect.ImmutableList;

import java.util.List;

import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.home.models.IdItem;
import app.json.JsonKey;
import app.home.model2.AccountSource;
import app.home.model2.AppState;
import app.home.model2.Config;
import app.sync.SyncState;
import weather.keys.WeatherDataKeys;

public final class RemoveDeviceAction implements RequestFactory {

      @Override
      public final LoadResult create(ModelDispatcher context, Object o1, Object o2, TrackedValue trackedValue) {
            AccountSource accountSource = (AccountSource)o1;
            IdItem item = (IdItem)o2;
            HomeData home = accountSource.getConfig().get(WeatherDataKeys.publicHome);
            if (home != null) {
                  List list = home.getModules();
                  if (list != null) {
                        ImmutableList.Builder<SyncState> builder = ImmutableList.builder();
                        String id = item.id;
                        // Stays true only if no module survives the filter; an empty module list
                        // also leaves it true, so the entry is cleared.
                        boolean noneKept = true;
                        // Example: modules a, b with item id a keep [b], noneKept turns false and
                        // the home is rebuilt with [b]; modules [a] alone keep nothing and the
                        // entry becomes null.
                        for (final SyncState module : (List<SyncState>) list) {
                              // Written as id.equals(deviceId), so a module whose deviceId is null
                              // is kept rather than throwing.
                              if (!id.equals(module.deviceId())) {
                                    builder.add(module);
                                    noneKept = false;
                              }
                        }
                        // Both builders start from the current state, so only the publicHome entry
                        // is replaced.
                        AppState.AppStateBuilder appBuilder = accountSource.toBuilder();
                        Config.ConfigBuilder configBuilder = accountSource.getConfig().toBuilder();
                        JsonKey<HomeData> key = WeatherDataKeys.publicHome;
                        HomeData updatedHome;
                        // With no module left the home entry is cleared
                        if (noneKept) {
                              updatedHome = null;
                        }
                        else {
                              HomeDraft.HomeDraftBuilder draftBuilder = home.toBuilder();
                              draftBuilder.setModules(builder.build());
                              updatedHome = draftBuilder.build();
                        }
                        configBuilder.put(key, updatedHome);
                        appBuilder.config = configBuilder.build();
                        AppState appState = appBuilder.build();
                        // The rebuilt AppState takes the place of the incoming account state in
                        // the result.
                        return new LoadResult(appState);
                  }
            }
            return new LoadResult(accountSource);
      }
}
