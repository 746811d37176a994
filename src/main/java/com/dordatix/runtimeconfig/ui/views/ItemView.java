package com.dordatix.runtimeconfig.ui.views;

/**
 * A row of MultiTypeAdapter: shows the item it is bound to until it is unbound (recycled).
 */
interface ItemView<T> {
    void bindItem(T item);

    void unbindItem();
}
