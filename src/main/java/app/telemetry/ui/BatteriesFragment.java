/*
 * Fragment side of the insert-batteries step. It inflates the layout, wires the next button to a
 * ViewActionClickListener with action 0, takes its title from the installation string, and keeps
 * the listener that BatteriesBlock sets.
 */
package app.telemetry.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.blocks.BaseBlockView;

import com.dordatix.dordatix.R;

import activation.ActivationStep;

public final class BatteriesFragment extends BaseBlockView implements BatteriesView {
    public BatteriesListener listener;

    /**
     * Always returns false. When a listener is set, it first asks the step to go back; the cast
     * requires that listener to be an ActivationStep, as BatteriesBlock is.
     */
    @Override
    public final boolean isReady() {
        BatteriesListener listener = this.listener;
        if(listener != null) {
            ((ActivationStep)listener).goBack();
        }

        return false;
    }

    @Override
    public final void setListener(BatteriesListener listener) {
        this.listener = listener;
    }

    @Override
    public final String getTitle() {
        // Needs the fragment to be attached, since the string comes from getActivity.
        String title = getActivity().getString(R.string.KW__INSTALLATION);
        return title;
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the view is returned unattached and the container only supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.kw_block_install_insert_batteries, container, false);
        ((Button)view.findViewById(R.id.install_insert_batteries_next_button)).setOnClickListener(new ViewActionClickListener(this, 0));
        return view;
    }
}
