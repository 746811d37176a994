/*
 * A Runnable whose kind picks one of four UI jobs, each casting target to its own type. 0 opens
 * the auto-login link, 1 sets up the graph action bar spinner, 2 shows the home list's loading
 * state, and any other value refreshes an indoor widget's configuration layout.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.net.Uri;
import android.view.View;

import com.dordatix.graph.actionbar.GraphActionBarView;
import com.dordatix.graph.actionbar.SpinnerItemSelectedListener;
import com.dordatix.dordatix.widget.module.IndoorWidgetView;

import actionbar.ui.SpinnerCallbacks;

import app.graph.model.Measure2;

import homeselection.HomeSelectionPresenter;
import app.home4.HomeSelectionView;

/**
 * Runnable shared by several tasks; {@code kind} selects which one runs.
 */
public final class AutoLoginRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AutoLoginRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final AutoLoginPresenter presenter = (AutoLoginPresenter) this.target;
                // All three conditions are needed: a handler still attached, the URL from the
                // request, and the minimum wait over. Whichever of the last two comes later posts
                // this task, and detaching the handler clears the queue. INVISIBLE hides the view
                // but keeps its space while the link opens.
                if (presenter.target != null && presenter.url != null && presenter.timedOut) {
                    ((AutoLoginLinkHandler) presenter.target).dialog.view.setVisibility(View.INVISIBLE);
                    ((AutoLoginLinkHandler) presenter.target).openLink(Uri.parse(presenter.url));
                }
                return;
            case 1:
                final SpinnerCallbacks spinnerCallbacks = (SpinnerCallbacks) this.target;
                spinnerCallbacks.actionBar.spinner.setAdapter(spinnerCallbacks.actionBar.adapter);
                spinnerCallbacks.actionBar.spinner.setVisibility(View.VISIBLE);
                // The spinner is enabled only when there is more than one entry. A count of 1
                // leaves it disabled, and a count of 3 enables it.
                spinnerCallbacks.actionBar.spinner.setEnabled(spinnerCallbacks.actionBar.adapter.getCount() > 1);
                spinnerCallbacks.actionBar.spinner.setOnItemSelectedListener(
                        new SpinnerItemSelectedListener(spinnerCallbacks));
                final Measure2 i = GraphActionBarView.selectedType(spinnerCallbacks.actionBar);

                final int j = spinnerCallbacks.actionBar.adapter.positionOf(i,
                        GraphActionBarView.selectedHomeId(spinnerCallbacks.actionBar));
                // setSelection runs only when the position for the selected type and home differs
                // from the current one.
                if (spinnerCallbacks.actionBar.spinner.getSelectedItemPosition() != j) {
                    spinnerCallbacks.actionBar.spinner.setSelection(j);
                }
                return;
            case 2:
                final HomeSelectionView homesView = (HomeSelectionView) ((HomeSelectionPresenter) this.target).view;
                homesView.showLoading();
                return;
            default:
                ((IndoorWidgetView) this.target).updateWidgetConfigurationLayout();
                return;
        }

    }
}
