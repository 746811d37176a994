/*
 * Workflow switch that decides whether the installed home is the only home left to count in the
 * account. It reads the current home id and checks that the home still exists and the account home
 * list is loaded. It then counts the installed home plus every other home none of whose modules
 * report a priority in installedDevices. The true branch is taken when that count is exactly one.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;

import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.sync.ModuleType;
import app.sync.SyncState;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;
import request.keys.ServiceKeys;

public final class InstalledHomeValidator extends BooleanSwitchBlock {

    public final CardListBinder homeManager;
    public final List<ModuleType> installedDevices;

    public InstalledHomeValidator(CardListBinder homeManager, List<ModuleType> installedDevices) {
        this.homeManager = homeManager;
        this.installedDevices = installedDevices;
        addOutput(ServiceKeys.currentHomeIdKey);
    }

    @Override
    public void startWith(Context2 parameters) {
        final String installedHomeId = (String) requireParameter(ServiceKeys.currentHomeIdKey);
        final HomeData home = this.homeManager.getValue(installedHomeId);
        if (home == null) {
            Logger.exception(new IllegalStateException("Installed home no longer inside the user account."));
            // Both early returns log and skip evaluate, so no branch is chosen.
            return;
        }
        final ImmutableList<HomeData> accountHomes = (ImmutableList<HomeData>) this.homeManager.getCurrentModel();
        if(accountHomes == null) {
            Logger.exception(new IllegalStateException("Account no longer have homes..."));
            return;
        }
        final List<HomeData> installedHomes = new ArrayList<>();
        HomeLoop:
        for (final HomeData accountHome : accountHomes) {
            // Other homes are skipped when they hold one of the installed devices
            if (!accountHome.getHomeId().equals(installedHomeId)) {
                final List<SyncState> devices = accountHome.getModules();
                // A home with a null module list is kept.
                if (devices != null) {
                    for (final SyncState device : devices) {
                        if (this.installedDevices.contains(device.getPriority())) {
                            continue HomeLoop;
                        }
                    }
                }
            }
            // Example: homes A (installed), B with a module whose priority is listed, and C with
            // no modules give [A, C], size 2, so false. Without C the list is [A], and the result
            // is true.
            installedHomes.add(accountHome);
        }
        evaluate(installedHomes.size() == 1);
    }
}
