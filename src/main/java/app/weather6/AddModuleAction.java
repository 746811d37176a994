/*
 * Builds and dispatches a manage-module intent for one module of a home, and returns the module
 * state unchanged. The intent carries a config whose resets entry lists factory. Before dispatch,
 * create acquires the tracked value's callbacks and wires a CallbackTracker. On completion the
 * tracker runs SendRequestStep, and AssociateFailureHandler reports any error through the
 * dispatcher.
 */
package app.weather6;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

import app.action.CallbackTracker;
import app.action.LoadResult;
import app.action.RequestFactory;
import app.action.TrackedValue;
import app.dispatch2.ModelDispatcher;
import app.home.action.ValueAction;
import app.home.models.EmptyItem;
import app.parsers.HomeFieldKeys;
import app.home.model2.Config;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class AddModuleAction implements RequestFactory {

      @Override
      public final LoadResult create(ModelDispatcher context, Object state, Object requestParams, TrackedValue trackedValue) {
            SyncState module = (SyncState)state;
            EmptyItem item = (EmptyItem)requestParams;
            String homeId = item.homeId;
            // SendRequestStep.onComplete releases this on both of its branches.
            trackedValue.getCallbacks().acquire();
            context.getClass();
            CallbackTracker tracker = new CallbackTracker();
            tracker.setCompletionListener(new SendRequestStep(context, homeId, item.moduleId, trackedValue));
            tracker.resultFilter = new AssociateFailureHandler(context, trackedValue);
            Pattern pattern = SyncState.hashSuffixPattern;
            ManageModuleIntent.ManageModuleIntentBuilder intentBuilder = new ManageModuleIntent.ManageModuleIntentBuilder();
            intentBuilder.setModuleId(item.moduleId);
            intentBuilder.title(module.title());
            intentBuilder.setHomeId(homeId);
            Config.ConfigBuilder configBuilder = Config.builder();
            configBuilder.put(HomeFieldKeys.resets, ImmutableList.of("factory"));
            // The config holding the resets entry goes into the builder's endDate field.
            intentBuilder.endDate = configBuilder.build();
            ManageModuleIntent intent = intentBuilder.build();
            context.dispatchAll((Set)Collections.singleton(new ValueAction(ImmutableList.of(intent), homeId)), tracker);
            // The result holds the unchanged module state; the dispatched request reports back
            // later through the tracker.
            return new LoadResult(module);
      }
}
