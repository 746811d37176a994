/*
 * Lets home screen logic open a dialog of cells and menu entries, or start an activity.
 */
package app.home5;

import android.content.Intent;

import java.util.List;

import app.crypto.suites.Cell;
import app.menu.TitledIntentItem;

public interface HomeNavigator {
    void showDialog(String homeId, String title, List<Cell> cells, List<TitledIntentItem> menuCells);

    void startActivity2(Intent intent);
}
