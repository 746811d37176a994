/*
 * Interactor contract that adds a single update request to the base interactor.
 */
package com.dordatix.dordatix.appwidget.interactor;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.appwidget.types.ReqParams;

public interface WidgetUpdateServiceInteractor<T> extends BaseInteractor<T> {

    void update(ReqParams params);
}
