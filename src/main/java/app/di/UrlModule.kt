/*
 * Checks the injected UrlProvider against null and throws Dagger's standard message when it is
 * missing. The method returns nothing.
 */
package app.di

import app.di2.AppScopeModule
import app.inject.BindingFactory
import app.ui.UrlProvider

object UrlModule : BindingFactory {
    @JvmStatic
    fun requireUrlProvider(appScope: AppScopeModule, urlProvider: UrlProvider) {
        if (urlProvider == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
