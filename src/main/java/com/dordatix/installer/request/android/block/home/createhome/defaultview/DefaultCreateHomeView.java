/*
 * Inflates the create-home layout into this FrameLayout and keeps its name field, create button,
 * two dividers and telemetry row as public final fields. The constructor links the telemetry row
 * to a TelemetryListener that holds this view. It routes create-button taps through
 * HomeClickRouter with this view and the code 1. The listener and telemetryChecked fields are
 * public mutable state that such helpers can reach through the view.
 */
package com.dordatix.installer.request.android.block.home.createhome.defaultview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.weather.ui.HomeClickRouter;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.textinput.HomeKitNameTextInputView;
import com.dordatix.installer.request.android.block.home.homename.view.telemetric.TelemetricsParticipateInView;
import com.dordatix.dordatix.R;

public class DefaultCreateHomeView extends FrameLayout
{
    public final HomeKitNameTextInputView nameInput;

    public final LoadingButton createButton;
    public final View                  topDivider;
    public final View                  bottomDivider;
    public final TelemetricsParticipateInView telemetryView;

    /**
     * Stays null until setListener is called.
     */
    public       Listener              listener;
    /**
     * Starts as false, the Java default; nothing in this class writes it.
     */
    public       boolean               telemetryChecked;

    public DefaultCreateHomeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }


    public DefaultCreateHomeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Must run before the lookups below, since they search the children that this inflate
        // attaches.
        LayoutInflater.from(context).inflate(R.layout.lir_block_create_home, this);
        this.nameInput = (HomeKitNameTextInputView) this.findViewById(R.id.create_home_field);
        this.createButton = (LoadingButton) this.findViewById(R.id.create_home_confirm);

        // The divider ids belong to the telemetry section of the layout.
        this.topDivider = this.findViewById(R.id.telemetry_divider);
        this.bottomDivider = this.findViewById(R.id.telemetry_divider_2);

        this.telemetryView = (TelemetricsParticipateInView) this.findViewById(R.id.telemetry_settings_row);
        // Each TelemetryListener is tied to this one view instance.
        this.telemetryView.setListener(new TelemetryListener(this));

        // The router gets this whole view, not just the button, so it can reach the public fields
        // above.
        this.createButton.setOnClickListener(new HomeClickRouter(this, 1));

    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public interface Listener
    {
    }

}
