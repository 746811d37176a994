package com.google.firebase.messaging;

import app.graph.units.User;
import app.home.model.HomeData;
import app.json.Accessor;

import com.dordatix.measures.home.response.ModuleMeasure;
import com.google.common.collect.ImmutableList;

/**
 * The app's own shrunk-name setter (not a Firebase class), shared by three parsers: kind 1 sets the
 * HomeData capabilities (its schedules, read back by TimeStampAccessor(1)), 2 the User locale (read
 * back by TimeStampAccessor(2)), any other kind a module's measures of a home measure response
 * (read back by TimeStampAccessor).
 */
public final class f_2 implements Accessor {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        switch (this.kind) {
            case 1:
                ((HomeData.Builder) target).setSchedules((ImmutableList) value);
                return;
            case 2:
                ((User.Builder) target).setLocale((String) value);
                return;
            default:
                ((ModuleMeasure.Builder) target).measures((ImmutableList) value);
        }
    }
}
