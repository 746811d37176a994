package viewmodel.compose

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import app.compose.runtime.Composer
import app.compose.runtime.CompositionLocalKt
import app.compose.runtime.ProvidableCompositionLocal
import platform.AndroidCompositionLocals

/**
 * The default is null, meaning no owner is provided, so current falls back to the view tree.
 */
@JvmField
val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> =
    CompositionLocalKt.localOf { null }

/**
 * Gets current [ViewModelStoreOwner] which has been provided by [LocalViewModelStoreOwner],
 * or else the one attached to the current view.
 *
 * @return Current [viewModelStoreOwner][ViewModelStoreOwner]
 */
@JvmName("getCurrent")
fun current(composer: Composer): ViewModelStoreOwner? {
    // This group must be closed by endGroup on every path before returning.
    composer.startGroup(-584162872)
    val provided = composer.consume(LocalViewModelStoreOwner) as ViewModelStoreOwner?
    val owner = provided
        ?: ViewTreeViewModelStoreOwner.get(composer.consume(AndroidCompositionLocals.LocalView) as View)
    composer.endGroup()
    return owner
}
