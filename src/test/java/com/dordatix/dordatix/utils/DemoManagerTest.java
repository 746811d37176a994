package com.dordatix.dordatix.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dordatix.storage.impl.StorageManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Demo mode: the discover screens switch demo mode on through DemoManager, and the app is relaunched: the switch must
 * outlive the manager that set it (it lives in the app's shared storage), and switching off must stick too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // DemoManager needs only the storage; WeatherApplication is not in the build yet
public class DemoManagerTest {

    @Test
    public void demoSwitchSurvivesARelaunchAndSwitchesOff() {
        Context context = RuntimeEnvironment.getApplication();
        DemoManager discover = new DemoManager(new StorageManagerImpl(context));
        assertFalse(discover.isDemoMode());

        discover.enableDemoMode();
        DemoManager afterRelaunch = new DemoManager(new StorageManagerImpl(context));
        assertTrue(afterRelaunch.isDemoMode());

        afterRelaunch.disableDemoMode();
        assertFalse(new DemoManager(new StorageManagerImpl(context)).isDemoMode());
    }
}
