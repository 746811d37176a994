package app.model4;

/**
 * ModelType appears only as a type parameter. No method here uses it.
 */
public interface ModelRefreshable<ModelType> extends Refreshable {
    void bindModel();
}
