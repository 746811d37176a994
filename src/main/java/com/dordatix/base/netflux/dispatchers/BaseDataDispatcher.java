package com.dordatix.base.netflux.dispatchers;

import com.dordatix.base.model.BaseData;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.netflux.notifiers.Notifier;

/** Dispatcher of the base data: the user and the homes; its children handle user and homes actions. */
public class BaseDataDispatcher extends SimpleDispatcher<BaseData> {

    public BaseDataDispatcher() {
        super();
    }

    public BaseDataDispatcher(final Notifier notifier) {
        super(notifier);
    }
}
