/*
 * Request parameters that pair the home and module ids passed to BaseRequest with one parcelable
 * action to run on that module.
 */
package app.params;

import app.home.action.BaseParcelableAction;
import app.requests.BaseRequest;

/**
 * An action to run on the module.
 */
public final class MeasureActionParams extends BaseRequest {
    public final BaseParcelableAction moduleAction;

    public MeasureActionParams(String homeId, String moduleId, BaseParcelableAction moduleAction) {
        super(homeId, moduleId);
        this.moduleAction = moduleAction;
    }
}
