/*
 * Draws a row of text tabs above the content of whichever tab is selected. The selection is an
 * integer index kept in remembered state that starts at 0. Clicking a tab writes its index, which
 * recomposes both the highlighted tab and the content slot below the row.
 */
package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
// The renamed Compose names: r0.a6_2.a is M2 TabRow, r0.y6_2.b M2 Text, converter.i_2.a
// RoundedCornerShape, layout f_2.e fillMaxWidth, v3_2.i mutableIntStateOf; the theme is the app's
// nui colour scheme, typography and sizes.
import app.typography.AccentDark
import app.typography.AccentLight
import app.theme.NuiTheme as Dimens
import app.typography.LocalColorScheme as LocalAppColors
import app.typography.DefaultNuiTypography as LocalAppTypography
import app.typography.OnAccentDark
import app.typography.OnAccentLight

@Composable
fun Tabs(items: List<Pair<String, @Composable () -> Unit>>, modifier: Modifier = Modifier) {//update the selected tab if user click it
    val selected = remember { mutableIntStateOf(0) }
    // The list is captured on first composition, so a different list passed on later
    // recompositions is not picked up.
    val tabs = remember { items }
    val shape = RoundedCornerShape(Dimens.shapes.cornerRadius)
    Column(modifier = modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val contentPadding = Dimens.spacing.contentPadding
        // Indicator and divider are empty, so the only cue for the selected tab is its own
        // background and text colour.
        TabRow(
            selected.value,
            Modifier.clip(shape).background(LocalAppColors.current.background).fillMaxWidth(1f)
                .padding(start = contentPadding, end = contentPadding, bottom = contentPadding),
            LocalAppColors.current.background,
            indicator = {},
            divider = {},
        ) {
            tabs.forEachIndexed { index, tabPairToTitleAndContents ->
                val isSelected = selected.value == index
                // weight(1f) splits the row equally, so three tabs each get a third. Padding comes
                // before clickable, so the gaps between tabs do not respond to taps.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Dimens.spacing.itemPadding)
                        .clickable { selected.value = index }
                        .background(
                            if (isSelected) {
                                // The selected background takes the dark or light accent from the
                                // current scheme's isDark flag.
                                if (LocalAppColors.current.isDark) AccentDark else AccentLight
                            } else {
                                LocalAppColors.current.background
                            },
                            shape,
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        tabPairToTitleAndContents.first,
                        Modifier.align(Alignment.Center).padding(vertical = Dimens.spacing.itemPadding),
                        if (isSelected) {
                            // The text colour follows the same choice as the background, pairing
                            // each accent with its on-accent colour.
                            if (LocalAppColors.current.isDark) OnAccentDark else OnAccentLight
                        } else {
                            LocalAppColors.current.onBackground
                        },
                        maxLines = 1,
                        style = LocalAppTypography.current.label,
                    )
                }
            }
        }

        // Only the selected tab's content is composed. The list must be non-empty, since index 0
        // is read directly.
        tabs[selected.value].second()
    }
}
