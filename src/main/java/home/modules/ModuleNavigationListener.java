package home.modules;

import android.content.Intent;

import app.crypto.suites.Cell;
import app.menu.TitledIntentItem;

import java.util.List;

/**
 * Navigation callbacks: one for a chosen set of modules with a title and menu items, one for
 * dispatching an Intent.
 */
public interface ModuleNavigationListener {

    void onModulesSelected(List<Cell> modules, String title, List<TitledIntentItem> cells);

    void handleIntent(Intent intent);
}
