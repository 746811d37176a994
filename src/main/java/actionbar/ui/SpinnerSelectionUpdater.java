/*
 * Binds the action bar's type spinner to its adapter and shows it, enabling it only when the
 * adapter has more than one entry. It then looks up the position of the selected type for the
 * selected home and moves the spinner there if it differs. In every case the bar is finally marked
 * ready.
 */
package actionbar.ui;

import android.view.View;

import com.dordatix.graph.actionbar.GraphActionBarView;

import app.graph.input.TypesSpinnerAdapter;

import app.graph.model.Measure2;

public final class SpinnerSelectionUpdater implements Runnable{

    public final SpinnerCallbacks actionBarHolder;
    public final TypesSpinnerAdapter provider;

    public SpinnerSelectionUpdater(SpinnerCallbacks spinnerCallbacks,
                                    TypesSpinnerAdapter provider) {
        this.actionBarHolder = spinnerCallbacks;
        this.provider = provider;
    }

    @Override
    public void run(){
        actionBarHolder.actionBar.spinner.setAdapter(actionBarHolder.actionBar.adapter);
        actionBarHolder.actionBar.spinner.setVisibility(View.VISIBLE);
        actionBarHolder.actionBar.spinner.setEnabled(actionBarHolder.actionBar.adapter.getCount() > 1);
        String homeId = GraphActionBarView.selectedHomeId(actionBarHolder.actionBar);
        Measure2 type = GraphActionBarView.selectedType(actionBarHolder.actionBar);
        int idx = provider.positionOf(type, homeId);
        // The spinner selection and the adapter's selectedPosition are updated together, and only
        // on a change, so the two stay in step.
        if (actionBarHolder.actionBar.spinner.getSelectedItemPosition() != idx) {
            actionBarHolder.actionBar.spinner.setSelection(idx);
            actionBarHolder.actionBar.adapter.selectedPosition = idx;
        }
        actionBarHolder.actionBar.ready = true;
    }
}
