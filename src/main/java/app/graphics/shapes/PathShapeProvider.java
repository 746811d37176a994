/*
 * Adds an arc to a path for a graph view.
 */
package app.graphics.shapes;

import android.graphics.Path;

public interface PathShapeProvider {
    void addArcTo(float arcRadius, float centerX, float centerY, float arcLength, GraphViewBase view, Path path);
}
