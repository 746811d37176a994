/*
 * Publishes BaseData and fans it out to four child notifiers. They receive the selected home
 * resolved from the home list, the selected home id, the user and the home list. Listeners get the
 * whole object through BaseDataListener. The selected-home lookup falls back to a placeholder with
 * an empty id, which CurrentHomeNotifier then reports as null.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.Data;
import com.dordatix.base.model.home.Home;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class BaseDataNotifier extends ObjectNotifierBase<BaseData, NotifierListener> {

    public BaseDataNotifier(UserNotifier userNotifier, HomeNotifier homeNotifier, SelectedHomeNotifier selectedHomeNotifier,
                            CurrentHomeNotifier currentHomeNotifier) {
        // Resolves the selected home by scanning homeList, so this child receives a Home rather
        // than an id.
        addChild(currentHomeNotifier, baseData -> findSelectedHome(baseData));
        addChild(selectedHomeNotifier, BaseData::selectedHomeId);
        addChild(userNotifier, BaseData::user);
        addChild(homeNotifier, BaseData::homeList);
    }

    /**
     * Listeners registered here must implement BaseDataListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void executeNotification(NotifierListener listener, BaseData object) {
        ((BaseDataListener) listener).onBaseDataUpdated(object);
    }

    public final boolean shouldExecuteNotification() {
        return true;
    }

        // Returns the home matching the selected id, or an empty placeholder home when none matches
        private static Home findSelectedHome(BaseData baseData) {
            String selectedHomeId = baseData.selectedHomeId();
            for (Home home : baseData.homeList()) {
                if (home.id().equals(selectedHomeId)) {
                    return home;
                }
            }
            // Example: selected id h2 with homes h1 and h3 matches nothing and yields this
            // placeholder.
            return Home.builder().id("").data(Data.builder().build()).build();
        }
    }
