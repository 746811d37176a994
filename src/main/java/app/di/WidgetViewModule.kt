/*
 * Supplies a WidgetViewFactory created from the injected context. The appScope argument is not
 * read.
 */
package app.di

import android.content.Context
import app.di2.AppScopeModule
import app.inject.BindingFactory
import com.dordatix.dordatix.widget.utils.WidgetViewFactory

object WidgetViewModule : BindingFactory {
    // WidgetViewFactory
    @JvmStatic
    fun createWidgetViewFactory(appScope: AppScopeModule, context: Context): WidgetViewFactory =
        WidgetViewFactory(context)
}
