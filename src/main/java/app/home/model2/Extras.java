package app.home.model2;

/**
 * Data the creator dispatcher's post-processor adds to the global model, after the extensions and
 * kits.
 */
public interface Extras {
}
