/*
 * Rebuilds the home with its current module list and dispatches it as a HomeAction in IGNORED
 * mode. A CallbackTracker routes the result to SessionErrorCallback, which forwards it to the
 * session and releases the hold acquired here. The tracker hands completion to MoveModuleCallback,
 * which dispatches a follow-up only when the update failed. The local model is returned unchanged.
 */
package app.home6;

import app.action.CallbackTracker;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeAction;
import app.home.action.UpdateMode;
import app.home.model.HomeData;
import app.home.model.HomeDraft.HomeDraftBuilder;
import app.model.EmptyValueG;
import app.sync.SyncState;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ModuleListAction implements RequestFactory<HomeData,EmptyValueG> {

   @Override
   public LoadResult create(ModelDispatcher dispatcher, HomeData localModel, EmptyValueG request, TrackedValue session) {

      ArrayList<SyncState> newModuleList = new ArrayList<>();
      
      // A null module list yields an empty list; otherwise every module is copied in its original
      // order.
      List<SyncState> currentModules = localModel.getModules();
      if (currentModules != null) {
         Iterator<SyncState> iterator = currentModules.iterator();
         while (iterator.hasNext()) {
            SyncState module = iterator.next();
            module.deviceId();
            // Each module in the list is carried into the new list.
            newModuleList.add(module);
         }
      }

      HomeDraftBuilder builder = new HomeDraftBuilder();
      builder.setTitle(localModel.getHomeId());
      // ImmutableList.copyOf takes a snapshot, so the draft's modules do not follow later changes
      // to the working list.
      builder.modules = ImmutableList.copyOf(newModuleList);
      HomeData updatedHome = builder.build();

      session.getCallbacks().acquire();

      CallbackTracker callback = new CallbackTracker();
      callback.setCompletionListener(new MoveModuleCallback(this, dispatcher, session, request));
      callback.resultFilter = new SessionErrorCallback(session);

      dispatcher.dispatchAll(Collections.singleton(new HomeAction(updatedHome, UpdateMode.IGNORED)), callback);

      return new LoadResult(localModel);
   }
}
