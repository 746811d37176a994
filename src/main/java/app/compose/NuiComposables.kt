/*
 * Holds shared composable lambdas for the reorderable list: a 1 dp box used as the list's first
 * entry and the localized confirm label for the action button.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.i18n.localizedString
import com.dordatix.dordatix.R

object NuiComposables {
    // Leading item placed before the reorderable entries
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.height(1.dp))
    }

    val confirmButton: @Composable RowScope.() -> Unit = {
        Text(localizedString(R.string.NUI__CONFIRM))
    }
}
