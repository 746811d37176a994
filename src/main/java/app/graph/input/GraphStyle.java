package app.graph.input;

/**
 * How a graph renderer draws its measures: color, unit label and value bounds, and the scale and
 * offset of the drawing. Renderers fill the fields they use.
 */
public class GraphStyle {
    /** Color of the drawn measure. */
    public int dimension;
    /** Color used where no measure-specific color applies. */
    public int defaultColor;
    public String label;
    /** Unit shown beside the values. */
    public String unit;
    public float minValue;
    public float maxValue;
    /** Value at which the demarcation ends. */
    public float maxLength;
    public float minStop;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float offsetX;
    /** Value range of the axis as the graph animates it: its centre (negated midpoint) and half span now and at
     * the animation's end, and the bounds the labels show. */
    public float center;
    public float halfSpan;
    public float targetCenter;
    public float targetHalfSpan;
    public float displayMin;
    public float displayMax;

    /** Every measure of a style is drawn in its default color. */
    public int getColor(int measureGroupOrdinal, int measureOrdinal) {
        return defaultColor;
    }
}
