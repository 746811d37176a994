/*
 * Lays out a dialog body as a vertical stack of title, message, link, custom view container and a
 * flexbox of buttons, all inflated from one layout. applyStyle reads text appearances, button
 * styles and an orientation either from the theme's nuiDialogStyle or from an explicit style
 * resource. That orientation then decides text gravity, where the title icon sits, how the button
 * row flows and how each new button is sized. Since setIcon and addButton read the orientation
 * when called, setStyle should come before them, and buttons already added keep the style and
 * layout params they were created with.
 */
package com.dordatix.android.netatui.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.dordatix.R;

import app.weather.attrs.WeatherStyleableIds;
import app.theme.ThemeUtils;

public class DialogView extends LinearLayout {
    public int styleResId = 0;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView linkView;
    public final FrameLayout customViewContainer;
    public final FlexboxLayout buttonContainer;

    /**
     * Style resource ids filled in by applyStyle and handed to addButton, which applies them
     * through a themed context.
     */
    public int positiveButtonStyle;
    public int negativeButtonStyle;
    public int neutralButtonStyle;
    public int defaultButtonStyle;
    /**
     * A LinearLayout orientation constant read from the style; it is separate from this view's own
     * orientation, which the constructor sets to vertical.
     */
    public int orientation;

    public DialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.nui_view_dialog, this);

        titleView = (TextView) this.findViewById(R.id.nui_dialog_title_textview);
        messageView = (TextView) this.findViewById(R.id.nui_dialog_message_textview);
        linkView = (TextView) this.findViewById(R.id.nui_dialog_link_textview);
        customViewContainer = (FrameLayout) this.findViewById(R.id.nui_dialog_customview_container);
        buttonContainer = (FlexboxLayout) this.findViewById(R.id.nui_dialog_button_container);

        this.setOrientation(VERTICAL);
        final int topPadding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_and_half);
        final int bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half);
        this.setPadding(0, topPadding, 0, bottomPadding);
        // applyStyle touches the child views, so it must run after the lookups above; styleResId
        // is still 0 here, so the theme attribute path is taken.
        applyStyle(getContext());
    }

    // ==========================================
    // Getters

    public LoadingButton.LoadingButtonState getPositiveLoadingButtonState() {
        return null;
    }

    // ==========================================
    // Setters

    public void setStyle(int styleResId) {
        // Re-reading the style updates the text appearance, gravity and flex settings of existing
        // views, but buttons already in the container keep their old style.
        this.styleResId = styleResId;
        applyStyle(getContext());
    }

    public void setTitle(CharSequence title) {
        // Null or empty text leaves the view untouched rather than hiding it, so the visibility
        // given by the layout stays.
        if(!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setMessage(CharSequence message) {
        if(!TextUtils.isEmpty(message)) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
        }
    }

    public void setIcon(Drawable drawable) {
        // In horizontal mode the icon sits to the left of the title, otherwise above it; a null
        // drawable clears it.
        if (orientation == LinearLayout.HORIZONTAL) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null , null);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null , null);
        }
    }

    public void setPositiveLoadingButtonState(LoadingButton.LoadingButtonState loadingState) {
    }

    public void setView(int layoutResId) {
        // Inflating with a null root drops the layout root's own layout params in favour of full
        // width and wrapped height, and earlier children stay in the container, unlike with
        // setView(View).
        customViewContainer.addView(LayoutInflater.from(getContext()).inflate(layoutResId, null), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setView(View view) {
        // Removing first means only the newest custom view is shown.
        customViewContainer.removeAllViews();
        customViewContainer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ==========================================
    // Business methods

    public final void setLink(CharSequence linkTitle, OnClickListener listener) {
        if(!TextUtils.isEmpty(linkTitle)) {
            this.linkView.setText(linkTitle);
            // Any compound drawables coming from the link style are cleared so only the text
            // shows.
            this.linkView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,null, null);
            this.linkView.setOnClickListener(listener);
            this.linkView.setVisibility(VISIBLE);
        }else{
            // A null or empty title hides the link, and its old click listener stays attached.
            this.linkView.setVisibility(GONE);
        }
    }

    /**
     * @param buttonTitle Title of the button
     * @param style Style of the button
     * @param listener Listener that will be triggered on button click
     */
    public final void addButton(CharSequence buttonTitle, @StyleRes int style, OnClickListener listener) {
        Context context = getContext();
        // The style is applied as a theme overlay and defStyleAttr is 0, so the button takes its
        // attributes from that style rather than from the theme's default button style.
        Button button = new Button(new ContextThemeWrapper(context, style), null, 0);
        button.setText(buttonTitle);
        button.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_quarter));
        button.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);
        button.setOnClickListener(listener);
        ViewGroup.LayoutParams params;

        context = getContext();
        // Vertical dialogs give each button full width with a half padding margin on every side;
        // horizontal ones let buttons size to their text with no margins.
        if (orientation == LinearLayout.VERTICAL) {
            params = new FlexboxLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ((FlexboxLayout.LayoutParams) params)
                    .setMargins(
                            context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half),
                            context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half),
                            context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half),
                            context.getResources().getDimensionPixelOffset(R.dimen.nui_default_padding_half));

        } else {
            params = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        button.setLayoutParams(params);

        // Buttons are appended in call order; with the row-reverse flow of horizontal mode the
        // first one added ends up at the far end of the row.
        buttonContainer.addView(button);
    }

    public final void addPositiveButton(CharSequence buttonTitle, OnClickListener listener) {
        this.addButton(buttonTitle, positiveButtonStyle, listener);
    }

    public final void addNegativeButton(CharSequence buttonTitle, OnClickListener listener) {
        this.addButton(buttonTitle, negativeButtonStyle, listener);
    }

    //==========================================
    // Style methods

    public final void applyStyle(Context context) {
        int[] styleableId = WeatherStyleableIds.GAUGE_ATTRS;
        TypedArray typedArray;
        if (styleResId == 0) {
            // Without an explicit style the values come from the theme's nuiDialogStyle attribute,
            // falling back to Nui_DialogMaterial; with one, only that style resource is read.
            typedArray = context.obtainStyledAttributes(null, styleableId, R.attr.nuiDialogStyle, R.style.Nui_DialogMaterial);
        } else {
            typedArray = context.obtainStyledAttributes(styleResId, styleableId);
        }

        // Each button style falls back to what ThemeUtils.resolveResourceId gives for the theme's
        // buttonBarButtonStyle, with the Material text button style as its own fallback.
        positiveButtonStyle = typedArray.getResourceId(4, ThemeUtils.resolveResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        int positiveLoadingButtonStyle = typedArray.getResourceId(5, R.style.Nui_LoadingButton_Flat);
        negativeButtonStyle = typedArray.getResourceId(2, ThemeUtils.resolveResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        neutralButtonStyle = typedArray.getResourceId(1, ThemeUtils.resolveResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        defaultButtonStyle = typedArray.getResourceId(0, ThemeUtils.resolveResourceId(context, R.attr.buttonBarButtonStyle, R.style.Widget_MaterialComponents_Button_TextButton));
        // Horizontal is the default when the style sets no orientation.
        orientation = typedArray.getInt(3, LinearLayout.HORIZONTAL);
        int titleStyle = typedArray.getResourceId(8, R.style.Nui_DialogMaterial_Title);
        int messageStyle = typedArray.getResourceId(7, R.style.Nui_DialogMaterial_Message);
        int linkStyle = typedArray.getResourceId(6, R.style.Nui_DialogMaterial_Link);
        // All reads are done before recycle, and the views below are styled only from these local
        // copies.
        typedArray.recycle();

        titleView.setTextAppearance(context, titleStyle);
        messageView.setTextAppearance(context, messageStyle);
        linkView.setTextAppearance(context, linkStyle);

        if (orientation == LinearLayout.HORIZONTAL) {
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            messageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            linkView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Row-reverse starts the row at the end edge, and wrap moves buttons that do not fit
            // onto another line.
            buttonContainer.setFlexDirection(FlexDirection.ROW_REVERSE);
            buttonContainer.setFlexWrap(FlexWrap.WRAP);
        } else {
            titleView.setGravity(Gravity.CENTER);
            messageView.setGravity(Gravity.CENTER);
            linkView.setGravity(Gravity.CENTER);
            // Column stacks buttons from top to bottom in the order they were added.
            buttonContainer.setFlexDirection(FlexDirection.COLUMN);
        }
    }

    //==========================================
    // Listener methods

    // Swallow touch events while the dialog view is disabled
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this view instead of its children, so buttons and
        // the link get no touches until the view is enabled again.
        if (!isEnabled()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
