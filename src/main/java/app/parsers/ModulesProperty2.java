/*
 * appendAsSequence wraps the children vector as one DER SEQUENCE, adds it to parent, and returns a
 * new empty vector for collecting the next group. The instance methods read User.getAccountIds and
 * write an ImmutableList through AccountSource.Builder.setItems.
 */
package app.parsers;

import com.google.common.collect.ImmutableList;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

import app.graph.units.User;
import app.home.model2.AccountSource;
import app.json.Accessor;
import app.json.FieldGetter;

public final class ModulesProperty2 implements Accessor, FieldGetter {
    public static ASN1EncodableVector appendAsSequence(ASN1EncodableVector children, ASN1EncodableVector parent) {
        parent.add(new DERSequence(children));
        return new ASN1EncodableVector();
    }

    @Override
    public Object get(Object obj) {
        return ((User) obj).getAccountIds();
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((AccountSource.Builder) obj).setItems((ImmutableList) obj2);
    }
}
