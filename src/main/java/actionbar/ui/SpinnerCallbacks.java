/*
 * Serves as a TypesSpinnerAdapter.TypeSelectionListener that carries the action bar;
 * SpinnerSelectionUpdater reaches the bar through its actionBar field.
 */
package actionbar.ui;

import com.dordatix.graph.actionbar.GraphActionBarView;

import app.graph.input.TypesSpinnerAdapter;

public final class SpinnerCallbacks implements TypesSpinnerAdapter.TypeSelectionListener {

    public final GraphActionBarView actionBar;

    public SpinnerCallbacks(GraphActionBarView actionBar) {
        this.actionBar = actionBar;
    }

}
