/*
 * Registers and removes change callbacks and remember observers, and schedules tasks.
 */
package app.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ObserverRegistry {
    void addChanges(ChangeCallbacks changeCallbacks);

    void addObserver(RememberObserver rememberObserver);

    void removeChanges(ChangeCallbacks changeCallbacks);

    void removeObserver(RememberObserver rememberObserver);

    void scheduleTask(Function0<Unit> function0);
}
