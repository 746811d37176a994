/*
 * Screen contract for finishing, launching an intent, or rendering content cells with a title and
 * titled menu items.
 */
package app.rooms2;

import android.content.Intent;

import java.util.List;

import app.crypto.suites.Cell;
import app.menu.TitledIntentItem;

public interface RoomManagementContract {
    void finish();

    void launchIntent(Intent intent);

    void renderScreen(List<Cell> contentCells, String title, List<TitledIntentItem> menuCells);
}
