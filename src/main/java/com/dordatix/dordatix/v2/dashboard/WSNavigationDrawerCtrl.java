package com.dordatix.dordatix.v2.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.main.feedbackcenter.FeedbackCenterInteractor;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.nslibrary.DashBoardActivityBase;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSNavigationDeviceListInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSNavigationData;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSNavigationDeviceItem;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation drawer of the legacy dashboard: lists the user's stations (from the device list
 * interactor) and tells the dashboard fragment which station to show.
 */
public class WSNavigationDrawerCtrl implements WSNavigationDeviceListInteractor.NavigationPresenter {

    /**
     * What the dashboard fragment does with the drawer's choices.
     */
    public interface NavigationDrawerViewListenerListener {
        void onStationSelected(String deviceId, String homeId, String stationName, Long lastUpdate, boolean forceRefresh, boolean forceReload);

        void onStationDataRequested(String deviceId, boolean force);

        void onUpdateTimeChanged(Long time);
    }

    FeedbackCenterInteractor feedbackCenterInteractor;
    WSNavigationDeviceListInteractor deviceListInteractor;
    TimeServer timeServer;
    StorageManager storageManager;
    WSGlobalDispatcher globalDispatcher;
    PreviewDataManager previewDataManager;
    UserNotifier userNotifier;
    MarketingMessagingInbox marketingInbox;
    AuthManager authManager;
    LogoutInteractor logoutInteractor;

    private final DashBoardActivityBase activity;
    private final NavigationDrawerViewListenerListener listener;
    private final boolean demoMode;
    private final boolean weathermapDemo;
    private final DrawerLayout drawerLayout;
    private final List<WSNavigationDeviceItem> deviceItems = new ArrayList<>();
    private String selectedDeviceId;
    private boolean previewMode;
    private boolean wmapSelected;

    public WSNavigationDrawerCtrl(DashBoardActivityBase activity, NavigationDrawerViewListenerListener listener, boolean demoMode, boolean weathermapDemo) {
        this.activity = activity;
        this.listener = listener;
        this.demoMode = demoMode;
        this.weathermapDemo = weathermapDemo;
        ((WSComponentMgr) WSApplication.getApp().components()).getDashScope().inject(this);
        this.drawerLayout = findDrawer(activity.getWindow().getDecorView());
        if (this.deviceListInteractor != null) {
            this.deviceListInteractor.setPresenter(this);
            this.deviceListInteractor.start();
        }
    }

    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DrawerLayout found = findDrawer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A new station list: when none was chosen yet or the chosen one is gone, the last selected station (a widget's
     * or a push's, stored by WSDashboardActivity) is shown, else the first.
     * It arrives on the notifier's thread; the dashboard is updated on the activity's handler.
     */
    @Override
    public void present(final WSNavigationData data) {
        activity.handler.post(() -> show(data));
    }

    private void show(WSNavigationData data) {
        deviceItems.clear();
        if (data != null && data.deviceItems != null) {
            deviceItems.addAll(data.deviceItems);
        }
        WSNavigationDeviceItem selected = find(selectedDeviceId);
        if (selected == null && !deviceItems.isEmpty()) {
            WSNavigationDeviceItem stored = find(storageManager.getAppLifeStorage().get("userLastSelectedDeviceId"));
            select(stored != null ? stored : deviceItems.get(0), false);
        } else if (selected != null) {
            listener.onUpdateTimeChanged(selected.lastStatusStoreAt);
        }
    }

    @Override
    public void navigateToDevice(String deviceId, Long moduleId) {
        final WSNavigationDeviceItem item = find(deviceId);
        if (item == null) {
            return;
        }
        closeDrawer(new Runnable() {
            @Override
            public void run() {
                select(item, true);
            }
        });
    }

    private WSNavigationDeviceItem find(String deviceId) {
        if (deviceId == null) {
            return null;
        }
        for (WSNavigationDeviceItem item : deviceItems) {
            if (deviceId.equals(item.stationId)) {
                return item;
            }
        }
        return null;
    }

    private void select(WSNavigationDeviceItem item, boolean byUser) {
        boolean changed = !item.stationId.equals(selectedDeviceId);
        selectedDeviceId = item.stationId;
        listener.onStationSelected(item.stationId, null, item.name, item.lastStatusStoreAt, byUser, changed);
        listener.onStationDataRequested(item.stationId, byUser);
    }

    /**
     * A station picked outside the drawer (one of the user's own stations clicked on the weather map): shown as if
     * chosen in the drawer.
     */
    public void selectStation(String deviceId) {
        navigateToDevice(deviceId, null);
    }

    /**
     * Whether the weather map is the drawer's current entry (shown while the map is open, and during a preview).
     */
    public void setWmapSelected(boolean selected) {
        this.wmapSelected = selected;
    }

    /**
     * During preview (a public station shown from the weather map) the drawer is locked closed.
     */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        setDrawerLocked(previewMode);
    }

    public void openDrawer() {
        if (drawerLayout != null && !previewMode && !demoMode && !weathermapDemo) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Runs after (null for nothing) once the drawer is closed, at once when it is not open.
     */
    public void closeDrawer(final Runnable after) {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerClosed(View drawerView) {
                    drawerLayout.removeDrawerListener(this);
                    if (after != null) {
                        after.run();
                    }
                }
            });
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (after != null) {
            after.run();
        }
    }

    public void setDrawerLocked(boolean locked) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * In demo mode the navigation button leaves the demo: back to the screen that started it.
     */
    public void handleDemoNavigation() {
        if (demoMode || weathermapDemo) {
            activity.finish();
        }
    }

    public void destroy() {
        if (deviceListInteractor != null) {
            deviceListInteractor.stop();
            deviceListInteractor.setPresenter(null);
        }
        deviceItems.clear();
    }
}
