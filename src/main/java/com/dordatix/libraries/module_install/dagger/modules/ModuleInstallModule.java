package com.dordatix.libraries.module_install.dagger.modules;

import android.content.Context;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;

public class ModuleInstallModule {

    static DordatixBluetoothCtrl getDordatixBluetoothCtrl(Context context) {
        // Every call overwrites the shared singleton's context, so the most recent caller's
        // context is the one kept.
        DordatixBluetoothCtrl.getInstance().context = context;
        return DordatixBluetoothCtrl.getInstance();
    }

}
