package com.google.firebase.messaging;

import app.graph.units.User;
import app.home.model.HomeData;
import app.json.Accessor;
import app.tortarix.PushPayload;

import com.dordatix.measures.home.response.RoomMeasure;
import com.google.common.collect.ImmutableList;

/**
 * The app's own shrunk-name setter (not a Firebase class), shared by three parsers: kind 1 sets a
 * push payload's type, 2 the HomeData attachments (its devices, read back by IdAccessor(1)), 3 the
 * User language, any other kind a room's id of a home measure response (read back by IdAccessor).
 */
public final class g_2 implements Accessor {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        switch (this.kind) {
            case 1:
                ((PushPayload.AbstractBuilder) target).setType((String) value);
                return;
            case 2:
                ((HomeData.Builder) target).setDevices((ImmutableList) value);
                return;
            case 3:
                ((User.Builder) target).setLanguage((String) value);
                return;
            default:
                ((RoomMeasure.Builder) target).id((String) value);
        }
    }
}
