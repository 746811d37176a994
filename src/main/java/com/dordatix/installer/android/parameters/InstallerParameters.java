/*
 * Named workflow parameters for the Android installer, each an InstallParameter. Those built with
 * the byte overload (the location tracker, application context, activity and activity listener
 * list) report shouldClone as false. missingPermission and deviceBusyTime use the one-argument
 * constructor and report true.
 */
package com.dordatix.installer.android.parameters;

import android.app.Activity;
import android.content.Context;

import com.dordatix.installer.android.block.location.tracker.LocationTracker;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.base.InstallParameter;
import com.dordatix.workflow.parameters.BlockParameter;

import java.util.List;

public final class InstallerParameters {
    public static final BlockParameter<String> missingPermission = new InstallParameter<>("MissingAndroidPermission");
    public static final BlockParameter<LocationTracker> locationTracker = new InstallParameter<>("LocationTracker", (byte) 0);
    public static final BlockParameter<Context> applicationContext = new InstallParameter<>("ApplicationContext", (byte) 0);
    public static final BlockParameter<Activity> activity = new InstallParameter<>("Activity", (byte) 0);
    public static final BlockParameter<List<OnActivityListener>> onActivityListeners = new InstallParameter<>("OnActivityListeners", (byte) 0);
    public static final BlockParameter<Integer> deviceBusyTime = new InstallParameter<>("DeviceBusyTime");
}
