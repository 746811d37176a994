/*
 * Consumer that ORs each FlagSource's hasChanges result into the first slot of a shared boolean
 * array, so the flag stays true once any source reports changes; exceptions are logged.
 */
package app.observable;

import app.flags.FlagSource;
import com.dordatix.logger.Logger;

public final class FlagUpdater implements KeyedListeners.KeyedConsumer {
    public final boolean[] flags;
    public final Object target;

    public FlagUpdater(boolean[] flags, Object target, Error error) {
        this.flags = flags;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        FlagSource source = (FlagSource) o;
        try {
            flags[0] = flags[0] | source.hasChanges();
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }
}
