/*
 * KitModule subclass with nothing of its own. Its constructor passes all eight arguments to
 * KitModule unchanged and in the same order, including a raw EnumSet of features.
 */
package app.di2;

import android.content.Context;

import app.dashboard.DashboardSettings;
import app.events.EventLogger;
import app.kit.KitModule;
import app.kit.options.KitOptions;
import app.kit.storage.KitStorage;
import app.session.SessionManager;

import java.util.EnumSet;

import app.ui4.ThemeSettings;

public final class WeatherKitModule extends KitModule {
    public WeatherKitModule(Context context, ThemeSettings themeSettings, SessionManager sessionManager,
            EnumSet features, DashboardSettings dashboardSettings, EventLogger eventLogger, KitOptions kitOptions,
            KitStorage kitStorage) {
        super(context, themeSettings, sessionManager, features, dashboardSettings, eventLogger, kitOptions,
                kitStorage);
    }
}
