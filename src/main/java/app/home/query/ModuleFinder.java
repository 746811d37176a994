/*
 * Finds the module that a ModuleRequest targets in a module list, searching one level of children
 * as well. Each top-level module is checked first by its own deviceId() and then through its
 * children before the next module is examined, so the first hit in that order wins. An id that is
 * found nowhere, including in an empty list, raises InvalidActionParametersException.
 */
package app.home.query;

import com.dordatix.netflux.exceptions.InvalidActionParametersException;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

import app.dispatch2.ModelDispatcher;
import app.moduleactions.ModuleRequest;
import app.sync.SyncState;

public final class ModuleFinder implements ModelDispatcher.ChildSelector {

    public final RatingSink ratingSink;

    public ModuleFinder(RatingSink resultOperator) {
        this.ratingSink = resultOperator;
    }

    @Override
    public final Object select(Object modules, Object moduleRequest) throws InvalidActionParametersException {
        ImmutableList list = (ImmutableList) modules;
        ModuleRequest request = (ModuleRequest) moduleRequest;
        Iterator it = list.iterator();
        SyncState syncState = null;
        // Example: for modules [A with children A#1 and A#2, then B] and moduleId "A#2", A's own
        // id fails, the child loop finds A#2 and the outer loop stops before reaching B.
        while (it.hasNext()) {
            syncState = (SyncState) it.next();
            if ((syncState.deviceId()).equals(request.moduleId)) {
                break;
            }
            ratingSink.getClass();
            // Otherwise look for the requested id among the module's children
            SyncState child = null;
            if (syncState.children() != null) {
                Iterator it2 = syncState.children().iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    SyncState next = (SyncState) it2.next();
                    if ((next.deviceId()).equals(request.moduleId)) {
                        child = next;
                        break;
                    }
                }
            }
            // Overwriting syncState with the child result, which may be null, stops a non-matching
            // last module from being returned as the match.
            syncState = child;
            if (syncState != null) {
                break;
            }
        }
        SyncState found = syncState;
        if (found != null) {
            return found;
        }
        throw new InvalidActionParametersException("moduleId is invalid", request);
    }
}
