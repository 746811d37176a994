package app.station.color;

/**
 * What ColorSelectFragment reports to: the step that shows it (ColorSelectHandler). The fragment's
 * buttons cast it to ColorSelectHandler to give the chosen colour, and its back handling casts it
 * to StepBuilder to go back.
 */
public interface ColorSelectCallback {
}
