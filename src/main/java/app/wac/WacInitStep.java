/*
 * Workflow step that makes sure a retry-count map exists under WacConstants.retryCountTag, then
 * completes at once.
 */
package app.wac;

import wac.WacConstants;
import app.workflow.Block;

import java.util.HashMap;
import java.util.Map;

public final class WacInitStep extends Block {
    public WacInitStep() {
        addInput(WacConstants.retryCountTag);
    }

    @Override
    public final void start() {
        // Create the map on first run only
        if (((Map) getParameter(WacConstants.retryCountTag)) == null) {
            setParameter(WacConstants.retryCountTag, new HashMap());
        }
        // done() follows on both paths, so an existing map is left as it is.
        done();
    }
}
