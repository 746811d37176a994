package com.google.android.material.datepicker;

import android.view.View;

import com.dordatix.android.marketingmessaging.message.inmenu.MessageView;

/**
 * Click listener merged for several views, the kind choosing the target's type (R8 lambda group
 * placed in a library package; it is the app's code). Kind 1: a marketing message row of the menu
 * reports its message to its listener.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MessageClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                MessageView messageView = (MessageView) target;
                // Clicks before a listener is set are ignored.
                if (messageView.listener != null) {
                    messageView.listener.onMessageClicked(messageView.message);
                }
                break;
            }
            default:
                // No other kind is built in this app.
                break;
        }
    }
}
