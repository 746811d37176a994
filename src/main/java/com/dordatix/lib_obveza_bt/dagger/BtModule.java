/*
 * Supplies a new BtKit built from the given Context as the ObvezaKit.
 */
package com.dordatix.lib_obveza_bt.dagger;

import android.content.Context;

import com.dordatix.lib_obveza_bt.BtKit;
import com.dordatix.obveza.ObvezaKit;

public class BtModule {

    public static ObvezaKit provideKit(Context pContext) {
        return new BtKit(pContext);
    }
}
