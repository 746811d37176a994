package app.di

import android.app.Application
import android.content.Context
import android.os.Handler
import auth.TokenManager
import auth.TokenResponse
import app.di2.AppScopeModule
import app.di4.DelayedCallbackDispatcher
import app.inject.BindingFactory
import app.config3.RuntimeConfigVisitor
import app.ui.UrlProvider
import app.ui4.ActionCallback
import app.ui4.AuthConfig
import app.ui4.HomeController
import com.dordatix.base.kit.MultiKitApplication

object HandlerModule : BindingFactory {
    // HomeController
    @JvmStatic
    fun createMainHandler(
        graphView: GraphView2,
        application: Application,
        actionCallback: ActionCallback<TokenResponse>,
        authConfig: AuthConfig
    ): HomeController = if (application is MultiKitApplication && application.simulationMode) {
        // Simulation applies only to a MultiKitApplication with simulationMode set. Handler()
        // binds to the calling thread's Looper and throws RuntimeException on a thread without
        // one.
        DelayedCallbackDispatcher().also { it.handler = Handler() }
    } else {
        // Used for every other Application, including ones that are not MultiKitApplication.
        TokenManager(actionCallback, authConfig.authRepository())
    }

    // UrlProvider
    @JvmStatic
    fun createUrlProvider(
        context: Context,
        appScope: AppScopeModule,
        runtimeConfig: RuntimeConfigVisitor
    ): UrlProvider = UrlProvider(runtimeConfig, context)
}
