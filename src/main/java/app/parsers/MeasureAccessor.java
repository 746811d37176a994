/*
 * An accessor pair selected by kind. get always returns AccountSource.isVerified(), whatever kind
 * is. set with kind 1 writes the Boolean through User.Builder.setVerified, and any other kind
 * writes a String through HomeMeasure.Builder.id.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model2.AccountSource;
import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.measures.home.response.HomeMeasure;

public final class MeasureAccessor implements FieldGetter, Accessor {
    public final int kind;

    public MeasureAccessor(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(Object obj) {
        return ((AccountSource) obj).isVerified();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                ((User.Builder) obj).setVerified((Boolean) obj2);
                return;
            default:
                ((HomeMeasure.Builder) obj).id((String) obj2);
                return;
        }
    }
}
