/*
 * A JWSObject subclass built from three Base64URL parts, which the parent parses and may reject
 * with ParseException; setPayload is redeclared public final and only delegates to the parent.
 */
package app.jwt;

import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.util.Base64URL;

import java.text.ParseException;

public final class SignedJwt extends JWSObject {
    public SignedJwt(Base64URL base64URL, Base64URL base64URL2, Base64URL base64URL3) throws ParseException {
        super(base64URL, base64URL2, base64URL3);
    }

    @Override
    public final void setPayload(Payload payload) {
        super.setPayload(payload);
    }
}
