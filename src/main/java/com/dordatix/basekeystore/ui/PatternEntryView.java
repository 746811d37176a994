/*
 * Hosts a PatternLockView as an EntryView. The constructor inflates the layout and sets the dots'
 * normal-state colour from the theme. It then adds a PatternEntryListener, which reads this view's
 * listener field when each event arrives.
 */
package com.dordatix.basekeystore.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordatix.basekeystore.ui.patternlockview.PatternListener;
import com.dordatix.basekeystore.ui.patternlockview.PatternLockView;
import com.dordatix.dordatix.R;

import app.attrs.AttrIds;

public class PatternEntryView extends FrameLayout implements EntryView {

    /**
     * Found in the inflated layout and used by PatternEntryListener when it serializes the drawn
     * pattern.
     */
    @NonNull
    public final PatternLockView patternLockView;


    /**
     * Null until the hosting screen calls setListener, and pattern events are dropped until then.
     */
    @Nullable
    public EntryListener listener;

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void setListener(@NonNull EntryView.EntryListener listener)
    {
        this.listener = listener;
    }

    public PatternEntryView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PatternEntryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The layout is inflated first so the pattern_entry lookup below can find the view.
        LayoutInflater.from(context).inflate(R.layout.bks_pattern_entry, this);
        this.patternLockView = (PatternLockView)this.findViewById(R.id.pattern_entry);

        // With null attrs, as the callers here pass, index 1 of sheetAttrs comes from the theme,
        // and bks_black is the fallback.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttrIds.sheetAttrs, 0, 0);
        int colour = typedArray.getColor(1, ContextCompat.getColor(context, R.color.bks_black));
        // Only the normal-state colour is set here; other state colours are left as they were.
        this.patternLockView.setNormalStateColor(colour);
        typedArray.recycle();

        PatternListener listener = new PatternEntryListener(this);
        // The listener is added to the lock view's list rather than replacing it, so listeners
        // already in that list stay in place.
        this.patternLockView.patternListeners.add(listener);
    }
}
