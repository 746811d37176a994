/*
 * Builds a reorderable list with a confirm button. ReorderableListWithConfirm keeps a local copy
 * of the items in state, and reorderList renders it in a lazy column driven by a drag-and-drop
 * state. Each reported move rewrites that copy. Confirm hands a new ArrayList of the current order
 * back to the caller.
 */
package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.dragdrop.DraggableListState
import app.dragdrop.defaultScrollThreshold
import app.nui.NuiButtonPrimary
import app.theme.NuiTheme

@Composable
fun ColumnScope.ActionButton(onClick: () -> Unit) {
    NuiButtonPrimary(
        onClick = { onClick() },
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .padding(horizontal = NuiTheme.spacing.contentPadding)
            .padding(bottom = NuiTheme.spacing.contentPadding),
        content = NuiComposables.confirmButton,
    )
}

@Composable
fun ColumnScope.reorderList(
    list: List<ReorderableItemData>,
    onItemMove: (LazyListItemInfo, LazyListItemInfo) -> Unit,
) {
    val listState = rememberLazyListState()
    val onMove: (LazyListItemInfo, LazyListItemInfo) -> Unit = { from, to -> onItemMove(from, to) }

    // Drag-and-drop state driving the reordering of the list
    val scrollThreshold = defaultScrollThreshold
    // The threshold is converted to pixels with the current density.
    val scrollThresholdPx = with(LocalDensity.current) { scrollThreshold.toPx() }
    val scope = rememberCoroutineScope()
    // The remembered drag state reads the newest onItemMove through this state instead of being
    // rebuilt when the lambda changes.
    val onMoveState = rememberUpdatedState(onMove)
    val dragDropState = remember(scope, listState, scrollThreshold, 0.05f, false) {
        DraggableListState(listState, scope, onMoveState, false, scrollThresholdPx, 0.05f)
    }

    LazyColumn(
        modifier = Modifier.weight(1f, true),
        state = listState,
    ) {
        // The leading box takes lazy index 0, so item indices are one ahead of list positions,
        // which is why moves are resolved by key.
        item(content = NuiComposables.itemContent)
        items(list, key = ItemIdSelector) { item ->
            ReorderableListItem(dragDropState, item)
        }
    }
}

@Composable
fun ReorderableListWithConfirm(
    modifier: Modifier = Modifier,
    items: ArrayList<ReorderableItemData>,
    onConfirm: (ArrayList<ReorderableItemData>) -> Unit,
) {

    // Remembered without a key, so the items are copied only once and a changed items argument
    // does not reset the order.
    val reorderableList = remember { mutableStateOf(items.toList()) }

    Column(modifier.fillMaxSize()) {
        reorderList(
            list = reorderableList.value,
            onItemMove = { from, to ->
                reorderableList.value = reorderableList.value.toMutableList().apply {
                    // Keys equal item ids through ItemIdSelector. Example: for [A,B,C], moving A
                    // onto C gives fromIndex 0 and toIndex 2, removal leaves [B,C], and add(2, A)
                    // gives [B,C,A].
                    val fromIndex = indexOfFirst { it.itemId == from.key }
                    val toIndex = indexOfFirst { it.itemId == to.key }
                    val f = removeAt(fromIndex)
                    add(toIndex, f)
                }
            },
        )
        ActionButton {
            // A fresh ArrayList is passed, so later changes by the caller do not touch the
            // remembered list.
            onConfirm(ArrayList(reorderableList.value))
        }
    }
}
