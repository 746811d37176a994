/*
 * Builds a Hilt view-model factory from inside composition, or returns null when the store owner
 * has no default factory. It walks LocalContext through each ContextWrapper base context until it
 * reaches the hosting ComponentActivity. It then passes that activity and the owner's default
 * factory to HiltViewModelFactory.createInternal.
 */
package app.hilt.compat

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

object HiltViewModelFactoryUtil {
    @JvmStatic
    @PublishedApi
    @Composable
    internal fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? =
        if (owner is HasDefaultViewModelProviderFactory) {
            var context = LocalContext.current
            val defaultViewModelFactory = owner.defaultViewModelProviderFactory

            // Unwrap the context until the hosting activity is found
            while (context is ContextWrapper) {
                // A ComponentActivity is itself a ContextWrapper, so without this break the loop
                // would unwrap past the activity.
                if (context is ComponentActivity) {
                    break
                }
                context = context.baseContext
            }

            // If unwrapping ends on a context that is neither a wrapper nor an activity, this
            // throws IllegalStateException with that context in the message.
            check(context is ComponentActivity) {
                "Expected an activity context for creating a HiltViewModelFactory but " +
                        "instead found: $context"
            }

            HiltViewModelFactory.createInternal(
                context,
                defaultViewModelFactory
            )
        } else {
            null
        }
}
