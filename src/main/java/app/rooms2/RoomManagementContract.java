package app.rooms2;

import android.content.Intent;

import java.util.List;

/**
 * View side of room management; renderScreen takes raw section and item lists.
 */
public interface RoomManagementContract {
    void finish();

    void launchIntent(Intent intent);

    void renderScreen(List sections, String title, List items);
}
