package home.menu;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.actions.MarketingInbox;
import app.marketing2.MarketingSource;
import app.messages.MessagesLoadedCallback;
import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.dordatix.R;

/**
 * Drawer menu: the entries the menu presenter asks MenuFactory for follow the station's role
 * (only an admin manages the home, its alerts and community sharing; a guest adds a station
 * instead of installing products) and the weather map without account mode (no account entries),
 * with the marketing block's divider before the account entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // not a MultiKitApplication: no simulation mode
public class MenuFactoryTest {

    /** An inbox without messages, as MarketingInboxManager is before its first fetch. */
    private static final MarketingInbox EMPTY_INBOX = new MarketingInbox() {
        @Override public void markAsRead(MarketingMessage message, MarketingSource source) { }
        @Override public void bindToolbar(Toolbar toolbar) { }
        @Override public void attachDrawer(DrawerLayout layout) { }
        @Override public void addListener(MarketingInboxListener listener) { }
        @Override public void refresh() { }
        @Override public void fetch(MessagesLoadedCallback callback) { }
        @Override public void unbindToolbar(Toolbar toolbar) { }
        @Override public boolean hasMessages() { return false; }
        @Override public List<MarketingMessage> getMessages() { return Collections.emptyList(); }
        @Override public void removeListener(MarketingInboxListener listener) { }
        @Override public boolean clearCache() { return true; }
    };

    private final MenuFactory factory = new MenuFactory(RuntimeEnvironment.getApplication(), EMPTY_INBOX);

    /** Entry ids by row, 0 for a divider row. */
    private static List<Integer> rows(MenuModel model) {
        List<Integer> rows = new ArrayList<>();
        for (int index = 1; index < model.getCount(); index++) {
            MenuEntry entry = model.getMenuEntries().get(index);
            if (entry != null) {
                rows.add(entry.entryId);
            } else if (model.getDividers().get(index)) {
                rows.add(0);
            }
        }
        return rows;
    }

    @Test
    public void anAdminGetsTheHomeEntriesAndInstallsProducts() {
        MenuModel menu = factory.buildMenu(ModuleRole.ADMIN, false);

        assertEquals(List.of(1, 2, 3, 4, 5, 6, 13, 0, 8, 14, 9, 10, 11, 12), rows(menu));
        assertEquals(R.string.__INSTALL_NEW_PRODUCTS, menu.getMenuEntries().get(7).labelResId);
    }

    @Test
    public void aGuestManagesNoHomeAndAddsAStation() {
        MenuModel menu = factory.buildMenu(ModuleRole.GUEST, false);

        assertEquals(List.of(2, 4, 6, 13, 0, 8, 14, 9, 10, 11, 12), rows(menu));
        assertEquals(R.string.__WS_MENU_ADD_STATION_BUTTON, menu.getMenuEntries().get(4).labelResId);
    }

    @Test
    public void withoutAccountOnlyTheMapAndAppEntriesStay() {
        MenuModel menu = factory.buildMenu(ModuleRole.ADMIN, true);

        assertEquals(List.of(2, 6, 0, 14, 9, 10, 11, 12), rows(menu));
    }
}
