/*
 * Extends the render settings with the Canvas to draw on and a timestamp for the current frame.
 */
package app.render;

import android.graphics.Canvas;

public interface RenderCanvasSource extends RenderSettings {
    Canvas getCanvas();

    long getTimestamp();
}
