/*
 * Holds a setter and a getter keyed by kind. set puts an EncryptedKeychain into User.Builder for
 * kind 1 and a HomeMeasure into HomeMeasureResponse.Builder for any other kind. get ignores kind
 * and returns a HomeStatus's home.
 */
package app.parsers;

import app.graph.units.EncryptedKeychain;
import app.graph.units.User;
import app.home.model2.HomeStatus;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.measures.home.response.HomeMeasure;
import com.dordatix.measures.home.response.HomeMeasureResponse;

public final class HomeMeasureProperty implements FieldGetter, Accessor {
    public final int kind;

    public HomeMeasureProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((HomeStatus) o).getHome();
    }

    @Override
    public final void set(Object o, Object obj) {
        // Only kind 1 has its own branch; 0 and every other value take the default.
        switch (this.kind) {
            case 1:
                ((User.Builder) o).setKeychain((EncryptedKeychain) obj);
                return;
            default:
                ((HomeMeasureResponse.Builder) o).homeMeasure((HomeMeasure) obj);
                return;
        }
    }
}
