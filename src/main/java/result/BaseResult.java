/*
 * Abstract base for results tied to a home; it passes homeId up to HomeScoped.
 */
package result;

import app.model.HomeScoped;

public abstract class BaseResult extends HomeScoped {

    public BaseResult(String homeId) {
        super(homeId);
    }

}
