/*
 * Builds the LoadResult for a request from the dispatcher, the previous model, the parameters and
 * the tracked value.
 */
package app.action;

import app.dispatch2.ModelDispatcher;

public interface RequestFactory<ModelType, ParametersType> {
    LoadResult<ModelType> create(ModelDispatcher<?> dispatcher, ModelType previous, ParametersType parameters, TrackedValue<?> trackedValue);
}
