/*
 * Home-scoped result holding one label string; it extends HomeScoped directly rather than
 * BaseResult.
 */
package result;

import app.model.HomeScoped;

public final class LabelResult extends HomeScoped {

    public final String label;

    public LabelResult(
            String homeId,
            String label
    ) {
        super(homeId);
        this.label = label;
    }

}
