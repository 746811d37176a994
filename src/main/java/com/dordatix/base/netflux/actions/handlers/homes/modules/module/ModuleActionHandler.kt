/*
 * Implements RequestFactory for SyncState models driven by DeviceStatusRequest parameters,
 * receiving the dispatcher, current model, parameters and tracked action that such a factory is
 * given.
 */
package com.dordatix.base.netflux.actions.handlers.homes.modules.module

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.devices2.DeviceStatusRequest
import app.dispatch2.ModelDispatcher
import app.sync.SyncState

class ModuleActionHandler : RequestFactory<SyncState, DeviceStatusRequest> {
    override fun create(
        dispatcher: ModelDispatcher<*>,
        model: SyncState,
        parameters: DeviceStatusRequest,
        action: TrackedValue<*>,
    ): LoadResult<SyncState> {
        // This handler always fails with a NullPointerException
        throw NullPointerException()
    }
}
