package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import converter.i_2
import r0.a6_2
import r0.y6_2
import theme.AccentDark
import theme.AccentLight
import theme.Dimens
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.OnAccentDark
import theme.OnAccentLight
import app.compose.runtime.v3_2

@Composable
fun Tabs(items: List<Pair<String, @Composable () -> Unit>>, modifier: Modifier = Modifier) {//update the selected tab if user click it
    // Index into tabs of the tab being shown. It starts at the first tab and changes only when a
    // tab is clicked.
    val selected = remember { v3_2.i(0) }
    // Kept from the first composition, so a different items list passed later is not picked up and
    // the selected index stays in range.
    val tabs = remember { items }
    val shape = i_2.a(Dimens.shapes.cornerRadius)
    Column(modifier = f_2.e(modifier, 1f), verticalArrangement = Arrangement.c, horizontalAlignment = Alignment.l) {
        val contentPadding = Dimens.spacing.contentPadding
        a6_2.a(
            selected.value,
            f_2.e(Modifier.clip(shape).background(LocalAppColors.current.background), 1f)
                .padding(start = contentPadding, end = contentPadding, bottom = contentPadding),
            LocalAppColors.current.background,
            indicator = {},
            divider = {},
        ) {
            tabs.forEachIndexed { index, tabPairToTitleAndContents ->
                val isSelected = selected.value == index
                // Equal weight gives every tab the same width.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Dimens.spacing.itemPadding)
                        .clickable { selected.value = index }
                        .background(
                            if (isSelected) {
                                // The accent fill is paired with the matching on-accent text
                                // colour below so the selected title stays readable.
                                if (LocalAppColors.current.isDark) AccentDark else AccentLight
                            } else {
                                LocalAppColors.current.background
                            },
                            shape,
                        ),
                    contentAlignment = Alignment.a,
                ) {
                    y6_2.b(
                        tabPairToTitleAndContents.first,
                        Modifier.align(Alignment.d).padding(vertical = Dimens.spacing.itemPadding),
                        if (isSelected) {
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

        // items must not be empty, because index 0 is read before any click.
        tabs[selected.value].second()
    }
}
