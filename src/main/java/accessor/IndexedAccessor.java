package accessor;

import app.json.FieldGetter;
import auth.TokenResponse;

/**
 * Getter of the token answer's fields for TokenParser: kind 2 (the one the parser builds) reads
 * expires_in, the token lifetime in seconds (null when the answer had none).
 */
public final class IndexedAccessor implements FieldGetter {
    public final int kind;

    public IndexedAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get(Object target) {
        return ((TokenResponse) target).expiresIn;
    }
}
