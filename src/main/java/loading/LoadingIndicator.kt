package loading

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes of the app's Compose loading spinner. */
enum class LoadingIndicatorSize(val diameter: Dp) {
    Small(16.dp),
    Medium(24.dp),
    Large(48.dp),
}

/**
 * The spinner a Compose screen shows while its content loads (the forecast screen until its
 * forecast arrives).
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier, size: LoadingIndicatorSize = LoadingIndicatorSize.Medium) {
    CircularProgressIndicator(modifier = modifier.size(size.diameter))
}
