/*
 * Workflow switch that looks up the current home and takes the true branch when that home has no
 * title.
 */
package app.home;

import app.events2.CardListBinder;
import app.home.model.HomeData;
import text.StringFormatter;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;
import request.keys.ServiceKeys;

public final class HomeWithDeviceValidator extends BooleanSwitchBlock {

    /**
     * Must be assigned before startWith runs, because it is read without a null check.
     */
    public CardListBinder homeManager;

    @Override
    public void startWith(Context2 parameters) {
        final String homeId = (String) requireParameter(ServiceKeys.currentHomeIdKey);
        final HomeData home = this.homeManager.getValue(homeId);
        if (home == null) {
            throw new IllegalStateException(StringFormatter.concat("Home with device cannot be null [id = ", homeId, "]"));
        }
        evaluate(home.getTitle() == null);
    }
}
