/*
 * Provides three unrelated objects: a ConnectionState built on the user API, a ModuleIntentFactory
 * built from the context, and an empty RoomEventBinder. The backslashEscaper, graphView and
 * homeQueryModule parameters appear only in the signatures and are not read.
 */
package app.di

import android.content.Context
import app.api.ConnectionState
import app.events2.RoomEventBinder
import app.home.query.HomeQueryModule
import app.inject.BindingFactory
import app.module.intents.ModuleIntentFactory
import app.text.BackslashEscaper
import app.user.UserApi

object SecurityModule : BindingFactory {
    // ConnectionState
    @JvmStatic
    fun createKeyStoreWrapper(
        backslashEscaper: BackslashEscaper,
        keyStoreApi: UserApi
    ): ConnectionState = ConnectionState(keyStoreApi)

    // ModuleIntentFactory
    @JvmStatic
    fun createSecureStorage(graphView: GraphView2, context: Context): ModuleIntentFactory =
        ModuleIntentFactory(context)

    // RoomEventBinder
    @JvmStatic
    fun createEmptyCache(homeQueryModule: HomeQueryModule): RoomEventBinder = RoomEventBinder()
}
