/*
 * Provides a HomeController that forwards every call to either a simulation dispatcher or a
 * token-based account controller, plus a UrlProvider built from runtime config and context. The
 * controller picks its delegate on each call through the current getter, so the same object
 * switches between the two as the application's simulation flag changes. The account controller is
 * created together with the object; the simulation dispatcher is created only on first use.
 */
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
import app.ui4.ErrorCallback
import app.ui4.HomeController
import app.ui4.ResultCallback
import auth.Scope
import java.util.EnumSet
import com.dordatix.base.kit.MultiKitApplication

object HandlerModule : BindingFactory {
    // HomeController
    @JvmStatic
    fun createMainHandler(
        graphView: GraphView2,
        application: Application,
        actionCallback: ActionCallback<TokenResponse>,
        authConfig: AuthConfig
    ): HomeController = object : HomeController {
        // The singleton lives on when the discover screen enters simulation mode
        // (MultiKitApplication.setSimulationMode), so the mode is read at each call.
        // Simulation applies only to a MultiKitApplication with simulationMode set. Handler()
        // binds to the calling thread's Looper and throws RuntimeException on a thread without
        // one.
        val simulation by lazy { DelayedCallbackDispatcher().also { it.handler = Handler() } }
        // Built once with the controller, so its state persists while the app moves into and out
        // of simulation.
        val account = TokenManager(actionCallback, authConfig.authRepository())
        val current: HomeController
            get() = if (application is MultiKitApplication && application.simulationMode) simulation else account

        // Each override re-reads current, so a handler registered in one mode stays with that
        // mode's delegate after a switch.
        override fun onSuccessHandler(callback: ErrorCallback) = current.onSuccessHandler(callback)
        override fun start() = current.start()
        override fun onErrorHandler(callback: ErrorCallback) = current.onErrorHandler(callback)
        override fun requestUpdate(nameId: String?, proUserId: String?, enumSet: EnumSet<Scope>?, errorCallback: ErrorCallback?) =
            current.requestUpdate(nameId, proUserId, enumSet, errorCallback)
        override fun requestSelect(oauthCookieTag: String?, oauthSessCookie: String?, errorCallback: ResultCallback<String>?) =
            current.requestSelect(oauthCookieTag, oauthSessCookie, errorCallback)
        override fun currentHome(): String? = current.currentHome()
        override fun isReady() = current.isReady
    }

    // UrlProvider
    @JvmStatic
    fun createUrlProvider(
        context: Context,
        appScope: AppScopeModule,
        runtimeConfig: RuntimeConfigVisitor
    ): UrlProvider = UrlProvider(runtimeConfig, context)
}
