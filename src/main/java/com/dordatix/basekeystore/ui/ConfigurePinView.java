/*
 * Lets the user set up a PIN by swapping a digits or pattern entry into a container and showing a
 * matching prompt. The constructor inflates the layout, looks up the message and container views,
 * and creates one ConfigurePinCallback. setViewModel then chooses the entry for a mode. That same
 * callback is attached to each new entry, so its events always go back to this view.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.dordatix.R;

import app.ui.clicks.SecurityClickListener;

public class ConfigurePinView extends FrameLayout
{

    /**
     * setViewModel accepts only 1 and 2, so passing this value makes it throw.
     */
    public static final int INITIAL_MODE = 0;

    @NonNull
    public final ViewGroup entryContainer;

    @Nullable
    public ViewGroup currentEntry;
    @NonNull
    public final ConfigurePinCallback callback;
    @NonNull
    public final TextView messageView;

    @Nullable
    public String message;


        /**
         * Mode 1 builds a DigitsEntryView and mode 2 a PatternEntryView, each with its own
         * configure prompt; for example, mode 2 shows the pattern configure string above the
         * pattern grid.
         */
        public void setViewModel(int mode)
        {
            // Clearing first keeps at most one entry view in the container when the mode is
            // switched more than once.
            if(this.entryContainer.getChildCount() != 0)
            {
                this.entryContainer.removeAllViews();
            }
            Context context = this.getContext();
            Resources r = context.getResources();
            if(mode == 1)
            {
                DigitsEntryView v = new DigitsEntryView(context, null);
                this.currentEntry = v;
                this.message = r.getString(R.string.BKS__DIGITS_CONFIGURE);
                r.getString(R.string.BKS__DIGITS_CONFIRM);
                r.getString(R.string.BKS__DIGITS_CONFIRMATION_FAILED);
            } else
            if(mode == 2)
            {
                PatternEntryView v = new PatternEntryView(context, null);
                this.currentEntry = v;
                this.message = r.getString(R.string.BKS__PATTERN_CONFIGURE);
                r.getString(R.string.BKS__PATTERN_CONFIRM);
                r.getString(R.string.BKS__PATTERN_CONFIRMATION_FAILED);
            } else
            {
                // By this point the container is already empty, while currentEntry and message
                // still hold the previous mode's values; for example, mode 3 fails with
                // "Unsupported lock mode: 3.".
                throw new IllegalStateException(String.format("Unsupported lock mode: %s.", mode));
            }
            View view = ((EntryView) this.currentEntry).getView();
            ((EntryView) this.currentEntry).setListener(this.callback);
            this.entryContainer.addView(view);
            this.messageView.setText(this.message);
            // Focus moves to the newly added entry so it can take input at once.
            view.requestFocus();
        }


    public void setListener(ConfigurePinListener listener)
    {
    }

    public interface ConfigurePinListener
    {
    }

    public ConfigurePinView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ConfigurePinView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById lookups below can
        // find anything.
        LayoutInflater.from(context).inflate(R.layout.bks_configure_pin, this);
        this.messageView = (TextView)this.findViewById(R.id.choose_pin_message);
        this.entryContainer = (ViewGroup)this.findViewById(R.id.choose_pin_entry);
        this.currentEntry = null;
        this.message = null;
        // The callback is created after the other fields are set and keeps this view as its owner.
        this.callback = new ConfigurePinCallback(this);
        // The reset control's clicks go to a SecurityClickListener built with this view and the
        // value 1.
        this.findViewById(R.id.choose_pin_reset).setOnClickListener(new SecurityClickListener(this, 1));
    }
}
