/*
 * Block view for a setup step in which the user picks a station colour. inflateView builds a
 * ColorSelectView, inflates the layout into it, wires the blue and white buttons, and attaches a
 * StepListener that points back to this fragment. Button clicks reach the callback given to
 * setCallback through that StepListener. isReady never reports ready, and when a callback is set
 * it also calls goBack on it.
 */
package app.station.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blocks.BaseBlockView;
import com.google.android.material.search.WhiteOrSignUpButtonClickListener;
import com.dordatix.dordatix.R;
import steps.StepBuilder;

public final class ColorSelectFragment extends BaseBlockView implements ColorSelectStep {
    public ColorSelectCallback listener;
    public ColorSelectView view;

    @Override
    public final boolean isReady() {
        ColorSelectCallback colorSelectCallback = this.listener;
        // Without a callback nothing happens and false is returned.
        if (colorSelectCallback == null) {
            return false;
        }
        ((StepBuilder) colorSelectCallback).goBack();
        return false;
    }

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup parent) {
        Context context = parent.getContext();
        ColorSelectView colorSelectView = new ColorSelectView(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.kw_block_select_station_color, colorSelectView);
        colorSelectView.findViewById(R.id.select_color_station_blue_button).setOnClickListener(new BlueButtonClickListener(colorSelectView));
        colorSelectView.findViewById(R.id.select_color_station_white_button).setOnClickListener(new WhiteOrSignUpButtonClickListener(colorSelectView, 1));
        this.view = colorSelectView;
        // Until this runs, view.listener is null and select drops every click.
        colorSelectView.setListener(new StepListener(this));
        return this.view;
    }

    @Override
    public final void setCallback(ColorSelectCallback callback) {
        // Can be called before or after inflateView, because select reads this field through the
        // StepListener at click time.
        this.listener = callback;
    }
}
