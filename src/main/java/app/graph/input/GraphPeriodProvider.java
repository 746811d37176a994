/*
 * Supplies GraphInputs on demand through its only method.
 */
package app.graph.input;

import app.graph.model.GraphInputs;

public interface GraphPeriodProvider {
    GraphInputs getGraphPeriod();
}
