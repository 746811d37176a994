/*
 * Completion listener that ends the owning submit block whether or not the request succeeded; only
 * the failure branch logs, at debug level.
 */
package sync2;

import app.action.CompletionListener;
import com.dordatix.logger.Logger;

public final class RequestResultListener implements CompletionListener
{
    public final SubmitRequestBlock block;

    public RequestResultListener(SubmitRequestBlock block)
    {
        this.block = block;
    }

    @Override
    public void onComplete(boolean success)
    {
        if (! success)
        {
            Logger.debug("S successfully requested");
        }
        block.done();
    }
}
