/*
 * Builds two objects from their dependencies: a KeychainManager and a PushRegistrar. Each call
 * constructs a new instance and keeps no reference to it, so the caller owns its lifetime.
 */
package app.provider2

import android.content.Context
import androidx.room.o_2
import app.api.callback.DeviceInfo
import app.dispatch.BaseDataCreator
import app.events2.LocationAction
import app.inject.Provider
import app.keychain2.KeychainManager
import app.keychain2.KeychainUpdater
import app.provider.ComponentProvider
import app.push.PushApi
import app.text.BackslashEscaper
import app.transform.KeychainMigrationManager as MigrationManager
import com.dordatix.dispatch.Dispatch
import push.fcm.PushRegistrar

/**
 * The object holds no state, so its factory methods can be called in any order and any number of
 * times.
 */
object ProviderFactory : Provider<Nothing> {
    /**
     * Forwards the notifier, the base data creator, the updater and the migration manager to
     * KeychainManager in that order.
     */
    fun createKeychainSyncer(
        escaper: BackslashEscaper,
        userNotifier: LocationAction,
        baseDataDispatcher: BaseDataCreator,
        keychainUpdater: KeychainUpdater,
        keychainMigrationManager: MigrationManager,
    ): KeychainManager =
        KeychainManager(
            userNotifier,
            baseDataDispatcher,
            keychainUpdater,
            keychainMigrationManager,
        )

    /**
     * The registrar always gets the shared background queue (Dispatch.globalQueue) as its last constructor argument, so
     * callers cannot supply a different dispatcher.
     */
    fun createHomeSession(
        database: o_2,
        context: Context,
        pushApi: PushApi,
        componentProvider: ComponentProvider,
        deviceInfo: DeviceInfo,
        sidecarCompat: ConnectionObserver,
    ): PushRegistrar =
        PushRegistrar(
            context,
            pushApi,
            componentProvider,
            deviceInfo,
            sidecarCompat,
            Dispatch.globalQueue,
        )
}
