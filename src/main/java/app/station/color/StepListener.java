package app.station.color;

/**
 * ColorSelectListener linking a view back to its ColorSelectFragment, whose callback the click
 * handlers read.
 */
public final class StepListener implements ColorSelectView.ColorSelectListener {
    public final ColorSelectFragment step;

    public StepListener(ColorSelectFragment colorSelectFragment) {
        this.step = colorSelectFragment;
    }
}
