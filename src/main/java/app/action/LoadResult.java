/*
 * Pairs a loaded model with the listeners tied to it. The second constructor casts its Object to
 * ModelType without a check and wraps its one listener in a singleton; the third uses an empty
 * list.
 */
package app.action;

import app.home.action.BaseParcelableAction;

import java.util.Collection;
import java.util.Collections;

public final class LoadResult<ModelType> {
    public final ModelType model;
    public final Collection<?> listeners;

    public LoadResult(ModelType model, Collection<?> listeners) {
        this.model = model;
        this.listeners = listeners;
    }

    public LoadResult(Object protoAction, BaseParcelableAction listener) {
        this.model = (ModelType) protoAction;
        this.listeners = Collections.singleton(listener);
    }

    public LoadResult(ModelType model) {
        this.model = model;
        this.listeners = Collections.emptyList();
    }
}
