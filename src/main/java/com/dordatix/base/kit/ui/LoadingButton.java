/*
 * Compound view that wraps a button and a horizontal loading bar inside an inflated frame and
 * switches between an idle and a loading state. Attributes read before init supply the idle and
 * loading texts, the progress and wiggle switches, and optional theme overlays for the button and
 * the bar. Entering LOADING swaps in the loading text, shows the bar if enabled, and installs a
 * touch listener on this view and the frame that plays the wiggle animation on release. Returning
 * to IDLE restores the idle text, hides the bar and removes those listeners. setOnClickListener
 * only stores the listener; the inner button gets a ButtonClickListener built from this view.
 */
package com.dordatix.base.kit.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import lib.common.kit.res.Anims;
import lib.common.kit.res.Dimens;
import lib.common.kit.res.Ids;
import lib.common.kit.res.Layouts;
import lib.common.kit.res.Styleables;

@Deprecated
public class LoadingButton extends FrameLayout {
    public Button button;
    public FrameLayout loadingLayout;
    public OnClickListener onClickListener;
    public HorizontalLoadingView progressBar;
    public OnTouchListener touchListener;
    public Animation wiggleAnimation;
    public String text;
    public String loadingText;

    public enum State {
        IDLE,
        LOADING
    }

    public int buttonStyle;
    public int progressBarStyle;
    public boolean showProgress = true;
    public State state = State.IDLE;
    public boolean wiggleEnabled = true;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before init, because init reads text, buttonStyle and
        // progressBarStyle. The single-argument constructor skips it, so styles stay 0, text stays
        // null, and both switches stay true.
        readAttributes(attrs);
        init(context);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.KIT_LoadingButton);
        try {
            this.text = a.getString(Styleables.KIT_LoadingButton_kit_text);
            this.loadingText = a.getString(Styleables.KIT_LoadingButton_kit_loading_text);
            this.showProgress = a.getBoolean(Styleables.KIT_LoadingButton_kit_show_progress, true);
            this.wiggleEnabled = a.getBoolean(Styleables.KIT_LoadingButton_kit_wiggle_animation_enabled, true);
            // A resource id of 0 means no style was given; init then builds a plain view instead
            // of wrapping the context.
            this.buttonStyle = a.getResourceId(Styleables.KIT_LoadingButton_kit_button_style, 0);
            this.progressBarStyle = a.getResourceId(Styleables.KIT_LoadingButton_kit_progress_bar_style, 0);
        } finally {
            a.recycle();
        }
    }

    public LoadingButton(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(Layouts.kit_view_loading_button, this);
        int defaultMargin = context.getResources().getDimensionPixelOffset(Dimens.default_padding);
        this.wiggleAnimation = AnimationUtils.loadAnimation(context, Anims.kit_wiggle);
        this.touchListener = new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Action 1 is ACTION_UP, so the wiggle plays once per release. The listener
                // returns true for every event, marking it as handled by the view it is set on.
                if (event.getAction() == 1 && LoadingButton.this.wiggleEnabled) {
                    LoadingButton.this.loadingLayout.startAnimation(LoadingButton.this.wiggleAnimation);
                }
                return true;
            }
        };
        this.loadingLayout = (FrameLayout) findViewById(Ids.loading_button_layout);
        if (this.buttonStyle == 0) {
            this.button = new Button(context);
        } else {
            // The style resource is applied as a theme overlay through ContextThemeWrapper, with
            // no attribute set or default style attribute.
            this.button = new Button(new ContextThemeWrapper(context, this.buttonStyle), null, 0);
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The button fills the width minus side
        // margins.
        LayoutParams buttonParams = new LayoutParams(-1, -2);
        buttonParams.bottomMargin = defaultMargin;
        buttonParams.rightMargin = defaultMargin;
        buttonParams.leftMargin = defaultMargin;
        this.button.setLayoutParams(buttonParams);
        this.button.setOnClickListener(new lib.common.kit.res.ui.ButtonClickListener(this));
        if (this.text != null) {
            this.button.setText(this.text);
        }
        this.loadingLayout.addView(this.button);
        Resources resources = context.getResources();
        int progressHeight = resources.getDimensionPixelOffset(Dimens.kit_loading_button_progressbar_height);
        int progressElevation = resources.getDimensionPixelOffset(Dimens.kit_default_elevation);
        if (this.progressBarStyle == 0) {
            this.progressBar = new HorizontalLoadingView(context, null);
        } else {
            this.progressBar = new HorizontalLoadingView(new ContextThemeWrapper(context, this.progressBarStyle), null, 0);
        }
        LayoutParams progressParams = new LayoutParams(-1, progressHeight);
        // 80 is Gravity.BOTTOM. The bar uses the same bottom and side margins as the button, so it
        // lines up with the button's lower edge.
        progressParams.gravity = 80;
        progressParams.bottomMargin = defaultMargin;
        progressParams.leftMargin = defaultMargin;
        progressParams.rightMargin = defaultMargin;
        this.progressBar.setLayoutParams(progressParams);
        f.h.m.r.b((View) this.progressBar, (float) progressElevation);
        this.loadingLayout.addView(this.progressBar);
        // state already starts as IDLE, so setState(IDLE) would do nothing. This direct call is
        // what hides the bar and applies the idle text at creation.
        resetToIdle();
    }

    @Deprecated
    public TextView getButton() {
        return this.button;
    }

    @Deprecated
    public HorizontalLoadingView getProgressBar() {
        return this.progressBar;
    }

    public State getState() {
        return this.state;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public final void resetToIdle() {
        if (this.text != null) {
            this.button.setText(this.text);
        }
        // 4 is INVISIBLE, so the bar keeps its layout space; the bar's own setVisibility also
        // cancels its animation.
        this.progressBar.setVisibility(4);
        setOnTouchListener(null);
        this.loadingLayout.setOnTouchListener(null);
    }

    public void setState(State state) {
        // Repeating the current state is a no-op, so texts and listeners are not reapplied.
        if (this.state != state) {
            this.state = state;
            if (this.state == State.IDLE) {
                resetToIdle();
                return;
            }
            setOnTouchListener(this.touchListener);
            this.loadingLayout.setOnTouchListener(this.touchListener);
            if (this.loadingText != null) {
                this.button.setText(this.loadingText);
            }
            // With showProgress false, the bar stays invisible while loading, and only the text
            // and touch handling change.
            if (this.showProgress) {
                this.progressBar.setVisibility(0);
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        // While loading, the new text is only stored; resetToIdle shows it when the state returns
        // to IDLE.
        if (this.state == State.IDLE) {
            this.button.setText(text);
        }
    }
}
