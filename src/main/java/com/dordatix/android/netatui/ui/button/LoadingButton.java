/*
 * Wraps a Button in a FrameLayout and lays two bottom-aligned indicator bars over it, switching
 * between an idle, a loading and a progress look. The constructors must call readAttributes before
 * initViews, because initViews builds the button and indicators from the style ids, texts and
 * margins that readAttributes stores in fields. setState is the one place that changes the look.
 * IDLE goes through resetViews, while LOADING and PROGRESS swap the button text, show one
 * indicator and send touches to a listener that consumes them and can play a wiggle. The text
 * setters store their value and push it to the button only when the matching state is current.
 */
package com.dordatix.android.netatui.ui.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dordatix.android.netatui.ui.progress.HorizontalLoadingProgressView;
import com.dordatix.android.netatui.ui.progress.HorizontalLoadingView;
import com.dordatix.dordatix.R;

import res.Styleables;
import androidx.core.view.ViewCompat;

public class LoadingButton extends FrameLayout {

    public String                    loadingText;
    public String                    progressText;
    public HorizontalLoadingView     loadingView;
    public HorizontalLoadingProgressView progressView;
    public Animation                 wiggleAnimation;
    public FrameLayout               buttonLayout;
    /**
     * Set before the constructor body runs, so initViews and resetViews see IDLE, which matches
     * the look resetViews sets up.
     */
    public LoadingButtonState                     state        = LoadingButtonState.IDLE;
    public String                    text;
    public Button                    button;
    /**
     * Both flags start as true here, and readAttributes then overwrites them using true as the
     * fallback.
     */
    public boolean                   showIndicator = true;
    public boolean                   wiggleOnTap   = true;
    public OnClickListener           clickListener;
    public WiggleTouchListener       touchListener;
    public int                       marginStart;
    public int                       marginEnd;
    public int                       marginBottom;

