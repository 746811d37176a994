/*
 * A FieldAccessor that collects list values into the owning AutoRefreshTask instead of the
 * builder. set appends each non-null ImmutableList to owner.items and skips null. get always
 * returns null. Successive calls append to the same owner.items.
 */
package app.parsers;

import app.home.model2.AccountSource;
import app.json.FieldAccessor;
import app.json.JsonKey;
import com.google.common.collect.ImmutableList;

public final class ModulesCollector implements FieldAccessor {
    public final AutoRefreshTask owner;

    public ModulesCollector(AutoRefreshTask autoRefreshTask) {
        this.owner = autoRefreshTask;
    }

    @Override
    public final void set(Object obj, Object obj2, JsonKey jsonKey) {
        AccountSource.Builder builder = (AccountSource.Builder) obj;
        ImmutableList immutableList = (ImmutableList) obj2;
        if (immutableList != null) {
            this.owner.items.addAll(immutableList);
        }
    }

    @Override
    public final Object get(JsonKey jsonKey, Object obj) {
        AccountSource accountSource = (AccountSource) obj;
        return null;
    }
}
