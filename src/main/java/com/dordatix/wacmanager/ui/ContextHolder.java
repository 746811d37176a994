/*
 * Holds an Android Context in a final public field, and declares an empty callback interface that
 * other types implement.
 */
package com.dordatix.wacmanager.ui;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public interface ContextCallback {

    }

    public ContextHolder(Context context) {
        this.context = context;
    }
}
