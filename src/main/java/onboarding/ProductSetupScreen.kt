/*
 * Lays out one centered column with the icon, the title, a filled sign-in button, an outlined
 * sign-up button and, only when discoveryModeArgument is true, a skip text button. It keeps no
 * state, and each button hands its click straight to the matching lambda.
 */
package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dordatix.dordatix.R

/**
 * Before product setup: the product's icon and title, then log in or sign up; when discovery
 * access is enabled, the user may also skip signing in and try the app in discovery mode.
 */
@Composable
fun ProductSetupScreen(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    discoveryModeArgument: Boolean,
    onLoginClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    // spacedBy with CenterVertically puts 16 dp between the children and centers the whole group,
    // so the buttons stay centered when the skip button is left out.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers skip it and
        // read the title below.
        Image(painterResource(icon), contentDescription = null)
        Text(stringResource(title))
        Button(onClick = onLoginClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.KIT__LOGIN_SIGN_IN_TITLE))
        }
        OutlinedButton(onClick = onSignUpClicked, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.KIT__LOGIN_SIGN_UP_TITLE))
        }
        // When this is false the skip button is not composed at all, so it takes up no space.
        if (discoveryModeArgument) {
            TextButton(onClick = onSkipClicked) {
                Text(stringResource(R.string.KIT__LOGIN_SKIP))
            }
        }
    }
}
