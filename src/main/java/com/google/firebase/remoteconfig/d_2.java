package com.google.firebase.remoteconfig;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.injection.PreferenceClickRunnable;
import app.injection.WeathermapPreferenceInteractor;

/**
 * Project code under a library package name: holds the object that decides for its owner, in a.
 * A PullingRequest's stop condition holds the InvitationPresenter that set it.
 * As the weather map preferences' dialog listener (a is the WeathermapPreferenceInteractor), a
 * preference's dialog is shown by posting a PreferenceClickRunnable on the interactor's handler.
 */
public final class d_2 implements PreferenceManager.OnDisplayPreferenceDialogListener {
    public final Object a;

    public d_2(Object a) {
        this.a = a;
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        WeathermapPreferenceInteractor owner = (WeathermapPreferenceInteractor) a;
        owner.getHandler().post(new PreferenceClickRunnable(owner, preference));
    }
}
