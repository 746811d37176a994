/*
 * Stateless key: equals returns true for any other ConstantKey, and hashCode gives the same fixed
 * value for every instance.
 */
package identity;

import com.google.android.gms.common.internal.Objects;

public final class ConstantKey {

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ConstantKey)) {
            return false;
        } else {
            return Objects.equal(null, null);
        }
    }

    public final int hashCode() {
        int hash = Objects.hashCode(0, false, null);
        return hash;
    }
}
