package json;

import app.json.Accessor;

/**
 * The setter half of a JSON field binding under the name the merged accessors (app.tortarix, api.error)
 * implement: an app.json.Accessor, so ObjectAdapter.register takes them as setters.
 */
public interface FieldSetter extends Accessor {
}
