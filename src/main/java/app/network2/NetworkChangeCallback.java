/*
 * Network callback base class whose subclasses must accept a no-argument change handler through
 * setChangeHandler.
 */
package app.network2;

import android.net.ConnectivityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public abstract void setChangeHandler(Function0<Unit> function0);
}
