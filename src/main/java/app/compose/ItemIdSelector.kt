/*
 * Key function that returns each item's id, so list keys must be unique.
 */
package app.compose

object ItemIdSelector : (ReorderableItemData) -> Any {
    override fun invoke(item: ReorderableItemData) = item.itemId
}
