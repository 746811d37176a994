package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/** The Material theme of the app's Compose screens, dark when the system is. */
object ConcertoTheme {
    @Composable
    fun Theme(content: @Composable () -> Unit) {
        MaterialTheme(
            colors = if (isSystemInDarkTheme()) darkColors() else lightColors(),
            content = content,
        )
    }
}
