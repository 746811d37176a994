/*
 * Function that writes an updated module state back, applied to each top-level module. A module
 * whose deviceId() equals the request's moduleId is replaced outright. A module that has children,
 * and whose id equals the replacement's id with any trailing "#digits" suffix removed, is rebuilt
 * with its matching child swapped in through HomeReplacer. Any other module is returned unchanged,
 * and a null entry stays null.
 */
package app.home.query;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import app.moduleactions.ModuleRequest;
import app.sync.ManageModuleIntent;
import app.sync.SyncState;

public final class ModuleSwapper implements Function {

    public final RatingSink ratingSink;
    public final ModuleRequest request;
    public final SyncState replacement;

    public ModuleSwapper(RatingSink resultOperator, ModuleRequest moduleRequest, SyncState syncState) {
        this.ratingSink = resultOperator;
        this.request = moduleRequest;
        this.replacement = syncState;
    }

    @Override
    public final Object apply(Object modules) {
        SyncState currentState = (SyncState) modules;
        SyncState result = null;
        if (currentState != null) {
            if (currentState.deviceId().equals(request.moduleId)) {
                result = replacement;
            } else {
                ratingSink.getClass();
                // A child id is its parent's id followed by "#<digits>"
                if (currentState.children() != null && replacement.deviceId().replaceAll("#\\d*$", "").equals(currentState.deviceId())) {
                    ManageModuleIntent.ManageModuleIntentBuilder builder = currentState.progress();
                    builder.children = ImmutableList.copyOf(Collections2.transform(currentState.children(), new HomeReplacer(replacement, request.moduleId)));
                    result = builder.build();
                }
                result = result != null ? result : currentState;
            }
        }
        return result;
    }
}
