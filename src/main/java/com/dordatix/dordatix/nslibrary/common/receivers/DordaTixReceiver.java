/*
 * Relays app broadcasts to an activity. The receiver registers itself on the activity for a fixed
 * set of actions. On each broadcast it passes the action string to the activity, provided the
 * activity implements IDordaTixReceiver. A registered flag stops register and unregister from
 * acting twice on the same instance, so the two calls are meant to be paired.
 */
package com.dordatix.dordatix.nslibrary.common.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.nslibrary.NABaseApp;

public class DordaTixReceiver extends BroadcastReceiver {

	/**
	 * Appended to every action name, so an intent matches only when it was built with the same app
	 * type suffix.
	 */
	private static String instanceSuffix = "_" + NABaseApp.getAppType();
	public static final String installStartAction = "com.dordatix.receiver.message.install.start" + instanceSuffix;
	public static final String installCompleteAction = "com.dordatix.receiver.message.install.complete" + instanceSuffix;
	public static final String notificationUpdateAction = "com.dordatix.receiver.message.gcmservice.notification_update" + instanceSuffix;
	public static final String initialisationGuiCompleteAction = "com.dordatix.receiver.message.wsclient.initialisation_gui_complete" + instanceSuffix;
	public static final String ACTION_PUSH_RECEIVED = "com.dordatix.receiver.message.gcmservice.push_received" + instanceSuffix;

	public interface IDordaTixReceiver {
		void onAction(final String action);
	}

	IntentFilter filter = new IntentFilter();

	final DordatixGenericActivity activity;
	/**
	 * Tracks whether the receiver is registered on activity; both methods flip it before calling
	 * the platform.
	 */
	boolean registered = false;
	final String tag;

	public DordaTixReceiver(DordatixGenericActivity act, final String tag) {

		this.tag = tag;
		this.activity = act;

		// Only these four actions are matched; an intent with any other action never reaches
		// onReceive.
		filter.addAction(installStartAction);
		filter.addAction(installCompleteAction);
		filter.addAction(notificationUpdateAction);
		filter.addAction(initialisationGuiCompleteAction);
	}

	public final void register() {

		new StringBuilder().append(tag).append("registered:").append(registered);
		try {
			// A second register call while already registered does nothing, so the activity never
			// holds this receiver twice.
			if (!registered) {
				unregister();
				registered = true;
				activity.registerReceiver(this, filter);
			} else {
				new StringBuilder().append(tag).append("skip register dordatix receiver");
			}

		} catch (Exception e) {
			Log.e(e);
		}
	}

	public final void unregister() {
		new StringBuilder().append(tag).append("registered:").append(registered);
		try {
			if (registered) {
				registered = false;
				activity.unregisterReceiver(this);
			} else {
				new StringBuilder().append(tag).append("skip unregister dordatix receiver");
			}
		} catch (Exception e) {
			new StringBuilder("exception msg:").append(e.getMessage());
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();

		// When the activity does not implement IDordaTixReceiver, every broadcast is dropped.
		if (activity instanceof IDordaTixReceiver) {
			final IDordaTixReceiver activ = (IDordaTixReceiver) this.activity;
			activ.onAction(action);
		}
	}
}
