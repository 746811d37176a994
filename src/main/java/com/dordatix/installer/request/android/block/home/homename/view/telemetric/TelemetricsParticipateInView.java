/*
 * Shows a settings switch row that asks the user to join product-improvement telemetry. Both
 * constructors call setup. Setup sets the title, a description cut before the first "<a" (the
 * whole string if there is none), and link text. It sends switch changes to
 * TelemetricsSwitchListener and routes link taps through ViewActionClickListener with the code 4.
 * The listener field here is separate from the one given to the superclass.
 */
package com.dordatix.installer.request.android.block.home.homename.view.telemetric;

import android.content.Context;
import android.util.AttributeSet;

import app.settings2.TelemetricsSwitchListener;
import app.telemetry.ui.ViewActionClickListener;

import com.dordatix.android.netatui.ui.settings.SettingsSwitchView;
import com.dordatix.dordatix.R;

public class TelemetricsParticipateInView extends SettingsSwitchView
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null until setListener is called.
     */
    public Listener listener;

    public TelemetricsParticipateInView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setup(context);
    }


    public final void setup(final Context context)
    {
        // keep only the text before the embedded link
        String description = this.getResources().getString(R.string.LIR__CONTRIBUTE_TO_ALGORITHM_IMPROVEMENT).split("<a")[0];
        this.setTitle(context.getString(R.string.LIR__COM_SETTINGS_HOME_PRODUCT_IMPROVEMENT));
        this.setDescription(description);
        this.setLink(context.getString(R.string.LIR__MORE_INFORMATION));
        // The switch's own listener goes to the superclass; this class's listener field is left
        // unchanged.
        super.setListener(new TelemetricsSwitchListener(this));
        // linkButton comes from SettingsSwitchView and gets its click handler here, after setLink
        // has set its text.
        this.linkButton.setOnClickListener(new ViewActionClickListener(this, 4));
    }

    public TelemetricsParticipateInView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.setup(context);
    }

    /**
     * Only stores the listener; the switch's listener set in setup stays as it is.
     */
    public void setListener(Listener listener)
    {
        this.listener = listener;
    }


    public interface Listener
    {

    }
}
