/*
 * An unlock screen that inflates a loading overlay, a message and an entry container, then builds
 * a digits or pattern entry in setViewModel. Results go through a shared UnlockEntryListener built
 * on this view, which can reach listener, and the forgot-pin button reaches it through a
 * PinViewClickListener. onLayout stretches the loading view over the whole view after normal
 * layout.
 */
package com.dordatix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dordatix.dordatix.R;

import click.PinViewClickListener;

public class UnlockKeyStoreView extends FrameLayout {

    public interface PinListener {

        void onPinEntered(byte[] pin);
        void onForgotPin();
    }

    public PinListener listener;
    public View loadingView;
    public TextView messageView;
    public ViewGroup entryContainer;

    public PinEntryView entryView;
    public String message;

    public PinEntryView.Listener entryListener;

    public UnlockKeyStoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnlockKeyStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ks_unlock_keystore, this);

        loadingView = findViewById(R.id.unlock_ks_loading);
        messageView = findViewById(R.id.unlock_ks_message);
        entryContainer = findViewById(R.id.unlock_ks_pin_entry);
        entryView = null;
        message = null;

        // Built once and reused by every entry view created in setViewModel.
        entryListener = new UnlockEntryListener(this);

        findViewById(R.id.unlock_ks_forgot).setOnClickListener(new PinViewClickListener(this));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Converts parent-relative bounds to local ones. For l=0, t=100, r=1080, b=1900 the
        // overlay gets 0,0,1080,1800, covering this view whatever its own layout params are.
        loadingView.layout(0, 0, r - l, b - t);
    }

    public void setListener(PinListener listener) {
        this.listener = listener;
    }

    // lockMode: 1 for digits, 2 for pattern
    public void setViewModel(int lockMode) {
        // Clearing first means repeated calls swap the entry instead of stacking another.
        if (entryContainer.getChildCount() != 0) {
            entryContainer.removeAllViews();
        }

        Context context = getContext();

        // Mode 1 shows the digits unlock request, and mode 2 the pattern one. Any other value
        // throws after the container has been emptied, leaving entryView and message from the
        // previous call.
        if (lockMode == 1) {
            entryView = new DigitsEntryView(getContext(), null);
            message = context.getString(R.string.KS__DIGITS_UNLOCK_REQUEST);

        } else if (lockMode == 2) {
            entryView = new PatternEntryView(getContext(), null);
            message = context.getString(R.string.KS__PATTERN_UNLOCK_REQUEST);

        } else {
            throw new IllegalStateException(String.format("Unsupported lock mode: %s.", lockMode));
        }

        View entryItemView = entryView.getView();
        // The listener is attached before the view is added, so no entry event is missed.
        entryView.setListener(entryListener);
        entryContainer.addView(entryItemView);
        messageView.setText(message);
        // Focusing the new entry lets it take input at once.
        entryItemView.requestFocus();
    }
}
