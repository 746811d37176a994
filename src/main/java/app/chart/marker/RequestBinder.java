/*
 * A marker that adds nothing to BaseMarker; its constructor hands the renderer, padded wrapper and
 * label config straight to the superclass.
 */
package app.chart.marker;

import chart.component.BaseMarker;
import chart.label.LabelConfig;
import chart.style.TextLayoutRenderer;

import painting.PaddedWrapper;

public final class RequestBinder extends BaseMarker {
    public RequestBinder(TextLayoutRenderer textLayoutRenderer, PaddedWrapper wrapper, LabelConfig labelConfig) {
        super(textLayoutRenderer, wrapper, labelConfig);
    }
}
