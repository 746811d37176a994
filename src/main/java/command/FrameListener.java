/*
 * Callback contract that receives each SquashableRequest frame as it is handled.
 */
package command;

import app.jobs.SquashableRequest;

public interface FrameListener {

    void handleFrame(SquashableRequest request);
}
