/*
 * Immutable holder that keeps a single Context for later use.
 */
package app.ui.handlers;

import android.content.Context;

public final class ViewContextHolder {
    public final Context context;

    public ViewContextHolder(Context context) {
        this.context = context;
    }
}
