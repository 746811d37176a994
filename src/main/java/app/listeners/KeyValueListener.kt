package app.listeners

import app.model4.Refreshable

/**
 * A listener registered for one key of an [app.observable.ObservableCollectionMap]; it gets that
 * key's entries through the map's onEntry* callbacks.
 */
interface KeyValueListener : Refreshable
