package parse;

import app.json.Accessor;

import com.dordatix.base.model.syncerror.StatusError;

/**
 * Setter of a status error's id ("id" of app.syncerror.StatusErrorAdapter, kind 3);
 * forecast.json.StatusAccessor reads it back.
 */
public final class FieldReader implements Accessor {
    public final int kind;

    public FieldReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((StatusError.StatusErrorBuilder) target).setId((String) value);
    }
}
