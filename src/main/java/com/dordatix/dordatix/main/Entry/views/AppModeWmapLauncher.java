/*
 * Signs in with one fixed weather-map account and passes the outcome to a LaunchListener. The
 * constructor injects signInteractor from the login scope before any launch. Each result is posted
 * through Dispatch.mainQueue and skipped when the listener is null. A server outage goes to
 * onServerUnavailable, and every other error goes to onFailure.
 */
package com.dordatix.dordatix.main.Entry.views;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.legacy.base.request.api.interactors.SignInPresenter;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSLoginComponent;
import com.dordatix.dordatix.v2.tracking.Tracker;

public class AppModeWmapLauncher {

	public interface LaunchListener
	{
		void onSuccess();
		void onFailure();
		void onServerUnavailable();
	}

	/**
	 * Assigned by AppModeWmapLauncher_MembersInjector when the constructor injects the login
	 * scope.
	 */
	protected SignInteractor signInteractor;

	public AppModeWmapLauncher()
	{
		WSLoginComponent loginScope = ((WSComponentMgr) WSApplication.getApp().components()).getLoginScope();
		loginScope.inject(this);
	}

	public final void launch(final LaunchListener listener)
	{
		// Sign-in error, no connection and too many retries all collapse into onFailure through
		// notifyFailure.
		signInteractor.signInAction("map@demo.example", "YOUR_MAP_PASSWORD", new SignInPresenter()
		{
			@Override public void onSignInSucceed()
			{
				Dispatch.mainQueue.post(new Runnable()
				{
					@Override public void run()
					{
						if (listener != null) listener.onSuccess();
					}
				});
			}

			@Override public void displaySignInError()
			{
				notifyFailure();
			}

			@Override public void displaySignInNoConnectionError()
			{
				notifyFailure();
			}

			@Override public void displaySignInTooManyRetriesError()
			{
				notifyFailure();
			}

			@Override public void displayServerUnavailableError()
			{
				Dispatch.mainQueue.post(new Runnable()
				{
					@Override public void run()
					{
						if (listener != null) listener.onServerUnavailable();
					}
				});
			}

			private void notifyFailure()
			{
				Dispatch.mainQueue.post(new Runnable()
				{
					@Override public void run()
					{
						if (listener != null) listener.onFailure();
					}
				});
			}
		});
		// Tracked on every launch call, independent of which sign-in callback fires.
		Tracker.trackWeatherMapFromWelcome();
	}
}
