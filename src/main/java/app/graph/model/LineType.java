package app.graph.model;

/**
 * How a graph draws a measure: a plain line between points, a stepped line (each value held until
 * the next, which takes two vertices a point), or bars.
 */
public enum LineType {
    Line,
    SquareLine,
    Bar
}
