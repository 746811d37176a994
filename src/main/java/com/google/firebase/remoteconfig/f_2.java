package com.google.firebase.remoteconfig;

import com.dordatix.wacmanager.ui.ContextHolder;

/**
 * Project code under a library package name (not a class of the Firebase library): holds its
 * owner in a. WacSetupFlow hands one holding itself to the product picker's ProductPickedListener,
 * which continues that setup flow with the picked product.
 */
public final class f_2 implements ContextHolder.ContextCallback {
    public final Object a;

    public f_2(Object a) {
        this.a = a;
    }
}
