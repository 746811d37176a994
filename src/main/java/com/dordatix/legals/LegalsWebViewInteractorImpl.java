/*
 * Refreshes the access token through AuthManager and reports the outcome to whichever view is
 * attached. It also builds a user-agent string from package and device details. attach must come
 * before a refresh for the result to be seen. Callbacks are posted to the main looper and are
 * dropped if detach has cleared the view by the time they run.
 */
package com.dordatix.legals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.logger.Logger;

/**
 * Interactor specific to internal webview
 */
class LegalsWebViewInteractorImpl implements LegalsWebViewContract.Interactor {

  private final AuthManager authManager;
  private final Context context;
  /**
   * Set only by attach and detach, and read when posted callbacks run on the main thread, so a
   * null view means the result is discarded.
   */
  private       LegalsWebViewContract.View view;
  private final Handler handler;


  public LegalsWebViewInteractorImpl(AuthManager _authManager, Context _context) {
    this.authManager = _authManager;
    this.context = _context;
    // Bound to the main looper so view callbacks run on the UI thread, whatever thread AuthManager
    // calls the listener from.
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public final void attach(LegalsWebViewContract.View _view) {
    this.view = _view;
  }

  @Override
  public final void detach() {
    this.view = null;
  }


  @Override
  public final void refreshAccessToken(boolean force) {

    Listener refreshTokenListener = new Listener() {
      @Override
      public void onSuccess() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (view != null) {
              // The token is read when the runnable runs, not when onSuccess fires.
              view.onTokenReady(authManager.getAccessToken());
            }
          }
        });
      }

      @Override
      public boolean onFailure(final RequestError error, boolean canRetry) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (view != null) {
              // Loading is hidden before the error is shown, so the view does not keep a spinner
              // over the error.
              view.hideLoading();
              view.showError(error.errorCode().value(), error.toString());
            }
          }
        });

        return true;
      }
    };

    // force refreshes unconditionally; otherwise refreshTokenIfNeeded decides. Both paths report
    // to the same listener.
    if (force) {
      authManager.refreshToken(refreshTokenListener);
    } else {
      authManager.refreshTokenIfNeeded(refreshTokenListener);
    }
  }


  /**
   * Example: applicationName "Legals", versionName "2.1" and versionCode 21 give
   * "DordatixApp(Legals/v2.1/21) Android(release/manufacturer/model)".
   */
  @Override
  public final String getUserAgent(String applicationName) {
    PackageInfo packageinfo = null;
    String appVersion = "";
    int versionCode = 0;
    try {
      packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      appVersion = packageinfo.versionName;
      versionCode = packageinfo.versionCode;
    }
    catch (PackageManager.NameNotFoundException e) {
      Logger.instance.error(e);
    }


    // With the fallback values this gives "DordatixApp(name/v/0)
    // Android(release/manufacturer/model)".
    return "DordatixApp(" + applicationName
        + '/' + "v" + appVersion + '/' + versionCode
        + ") "
        + "Android" + "(" + Build.VERSION.RELEASE
        + '/' + Build.MANUFACTURER
        + '/' + Build.MODEL
        + ")";
  }

}
