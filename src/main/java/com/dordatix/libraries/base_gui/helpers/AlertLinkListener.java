package com.dordatix.libraries.base_gui.helpers;

import com.dordatix.interfaces.GenericListener;

public class AlertLinkListener implements GenericListener {

    final Alert alert;

    public AlertLinkListener(Alert alert) {
        this.alert = alert;
    }

    @Override
    public final void onEvent(Object o) {
        // The event payload must be a String; any other type throws ClassCastException here.
        String link = (String) o;
        Alert.AlertMsgLinkListener listener = alert.msgLinkListener;
        // With no msgLinkListener set, the tap does nothing, as with the ok and cancel buttons.
        if (listener != null) {
            listener.onLinkClicked(new Alert.Link(link));
        }
    }
}
