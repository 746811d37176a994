package home.modules;

import android.content.Intent;

import java.util.List;

/**
 * Receives the selected modules with the selection mode, and intents to handle.
 */
public interface ModuleNavigationListener {

    void onModulesSelected(List modules, String selectionMode, List alreadyLinkedModules);

    void handleIntent(Intent intent);
}
