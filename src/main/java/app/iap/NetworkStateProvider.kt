/*
 * Supplies a new NetworkStateCallback wrapping the given NetworkMonitor to the injection setup,
 * one per call.
 */
package app.iap

import app.di2.DiComponent
import app.inject.Provider
import app.network2.NetworkMonitor
import connection.NetworkStateCallback

object NetworkStateProvider : Provider<Nothing> {

    @JvmStatic
    fun provideNetworkModel(module: DiComponent, networkState: NetworkMonitor): NetworkStateCallback {
        return NetworkStateCallback(networkState)
    }
}
