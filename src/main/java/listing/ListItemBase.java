package listing;

import app.home.action.BaseParcelableAction;

/**
 * Base of the action items that name one module of one home (app.home.models.EmptyItem): its handlers
 * (app.weather6.AddModuleAction) read the home id and the module id. Both are stored without a check.
 */
public abstract class ListItemBase extends BaseParcelableAction {
    public final String homeId;
    public final String moduleId;

    protected ListItemBase(String homeId, String moduleId) {
        this.homeId = homeId;
        this.moduleId = moduleId;
    }
}
