/*
 * Builds a d0_2 message from a c0_2 keyset. It first sets the primary key id. Then, for each entry
 * of keyset.u() in order, it builds a d0_2.b_2 from four values read off that entry and appends it
 * to the message.
 */
package keyset;

import com.google.crypto.tink.shaded.protobuf.w_2;

import java.nio.charset.Charset;

import wa.c0_2;
import wa.d0_2;
import wa.i0_2;
import wa.z_2;

public final class KeysetConverter {
    public static final int DEFAULT_VERSION = 0;
    static {
        Charset.forName("UTF-8");
    }

    // Copies the primary key id and the metadata of every key into a new message.
    public static d0_2 toProto(c0_2 keyset){
        w_2.a_2 proto = d0_2.t();
        int primaryKeyId = keyset.v();
        proto.h();
        // Each setter on proto.b is preceded by proto.h(), and each setter on keyInfo.b by
        // keyInfo.h(); keep that pairing when adding fields.
        d0_2.q((d0_2) proto.b, primaryKeyId);
        // An empty key list yields a message with only the primary key id set.
        for (c0_2.b_2 key : keyset.u()) {
            w_2.a_2 keyInfo = d0_2.b_2.v();
            String typeUrl = key.u().v();
            keyInfo.h();
            d0_2.b_2.q((d0_2.b_2) keyInfo.b, typeUrl);
            z_2 status = key.x();
            keyInfo.h();
            d0_2.b_2.s((d0_2.b_2) keyInfo.b, status);
            i0_2 outputPrefix = key.w();
            keyInfo.h();
            d0_2.b_2.r((d0_2.b_2) keyInfo.b, outputPrefix);
            int keyId = key.v();
            keyInfo.h();
            d0_2.b_2.t((d0_2.b_2) keyInfo.b, keyId);
            d0_2.b_2 info = (d0_2.b_2) keyInfo.f();
            proto.h();
            d0_2.r((d0_2) proto.b, info);
        }

        d0_2 p = (d0_2)proto.f();
        return p;
    }

}
