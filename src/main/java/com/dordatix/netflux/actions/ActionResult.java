/*
 * Pairs the state an action produced with the follow-up actions the dispatcher must reduce next.
 */
package com.dordatix.netflux.actions;

import java.util.Collection;
import java.util.Collections;

public class ActionResult<ModelType> {
    public final ModelType model;
    public final Collection<?> results;

    public ActionResult(final ModelType model, final Collection<?> results) {
        this.model = model;
        this.results = results;
    }

    public ActionResult(final ModelType model, final Object result) {
        this.model = model;
        // A null result still gives a one-element collection, which later becomes a follow-up
        // Action wrapping null.
        this.results = Collections.singleton(result);
    }

    public ActionResult(final ModelType model) {
        this.model = model;
        this.results = Collections.emptyList();
    }
}
