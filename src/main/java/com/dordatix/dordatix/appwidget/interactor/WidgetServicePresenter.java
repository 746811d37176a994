/*
 * Presenter that receives a WidgetServiceData once an update is ready.
 */
package com.dordatix.dordatix.appwidget.interactor;

import com.dordatix.libraries.module_install.install.interactors.BasePresenter;

public interface WidgetServicePresenter extends BasePresenter<WidgetServiceData> {
}
