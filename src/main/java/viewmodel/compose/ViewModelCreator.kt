/*
 * Obtains a ViewModel from an owner's ViewModelStore inside one composer group. The factory is
 * chosen in this order: the one passed in, then the owner's default factory if the owner has one,
 * and otherwise a NewInstanceFactory with empty creation extras. The first two paths use the
 * caller's extras. With a non-null key, the provider's b is called with the class and key;
 * otherwise get is called with the class alone.
 */
package viewmodel.compose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.compose.runtime.Composer

object ViewModelCreator {

    @JvmStatic
    fun createViewModel(
        modelClass: Class<out ViewModel>,
        owner: ViewModelStoreOwner,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        composer: Composer
    ): ViewModel {
        // The group opened here is closed just before returning, whichever factory path is taken.
        composer.startGroup(-1439476281)
        val viewModelProvider: ViewModelProvider
        if (factory != null) {
            viewModelProvider = ViewModelProvider(owner.viewModelStore, factory, extras)
        } else {
            val hasDefaultFactory = owner is HasDefaultViewModelProviderFactory
            if (hasDefaultFactory) {
                viewModelProvider = ViewModelProvider(
                    owner.viewModelStore,
                    (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory,
                    extras
                )
            } else {
                val viewModelStore = owner.viewModelStore
                val defaultFactory: ViewModelProvider.Factory
                // This branch runs only when hasDefaultFactory is false, so this check and the
                // extras check below always take their else side.
                if (hasDefaultFactory) {
                    defaultFactory = (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                } else {
                    // Lazily create the shared new-instance factory
                    if (ViewModelProvider.NewInstanceFactory.a == null) {
                        ViewModelProvider.NewInstanceFactory.a = ViewModelProvider.NewInstanceFactory()
                    }
                    defaultFactory = ViewModelProvider.NewInstanceFactory.a!!
                }
                val defaultExtras = if (hasDefaultFactory) {
                    (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                } else {
                    // On this path the caller's extras are not passed to the provider.
                    CreationExtras.Empty
                }
                viewModelProvider = ViewModelProvider(viewModelStore, defaultFactory, defaultExtras)
            }
        }

        val viewModel = if (key != null) viewModelProvider.b(modelClass, key) else viewModelProvider.get(
            modelClass
        )
        composer.endGroup()
        return viewModel
    }
}
