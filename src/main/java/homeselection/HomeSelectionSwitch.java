package homeselection;

import app.events2.CardListBinder;
import app.home.model.HomeData;
import app.install3.SetupKeys;
import app.sync.SyncState;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.logger.Logger;

import java.util.Collection;
import java.util.List;

import request.keys.ServiceKeys;

/**
 * Finds the home that holds the device (the workflow engine's twin of the kit's GetHomeOfDevice):
 * the first home, in the account's order, with a module whose id is the device MAC becomes the
 * current home. A home without a name counts as new.
 */
public final class HomeSelectionSwitch extends SwitchBlock<HomeSelectionSwitch.CaseType> {

    public enum CaseType {
        IN_NEW_HOME,
        IN_EXISTING_HOME,
        ERROR_DEVICE_NOT_FOUND,
    }

    /** The account's homes. */
    public final CardListBinder homes;

    public HomeSelectionSwitch(CardListBinder homes) {
        this.homes = homes;
        // The engine's outputs are the keys a block needs, its inputs the keys it provides.
        addOutput(SetupKeys.deviceMacAddress);
        addInput(ServiceKeys.currentHomeIdKey);
    }

    @Override
    public CaseType[] getCases() {
        return CaseType.values();
    }

    @Override
    public void startWith(Context2 context) {
        Collection<HomeData> accountHomes = homes.getCurrentModel();
        String deviceMac = (String) requireParameter(SetupKeys.deviceMacAddress);
        if (accountHomes != null) {
            for (HomeData home : accountHomes) {
                List<SyncState> modules = home.getModules();
                if (modules == null) {
                    continue;
                }
                for (SyncState module : modules) {
                    // deviceMac is the receiver, so a module without an id does not match.
                    if (deviceMac.equals(module.deviceId())) {
                        Logger.log("Device found in home(%s)", home.getHomeId());
                        setParameter(ServiceKeys.currentHomeIdKey, home.getHomeId());
                        String homeName = home.getTitle();
                        evaluate(homeName == null || homeName.isEmpty() ? CaseType.IN_NEW_HOME : CaseType.IN_EXISTING_HOME);
                        return;
                    }
                }
            }
        }
        evaluate(CaseType.ERROR_DEVICE_NOT_FOUND);
    }
}
