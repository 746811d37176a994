/*
 * A pin-setup screen that inflates a message and an empty container, then builds a digits or
 * pattern entry in setViewModel and shows the matching prompt. Each entry view created is given
 * the one ConfigurePinEntryListener built on this view, which can reach listener to report a
 * chosen pin. The reset button reaches the listener through a PinViewClickListener. No entry view
 * exists until setViewModel runs.
 */
package com.dordatix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import click.PinViewClickListener;

public class ConfigurePinView extends FrameLayout {

    public interface PinListener {
        void onPinEntered(byte[] pin);

        void onReset();
    }

    public PinListener listener;

    public TextView messageView;

    public ViewGroup entryContainer;

    public PinEntryView entryView;

    public String configureMessage;

    public PinEntryView.Listener entryListener;

    public ConfigurePinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurePinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ks_configure_pin, this);

        messageView = findViewById(R.id.choose_pin_message);
        entryContainer = findViewById(R.id.choose_pin_entry);
        // Both stay null until setViewModel chooses a mode.
        entryView = null;
        configureMessage = null;

        // Built once and reused for every entry view, so switching modes keeps the same callback
        // target.
        entryListener = new ConfigurePinEntryListener(this);

        findViewById(R.id.choose_pin_reset).setOnClickListener(new PinViewClickListener(this));
    }

    public void setListener(PinListener listener) {
        this.listener = listener;
    }

    // lockMode: 1 for digits, 2 for pattern
    public void setViewModel(int lockMode) {
        // Clearing first means repeated calls swap the entry view instead of stacking a second
        // one.
        if (entryContainer.getChildCount() != 0) {
            entryContainer.removeAllViews();
        }

        Context context = getContext();
        Resources resources = context.getResources();

        // Mode 1 builds a DigitsEntryView with the digits prompt, and mode 2 a PatternEntryView
        // with the pattern prompt. Any other value, such as 0 or 3, throws after the container has
        // already been emptied.
        if (lockMode == 1) {
            entryView = new DigitsEntryView(context, null);
            configureMessage = resources.getString(R.string.KS__DIGITS_CONFIGURE);
            resources.getString(R.string.KS__DIGITS_CONFIRM);
            resources.getString(R.string.KS__DIGITS_CONFIRMATION_FAILED);

        } else if (lockMode == 2) {
            entryView = new PatternEntryView(context, null);
            configureMessage = resources.getString(R.string.KS__PATTERN_CONFIGURE);
            resources.getString(R.string.KS__PATTERN_CONFIRM);
            resources.getString(R.string.KS__PATTERN_CONFIRMATION_FAILED);

        } else {
            throw new IllegalStateException(String.format("Unsupported lock mode: %s.", lockMode));
        }

        View entryItemView = entryView.getView();
        // The listener is attached before the view is added, so it is in place as soon as the view
        // is on screen.
        entryView.setListener(entryListener);
        entryContainer.addView(entryItemView);
        messageView.setText(configureMessage);

        // Focusing the new entry lets it take input at once.
        entryItemView.requestFocus();
    }
}