    public int buttonStyleRes;
    public int loadingStyleRes;
    public int progressStyleRes;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initViews(context);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews(context);
    }

    /**
     * Inflates the shared layout into this view, then adds the button first and the two indicators
     * after it, so the indicators sit above the button in the FrameLayout's drawing order.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context)
                      .inflate(R.layout.nui_view_loading_button, this);

        wiggleAnimation = AnimationUtils.loadAnimation(context, R.anim.nui_wiggle);
        touchListener = new WiggleTouchListener();

        buttonLayout = findViewById(R.id.loading_button_layout);

        if (buttonStyleRes == 0) {
            button = new Button(context);
        } else {
            // A non-zero style id is applied as a theme overlay, and defStyleAttr 0 keeps the
            // theme's default button style from being applied on top of it.
            button = new Button(new ContextThemeWrapper(context, buttonStyleRes), null, 0);
        }

        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(// Layout width
                ViewGroup.LayoutParams.MATCH_PARENT,
                // Layout height
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button and both indicators get the same start, end and bottom margins, so with
        // bottom gravity the indicator bars line up with the button's lower edge and width.
        buttonParams.setMarginStart(marginStart);
        buttonParams.setMarginEnd(marginEnd);
        buttonParams.bottomMargin = marginBottom;
        button.setLayoutParams(buttonParams);
        // Clicks are handled on the inner button, and setState turns them off in busy states by
        // making that button unclickable.
        button.setOnClickListener(new IdleClickListener(this));
        // A null text from the attributes leaves the button's own text in place.
        if (text != null) {
            button.setText(text);
        }
        buttonLayout.addView(button);

        Resources resources = context.getResources();
        int indicatorHeight = resources.getDimensionPixelOffset(R.dimen.nui_loading_button_progressbar_height);
        int elevation = resources.getDimensionPixelOffset(R.dimen.nui_default_elevation);

        if (loadingStyleRes == 0) {
            loadingView = new HorizontalLoadingView(context, null);
        } else {
            loadingView = new HorizontalLoadingView(new ContextThemeWrapper(context, loadingStyleRes), null, 0);
        }

        if (progressStyleRes == 0) {
            progressView = new HorizontalLoadingProgressView(context, null);
        } else {
            progressView = new HorizontalLoadingProgressView(
                    new ContextThemeWrapper(context, progressStyleRes),
                    null,
                    0
            );
        }

        FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(// Layout width
                ViewGroup.LayoutParams.MATCH_PARENT,
                // Layout height
                indicatorHeight
        );
        loadingLayoutParams.gravity = Gravity.BOTTOM;
        loadingLayoutParams.setMarginStart(marginStart);
        loadingLayoutParams.setMarginEnd(marginEnd);
        loadingLayoutParams.bottomMargin = marginBottom;
        loadingView.setLayoutParams(loadingLayoutParams);

        FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(// Layout width
                ViewGroup.LayoutParams.MATCH_PARENT,
                // Layout height
                indicatorHeight
        );
        progressLayoutParams.gravity = Gravity.BOTTOM;
        progressLayoutParams.setMarginStart(marginStart);
        progressLayoutParams.setMarginEnd(marginEnd);
        progressLayoutParams.bottomMargin = marginBottom;
        progressView.setLayoutParams(progressLayoutParams);

        // Sets the elevation of both indicators
        ViewCompat.setElevation(loadingView, elevation);
        ViewCompat.setElevation(progressView, elevation);

        buttonLayout.addView(loadingView);
        buttonLayout.addView(progressView);

        // Starts in the idle look, with both indicators hidden and no touch listener.
        resetViews();
    }

    /**
     * Resolves attributes through the LoadingButton styleable, falling back first to the
     * nuiLoadingButtonStyle theme attribute and then to the Nui_LoadingButton style. The numeric
     * indices are positions in Styleables.LoadingButton.
     */
    @SuppressLint("ResourceType")
    public final void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        Resources resources = context.getResources();

        int defaultMargin = resources.getDimensionPixelOffset(R.dimen.nui_default_padding);
        int[] styleableResource = Styleables.LoadingButton;
        int style = R.style.Nui_LoadingButton;
        int defStyle = R.attr.nuiLoadingButtonStyle;
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                styleableResource,
                defStyle,
                style
        );
        try {
            // A missing string attribute comes back null, and later code reads null as keeping the
            // current text.
            text = typedArray.getString(6);
            loadingText = typedArray.getString(2);
            progressText = typedArray.getString(4);
            showIndicator = typedArray.getBoolean(5, true);
            wiggleOnTap = typedArray.getBoolean(7, true);
            // A resource id of 0 means no style was given, and initViews then builds that view
            // from the plain context.
            buttonStyleRes = typedArray.getResourceId(0, 0);
            loadingStyleRes = typedArray.getResourceId(3, 0);
            progressStyleRes = typedArray.getResourceId(1, 0);
        } finally {
            typedArray.recycle();
        }

        // Without a button style, all three margins fall back to the default padding dimension.
        if (buttonStyleRes == 0) {
            marginStart = defaultMargin;
            marginEnd = defaultMargin;
            marginBottom = defaultMargin;
        } else {
            // Margins come from the button style itself. The indices below follow this array's
            // order: 0 is layout_marginBottom, 1 is start and 2 is end, each defaulting to the
            // padding dimension when the style leaves it out.
            TypedArray marginTypedArray = context.obtainStyledAttributes(buttonStyleRes, new int[]{
                    android.R.attr.layout_marginBottom,
                    android.R.attr.layout_marginStart,
                    android.R.attr.layout_marginEnd
            });
            try {
                marginStart = marginTypedArray.getDimensionPixelOffset(1, defaultMargin);
                marginEnd = marginTypedArray.getDimensionPixelOffset(2, defaultMargin);
                marginBottom = marginTypedArray.getDimensionPixelOffset(0, defaultMargin);
            } finally {
                marginTypedArray.recycle();
            }
        }
    }

    /**
     * Restores the idle look. The button text is only replaced when text is non-null, so a null
     * text keeps whatever the button shows. Clearing both touch listeners lets touches reach the
     * button again.
     */
    public final void resetViews() {
        if (text != null) {
            button.setText(text);
        }
        button.setClickable(true);
        loadingView.setVisibility(INVISIBLE);
        progressView.setVisibility(INVISIBLE);
        setOnTouchListener(null);
        buttonLayout.setOnTouchListener(null);
    }

    /**
     * Stores the text for the next switch to LOADING and shows it at once only when already
     * loading. setProgressText and setText follow the same rule for their own states.
     */
    public void setLoadingText(String text) {
        loadingText = text;
        if (state == LoadingButtonState.LOADING) {
            button.setText(text);
        }
    }

    public void setProgressText(String text) {
        progressText = text;
        if (state == LoadingButtonState.PROGRESS) {
            button.setText(text);
        }
    }

    /**
     * Returns early when the state is unchanged, so repeated calls change nothing. The new state
     * is stored before the switch, so a null argument is stored and then makes the switch throw
     * NullPointerException.
     */
    public void setState(LoadingButtonState state) {
        if (this.state == state) {
            return;
        }
        this.state = state;

        switch (state) {
            case IDLE:
                resetViews();
                break;

            case LOADING:
                // Both this view and the inner layout get the touch listener. With the button made
                // unclickable, touches fall through to them and are consumed.
                setOnTouchListener(touchListener);
                buttonLayout.setOnTouchListener(touchListener);
                button.setClickable(false);
                if (loadingText != null) {
                    button.setText(loadingText);
                }
                // With showIndicator false, the text still changes but no bar appears.
                if (showIndicator) {
                    loadingView.setVisibility(VISIBLE);
                }
                // Hiding the other indicator covers a direct change between LOADING and PROGRESS.
                progressView.setVisibility(INVISIBLE);
                break;

            // The default label shares the PROGRESS branch, while every enum constant already has
            // its own case.
            default:
            case PROGRESS:
                setOnTouchListener(touchListener);
                buttonLayout.setOnTouchListener(touchListener);
                button.setClickable(false);
                if (progressText != null) {
                    button.setText(progressText);
                }
                if (showIndicator) {
                    progressView.setVisibility(VISIBLE);
                }
                loadingView.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * The text shows at once only in IDLE. In a busy state it waits until resetViews applies it on
     * the return to IDLE.
     */
    public void setText(String text) {
        this.text = text;
        if (state == LoadingButtonState.IDLE) {
            button.setText(text);
        }
    }

    /**
     * Stored rather than passed to super, so this call does not make the layout itself clickable.
     * Clicks arrive through the inner button's IdleClickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LoadingButtonState getState() {
        return this.state;
    }

    /**
     * Non-static, so at each touch it reads wiggleOnTap, buttonLayout and wiggleAnimation from the
     * enclosing button.
     */
    private class WiggleTouchListener implements OnTouchListener {

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_UP plays the wiggle, once per tap. Returning true for every action
            // consumes the whole gesture.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (wiggleOnTap) {
                    buttonLayout.startAnimation(wiggleAnimation);
                }
            }
            return true;
        }
    }

    public enum LoadingButtonState {
        IDLE,
        LOADING,
        PROGRESS
    }
}
