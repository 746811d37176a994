/*
 * Sends analytics events through the Netatlytics library from static methods backed by one lazily
 * created Tracker that holds two flags. setEnabled switches both this local gate and the library;
 * until it is called with true, enabled stays false and every track method returns without
 * building an event. Each method builds an Event with a type name and a count of 1, adds fixed
 * string properties, and passes it to Netatlytics.track. Screen-open events use type VIEW with
 * item_name, action_name, from and the current demo flag; share, favorite, settings, map-update
 * and BLE events carry only their own keys.
 */
package com.dordatix.dordatix.v2.tracking;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;

/**
 * Helper class for analytics tracking
 */
public final class Tracker {
    /**
     * Gate checked by every track method; it is false until setEnabled(true), so events fired
     * before that call are dropped, not queued.
     */
    private boolean enabled = false;
    /**
     * Copied as the text "true" or "false" into the demo property of VIEW events only; the other
     * event types never read it.
     */
    private boolean demo = false;

    /**
     * Created on the first getInstance call and shared by all static setters and track methods, so
     * the flags last as long as the class stays loaded.
     */
    private static Tracker instance;

    /**
     * Private, so the only instance is the one made by getInstance.
     */
    private Tracker() {

    }

    /**
     * Enable or disable the tracking
     */
    public static void setEnabled(boolean enable) {
        // The local gate is changed first, then the same value goes to Netatlytics.setEnabled; the
        // track methods here read only the local gate.
        getInstance().enabled = enable;
        Netatlytics.setEnabled(enable);
    }

    /**
     * Tells track methods if we are in demo mode
     */
    public static void setDemo(boolean enable) {
        // Only changes what later VIEW events report and does not turn tracking on or off.
        // Example: setDemo(true) then trackMenuView() sends demo "true" once tracking is enabled.
        getInstance().demo = enable;
    }

