/*
 * Supplies colors and labels to the cursor configuration from a GraphView2's renderers. Bar values
 * (color, default color, label) come from the piled-bar renderer's unit config when it is
 * non-null, otherwise from the plain bar renderer's style, and are null when neither has one. Line
 * values always read the lines renderer's style directly.
 */
package adapters;

import graphview.GraphView2;
import app.graph.input.GraphStyle;
import app.sort.CursorConfig;

public final class RangeValueProvider implements CursorConfig.ValueProvider {

    public final GraphView2 owner;

    public RangeValueProvider(GraphView2 owner) {
        this.owner = owner;
    }

    @Override
    public final Integer getColor(int measureGroupOrdinal, int measureOrdinal) {
        // The piled-bar unit config takes precedence; the bar renderer style is only the fallback.
        GraphStyle style = owner.getPiledBarRenderer().getUnitConfig();
        if (style == null) {
            style = owner.getBarRenderer().getStyle();
        }

        Integer color = null;
        if (style != null) {
            // Example: with no piled-bar config and no bar style, the method returns null.
            color = style.getColor(measureGroupOrdinal, measureOrdinal);
        }
        return color;
    }

    @Override
    public final Integer getLineColor(int measureGroupOrdinal, int measureOrdinal) {
        // Line lookups use the lines renderer's style directly, without the piled-bar and bar
        // fallback used above.
        return owner.getLinesRenderer().getStyle().getColor(measureGroupOrdinal, measureOrdinal);
    }

    @Override
    public final Integer getDefaultColor() {
        // Same precedence as getColor: piled-bar unit config first, then the bar style, else null.
        GraphStyle style = owner.getPiledBarRenderer().getUnitConfig();
        if (style == null) {
            style = owner.getBarRenderer().getStyle();
        }

        Integer color = null;
        if (style != null) {
            color = style.defaultColor;
        }
        return color;
    }

    @Override
    public final int getLineDefaultColor() {
        return owner.getLinesRenderer().getStyle().defaultColor;
    }

    @Override
    public final String getLineLabel() {
        return owner.getLinesRenderer().getStyle().label;
    }

    @Override
    public final String getLabel() {
        // Same fallback chain as the color lookups, so the label is null when neither bar source
        // has a style.
        GraphStyle style = owner.getPiledBarRenderer().getUnitConfig();
        if (style == null) {
            style = owner.getBarRenderer().getStyle();
        }

        String label = null;
        if (style != null) {
            label = style.label;
        }
        return label;
    }
}
