/*
 * Hosts a web settings page and reacts to named events that the page reports through
 * showTitleAndUrl. onCreateView injects the logout interactor and the auth manager from the
 * dashboard scope before the base view is built. getAccessToken returns the auth manager's token
 * unless the arguments opt out. Events that leave the page set hasPendingState so that later
 * events are dropped, then log out, start another flow or close. closeScreen posts its work to a
 * Handler: it resets the web view, releases orientation on phones, refreshes the dashboard station
 * and closes the fragment.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatix.auth.AuthManager;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.library.oauth.NAOAuth;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.controllers.WSIntentDelegate;
import com.dordatix.dordatix.nslibrary.DashBoardActivityBase;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.common.fragments.dash.ViewWebSettingsFragmentBase;
import com.dordatix.dordatix.utils.CutoutUtils;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSDashComponent;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;

public class WSViewWebSettingsFragment extends ViewWebSettingsFragmentBase {
  LogoutInteractor logoutInteractor;
  Handler handler3 = new Handler();
  AuthManager authManager;

  @Override
  final public int getLayoutId() {
    return 2131558708;
  }

  @Override
  final public int getContainerId() {
    return 2131362729;
  }

  @Override
  final public String getDefaultTitle() {
    return NABaseApp.getAppContext().getResources().getString(2131824756);
  }

  @Override
  final public String getDefaultUrl() {
    return NAOAuth.secondaryBaseUrl;
  }

  @Override
  final public String getAccessToken() {
    // Any non-null value under bundle_key_disable_token turns the token off. The value itself is
    // not examined.
    boolean getToken = true;
    Bundle args = getArguments();
    if (args != null && args.getString("bundle_key_disable_token") != null) {
      getToken = false;
    }
    if (getToken) {
      return authManager.getAccessToken();
    } else {
      return null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    WSDashComponent WSDashComponent = ((WSComponentMgr) WSApplication.getApp().components()).getDashScope();
    // Fields are injected before the base view is built, so they are already set when later
    // callbacks such as getAccessToken or the logout event read them.
    WSDashComponent.inject(this);

    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Only on non-tablet devices is the toolbar set up through CutoutUtils.
    if (!UtilsScreen.isTablet(getContext())) {
      CutoutUtils.initToolbar(getActivity(), view.findViewById(2131362383), false);
    }
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  final public void showTitleAndUrl(final String cname, final String url) {
    final DordatixGenericActivity hostingActivity = (DordatixGenericActivity) getActivity();
    new StringBuilder().append("cname: ").append(cname).append(" shouldBlockCallbacksExitCase:")
      .append(hasPendingState);
    // Once an exit event has been accepted, every further event is dropped, so logout or closing
    // cannot start twice.
    if (hasPendingState) return;
    BluetoothAdapter.getDefaultAdapter();
    if (cname.equals("logout")) {
      // Logout shows a fading-in view with a description text and hands off to the interactor.
      // This branch does not call closeScreen.
      hasPendingState = true;
      TextView mDescrTV = (TextView) getRootView().findViewById(2131362732);
      View view = getRootView().findViewById(2131362731);
      mDescrTV.setText(NABaseApp.getAppContext().getResources().getString(2131824834));
      view.setAnimation(getFadeInAnimation());
      view.setVisibility(View.VISIBLE);
      logoutInteractor.logout(hostingActivity);
    } else if (cname.equals("needsNewModule")) {
      hasPendingState = true;
      ((WSIntentDelegate) NABaseApp.getIntentDelegate()).startAdditionalProductInstallation(getActivity());
      closeScreen();
    } else if (cname.equals("needsWifiChange")) {
      hasPendingState = true;
      NABaseApp.getIntentDelegate().onExecute(getActivity());
      closeScreen();
    } else if (cname.equals("needsNewInstall")) {
      hasPendingState = true;
      NABaseApp.getIntentDelegate().onExecute(getActivity());
      closeScreen();
    } else if (cname.equals("canShare")) {
      getToolBarCtrl().showShareButton();
      this.getToolBarCtrl().setShareClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          try {
            Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The url is shared as plain text through the system chooser. Any exception is logged,
            // not rethrown.
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, WSApplication.str(Integer.valueOf(2131824889))));
          } catch (Exception e) {
            Log.a(e);
          }
        }
      });

    } else if (cname.equals("shouldExit")) {
      // closeScreen only posts its work, so onCancel runs before the close steps do.
      hasPendingState = true;
      closeScreen();
      WSApplication.getIntentDelegate().onCancel(hostingActivity);
    }
  }

  @Override
  final public void setTitle(String mTitle) {
    new StringBuilder()
      .append(" title:").append(mTitle)
      .append(" isFullScreenMode:").append(fullScreenMode);
    getToolBarCtrl().setTitle(mTitle);
  }

  @Override
  final public String getCurrentTitle() {
    // Returns an empty string rather than null when there is no toolbar or no title.
    return getToolBarCtrl() != null && getToolBarCtrl().getTitle() != null ? getToolBarCtrl().getTitle().toString() : "";
  }

  @Override
  final public void closeScreen() {
    // Posting defers the close until the current call returns, so callers such as the event
    // branches above finish first.
    handler3.post(new Runnable() {
      public void run() {
        if (webViewCtrl != null) {
          webViewCtrl.reset();
        }
        DordatixGenericActivity hostingActivity = (DordatixGenericActivity) getActivity();
        UtilsScreen.isPortrait(hostingActivity);
        new StringBuilder()
          .append(" disable_abar_on_exit:").append(disableActionBarOnExit)
          .append(" is_simple_web_view:").append(simpleWebView)
          .append(" shouldBlockCallbacksExitCase:").append(hasPendingState);
        // A simple web view has its toolbar title cleared on close.
        if (simpleWebView) {
          String title = "";
          setTitle(title);
        }
        // 20002 maps to the UNSPECIFIED orientation request in setPosition2, releasing the
        // portrait request on non-tablet devices.
        if (!UtilsScreen.isTablet(NABaseApp.getAppContext())) {
          setPosition2(20002);
        }
        WSDashboardFragment frag = WSDashboardFragment.findFragment((DordatixGenericActivity) getActivity(), WSDashboardFragment.class);
        if (frag != null) {
          frag.refreshStation();
        }
        if (hostingActivity != null) {
          // close is skipped when the fragment no longer has an activity.
          close();
        }
      }
    });
  }

  @Override
  final public void setPosition2(int position) {
    DordatixGenericActivity hostingActivity = (DordatixGenericActivity) getActivity();
    boolean isDashboardActivity = hostingActivity instanceof DashBoardActivityBase;
    DashBoardActivityBase dashBoardActivity = isDashboardActivity ? (DashBoardActivityBase) hostingActivity : null;
    // 20000 forwards to back handling, 20001 requests portrait and 20002 releases it, the last two
    // only when hosted by a DashBoardActivityBase. Any other code does nothing.
    switch (position) {
      case 20000:
        handleBackPressed();
        break;
      case 20001:
        if (isDashboardActivity && dashBoardActivity != null) {
          dashBoardActivity.requestOrientation("settings, portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        break;
      case 20002:
        if (isDashboardActivity && dashBoardActivity != null) {
          dashBoardActivity.requestOrientation("settings, unspec", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
  }
}