    /**
     * Track graph view
     */
    public static void trackGraphView() {
        // One lookup serves both the enabled check and the demo read, so both values come from the
        // same instance.
        Tracker instance = getInstance();
        if (instance.enabled) {
            // from is the literal "unknown" here, as it is for the dashboard and menu views;
            // callers cannot supply the origin.
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "graph")
                    .putString("action_name", "open")
                    .putString("from", "unknown")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Forecast view
     */
    public static void trackForecastView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "forecast")
                    .putString("action_name", "open")
                    .putString("from", "dashboard")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Panel Info view
     */
    public static void trackPanelInfoView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "panel_info")
                    .putString("action_name", "open")
                    .putString("from", "dashboard")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track view Dashboard home page
     */
    public static void trackDashboardView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            // Shares item_name dashboard with trackDashboardFromWeatherMap; the two events differ
            // only by from, unknown here and weather_map there.
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "dashboard")
                    .putString("action_name", "open")
                    .putString("from", "unknown")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Dashboard from Weather Map
     */
    public static void trackDashboardFromWeatherMap() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "dashboard")
                    .putString("action_name", "open")
                    .putString("from", "weather_map")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Menu
     */
    public static void trackMenuView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "menu")
                    .putString("action_name", "open")
                    .putString("from", "unknown")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Netatbot view
     */
    public static void trackNetatbotView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            // The netatbot, helpcenter, store and menu-opened web_settings views all report from
            // as menu.
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "netatbot")
                    .putString("action_name", "open")
                    .putString("from", "menu")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Help Center view
     */
    public static void trackHelpCenterView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "helpcenter")
                    .putString("action_name", "open")
                    .putString("from", "menu")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Store
     */
    public static void trackStoreView() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "store")
                    .putString("action_name", "open")
                    .putString("from", "menu")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open web settings from Menu
     */
    public static void trackWebSettingsFromMenu() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "web_settings")
                    .putString("action_name", "open")
                    .putString("from", "menu")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open web settings from Dashboard
     */
    public static void trackWebSettingsFromDashboard() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            // The web settings pair differ only in from: dashboard here, menu in
            // trackWebSettingsFromMenu.
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "web_settings")
                    .putString("action_name", "open")
                    .putString("from", "dashboard")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Weather Map from Menu
     */
    public static void trackWeatherMapFromMenu() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            // The three weather map variants share item_name weather_map and differ only by from:
            // menu, dashboard or welcome.
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "weather_map")
                    .putString("action_name", "open")
                    .putString("from", "menu")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Weather Map from Dashboard
     */
    public static void trackWeatherMapFromDashboard() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "weather_map")
                    .putString("action_name", "open")
                    .putString("from", "dashboard")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track open Weather Map from Welcome
     */
    public static void trackWeatherMapFromWelcome() {
        Tracker instance = getInstance();
        if (instance.enabled) {
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "weather_map")
                    .putString("action_name", "open")
                    .putString("from", "welcome")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Tracking share of Weather Map
     */
    public static void shareWeatherMap() {
        // Share events carry no demo property, only the screen the share came from.
        if (getInstance().enabled) {
            Event shareEvent = new Event("SHARE", 1).putString("from", "weather_map");
            Netatlytics.track(shareEvent);
        }
    }

    /**
     * Tracking share of Dashboard
     */
    public static void shareDashboard() {
        if (getInstance().enabled) {
            Event shareEvent = new Event("SHARE", 1).putString("from", "dashboard");
            Netatlytics.track(shareEvent);
        }
    }

    /**
     * Track update weather map event
     */
    public static void trackWeatherMapUpdate(String sensor) {
        if (getInstance().enabled) {
            // The sensor string goes through to putString unchanged.
            Event updateEvent = new Event("WEATHERMAP_UPDATE", 1).putString("sensor", sensor);
            Netatlytics.track(updateEvent);
        }
    }

    /**
     * Track setting change
     */
    public static void trackSettingChange(String unitKey, String valueKey) {
        if (getInstance().enabled) {
            // Example: trackSettingChange(k, v) sends a SETTINGS event with item_name k and value
            // v, with no action_name or demo.
            Event settingsChangeEvent = new Event("SETTINGS", 1).putString("item_name", unitKey).putString("value", valueKey);
            Netatlytics.track(settingsChangeEvent);
        }
    }

    /**
     * Track favorite addition
     */
    public static void addFavorite() {
        if (getInstance().enabled) {
            // Adding and removing a favorite share the FAVORITE type and differ only in
            // action_name.
            Event addFavEvent = new Event("FAVORITE", 1).putString("action_name", "add");
            Netatlytics.track(addFavEvent);
        }
    }

    /**
     * Track favorite removal
     */
    public static void removeFavorite() {
        if (getInstance().enabled) {
            Event removeFavEvent = new Event("FAVORITE", 1).putString("action_name", "remove");
            Netatlytics.track(removeFavEvent);
        }
    }

    /**
     * Track open more info view
     */
    public static void trackMoreInfoView(String moduleName) {
        Tracker instance = getInstance();
        if (instance.enabled) {
            // item_name is built by string concatenation, so moduleName "rain" gives
            // "more_info_rain" and a null moduleName gives "more_info_null".
            Event eventView = new Event("VIEW", 1)
                    .putString("item_name", "more_info_" + moduleName)
                    .putString("action_name", "open")
                    .putString("from", "dashboard")
                    .putString("demo", Boolean.toString(instance.demo));
            Netatlytics.track(eventView);
        }
    }

    /**
     * Track BLE support value
     */
    public static void trackBleSupport(boolean bleSupportEnabled) {
        if (getInstance().enabled) {
            // The boolean argument is sent as the string "true" or "false" under value, with no
            // demo property.
            Event bleEvent = new Event("BLE_SUPPORT", 1).putString("value", Boolean.toString(bleSupportEnabled));
            Netatlytics.track(bleEvent);
        }
    }

    /**
     * Creates the instance on first use and returns that same instance on every later call.
     */
    private static Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }
}
