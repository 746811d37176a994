/*
 * Builds three objects. The first is a KeychainUpdater, and the second is a ResolverHolder around
 * a ModuleCounter preloaded with fixed counts per request name. The third is an FcmPushApi whose
 * update and register transports are ParametersMapper instances keyed by parameter name. Every
 * call returns a fresh, separately configured instance.
 */
package app.provider2

import androidx.room.o_2
import app.api.ConnectionState
import app.api.callback.DeviceInfo
import app.inject.Provider
import app.json.ListAdapter.INSTANCE as ListAdapter
import app.keychain2.KeychainUpdater
import app.markers.KeystoreManager
import app.modules.ModuleCounter
import app.policy.PolicyConfig
import app.push.FcmPushApi
import app.text.BackslashEscaper
import app.ui4.HomeController
import app.user.UserApi
import command.ResolverHolder
import json.mapping.ParametersMapper
import net.jalvovia.HttpClient

object RepositoryFactory : Provider<Nothing> {
    fun createKeychainUpdater(
        escaper: BackslashEscaper,
        keyStoreManager: KeystoreManager,
        keyStoreApi: UserApi,
        configurerFactory: ConnectionState,
    ): KeychainUpdater =
        KeychainUpdater(
            keyStoreManager,
            keyStoreApi,
            configurerFactory,
        )

    /**
     * The counter maps request names to integers: HomesDataRequest to 10, GetHomeStatusRequest to
     * 5 and GetReadOnlyDevicesRequest to 4. Other names have no entry.
     */
    fun createRequestPriorityPolicy(config: PolicyConfig): ResolverHolder =
        ResolverHolder(
            ModuleCounter().apply {
                // The first apply installs an empty HashMap so the second apply has a map to write
                // into, which is why the order of the two matters.
                val map = HashMap<String, Int>()
                counts = map
            }.apply {
                val counts1 = counts
                counts1["HomesDataRequest"] = 10
                counts1["GetHomeStatusRequest"] = 5
                counts1["GetReadOnlyDevicesRequest"] = 4
            },
        )

    fun createRequestSender(
        database: o_2,
        homeController: HomeController,
        httpClient: HttpClient,
        deviceInfo: DeviceInfo,
        sessionProvider: TokenSource,
    ): FcmPushApi =
        FcmPushApi(
            homeController,
            httpClient,
            deviceInfo,
        ).apply {
            // The this qualifier is needed because the parameter has the same name as the
            // property.
            this.sessionProvider = sessionProvider
            // All six update keys use the same ListAdapter instance.
            updateTransport = ParametersMapper().apply {
                addAdapter("credentials", ListAdapter)
                addAdapter("device_version", ListAdapter)
                addAdapter("os_version", ListAdapter)
                addAdapter("type", ListAdapter)
                addAdapter("app_type", ListAdapter)
                addAdapter("extra_param", ListAdapter)
            }
            // The register mapper only knows the credentials and type keys.
            registerTransport = ParametersMapper().apply {
                addAdapter("credentials", ListAdapter)
                addAdapter("type", ListAdapter)
            }
            // Built but never attached to the sender.
            ParametersMapper().apply {
                addAdapter("credentials", ListAdapter)
                addAdapter("type", ListAdapter)
                addAdapter("app_type", ListAdapter)
                addAdapter("message", ListAdapter)
            }
        }
}
