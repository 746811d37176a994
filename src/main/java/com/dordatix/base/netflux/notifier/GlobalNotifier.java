/*
 * Root notifier for GlobalData that forwards its baseData part to the BaseDataNotifier child.
 */
package com.dordatix.base.netflux.notifier;

import com.dordatix.base.model.GlobalData;
import com.dordatix.netflux.notifiers.ObjectNotifier;

public class GlobalNotifier extends ObjectNotifier<GlobalData> {

    public GlobalNotifier(BaseDataNotifier baseDataNotifier) {
        addChild(baseDataNotifier, GlobalData::baseData);
    }
}
