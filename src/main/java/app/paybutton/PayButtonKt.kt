/*
 * Embeds the Play Services PayButton view in Compose. The factory builds the view and passes
 * theme, type, corner radius and payment methods to initialize in one call. The update block runs
 * on recomposition and sets only opacity, enabled state and the click listener.
 */
package app.paybutton

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType

@Composable
fun GooglePayButton(
    onClick: () -> Unit,
    allowedPaymentMethods: String,
    modifier: Modifier = Modifier,
    buttonTheme: ButtonTheme = ButtonTheme.Dark,
    buttonType: ButtonType = ButtonType.Buy,
    cornerRadius: Dp = 100.dp,
    enabled: Boolean = true
) {
    val density = LocalDensity.current
    // The radius is turned into whole pixels for the builder: 100.dp at density 2.0 gives 200.0,
    // then 200.
    val cornerRadiusPx = with(density) { cornerRadius.toPx().toInt() }
    AndroidView(
        factory = remember(buttonTheme, buttonType, cornerRadiusPx, allowedPaymentMethods) {
            { context: Context -> PayButton(context).apply {
                // The options are set only here; update never changes them.
                initialize(ButtonOptions.newBuilder()
                    .setButtonTheme(buttonTheme.value)
                    .setButtonType(buttonType.value)
                    .setCornerRadius(cornerRadiusPx)
                    .setAllowedPaymentMethods(allowedPaymentMethods)
                    .build()
                )
            }}
        },
        modifier = modifier,
        update = remember(enabled, onClick) {
            { button: PayButton ->
                button.alpha = if (enabled) 1f else 0.5f
                // A disabled button is shown at half opacity and has its listener removed, so taps
                // do nothing.
                button.isEnabled = enabled
                if (enabled) {
                    // update is re-keyed on onClick, so the listener calls the latest callback.
                    button.setOnClickListener { onClick.invoke() }
                } else {
                    button.setOnClickListener(null)
                }
            }
        }
    )
}
