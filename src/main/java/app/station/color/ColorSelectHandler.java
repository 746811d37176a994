package app.station.color;

import app.workflow2.Context2;

import steps.StepBuilder;

/**
 * The install step where the user tells which colour their station is (blue or white): it shows
 * the ColorSelectStep screen (ColorSelectFragment) and ends with the colour the user taps, the
 * flow then going on with that colour's branch.
 */
public class ColorSelectHandler extends StepBuilder implements ColorSelectCallback {

    public enum StationColor {
        SELECTED_BLUE,
        SELECTED_WHITE
    }

    @Override
    public Class<?> getViewClass() {
        return ColorSelectStep.class;
    }

    @Override
    public StationColor[] getCases() {
        return StationColor.values();
    }

    @Override
    public void startWith(Context2 workflowContext) {
        ((ColorSelectStep) this.view).setCallback(this);
    }

    /** The colour button tapped on the screen ends the step with that colour. */
    public void select(StationColor color) {
        evaluate(color);
    }
}
