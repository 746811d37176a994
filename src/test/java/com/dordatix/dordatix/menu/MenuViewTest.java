package com.dordatix.dordatix.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.dordatix.android.kit.weather.models.devices.WeatherStation;
import com.dordatix.android.marketingmessaging.MarketingMessage;
import com.dordatix.dordatix.R;

import app.testing.HostActivity;
import app.testing.TestHiltApplication;
import home.menu.MenuEntry;
import home.menu.MenuInjector;
import home.menu.MenuListener;
import home.menu.MenuModel;
import home.menu.WeatherStationListener;

/**
 * P4.1 the dashboard's drawer menu (DashboardActivity's activity_dashboard_menu_view): the feed the
 * menu presenter hands over becomes the rows (header, entries, divider, footer), an entry's tap
 * reaches the dashboard, and the header switches the presenter to the station list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class MenuViewTest {

    /** The presenter's side (MenuPresenter is not in the build yet): its add/remove names are swapped as in the app. */
    private static final class Presenter implements MenuListener {
        final List<String> calls = new ArrayList<>();
        WeatherStationListener view;
        @Override public void addStationListener(WeatherStationListener listener) { calls.add("release"); }
        @Override public void removeStationListener(WeatherStationListener listener) { view = listener; calls.add("follow"); }
        @Override public void onShow() { calls.add("station list"); }
        @Override public void onHide() { calls.add("menu"); }
    }

    @Test
    public void feedRowsAndTheirTapsReachTheDashboard() {
        Presenter presenter = new Presenter();
        TestHiltApplication.<MenuView>injectWith(MenuInjector.class, view -> view.setInteractor(presenter));
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        MenuView menu = new MenuView(host);
        host.setContentView(menu);
        List<String> opened = new ArrayList<>();
        menu.setListener(new MenuView.MenuListener() {
            @Override public void onEntryClick(MenuEntry entry) { opened.add("entry " + entry.entryId); }
            @Override public void onStationSelected(WeatherStation station) { opened.add("station"); }
            @Override public void onFooterClick() { opened.add("footer"); }
            @Override public void onMarketingMessageClick(MarketingMessage message) { opened.add("message"); }
        });

        // as MenuFactory builds it: entries, then an EMPTY entry stored as a divider
        MenuModel feed = new MenuModel();
        feed.addEntry(new MenuEntry(6, R.string.__WEATHERMAP, R.drawable.nui_ic_add));
        feed.addEntry(MenuEntry.EMPTY);
        feed.addEntry(new MenuEntry(8, R.string.__COM_SETTINGS_GRAPH, R.drawable.nui_ic_account));
        presenter.view.onModuleUpdate(feed);
        RecyclerView rows = menu.getMenuRecycler();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 5000);

        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(rows.getChildAt(0) instanceof MenuHeaderView);
        assertEquals("Weathermap", ((TextView) rows.getChildAt(1).findViewById(R.id.entry_menu_textview)).getText().toString());
        assertTrue(rows.getChildAt(2) instanceof MenuDividerView);
        assertTrue(rows.getChildAt(4) instanceof MenuFooterView);

        rows.getChildAt(3).performClick();
        rows.getChildAt(4).performClick();
        rows.getChildAt(0).performClick();
        host.setContentView(new View(host));

        assertEquals(List.of("entry 8", "footer"), opened);
        assertEquals(List.of("follow", "menu", "station list", "release"), presenter.calls);
    }
}
