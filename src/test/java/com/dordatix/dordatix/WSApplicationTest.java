/*
 * Binds the Robolectric Application through NABaseApp.attach before each test. It then checks that
 * the legacy static accessors in WSApplication, BApp, NABaseApp, WSCastProxy and CO2Formatter
 * resolve to that application's context, strings and preferences. It also checks that a second
 * attach leaves the first binding in place, and that wind-direction labels are built from the same
 * strings.
 */
package com.dordatix.dordatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatix.base.application.BApp;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DashboardDataRenmeren;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The legacy application object reads the context, strings and store of the program's one Application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class WSApplicationTest {

    /**
     * Runs before every test because each check reads the bound application.
     */
    @Before
    public void attach() {
        // What WeatherApplication.onCreate does first.
        NABaseApp.attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void legacyHelpersServeTheAttachedApplication() {
        Application app = (Application) NABaseApp.getApp();

        assertSame(app, WSApplication.ctx());
        assertSame(app, BApp.ctx());
        assertEquals(app.getString(R.string.ws_co2_unit), CO2Formatter.getUnit());
        // Written through WSApplication's preferences, then read back through NABaseApp's
        // preferences and the raw "ws_application" SharedPreferences file, so all three are one
        // store.
        WSApplication.getInstance().services.getPreferences().putBoolean("aWIDGET_CONN_CHANGE", true);
        assertTrue(NABaseApp.getInstance().services.getPreferences().getBoolean("aWIDGET_CONN_CHANGE"));
        assertTrue(app.getSharedPreferences("ws_application", 0).getBoolean("aWIDGET_CONN_CHANGE", false));
    }

    @Test
    public void legacyUrlsFollowTheConfiguredApiBase() {
        String base = NABaseApp.getApp().getString(R.string.ws_api_base);

        assertEquals(base, WSCastProxy.getResourceCtrl().getBaseUrl());
        // The token URL is the API base string with "/oauth2/token" appended.
        assertEquals(base + "/oauth2/token", NABaseApp.getResourceCtrl().getTokenUrl());
        assertSame(NABaseApp.getResourceCtrl(), WSCastProxy.getResourceCtrl());
    }

    @Test
    public void laterApplicationsDoNotReplaceTheFirstBinding() {
        Context first = NABaseApp.getApp();

        // Attaching a different Application must leave both NABaseApp and WSApplication on the
        // first one.
        NABaseApp.attach(new Application());

        assertSame(first, NABaseApp.getApp());
        assertSame(first, WSApplication.ctx());
    }

    @Test
    public void windDirectionLabelsComeFromTheApplicationStrings() {
        // Strength 10 at angle 10 gives an arrow and the north label with "(10°)"; strength 1 at
        // the same angle gives the calm symbol with no cardinal.
        WSDashOutdoorModelRenmeren north = new WSDashOutdoorModelRenmeren(wind(10, 10), WindUnit.KpH, new WindFormatter());
        WSDashOutdoorModelRenmeren calm = new WSDashOutdoorModelRenmeren(wind(1, 10), WindUnit.KpH, new WindFormatter());

        assertEquals(WSApplication.str(R.string.lbl_north) + " (10°)", north.directionLabel);
        assertEquals(WSDashOutdoorModelRenmeren.SymbolType.Arrow, north.symbolType);
        assertEquals(WSDashOutdoorModelRenmeren.SymbolType.Calm, calm.symbolType);
        assertNull(calm.cardinalUnity.cardinal);
    }

    private static DashboardDataRenmeren wind(int strength, int angle) {
        // Sets every strength field to one value and every angle field to the other, with
        // timestamp 0.
        return DashboardDataRenmeren.builder().timestamp(0L).windStrength(strength).windAngle(angle)
                .gustStrength(strength).gustAngle(angle).maxWindStrength(strength).maxWindAngle(angle).build();
    }
}
