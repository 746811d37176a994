package com.google.firebase.remoteconfig;

/**
 * Project code under a library package name: holds the object that decides for its owner, in a.
 * A PullingRequest's stop condition holds the InvitationPresenter that set it.
 */
public final class d_2 {
    public final Object a;

    public d_2(Object a) {
        this.a = a;
    }
}
