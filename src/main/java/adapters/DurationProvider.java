/*
 * Lets the frame counter read its duration from a GraphView2, fetching the view's current frame
 * duration on every call.
 */
package adapters;

import graphview.GraphView2;
import app.sort.FrameCounter;

public final class DurationProvider implements FrameCounter.DurationSource {

    public final GraphView2 owner;

    public DurationProvider(GraphView2 owner) {
        this.owner = owner;
    }

    @Override
    public final long getDuration() {
        return this.owner.getFrameDuration();
    }
}
