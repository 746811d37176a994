/*
 * Sets the web settings fragment's logout interactor and auth manager by direct field assignment.
 * getAccessToken reads authManager, and the logout event reads logoutInteractor, so both must be
 * set before those run.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import com.dordatix.auth.AuthManager;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;

import dagger.MembersInjector;

public final class WSViewWebSettingsFragment_MembersInjector {
  public static void injectLogoutInteractor(WSViewWebSettingsFragment instance, LogoutInteractor logoutInteractor) {
    instance.logoutInteractor = logoutInteractor;
  }

  public static void injectAuthManager(WSViewWebSettingsFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
