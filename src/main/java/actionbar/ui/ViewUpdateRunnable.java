/*
 * Dispatches on kind. Kind 0 treats target as an ActionBarOwner and payload as a
 * HomesSpinnerAdapter. It binds the homes spinner and its selection listener, shows the spinner
 * when there is more than one home, and aligns the spinner with the current selection's home.
 * Every other kind passes target and payload to IndoorWidgetView.refreshWidgetViews as a widget
 * view and a Bitmap. If the argument types do not match the kind, the cast throws a
 * ClassCastException.
 */
package actionbar.ui;

import android.graphics.Bitmap;
import android.view.View;

import app.graph.input.HomesSpinnerAdapter;
import app.graph3.GraphSelection;

import com.dordatix.graph.actionbar.ActionBarOwner;
import com.dordatix.graph.actionbar.GraphActionBarView;
import com.dordatix.graph.actionbar.SpinnerItemSelectedListener;
import com.dordatix.dordatix.widget.module.IndoorWidgetView;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewUpdateRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 binds the homes spinner; any other kind refreshes an indoor widget
        switch (kind) {
            case 0: {
                final ActionBarOwner owner = (ActionBarOwner) target;
                HomesSpinnerAdapter adapter = (HomesSpinnerAdapter) payload;
                final GraphActionBarView actionBar = owner.actionBar;
                actionBar.homesSpinner.setAdapter(actionBar.homesAdapter);
                actionBar.homesSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(owner));
                // The spinner is only ever made visible here, never hidden, so with one or no home
                // it keeps whatever visibility it already had.
                if (actionBar.homesAdapter.getCount() > 1) {
                    actionBar.homesSpinner.setVisibility(View.VISIBLE);
                }
                GraphActionBarView.ActionBarSelectionSource source = actionBar.selectionSource;
                if (source != null) {
                    GraphSelection selection = source.getSelection();
                    if (selection != null) {
                        String homeId = selection.getHomeId();
                        // The position comes from the payload adapter but is applied to the
                        // spinner bound to actionBar.homesAdapter. This step is skipped when there
                        // is no selection source or no selection.
                        int idx = adapter.positionOf(homeId);
                        if (actionBar.homesSpinner.getSelectedItemPosition() != idx) {
                            actionBar.homesSpinner.setSelection(idx);
                        }
                    }
                }
                break;
            }
            default: {
                IndoorWidgetView.refreshWidgetViews((IndoorWidgetView) target, (Bitmap) payload);
            }
        }
    }
}
