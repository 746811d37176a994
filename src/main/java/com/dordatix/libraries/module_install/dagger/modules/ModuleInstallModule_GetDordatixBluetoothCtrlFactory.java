/*
 * Dagger factory that supplies DordatixBluetoothCtrl: on each get it asks its Context provider for
 * a context and passes it to the static module method. A null result throws NullPointerException
 * with the message shown. Instances come only from create, because the constructor is private.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import android.content.Context;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleInstallModule_GetDordatixBluetoothCtrlFactory
        implements Factory<DordatixBluetoothCtrl> {
    private final ModuleInstallModule module;
    private final Provider<Context> contextProvider;

    private ModuleInstallModule_GetDordatixBluetoothCtrlFactory(
            ModuleInstallModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call reassigns the singleton's context to whatever the provider returns at that moment.
     */
    @Override
    public final DordatixBluetoothCtrl get() {
        return Preconditions.checkNotNull(
                ModuleInstallModule.getDordatixBluetoothCtrl(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ModuleInstallModule_GetDordatixBluetoothCtrlFactory create(
            ModuleInstallModule module, Provider<Context> contextProvider) {
        return new ModuleInstallModule_GetDordatixBluetoothCtrlFactory(module, contextProvider);
    }
}
