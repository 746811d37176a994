/*
 * Asks the user to unlock the keystore by placing a digits or pattern entry in a container under a
 * prompt. The constructor inflates the layout, looks up the loading, message and container views,
 * and creates one UnlockCallback. setViewModel swaps in the entry for a mode and attaches that
 * callback to it. onLayout stretches the loading view over the whole area.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dordatix.dordatix.R;

import app.ui.clicks.DialogClickListener;

public class UnlockKeyStoreView extends FrameLayout {

    /**
     * setViewModel handles only modes 1 and 2, so this value makes it throw.
     */
    public static final int INITIAL_MODE = 0;

    @NonNull
    public final ViewGroup entryContainer;
    @Nullable
    public ViewGroup currentEntry;
    @NonNull
    public final UnlockCallback listener;
    @NonNull
    public final TextView messageView;
    @Nullable
    public String message;

    @Nullable
    public final View loadingView;

    /**
     * Mode 1 gives digits and mode 2 gives a pattern, each with its own unlock prompt. The old
     * entry is removed first, so only one is shown at a time.
     */
    @UiThread
    public void setViewModel(int mode)
    {
        if(this.entryContainer.getChildCount() != 0)
        {
            this.entryContainer.removeAllViews();
        }
        Context context = this.getContext();
        if(mode == 1)
        {
            this.currentEntry = new DigitsEntryView(this.getContext(), null);
            // Mode 1 pairs the DigitsEntryView with the digits unlock request text.
            this.message = context.getString(R.string.BKS__DIGITS_UNLOCK_REQUEST);
        } else
        if(mode == 2)
        {
            this.currentEntry = new PatternEntryView(this.getContext(), null);
            this.message = context.getString(R.string.BKS__PATTERN_UNLOCK_REQUEST);
        } else
        {
            // The container has already been emptied when this throws, and currentEntry and
            // message keep their earlier values.
            throw new IllegalStateException(String.format("Unsupported lock mode: %s.", mode));
        }
        View view = ((EntryView) this.currentEntry).getView();
        ((EntryView) this.currentEntry).setListener(this.listener);
        this.entryContainer.addView(view);
        this.messageView.setText(this.message);
        // The new entry takes focus so input can start without a tap.
        view.requestFocus();
        return;
    }


    public void setListener(UnlockKeyStoreListener listener)
    {
    }

    public interface UnlockKeyStoreListener
    {
    }

    public UnlockKeyStoreView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * After the normal FrameLayout pass, the loading view is laid out over this view's full
     * width and height, in this view's own coordinates.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // For example, with left 20, top 0, right 500 and bottom 300, the loading view gets bounds
        // of 0, 0, 480, 300.
        this.loadingView.layout(0, 0, right - left, bottom - top);
    }

    public UnlockKeyStoreView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bks_unlock_keystore, this);
        // The loading view is looked up from the inflated layout and later resized in onLayout.
        this.loadingView = this.findViewById(R.id.unlock_ks_loading);
        this.messageView = (TextView)this.findViewById(R.id.unlock_ks_message);
        this.entryContainer = (ViewGroup)this.findViewById(R.id.unlock_ks_pin_entry);
        this.currentEntry = null;
        this.message = null;

        // The callback is created after the views above exist and keeps this view as its owner.
        this.listener = new UnlockCallback(this);
        // The forgot control's clicks go to a DialogClickListener built with this view and the
        // value 2.
        this.findViewById(R.id.unlock_ks_forgot).setOnClickListener(new DialogClickListener(this, 2));
    }
}
