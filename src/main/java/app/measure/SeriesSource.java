/*
 * Base for series sources, holding the measure query that subclasses set.
 */
package app.measure;

import app.measures.MeasureKey2;

public abstract class SeriesSource {
    public MeasureKey2 query;
}
