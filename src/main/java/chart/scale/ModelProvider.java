/*
 * Narrows the render canvas source's getModel so it returns HorizontalDimensions.
 */
package chart.scale;

import dimensions.HorizontalDimensions;

import app.render.RenderCanvasSource;

public interface ModelProvider extends RenderCanvasSource {

    @Override
    HorizontalDimensions getModel();
}
