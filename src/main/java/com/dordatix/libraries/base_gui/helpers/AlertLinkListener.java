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
        new Alert.Link(link);
    }
}
