package app.typography

import androidx.compose.runtime.Composable
import theme.ConcertoTheme

/** The theme of the sign-in screens: the app's Compose theme. */
object SignInComponents {
    @Composable
    fun Theme(content: @Composable () -> Unit) {
        ConcertoTheme.Theme(content)
    }
}
