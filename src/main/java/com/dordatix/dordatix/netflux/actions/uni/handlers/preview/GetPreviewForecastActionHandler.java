/*
 * Stores a fetched forecast in the preview data. The state is cast to PreviewData, the action's
 * forecast is set on a builder made from it, and the rebuilt data is returned with an empty list.
 */
package com.dordatix.dordatix.netflux.actions.uni.handlers.preview;

import com.dordatix.dordatix.netflux.actions.uni.preview.GetPreviewForecastAction;
import com.dordatix.dordatix.netflux.models.preview.PreviewData;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.Collections;

public class GetPreviewForecastActionHandler implements ActionHandler {
    @Override
    public ActionResult execute(Dispatcher dispatcher, Object state, Object payload, Action sourceAction) {
        final PreviewData oldData = (PreviewData) state;
        final GetPreviewForecastAction getPreviewForecastAction = (GetPreviewForecastAction) payload;

        // Only the forecast preview changes; the station preview and other fields come from
        // oldData's builder.
        final PreviewData newData = oldData.toBuilder().setForecastPreview(getPreviewForecastAction.forecast).build();

        return new ActionResult<>(newData, Collections.emptyList());
    }
}
