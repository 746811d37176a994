/*
 * Presenter contract for the move screen: attach and detach a view, load modules, move them.
 */
package com.dordatix.base.kit.ui.management.module.move;

import java.util.ArrayList;

public interface MoveModulePresenter {
    void attachView(MoveModuleLoadingCallback view);

    void detachView(MoveModuleListener view);

    void loadModules(String homeId, ArrayList<String> modulesIds);

    void moveModules(String id, String id1, ArrayList<String> moduleIds);
}
