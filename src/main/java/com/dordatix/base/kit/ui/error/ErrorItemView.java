package com.dordatix.base.kit.ui.error;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.android.marketingpayment.stripe.ErrorActionClickListener;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.error.FormattedErrorAction;

/**
 * One error of an error list: title, description and a row of action buttons. The buttons share
 * actionClickListener, which finds the clicked action by the button's position in
 * actionsContainer and hands it to listener.
 */
public class ErrorItemView extends LinearLayout {

    /**
     * Receives the action the user picked on this item.
     */
    public interface Listener {
        void onActionSelected(FormattedErrorAction action);
    }

    /**
     * Marks a holder of the screen that owns the error list.
     */
    public interface ErrorItemListener {

    }

    public final TextView titleView;
    public final TextView descriptionView;
    public final LinearLayout actionsContainer;
    public final FormattedErrorActionComparator actionComparator = new FormattedErrorActionComparator();
    public final int primaryActionTheme = com.google.android.material.R.style.ThemeOverlay_Material3_Button;
    public final int secondaryActionTheme = com.google.android.material.R.style.ThemeOverlay_Material3_Button_ElevatedButton;
    public final int defaultActionTheme = com.google.android.material.R.style.ThemeOverlay_Material3_Button_TextButton;
    public final View.OnClickListener actionClickListener;

    /**
     * The error shown; its actions are in the order of the buttons.
     */
    public FormattedError error;
    public Listener listener;

    public ErrorItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        actionsContainer = new LinearLayout(context);
        actionsContainer.setOrientation(HORIZONTAL);
        addView(titleView);
        addView(descriptionView);
        addView(actionsContainer);
        actionClickListener = new ErrorActionClickListener(this, 1);
    }
}
