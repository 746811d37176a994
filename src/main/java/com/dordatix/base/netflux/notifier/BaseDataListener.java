/*
 * Callback contract through which BaseDataNotifier hands each published BaseData value to
 * listeners.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.BaseData;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface BaseDataListener extends NotifierListener {
    void onBaseDataUpdated(BaseData baseData);
}
